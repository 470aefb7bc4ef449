/*
 * Listener that treats any splash playback error like completion by calling navigateToAuth.
 */
package com.welbera.androidiptv.splash;

import android.media.MediaPlayer;

final class SplashErrorListener implements MediaPlayer.OnErrorListener {

  final SplashFragment fragment;

  @Override
  public final boolean onError(MediaPlayer mp, int what, int extra) {
    SplashFragment.navigateToAuth(this.fragment);
    // Returning true marks the error handled, so MediaPlayer does not then call an
    // OnCompletionListener.
    return true;
  }

  SplashErrorListener(SplashFragment fragment, String url) {
    this.fragment = fragment;
  }
}
