/*
 * Gives typed access to the login layout's views: the root, two images, a text view, the username
 * and password fields and a button. inflate creates the view tree and passes its root to bind,
 * which checks six ids in order and returns a binding only if all are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ptvonline.qd.R;

/**
 * Wraps the fragment_login layout: the form, the logo, the welcome text and the register QR code.
 */
public final class FragmentLoginBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView txtInformation;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final EditText etPassword;

  /**
   * Typed as Button, so the view with id button must be a Button or a subclass; another class
   * fails with ClassCastException when the lookup result is assigned in bind.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imgQRCode;

  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLogo, @NonNull TextView txtInformation, @NonNull EditText etUsername, @NonNull EditText etPassword, @NonNull Button button, @NonNull ImageView imgQRCode) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.txtInformation = txtInformation;
    this.etUsername = etUsername;
    this.etPassword = etPassword;
    this.button = button;
    this.imgQRCode = imgQRCode;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root has no container to size its layout params against and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, because with true the inflater would
    // return the parent rather than the layout root that bind needs; the root is added by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View root) {
    int id;
    // A failed lookup jumps past the return to the throw, so the order of checks decides which id
    // is reported: with both et_username and button missing, et_username is named.
    missingId: {
      id = R.id.img_logo;
      ImageView imgLogo = root.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.txt_information;
      TextView txtInformation = root.findViewById(id);
      if (txtInformation == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = root.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = root.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = root.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.img_qr_code;
      ImageView imgQRCode = root.findViewById(id);
      if (imgQRCode == null) {
        break missingId;
      }

      return new FragmentLoginBinding((LinearLayout) root, imgLogo, txtInformation, etUsername, etPassword, button, imgQRCode);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
