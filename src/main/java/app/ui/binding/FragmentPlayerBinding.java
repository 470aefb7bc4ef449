/*
 * Gives typed access to the player layout: a FrameLayout root holding a video view and a text
 * view. bind resolves video_view, then txt_info, and fails on the first that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ptvonline.qd.R;
import com.welbera.androidiptv.views.VideoView;

/**
 * Wraps the fragment_player layout: the video and the seek note.
 */
public final class FragmentPlayerBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the VideoView class imported from the library package, not android.widget.VideoView;
   * the splash binding looks up the same id video_view as the platform class.
   */
  @NonNull
  public final VideoView videoView;

  @NonNull
  public final TextView txtInfo;

  private FragmentPlayerBinding(@NonNull FrameLayout rootView, @NonNull VideoView videoView, @NonNull TextView txtInfo) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.txtInfo = txtInfo;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View root) {
    // After a failed lookup this still holds that view's id, which the throw below resolves to a
    // name.
    int id;
    missingId: {
      id = R.id.video_view;
      VideoView videoView = root.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView txtInfo = root.findViewById(id);
      if (txtInfo == null) {
        break missingId;
      }

      // Reached only when both views were found.
      return new FragmentPlayerBinding((FrameLayout) root, videoView, txtInfo);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
