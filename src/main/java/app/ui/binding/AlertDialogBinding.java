/*
 * Inflates or binds the alert_dialog layout and exposes its root, title, message and three buttons
 * as fields. Both inflate overloads end in bind, which builds the binding only when all five views
 * are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ptvonline.qd.R;

/**
 * Wraps the alert_dialog layout: a title, a message and three buttons.
 */
public final class AlertDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  private AlertDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView message, @NonNull Button button1, @NonNull Button button2, @NonNull Button button3) {
    this.rootView = rootView;
    this.title = title;
    this.message = message;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and the addView below does the attaching, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogBinding bind(@NonNull View root) {
    // id always holds the ID of the last lookup, so after a break it names the view that was not
    // found.
    int id;
    // Views are checked in the order title, message, button1, button2, button3. The first null
    // breaks out of the block, and the later lookups are skipped.
    missingId: {
      id = R.id.title;
      TextView title = root.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = root.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = root.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = root.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = root.findViewById(id);
      if (button3 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type fails here with a
      // ClassCastException.
      return new AlertDialogBinding((LinearLayout) root, title, message, button1, button2, button3);
    }
    // This is reached only through a break. For example, if button2 is absent, id is R.id.button2
    // and the message carries its resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
