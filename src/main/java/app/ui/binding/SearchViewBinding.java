/*
 * Binds the search_view layout: the query EditText, the FrameLayout around the keyboard and the
 * KeyboardView. bind checks the three views in that order and constructs the binding only after
 * every check passes, so all three fields are always set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ptvonline.qd.R;
import com.welbera.androidiptv.views.KeyboardView;

/**
 * Wraps the search_view layout: the query field and the on-screen keyboard.
 */
public final class SearchViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText txtSearch;

  @NonNull
  public final FrameLayout keyboardLayout;

  @NonNull
  public final KeyboardView keyboard;

  private SearchViewBinding(@NonNull LinearLayout rootView, @NonNull EditText txtSearch, @NonNull FrameLayout keyboardLayout, @NonNull KeyboardView keyboard) {
    this.rootView = rootView;
    this.txtSearch = txtSearch;
    this.keyboardLayout = keyboardLayout;
    this.keyboard = keyboard;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it lets the inflater build layout params for that container, even
    // though the root is attached only below and only on request.
    View root = inflater.inflate(R.layout.search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.txt_search;
      EditText txtSearch = root.findViewById(id);
      if (txtSearch == null) {
        break missingId;
      }

      id = R.id.keyboard_layout;
      FrameLayout keyboardLayout = root.findViewById(id);
      if (keyboardLayout == null) {
        break missingId;
      }

      // The view's type is checked only when it is assigned to a KeyboardView, so a view of
      // another class with this ID throws ClassCastException, not the missing-view error.
      id = R.id.keyboard;
      KeyboardView keyboard = root.findViewById(id);
      if (keyboard == null) {
        break missingId;
      }

      return new SearchViewBinding((LinearLayout) root, txtSearch, keyboardLayout, keyboard);
    }
    // Reached only through break, with id holding the ID whose lookup returned null.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
