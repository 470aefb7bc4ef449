/*
 * TimerTask that calls the player fragment's commitSeek() whenever the timer fires, on the timer's
 * own thread.
 */
package com.welbera.androidiptv.player;

import java.util.TimerTask;

public final class PlaybackTimerTask extends TimerTask {

  final PlayerFragment fragment;

  PlaybackTimerTask(PlayerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    this.fragment.commitSeek();
  }
}
