/*
 * Injection component contract: the nested factory creates the component, and inject supplies a
 * MoviePlayerFragment's dependencies.
 */
package com.welbera.androidiptv.player.movies.injection;

import com.welbera.androidiptv.player.movies.MoviePlayerFragment;

import org.jetbrains.annotations.NotNull;

public interface MoviePlayerComponent {

  interface MoviePlayerComponentFactory {
    @NotNull MoviePlayerComponent create();
  }

  void inject(@NotNull MoviePlayerFragment fragment);

}
