/*
 * Gives typed access to the views of the fragment_guide layout: the root, a logo image, five text
 * views and the guide viewer. Both inflate methods inflate the layout and hand the root to bind.
 * bind looks up the seven children in a fixed order and either builds the object or throws naming
 * the first absent id. The fields are final and set once, so a binding stays tied to the view tree
 * it came from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ptvonline.qd.R;
import com.welbera.epg.EPGViewer;

/**
 * Wraps the fragment_guide layout: the selected programme's details and the guide.
 */
public final class FragmentGuideBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgChannelLogo;

  @NonNull
  public final TextView txtChannelName;

  @NonNull
  public final TextView txtStartTime;

  @NonNull
  public final TextView txtTotalTime;

  @NonNull
  public final TextView txtProgramTitle;

  @NonNull
  public final TextView txtProgramDesc;

  @NonNull
  public final EPGViewer epgViewer;

  /**
   * Private, so bind is the only caller, and it passes a found view for every parameter.
   */
  private FragmentGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgChannelLogo, @NonNull TextView txtChannelName, @NonNull TextView txtStartTime, @NonNull TextView txtTotalTime, @NonNull TextView txtProgramTitle, @NonNull TextView txtProgramDesc, @NonNull EPGViewer epgViewer) {
    this.rootView = rootView;
    this.imgChannelLogo = imgChannelLogo;
    this.txtChannelName = txtChannelName;
    this.txtStartTime = txtStartTime;
    this.txtTotalTime = txtTotalTime;
    this.txtProgramTitle = txtProgramTitle;
    this.txtProgramDesc = txtProgramDesc;
    this.epgViewer = epgViewer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attachToRoot false still lets it build the root's layout
    // params for that parent type, and it returns the root itself; addView below does the
    // attaching, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View root) {
    // Set before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.img_channel_logo;
      ImageView imgChannelLogo = root.findViewById(id);
      if (imgChannelLogo == null) {
        break missingId;
      }

      id = R.id.txt_channel_name;
      TextView txtChannelName = root.findViewById(id);
      if (txtChannelName == null) {
        break missingId;
      }

      id = R.id.txt_start_time;
      TextView txtStartTime = root.findViewById(id);
      if (txtStartTime == null) {
        break missingId;
      }

      id = R.id.txt_total_time;
      TextView txtTotalTime = root.findViewById(id);
      if (txtTotalTime == null) {
        break missingId;
      }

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

      id = R.id.epg_viewer;
      EPGViewer epgViewer = root.findViewById(id);
      if (epgViewer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentGuideBinding((LinearLayout) root, imgChannelLogo, txtChannelName, txtStartTime, txtTotalTime, txtProgramTitle, txtProgramDesc, epgViewer);
    }
    // For example, if txt_start_time is absent, id still holds R.id.txt_start_time at the break,
    // and its resource name goes into the message while epg_viewer and the rest are never looked
    // up.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
