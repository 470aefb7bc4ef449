/*
 * On a media error, shows a long toast, runs the view's optional onLoaded callback and rebinds the
 * backdrop, the same steps the completion path takes after its toast.
 */
package com.welbera.androidiptv.views;

import android.media.MediaPlayer;
import android.widget.Toast;

import app.prefs.Backdrop;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

final class BackdropErrorListener implements MediaPlayer.OnErrorListener {

  final BackdropView view;

  final Backdrop backdrop;

  @Override
  public final boolean onError(MediaPlayer player, int what, int extra) {
    Toast.makeText(this.view.getContext(), "An Error Occured", Toast.LENGTH_LONG).show();
    Function0<Unit> onLoaded = this.view.getOnLoaded();
    if (onLoaded != null) {
      onLoaded.invoke();
    }

    BackdropView.bindItem(this.view, this.backdrop);
    // True marks the error handled, so MediaPlayer does not go on to call an OnCompletionListener
    // for this failure.
    return true;
  }

  BackdropErrorListener(BackdropView view, Backdrop backdrop) {
    this.view = view;
    this.backdrop = backdrop;
  }
}
