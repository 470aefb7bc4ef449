package com.welbera.androidiptv.views;

import android.media.MediaPlayer;
import android.widget.Toast;

import app.prefs.Backdrop;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

final class BackdropErrorListener implements MediaPlayer.OnErrorListener {

  final BackdropView view;

  final Backdrop listener;

  /**
   * Shows a long toast, fires onLoaded if set, then rebinds the same backdrop; returning true
   * keeps onCompletion from also rebinding.
   */
  @Override
  public final boolean onError(MediaPlayer player, int what, int extra) {
    Toast.makeText(this.view.getContext(), (CharSequence)"An Error Occured", 1).show();
    Function0<Unit> onLoaded = this.view.getOnLoaded();
    if (onLoaded != null) {
      Unit result = (Unit)onLoaded.invoke();
    }

    BackdropView.bindItem(this.view, this.listener);
    return true;
  }

  BackdropErrorListener(BackdropView $outer, Backdrop backdrop) {
    this.view = $outer;
    this.listener = backdrop;
  }
}
