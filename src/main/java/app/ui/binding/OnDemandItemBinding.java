/*
 * Wraps the on_demand_item layout, exposing its poster ImageView and a ConstraintLayout root.
 * inflate() inflates the layout, optionally adds it to the parent, and throws a
 * NullPointerException naming img_poster if that view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ptvonline.qd.R;

public final class OnDemandItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView poster;

  private OnDemandItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView poster) {
    this.rootView = rootView;
    this.poster = poster;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnDemandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its own root for the cast below;
    // if requested, it is attached before the lookup, so a missing poster throws after the view is
    // already in the parent.
    View root = inflater.inflate(R.layout.on_demand_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // The labeled block lets a failed lookup skip the return and fall through to the error path
    // below.
    missingId: {
      id = R.id.img_poster;
      ImageView poster = root.findViewById(id);
      if (poster == null) {
        break missingId;
      }

      return new OnDemandItemBinding((ConstraintLayout) root, poster);
    }
    // id still holds img_poster, whose resource name goes into the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
