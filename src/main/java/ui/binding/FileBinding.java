/*
 * Binds the activity_file screen: a LinearLayout root holding a CommonTitleView, a file icon, a
 * ContentLoadingProgressBar and three text views for an action, a name and a size. inflate
 * produces the tree and calls bind. bind checks six ids in order and builds the binding only when
 * all are found; otherwise it throws naming the first missing one.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtavo.minozo.R;
import com.evtavo.minozo.ui.widget.CommonTitleView;

public final class FileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sizeText;

  /**
   * Short id-style parameters map onto descriptive fields: ctv to titleView, ivFile to fileIcon,
   * tvBtn to actionText, tvName to nameText and tvSize to sizeText.
   */
  public FileBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleView ctv,
      @NonNull ImageView ivFile, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull TextView tvBtn, @NonNull TextView tvName, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.titleView = ctv;
    this.fileIcon = ivFile;
    this.progressBar = progressBar;
    this.actionText = tvBtn;
    this.nameText = tvName;
    this.sizeText = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the root below keeps the value given to bind the layout root
    // even when a parent is supplied.
    View root = inflater.inflate(R.layout.activity_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The view under ctv must be a CommonTitleView. A different view type fails this assignment
      // with ClassCastException rather than producing the missing-id message.
      id = R.id.ctv;
      CommonTitleView ctv = ViewBindings.findChildViewById(rootView, id);
      if (ctv == null) {
        break missingId;
      }

      id = R.id.iv_file;
      ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      // Other layouts here also use the progress_bar id, but the lookup searches only beneath this
      // rootView, so only this layout's view is found.
      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      return new FileBinding((LinearLayout) rootView, ctv, ivFile, progressBar, tvBtn, tvName,
          tvSize);
    }
    // Only a null lookup reaches this point. If tv_btn and tv_size are both absent, only tv_btn is
    // reported, because the tv_size check is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
