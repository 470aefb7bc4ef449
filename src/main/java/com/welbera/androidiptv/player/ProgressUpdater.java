/*
 * Runnable that pushes a snapshot of playback position and duration into a movie controller view:
 * formatted elapsed and total times, a percentage progress, and the current clock time.
 */
package com.welbera.androidiptv.player;

import com.welbera.androidiptv.views.MovieControllerView;

import app.util.BindingUtils;

final class ProgressUpdater implements Runnable {

  final MovieControllerView view;

  final long position;

  final long duration;

  @Override
  public final void run() {
    this.view.setPlayingTime(BindingUtils.formatDuration(this.position));
    this.view.setTotalTime(BindingUtils.formatDuration(this.duration));
    // Elapsed share of the playback in percent
    this.view.setProgress((this.duration == 0 || this.position == 0) ? 0 : (int)(((float)(this.position / (double)this.duration)) * 100));
    this.view.setCurrentTime(BindingUtils.formatTime(System.currentTimeMillis(), "EEEEE, hh:mma"));
  }

  ProgressUpdater(MovieControllerView view, PlayerFragment fragment, long position, long duration) {
    this.view = view;
    this.position = position;
    this.duration = duration;
  }
}
