/*
 * Inflates or binds the fragment_content layout and exposes its LinearLayout root, a DetailsView
 * and a leanback VerticalGridView. Both inflate overloads end in bind, which requires both child
 * views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;

import com.ptvonline.qd.R;
import com.welbera.androidiptv.views.DetailsView;

/**
 * Wraps the fragment_content layout: the details and the content grid.
 */
public final class FragmentContentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DetailsView details;

  @NonNull
  public final VerticalGridView rvContent;

  private FragmentContentBinding(@NonNull LinearLayout rootView, @NonNull DetailsView details, @NonNull VerticalGridView rvContent) {
    this.rootView = rootView;
    this.details = details;
    this.rvContent = rvContent;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so parent only shapes the layout params. The addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentBinding bind(@NonNull View root) {
    int id;
    // details is looked up before rv_content. The first null breaks out of the block with id
    // holding that view's ID for the error below.
    missingId: {
      id = R.id.details;
      // The found view is cast to the declared type on assignment, so a view with this ID but of
      // another class throws a ClassCastException here.
      DetailsView details = root.findViewById(id);
      if (details == null) {
        break missingId;
      }

      id = R.id.rv_content;
      VerticalGridView rvContent = root.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      return new FragmentContentBinding((LinearLayout) root, details, rvContent);
    }
    // This is reached only after a break, so the message names exactly one missing view.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
