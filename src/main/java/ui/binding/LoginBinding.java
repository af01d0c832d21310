/*
 * Binds activity_login by collecting six views found by id under a ConstraintLayout root, plus
 * container. container is not looked up; it is the root itself, so container and rootView are the
 * same object. The inflate overloads create the root and call bind. A missing child stops binding
 * with a NullPointerException naming that id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evtavo.minozo.R;
import com.evtavo.minozo.ui.widget.ClearableEditText;
import com.evtavo.minozo.ui.widget.StatusBar;

public final class LoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btLogin;

  @NonNull
  public final ClearableEditText cetPhone;

  @NonNull
  public final ClearableEditText cetPwd;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Same object as rootView; bind fills it by casting the root, not by searching for an id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final StatusBar statusBar;

  @NonNull
  public final TextView tvRegister;

  /**
   * The argument named root is stored as container; bind passes the layout root for both it and
   * rootView.
   */
  public LoginBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btLogin,
      @NonNull ClearableEditText cetPhone, @NonNull ClearableEditText cetPwd,
      @NonNull ImageView ivLogo, @NonNull ConstraintLayout root,
      @NonNull StatusBar statusBar, @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.cetPhone = cetPhone;
    this.cetPwd = cetPwd;
    this.ivLogo = ivLogo;
    this.container = root;
    this.statusBar = statusBar;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A break leaves id at the failing lookup. For example, a missing cet_pwd exits with id equal
    // to R.id.cet_pwd before iv_logo is searched.
    missingId: {
      id = R.id.bt_login;
      MaterialButton btLogin = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.cet_phone;
      ClearableEditText cetPhone = (ClearableEditText) ViewBindings.findChildViewById(rootView, id);
      if (cetPhone == null) {
        break missingId;
      }

      id = R.id.cet_pwd;
      ClearableEditText cetPwd = (ClearableEditText) ViewBindings.findChildViewById(rootView, id);
      if (cetPwd == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // This cast sits between lookups, so it runs only after the first four views are found; a
      // non-ConstraintLayout root fails here with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.statusBar;
      StatusBar statusBar = (StatusBar) ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the root is cast again for rootView.
      return new LoginBinding((ConstraintLayout) rootView, btLogin, cetPhone, cetPwd,
          ivLogo, container, statusBar, tvRegister);
    }
    // The failing id's resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
