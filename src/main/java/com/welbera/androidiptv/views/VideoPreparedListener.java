/*
 * Stateless shared listener that, once a MediaPlayer is prepared, switches it to scale-to-fit
 * video scaling and starts playback.
 */
package com.welbera.androidiptv.views;

import android.media.MediaPlayer;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

  public static final VideoPreparedListener INSTANCE = new VideoPreparedListener();

  @Override
  public final void onPrepared(MediaPlayer it) {
    it.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
    it.start();
  }
}
