/*
 * Gives typed access to the navigation layout, whose only bound child is the menu list, a
 * VerticalGridView. bind looks up that one id and builds the binding, or throws with the id's
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;

import com.ptvonline.qd.R;

/**
 * Wraps the fragment_navigation layout: the menu list.
 */
public final class FragmentNavigationBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the leanback VerticalGridView, so the view with id menu_list must be that class or a
   * subclass.
   */
  @NonNull
  public final VerticalGridView menuList;

  private FragmentNavigationBinding(@NonNull FrameLayout rootView, @NonNull VerticalGridView menuList) {
    this.rootView = rootView;
    this.menuList = menuList;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for it while still returning the root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.menu_list;
      VerticalGridView menuList = root.findViewById(id);
      if (menuList == null) {
        break missingId;
      }

      // Needs a FrameLayout root; a different root class throws ClassCastException here.
      return new FragmentNavigationBinding((FrameLayout) root, menuList);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
