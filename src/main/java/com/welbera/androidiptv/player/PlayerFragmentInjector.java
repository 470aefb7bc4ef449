package com.welbera.androidiptv.player;

import app.media.api.VideoPlayer;

public final class PlayerFragmentInjector {

  /**
   * Assigns the field directly; call before the fragment uses mediaPlayer.
   */
  public static void injectFragmentField(PlayerFragment $this$injectFragmentField, VideoPlayer mediaPlayer) {
    $this$injectFragmentField.mediaPlayer = mediaPlayer;
  }
}
