/*
 * Fills a CatchupPlayerFragment's injected members through injectFragment; instances come from the
 * nested factory's build(), declared not null.
 */
package com.welbera.androidiptv.player.catchup.injection;

import com.welbera.androidiptv.player.catchup.CatchupPlayerFragment;

import org.jetbrains.annotations.NotNull;

public interface CatchupPlayerComponent {
  interface CatchupPlayerComponentFactory {
    @NotNull CatchupPlayerComponent build();
  }

  void injectFragment(@NotNull CatchupPlayerFragment fragment);
}
