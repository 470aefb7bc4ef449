/*
 * Wraps the menu_item layout. inflate() builds the view tree, optionally attaches it to a parent
 * and looks up the required title TextView, throwing if it is absent. getRoot() returns the
 * ConstraintLayout at the top of the layout.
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

public final class MenuItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  private MenuItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which the cast below needs.
    // The parent still supplies layout params, and attaching is left to addView.
    View root = inflater.inflate(R.layout.menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // A missing view breaks out of this labeled block to the error path; the final return is
    // reached only when the lookup succeeds.
    missingId: {
      id = R.id.txt_title;
      TextView title = root.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new MenuItemBinding((ConstraintLayout) root, title);
    }
    // id still holds the ID that failed, so the message names it in package:id/txt_title form.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
