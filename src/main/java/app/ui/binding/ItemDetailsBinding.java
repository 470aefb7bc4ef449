/*
 * Gives typed access to the item_details layout: a LinearLayout root with an image and three text
 * views. inflate builds the tree and bind checks the four ids in order, stopping at the first one
 * that is missing.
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
 * Wraps the item_details layout: a logo and three lines of text.
 */
public final class ItemDetailsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgItemLogo;

  /**
   * txtLine1 to txtLine3 are bound from txt_line1 to txt_line3 in that order; renaming one of
   * those ids in the layout needs the matching R.id constant in bind changed too.
   */
  @NonNull
  public final TextView txtLine1;

  @NonNull
  public final TextView txtLine2;

  @NonNull
  public final TextView txtLine3;

  private ItemDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgItemLogo, @NonNull TextView txtLine1, @NonNull TextView txtLine2, @NonNull TextView txtLine3) {
    this.rootView = rootView;
    this.imgItemLogo = imgItemLogo;
    this.txtLine1 = txtLine1;
    this.txtLine2 = txtLine2;
    this.txtLine3 = txtLine3;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for that parent while
    // returning the root itself; addView attaches it only on request, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.item_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailsBinding bind(@NonNull View root) {
    // Holds the id being looked up; for example, if txt_line2 is absent, the break leaves id at
    // R.id.txt_line2, the exception names it, and txt_line3 is never looked up.
    int id;
    missingId: {
      id = R.id.img_item_logo;
      ImageView imgItemLogo = root.findViewById(id);
      if (imgItemLogo == null) {
        break missingId;
      }

      id = R.id.txt_line1;
      TextView txtLine1 = root.findViewById(id);
      if (txtLine1 == null) {
        break missingId;
      }

      id = R.id.txt_line2;
      TextView txtLine2 = root.findViewById(id);
      if (txtLine2 == null) {
        break missingId;
      }

      id = R.id.txt_line3;
      TextView txtLine3 = root.findViewById(id);
      if (txtLine3 == null) {
        break missingId;
      }

      // Only reached once all four lookups returned a view.
      return new ItemDetailsBinding((LinearLayout) root, imgItemLogo, txtLine1, txtLine2, txtLine3);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
