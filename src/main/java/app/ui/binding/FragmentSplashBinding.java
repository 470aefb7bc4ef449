/*
 * Gives typed access to the splash layout: a FrameLayout root and a video view. bind resolves
 * video_view or throws naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ptvonline.qd.R;

/**
 * Wraps the fragment_splash layout: the intro video.
 */
public final class FragmentSplashBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the platform android.widget.VideoView, while the player binding types the same id
   * video_view as a different class; each binding checks only its own layout.
   */
  @NonNull
  public final VideoView videoView;

  private FragmentSplashBinding(@NonNull FrameLayout rootView, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.video_view;
      VideoView videoView = root.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Requires a FrameLayout root.
      return new FragmentSplashBinding((FrameLayout) root, videoView);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
