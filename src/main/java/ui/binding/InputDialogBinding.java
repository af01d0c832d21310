package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtavo.minozo.R;

/**
 * The type Input dialog binding.
 *
 */
public final class InputDialogBinding implements ViewBinding {
  /**
   * The Root.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * The Ui container.
   */
  @NonNull
  public final LinearLayout uiContainer;

  /**
   * The Input message.
   */
  @NonNull
  public final AppCompatEditText inputMessage;

  /**
   * The Ui cancel.
   */
  @NonNull
  public final TextView uiCancel;

  /**
   * The Ui confirm.
   */
  @NonNull
  public final AppCompatTextView uiConfirm;

  /**
   * The Ui title.
   */
  @NonNull
  public final TextView uiTitle;

  /**
   * The Ui line.
   */
  @NonNull
  public final View uiLine;

  /**
   * Stores the views as given. tvInputMessage is an AppCompatEditText despite its tv prefix, so
   * inputMessage accepts user input.
   */
  public InputDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llUiContainer, @NonNull AppCompatEditText tvInputMessage,
      @NonNull TextView tvUiCancel, @NonNull AppCompatTextView tvUiConfirm,
      @NonNull TextView tvUiTitle, @NonNull View vUiLine) {
    this.root = rootView;
    this.uiContainer = llUiContainer;
    this.inputMessage = tvInputMessage;
    this.uiCancel = tvUiCancel;
    this.uiConfirm = tvUiConfirm;
    this.uiTitle = tvUiTitle;
    this.uiLine = vUiLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflate input dialog binding.
   *
   * @param inflater the inflater
   * @return the input dialog binding
   */
  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate input dialog binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the input dialog binding
   */
  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the FrameLayout root instead of parent. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.dialog_input_layout, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind input dialog binding.
   *
   * @param rootView the root view
   * @return the input dialog binding
   */
  @NonNull
  public static InputDialogBinding bind(@NonNull View rootView) {
    // Six views are checked in a fixed order, and id records the one being searched. The first
    // absent view is the one named in the exception.
    int id;
    missingId: {
      id = R.id.ll_ui_container;
      LinearLayout uiContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiContainer == null) {
        break missingId;
      }

      id = R.id.tv_input_message;
      AppCompatEditText inputMessage = ViewBindings.findChildViewById(rootView, id);
      if (inputMessage == null) {
        break missingId;
      }

      id = R.id.tv_ui_cancel;
      TextView uiCancel = ViewBindings.findChildViewById(rootView, id);
      if (uiCancel == null) {
        break missingId;
      }

      id = R.id.tv_ui_confirm;
      AppCompatTextView uiConfirm = ViewBindings.findChildViewById(rootView, id);
      if (uiConfirm == null) {
        break missingId;
      }

      id = R.id.tv_ui_title;
      TextView uiTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiTitle == null) {
        break missingId;
      }

      id = R.id.v_ui_line;
      // uiLine is typed as plain View, so any view type carrying v_ui_line satisfies this lookup.
      View uiLine = ViewBindings.findChildViewById(rootView, id);
      if (uiLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new InputDialogBinding((FrameLayout) rootView, uiContainer, inputMessage, uiCancel,
          uiConfirm, uiTitle, uiLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
