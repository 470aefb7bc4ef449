/*
 * Binds the seven views of the playing panel: channel logo, number and name, plus the programme's
 * title, description, start time and progress bar. LiveControllerBinding calls bind on the panel
 * found inside its own tree, while inflate builds the panel on its own. Lookups stop at the first
 * view not found, and that ID's resource name goes into the exception message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ptvonline.qd.R;

/**
 * Wraps the live_controller_playing layout, the live overlay's panel while playing.
 */
public final class LiveControllerPlayingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgChannelLogo;

  @NonNull
  public final TextView txtChannelNum;

  @NonNull
  public final TextView txtChannelName;

  @NonNull
  public final TextView txtProgramTitle;

  @NonNull
  public final TextView txtProgramDesc;

  @NonNull
  public final TextView txtProgramStartTime;

  @NonNull
  public final ProgressBar programProgress;

  private LiveControllerPlayingBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgChannelLogo, @NonNull TextView txtChannelNum, @NonNull TextView txtChannelName, @NonNull TextView txtProgramTitle, @NonNull TextView txtProgramDesc, @NonNull TextView txtProgramStartTime, @NonNull ProgressBar programProgress) {
    this.rootView = rootView;
    this.imgChannelLogo = imgChannelLogo;
    this.txtChannelNum = txtChannelNum;
    this.txtChannelName = txtChannelName;
    this.txtProgramTitle = txtProgramTitle;
    this.txtProgramDesc = txtProgramDesc;
    this.txtProgramStartTime = txtProgramStartTime;
    this.programProgress = programProgress;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveControllerPlayingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout attributes into layout params, so
    // a caller that needs them must set them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveControllerPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_controller_playing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveControllerPlayingBinding bind(@NonNull View root) {
    int id;
    // id is declared outside the block because the code after it, reached only through break,
    // needs the ID of the failed lookup.
    missingId: {
      id = R.id.img_channel_logo;
      ImageView imgChannelLogo = root.findViewById(id);
      if (imgChannelLogo == null) {
        break missingId;
      }

      id = R.id.txt_channel_num;
      TextView txtChannelNum = root.findViewById(id);
      if (txtChannelNum == null) {
        break missingId;
      }

      id = R.id.txt_channel_name;
      TextView txtChannelName = root.findViewById(id);
      if (txtChannelName == null) {
        break missingId;
      }

      // The paused panel uses this ID too. The search covers only root and its descendants, so it
      // returns this panel's view when root is this panel.
      id = R.id.txt_program_title;
      TextView txtProgramTitle = root.findViewById(id);
      if (txtProgramTitle == null) {
        break missingId;
      }

      id = R.id.txt_program_desc;
      TextView txtProgramDesc = root.findViewById(id);
      if (txtProgramDesc == null) {
        break missingId;
      }

      id = R.id.txt_program_start_time;
      TextView txtProgramStartTime = root.findViewById(id);
      if (txtProgramStartTime == null) {
        break missingId;
      }

      id = R.id.program_progress;
      ProgressBar programProgress = root.findViewById(id);
      if (programProgress == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException rather than the
      // missing-view message.
      return new LiveControllerPlayingBinding((LinearLayout) root, imgChannelLogo, txtChannelNum, txtChannelName, txtProgramTitle, txtProgramDesc, txtProgramStartTime, programProgress);
    }
    // For example, a layout without program_progress yields a message ending in
    // id/program_progress.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
