/*
 * Binds the search_item layout, whose FrameLayout root holds one poster image. bind throws, naming
 * img_poster, if the image is absent, so every returned binding has it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ptvonline.qd.R;

/**
 * Wraps the search_item layout: a poster.
 */
public final class SearchItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgPoster;

  private SearchItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgPoster) {
    this.rootView = rootView;
    this.imgPoster = imgPoster;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_item, parent, false);
    // Adding the root here rather than through the inflater lets inflate still return the item
    // root instead of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.img_poster;
      ImageView imgPoster = root.findViewById(id);
      if (imgPoster == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, matching getRoot's type. A root of another type throws
      // ClassCastException.
      return new SearchItemBinding((FrameLayout) root, imgPoster);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
