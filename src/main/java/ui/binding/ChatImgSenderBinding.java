/*
 * Binds the sender-side image chat item under a LinearLayout root through eight child views found
 * by id: the image, an error icon, the sender's head image, a loading layout with percentage text
 * and progress bar, and a timestamp. inflate builds the view tree and defers to bind. bind
 * resolves each id in a fixed order and either returns a fully populated instance or throws naming
 * the first missing id. All fields are final and set once in the constructor.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evtavo.minozo.R;

public final class ChatImgSenderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final ShapeableImageView userHead;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView percentage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView timestamp;

  /**
   * Parameter names follow the layout ids while fields use longer names, so ivError ends up in
   * errorIcon, ivUserhead in userHead and llLoading in loadingLayout.
   */
  public ChatImgSenderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bubble,
      @NonNull ShapeableImageView image, @NonNull ImageView ivError,
      @NonNull ShapeableImageView ivUserhead, @NonNull LinearLayout llLoading,
      @NonNull TextView percentage, @NonNull ProgressBar progressBar,
      @NonNull TextView timestamp) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.image = image;
    this.errorIcon = ivError;
    this.userHead = ivUserhead;
    this.loadingLayout = llLoading;
    this.percentage = percentage;
    this.progressBar = progressBar;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatImgSenderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to derive LayoutParams from, so the root element's
    // own layout width and height attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatImgSenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_img_sender_layout, parent, false);
    // Attaching here rather than through the inflater means bind always receives the layout root
    // itself, since an attaching inflate call returns the parent instead. attachToParent true with
    // a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatImgSenderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in the constructor's argument order, so if both iv_error and timestamp were
    // absent the exception would name iv_error.
    missingId: {
      id = R.id.bubble;
      LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      ShapeableImageView ivUserhead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserhead == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.percentage;
      TextView percentage = ViewBindings.findChildViewById(rootView, id);
      if (percentage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      return new ChatImgSenderBinding((LinearLayout) rootView, bubble, image, ivError, ivUserhead,
          llLoading, percentage, progressBar, timestamp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
