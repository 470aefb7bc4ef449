/*
 * Holds typed references to the views of the live_controller layout. inflate builds the view tree
 * and passes it to bind, which finds the clock text, the flipper and the two panel roots. It then
 * hands each panel root to that panel's own bind. A binding is built only after every lookup
 * succeeds, so all of its public fields are set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ptvonline.qd.R;

/**
 * Wraps the live_controller layout: the clock and a switcher of the playing and paused panels.
 */
public final class LiveControllerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCurrentTime;

  @NonNull
  public final ViewFlipper switcher;

  @NonNull
  public final LiveControllerPlayingBinding playingView;

  @NonNull
  public final LiveControllerPausedBinding pausedView;

  private LiveControllerBinding(@NonNull LinearLayout rootView, @NonNull TextView txtCurrentTime, @NonNull ViewFlipper switcher, @NonNull LiveControllerPlayingBinding playingView, @NonNull LiveControllerPausedBinding pausedView) {
    this.rootView = rootView;
    this.txtCurrentTime = txtCurrentTime;
    this.switcher = switcher;
    this.playingView = playingView;
    this.pausedView = pausedView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below because an inflater that attaches returns the parent,
    // while bind needs the inflated root itself. As a result, attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.live_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveControllerBinding bind(@NonNull View root) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID being tried, so the
    // exception below names the first missing view in lookup order.
    missingId: {
      id = R.id.txt_current_time;
      TextView txtCurrentTime = root.findViewById(id);
      if (txtCurrentTime == null) {
        break missingId;
      }

      id = R.id.switcher;
      ViewFlipper switcher = root.findViewById(id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.playing_view;
      View playingViewRoot = root.findViewById(id);
      if (playingViewRoot == null) {
        break missingId;
      }
      // The panel's bind searches only under playingViewRoot. IDs that both panels use, such as
      // txt_program_title, therefore resolve inside the right panel.
      LiveControllerPlayingBinding playingView = LiveControllerPlayingBinding.bind(playingViewRoot);

      id = R.id.paused_view;
      View pausedViewRoot = root.findViewById(id);
      if (pausedViewRoot == null) {
        break missingId;
      }
      LiveControllerPausedBinding pausedView = LiveControllerPausedBinding.bind(pausedViewRoot);

      return new LiveControllerBinding((LinearLayout) root, txtCurrentTime, switcher, playingView, pausedView);
    }
    // getResourceName gives the full package:type/entry form, e.g. ending in id/switcher.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
