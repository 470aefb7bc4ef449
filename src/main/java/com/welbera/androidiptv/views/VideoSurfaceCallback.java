/*
 * Forwards surface creation and change events from a SurfaceHolder to whatever SurfaceCallback the
 * VideoView currently holds, passing both the Surface and its holder.
 */
package com.welbera.androidiptv.views;

import android.view.SurfaceHolder;

import app.media.api.SurfaceProvider;

import org.jetbrains.annotations.Nullable;

public final class VideoSurfaceCallback implements SurfaceHolder.Callback {

  final VideoView videoView;

  @Override
  public void surfaceChanged(@Nullable SurfaceHolder holder, int format, int width, int height) {
    // The listener is read on each event, so one set after creation still receives later changes;
    // with none set, the event is dropped.
    SurfaceProvider.SurfaceCallback listener = this.videoView.getListener();
    if (listener != null) {
      // A null holder yields a null surface instead of a dereference failure.
      listener.onSurfaceChanged(holder != null ? holder.getSurface() : null, holder);
    }

  }

  /**
   * Destruction is not forwarded, so listeners hear only creation and change.
   */
  @Override
  public void surfaceDestroyed(@Nullable SurfaceHolder holder) {
  }

  @Override
  public void surfaceCreated(@Nullable SurfaceHolder holder) {
    SurfaceProvider.SurfaceCallback listener = this.videoView.getListener();
    if (listener != null) {
      listener.onSurfaceCreated(holder != null ? holder.getSurface() : null, holder);
    }

  }

  VideoSurfaceCallback(VideoView videoView) {
    this.videoView = videoView;
  }
}
