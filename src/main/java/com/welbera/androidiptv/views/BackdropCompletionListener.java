/*
 * When backdrop media finishes, runs the view's optional onLoaded callback, then binds the same
 * backdrop to the view again through bindItem.
 */
package com.welbera.androidiptv.views;

import android.media.MediaPlayer;

import app.prefs.Backdrop;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

final class BackdropCompletionListener implements MediaPlayer.OnCompletionListener {

  final BackdropView view;

  final Backdrop backdrop;

  @Override
  public final void onCompletion(MediaPlayer it) {
    Function0<Unit> onLoaded = this.view.getOnLoaded();
    if (onLoaded != null) {
      onLoaded.invoke();
    }

    // Runs whether or not onLoaded was set, so the backdrop is always rebound.
    BackdropView.bindItem(this.view, this.backdrop);
  }

  BackdropCompletionListener(BackdropView view, Backdrop backdrop) {
    this.view = view;
    this.backdrop = backdrop;
  }
}
