/*
 * Inflates or binds the carousel_item layout and exposes its LinearLayout root, the poster
 * ImageView and the title TextView. Both inflate overloads end in bind, which requires both child
 * views to exist.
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
 * Wraps the carousel_item layout: a poster and its title.
 */
public final class CarouselItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPoster;

  @NonNull
  public final TextView txtMovieTitle;

  private CarouselItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPoster, @NonNull TextView txtMovieTitle) {
    this.rootView = rootView;
    this.imgPoster = imgPoster;
    this.txtMovieTitle = txtMovieTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so parent only shapes the layout params. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselItemBinding bind(@NonNull View root) {
    int id;
    // img_poster is checked before txt_movie_title. id keeps the ID of the last lookup, so a break
    // leaves it pointing at the first view not found.
    missingId: {
      id = R.id.img_poster;
      ImageView imgPoster = root.findViewById(id);
      if (imgPoster == null) {
        break missingId;
      }

      id = R.id.txt_movie_title;
      TextView txtMovieTitle = root.findViewById(id);
      if (txtMovieTitle == null) {
        break missingId;
      }

      return new CarouselItemBinding((LinearLayout) root, imgPoster, txtMovieTitle);
    }
    // For example, if img_poster is present but txt_movie_title is not, the exception names
    // txt_movie_title's resource.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
