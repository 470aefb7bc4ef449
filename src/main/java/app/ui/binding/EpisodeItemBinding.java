/*
 * Inflates or binds the episode_item layout and exposes its LinearLayout root, an ImageView and
 * two TextViews. Both inflate overloads end in bind, which builds the binding only when all three
 * child views are found.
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

/**
 * Wraps the episode_item layout: an episode's image and two lines.
 */
public final class EpisodeItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPoster;

  @NonNull
  public final TextView txtLine1;

  @NonNull
  public final TextView txtLine2;

  private EpisodeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPoster, @NonNull TextView txtLine1, @NonNull TextView txtLine2) {
    this.rootView = rootView;
    this.imgPoster = imgPoster;
    this.txtLine1 = txtLine1;
    this.txtLine2 = txtLine2;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for a detached inflate. With a null parent, the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the addView below does any attaching, and that call requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.episode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeItemBinding bind(@NonNull View root) {
    int id;
    // Views are checked in the order img_poster, txt_line1, txt_line2, and id tracks the current
    // lookup. If txt_line1 is absent, the block breaks with id equal to R.id.txt_line1, and
    // txt_line2 is never looked up.
    missingId: {
      id = R.id.img_poster;
      ImageView imgPoster = root.findViewById(id);
      if (imgPoster == null) {
        break missingId;
      }

      id = R.id.txt_line1;
      TextView txtLine1 = root.findViewById(id);
      if (txtLine1 == null) {
        break missingId;
      }

      id = R.id.txt_line2;
      TextView txtLine2 = root.findViewById(id);
      if (txtLine2 == null) {
        break missingId;
      }

      return new EpisodeItemBinding((LinearLayout) root, imgPoster, txtLine1, txtLine2);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
