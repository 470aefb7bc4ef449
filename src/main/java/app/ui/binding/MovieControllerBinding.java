/*
 * Wraps the movie_controller layout and exposes its seek bar and four text views (current time,
 * playing time, title and total time) as fields. inflate() inflates the layout, optionally adds it
 * to the parent, then looks up seven views in a fixed order, both guidelines first. The first view
 * not found ends the search, and its resource name goes into a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ptvonline.qd.R;

public final class MovieControllerBinding {
  @NonNull
  public final AppCompatSeekBar progressBar;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final TextView playingTime;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalTime;

  private MovieControllerBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull AppCompatSeekBar progressBar,
      @NonNull TextView currentTime, @NonNull TextView playingTime, @NonNull TextView title,
      @NonNull TextView totalTime) {
    this.progressBar = progressBar;
    this.currentTime = currentTime;
    this.playingTime = playingTime;
    this.title = title;
    this.totalTime = totalTime;
  }

  @NonNull
  public static MovieControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself rather than the parent. The
    // parent is still used for layout params, and attaching happens in the next step, before any
    // lookup, so a failed lookup throws after the view is already in the parent.
    View root = inflater.inflate(R.layout.movie_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // id is reassigned before every lookup, so after a break it names the view that failed. If
    // guideline2 is absent, for example, movie_progress and the later IDs are never searched.
    missingId: {
      id = R.id.guideline1;
      Guideline guideline1 = root.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = root.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.movie_progress;
      AppCompatSeekBar progressBar = root.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txt_current_time;
      TextView currentTime = root.findViewById(id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.txt_playing_time;
      TextView playingTime = root.findViewById(id);
      if (playingTime == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView title = root.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_total_time;
      TextView totalTime = root.findViewById(id);
      if (totalTime == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new MovieControllerBinding((ConstraintLayout) root, guideline1, guideline2,
          progressBar, currentTime, playingTime, title, totalTime);
    }
    // getResourceName turns the failing int ID back into its resource name, so the message reads
    // like package:id/txt_total_time instead of a raw number.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
