/*
 * Wraps the program_item layout, exposing its title TextView and a ConstraintLayout root.
 * inflate() inflates the layout, optionally adds it to the parent, and throws a
 * NullPointerException naming txt_title if that view cannot be found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ptvonline.qd.R;

public final class ProgramItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  private ProgramItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which the ConstraintLayout
    // cast depends on; attaching, if asked for, is done next, before the lookup.
    View root = inflater.inflate(R.layout.program_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // A null title breaks out of the labeled block, skipping the return and reaching the
    // exception.
    missingId: {
      id = R.id.txt_title;
      TextView title = root.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ProgramItemBinding((ConstraintLayout) root, title);
    }
    // getResourceName maps the failed ID to a readable name, so the message ends in id/txt_title
    // rather than a number.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
