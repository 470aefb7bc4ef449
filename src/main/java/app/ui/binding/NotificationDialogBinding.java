/*
 * Wraps the notification_dialog layout, exposing its message and title TextViews and a FrameLayout
 * root. inflate() inflates the layout, optionally adds it to the parent, and checks message before
 * title. The first one missing is reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ptvonline.qd.R;

public final class NotificationDialogBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private NotificationDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView message,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.message = message;
    this.title = title;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, so the FrameLayout cast works,
    // while the parent still provides layout params; the view is attached before the lookups run.
    View root = inflater.inflate(R.layout.notification_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Each lookup records its ID in id before searching. A null result breaks to the error path,
    // so when both views are missing only message is reported.
    missingId: {
      id = R.id.message;
      TextView message = root.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = root.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The top element of notification_dialog must be a FrameLayout, or this cast throws
      // ClassCastException.
      return new NotificationDialogBinding((FrameLayout) root, message, title);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
