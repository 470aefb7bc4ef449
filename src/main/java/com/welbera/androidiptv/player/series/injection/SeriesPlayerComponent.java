/*
 * Fills a SeriesPlayerFragment's injected members through injectFragment; instances come from the
 * nested factory's build(), declared not null.
 */
package com.welbera.androidiptv.player.series.injection;

import com.welbera.androidiptv.player.series.SeriesPlayerFragment;

import org.jetbrains.annotations.NotNull;

public interface SeriesPlayerComponent {
  interface SeriesPlayerComponentFactory {
    @NotNull SeriesPlayerComponent build();
  }

  void injectFragment(@NotNull SeriesPlayerFragment fragment);
}
