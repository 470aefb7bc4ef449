/*
 * Inflates or binds the channel_item layout and exposes its LinearLayout root, the icon ImageView
 * and the channel name TextView. Both inflate overloads end in bind, which requires both child
 * views.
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
 * Wraps the channel_item layout: a channel's icon and name.
 */
public final class ChannelItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView txtChannelName;

  private ChannelItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon, @NonNull TextView txtChannelName) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.txtChannelName = txtChannelName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params and is never attached by the inflater. The
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelItemBinding bind(@NonNull View root) {
    int id;
    // Lookups run img_icon, then txt_channel_name. The first null breaks out of the block and
    // leaves id set to that view's ID.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = root.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txt_channel_name;
      TextView txtChannelName = root.findViewById(id);
      if (txtChannelName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ChannelItemBinding((LinearLayout) root, imgIcon, txtChannelName);
    }
    // getResourceName turns the missing ID into its full resource name for the
    // NullPointerException message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
