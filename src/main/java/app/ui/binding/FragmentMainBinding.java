/*
 * Gives typed access to the views of the fragment_main layout: a ConstraintLayout root, the
 * mainLayout container, a backdrop, two images, a clock text, two content frames, an anchor view
 * and a video view. inflate creates the tree, and bind resolves nine ids in order, throwing for
 * the first one not found. The binding keeps the root private and exposes the children as final
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ptvonline.qd.R;
import com.welbera.androidiptv.views.BackdropView;
import com.welbera.androidiptv.views.VideoView;

/**
 * Wraps the fragment_main layout; its root is also mainLayout, in which the preview moves.
 */
public final class FragmentMainBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findViewById checks the view it is called on before its children, so when the root itself
   * carries main_layout this field and rootView refer to one object.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final BackdropView backdrop;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView txtTime;

  /**
   * navContent and dataContent are looked up as FrameLayout; giving either id a view of another
   * class in the layout makes bind fail at the assignment.
   */
  @NonNull
  public final FrameLayout navContent;

  @NonNull
  public final FrameLayout dataContent;

  /**
   * Typed as plain View, so the lookup accepts whatever view class the layout places under
   * preview_anchor.
   */
  @NonNull
  public final View previewAnchor;

  @NonNull
  public final VideoView preview;

  private FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout mainLayout, @NonNull BackdropView backdrop, @NonNull ImageView background, @NonNull ImageView imgLogo, @NonNull TextView txtTime, @NonNull FrameLayout navContent, @NonNull FrameLayout dataContent, @NonNull View previewAnchor, @NonNull VideoView preview) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.backdrop = backdrop;
    this.background = background;
    this.imgLogo = imgLogo;
    this.txtTime = txtTime;
    this.navContent = navContent;
    this.dataContent = dataContent;
    this.previewAnchor = previewAnchor;
    this.preview = preview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which bind casts;
    // asking the inflater to attach would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View root) {
    // Updated before every lookup so the error path can name the id that stopped the search.
    int id;
    missingId: {
      id = R.id.main_layout;
      ConstraintLayout mainLayout = root.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.backdrop;
      BackdropView backdrop = root.findViewById(id);
      if (backdrop == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = root.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = root.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = root.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.nav_content;
      FrameLayout navContent = root.findViewById(id);
      if (navContent == null) {
        break missingId;
      }

      id = R.id.data_content;
      FrameLayout dataContent = root.findViewById(id);
      if (dataContent == null) {
        break missingId;
      }

      id = R.id.preview_anchor;
      View previewAnchor = root.findViewById(id);
      if (previewAnchor == null) {
        break missingId;
      }

      id = R.id.preview;
      VideoView preview = root.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentMainBinding((ConstraintLayout) root, mainLayout, backdrop, background, imgLogo, txtTime, navContent, dataContent, previewAnchor, preview);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
