/*
 * Member-injection helper that stores the given video player in the fragment's mediaPlayer field.
 */
package com.welbera.androidiptv.player;

import app.media.api.VideoPlayer;

public final class PlayerFragmentInjector {

  public static void injectFragmentField(PlayerFragment fragment, VideoPlayer mediaPlayer) {
    fragment.mediaPlayer = mediaPlayer;
  }
}
