/*
 * Wraps the row_item layout: a LinearLayout root holding a leanback HorizontalRecyclerView for the
 * row's content and a TextView for its title. inflate() inflates the layout, optionally adds it to
 * the parent, then finds the content view before the title. The first one missing is reported in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalRecyclerView;

import com.ptvonline.qd.R;

public final class RowItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalRecyclerView content;

  @NonNull
  public final TextView rowTitle;

  private RowItemBinding(@NonNull LinearLayout rootView, @NonNull HorizontalRecyclerView content,
      @NonNull TextView rowTitle) {
    this.rootView = rootView;
    this.content = content;
    this.rowTitle = rowTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the LinearLayout root comes back directly for
    // the cast. The parent still provides layout params, and attaching happens before the lookups.
    View root = inflater.inflate(R.layout.row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // id is set before each lookup, and a null result breaks to the error path. If both views are
    // missing, row_content is reported and txt_row_title is never searched.
    missingId: {
      id = R.id.row_content;
      HorizontalRecyclerView content = root.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.txt_row_title;
      TextView rowTitle = root.findViewById(id);
      if (rowTitle == null) {
        break missingId;
      }

      // The top element of row_item must be a LinearLayout; otherwise this cast throws
      // ClassCastException.
      return new RowItemBinding((LinearLayout) root, content, rowTitle);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
