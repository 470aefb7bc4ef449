/*
 * Binds the four views of the paused panel: the programme title, its start and end times, and a
 * progress bar. bind can be called on a panel already inside a larger tree, as
 * LiveControllerBinding does, or reached through inflate. Either way it checks each view in a
 * fixed order and builds the binding only when all are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ptvonline.qd.R;

/**
 * Wraps the live_controller_paused layout, the live overlay's panel while paused.
 */
public final class LiveControllerPausedBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtProgramTitle;

  @NonNull
  public final TextView txtProgramStartTime;

  @NonNull
  public final TextView txtProgramEndTime;

  @NonNull
  public final ProgressBar programProgress;

  private LiveControllerPausedBinding(@NonNull LinearLayout rootView, @NonNull TextView txtProgramTitle, @NonNull TextView txtProgramStartTime, @NonNull TextView txtProgramEndTime, @NonNull ProgressBar programProgress) {
    this.rootView = rootView;
    this.txtProgramTitle = txtProgramTitle;
    this.txtProgramStartTime = txtProgramStartTime;
    this.txtProgramEndTime = txtProgramEndTime;
    this.programProgress = programProgress;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveControllerPausedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveControllerPausedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_controller_paused, parent, false);
    if (attachToParent) {
      // Adding the root here rather than through the inflater keeps the returned view the inflated
      // layout, not parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveControllerPausedBinding bind(@NonNull View root) {
    int id;
    // Lookups run title first, then start time, end time and progress. Only the first absent view
    // is reported, so supplying it may expose the next one.
    missingId: {
      id = R.id.txt_program_title;
      TextView txtProgramTitle = root.findViewById(id);
      if (txtProgramTitle == null) {
        break missingId;
      }

      id = R.id.txt_program_start_time;
      TextView txtProgramStartTime = root.findViewById(id);
      if (txtProgramStartTime == null) {
        break missingId;
      }

      id = R.id.txt_program_end_time;
      TextView txtProgramEndTime = root.findViewById(id);
      if (txtProgramEndTime == null) {
        break missingId;
      }

      id = R.id.program_progress;
      ProgressBar programProgress = root.findViewById(id);
      if (programProgress == null) {
        break missingId;
      }

      // root must be a LinearLayout for this cast. Any other root type fails with
      // ClassCastException instead of the missing-view message.
      return new LiveControllerPausedBinding((LinearLayout) root, txtProgramTitle, txtProgramStartTime, txtProgramEndTime, programProgress);
    }
    // Reached only through break, when id holds the ID whose lookup returned null.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
