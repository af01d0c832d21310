/*
 * Binds the activity_register layout: a ConstraintLayout root with a MaterialButton, two
 * ClearableEditText fields, an ImageView and a StatusBar. Either inflate overload builds the tree
 * and hands its root to bind, which can also be called on an existing tree. bind resolves five
 * children by id in order and throws, naming the first id it cannot find. The container field is
 * not looked up; bind sets it to the root, so root and container are the same view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evtavo.minozo.R;
import com.evtavo.minozo.ui.widget.ClearableEditText;
import com.evtavo.minozo.ui.widget.StatusBar;

public final class RegisterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton btLogin;

  @NonNull
  public final ClearableEditText cetPhone;

  @NonNull
  public final ClearableEditText cetPwd;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Holds the same ConstraintLayout as root, because bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final StatusBar statusBar;

  public RegisterBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton btLogin,
      @NonNull ClearableEditText cetPhone, @NonNull ClearableEditText cetPwd,
      @NonNull ImageView ivLogo, @NonNull ConstraintLayout container,
      @NonNull StatusBar statusBar) {
    this.root = root;
    this.btLogin = btLogin;
    this.cetPhone = cetPhone;
    this.cetPwd = cetPwd;
    this.ivLogo = ivLogo;
    this.container = container;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater reads the parent only for the root's layout params. Attaching is done on the
    // next lines and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any null lookup breaks here to the error path, with id left at the failing id. Only a full
    // run builds the binding.
    missingId: {
      id = R.id.bt_login;
      MaterialButton btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.cet_phone;
      ClearableEditText cetPhone = ViewBindings.findChildViewById(rootView, id);
      if (cetPhone == null) {
        break missingId;
      }

      id = R.id.cet_pwd;
      ClearableEditText cetPwd = ViewBindings.findChildViewById(rootView, id);
      if (cetPwd == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // This cast sits between lookups. It runs only once the first four children are found, and
      // before statusBar is checked, so a root that is not a ConstraintLayout throws
      // ClassCastException at this point.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // statusBar is the only camelCase id in this layout; the others use snake_case. The layout
      // must use this exact spelling.
      id = R.id.statusBar;
      StatusBar statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The root is passed again as container, so both fields hold one object.
      return new RegisterBinding((ConstraintLayout) rootView, btLogin, cetPhone, cetPwd, ivLogo,
          container, statusBar);
    }
    // For example, a missing cet_pwd view gives a message ending in id/cet_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
