package com.welbera.androidiptv.auth.inject;

import com.welbera.androidiptv.auth.AuthFragment;

import org.jetbrains.annotations.NotNull;

public interface AuthComponent {
  interface AuthComponentFactory {
    @NotNull AuthComponent build();
  }

  /**
   * Fills AuthFragment's injected members; call before they are read.
   */
  void injectFragment(@NotNull AuthFragment fragment);
}
