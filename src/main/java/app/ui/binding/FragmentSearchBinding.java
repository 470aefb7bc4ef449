/*
 * Gives typed access to the search layout: a LinearLayout root with a details view, a horizontal
 * results grid and a search view. The inflate overloads produce the view tree and bind pulls out
 * the three children in order, throwing for the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalGridView;

import com.ptvonline.qd.R;
import com.welbera.androidiptv.views.DetailsView;
import com.welbera.androidiptv.views.SearchView;

/**
 * Wraps the fragment_search layout: details, results and the search field.
 */
public final class FragmentSearchBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DetailsView details;

  /**
   * HorizontalGridView comes from leanback; the view with id results_list has to be that class or
   * a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final HorizontalGridView resultsList;

  @NonNull
  public final SearchView searchView;

  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull DetailsView details, @NonNull HorizontalGridView resultsList, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.details = details;
    this.resultsList = resultsList;
    this.searchView = searchView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not parent, is returned because attachToRoot is false; attaching is left to
    // addView.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View root) {
    int id;
    // Lookups run details, results_list, search_view; when several are missing, the earliest in
    // that order is reported.
    missingId: {
      id = R.id.details;
      DetailsView details = root.findViewById(id);
      if (details == null) {
        break missingId;
      }

      id = R.id.results_list;
      HorizontalGridView resultsList = root.findViewById(id);
      if (resultsList == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = root.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      // Casts root to LinearLayout, so the layout's top element must be one.
      return new FragmentSearchBinding((LinearLayout) root, details, resultsList, searchView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
