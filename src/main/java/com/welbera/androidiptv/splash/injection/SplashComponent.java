/*
 * Injection component contract: its nested factory creates it, and inject supplies a
 * SplashFragment's dependencies.
 */
package com.welbera.androidiptv.splash.injection;

import com.welbera.androidiptv.splash.SplashFragment;

import org.jetbrains.annotations.NotNull;

public interface SplashComponent {

  interface SplashComponentFactory {
    @NotNull SplashComponent create();
  }

  void inject(@NotNull SplashFragment fragment);

}
