package com.welbera.androidiptv.splash;

import android.media.MediaPlayer;

final class SplashErrorListener implements MediaPlayer.OnErrorListener {

  final SplashFragment fragment;

  /**
   * Returning true marks the error handled, so onCompletion does not also navigate.
   */
  @Override
  public final boolean onError(MediaPlayer $noName_0, int $noName_1, int $noName_2) {
    SplashFragment.navigateToAuth(this.fragment);
    return true;
  }

  SplashErrorListener(SplashFragment $outer, String $noName_1) {
    this.fragment = $outer;
  }
}
