package com.welbera.androidiptv.views;

import android.media.MediaPlayer;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

  public static final VideoPreparedListener INSTANCE = new VideoPreparedListener();

  /**
   * Stateless, so the single INSTANCE serves every player; playback starts once prepared.
   */
  @Override
  public final void onPrepared(MediaPlayer it) {
    it.setVideoScalingMode(1);
    it.start();
  }
}
