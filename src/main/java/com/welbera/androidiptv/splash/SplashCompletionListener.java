/*
 * Listener that, once the splash media finishes playing, moves the splash fragment on by calling
 * its navigateToAuth helper.
 */
package com.welbera.androidiptv.splash;

import android.media.MediaPlayer;

final class SplashCompletionListener implements MediaPlayer.OnCompletionListener {

  final SplashFragment fragment;

  @Override
  public final void onCompletion(MediaPlayer mp) {
    SplashFragment.navigateToAuth(this.fragment);
  }

  SplashCompletionListener(SplashFragment fragment, String url) {
    this.fragment = fragment;
  }
}
