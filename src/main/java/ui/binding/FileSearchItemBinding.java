package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evtavo.minozo.R;

/**
 * The type File search item binding.
 *
 */
public final class FileSearchItemBinding implements ViewBinding {
  /**
   * The Root.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * The Avatar.
   */
  @NonNull
  public final ShapeableImageView avatar;

  /**
   * The Icon.
   */
  @NonNull
  public final ImageView icon;

  /**
   * The File size.
   */
  @NonNull
  public final TextView fileSize;

  /**
   * The File title.
   */
  @NonNull
  public final TextView fileTitle;

  /**
   * The Name.
   */
  @NonNull
  public final TextView name;

  /**
   * The Time.
   */
  @NonNull
  public final TextView time;

  /**
   * Stores the views as given and drops the iv/tv prefixes, e.g. tvFileTitle becomes fileTitle.
   */
  public FileSearchItemBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivIcon,
      @NonNull TextView tvFileSize, @NonNull TextView tvFileTitle, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.root = rootView;
    this.avatar = ivAvatar;
    this.icon = ivIcon;
    this.fileSize = tvFileSize;
    this.fileTitle = tvFileTitle;
    this.name = tvName;
    this.time = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflate file search item binding.
   *
   * @param inflater the inflater
   * @return the file search item binding
   */
  @NonNull
  public static FileSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate file search item binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the file search item binding
   */
  @NonNull
  public static FileSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the item's own root, not parent. That root is what bind
    // needs, and parent only contributes layout params.
    View root = inflater.inflate(R.layout.item_file_search_list, parent, false);
    // Attaching needs a non-null parent; a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind file search item binding.
   *
   * @param rootView the root view
   * @return the file search item binding
   */
  @NonNull
  public static FileSearchItemBinding bind(@NonNull View rootView) {
    // All six views are required. Each lookup writes id first, so when one is absent the error
    // names that view and the later lookups never run.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.tv_file_title;
      TextView fileTitle = ViewBindings.findChildViewById(rootView, id);
      if (fileTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or the cast throws ClassCastException.
      return new FileSearchItemBinding((LinearLayout) rootView, avatar, icon, fileSize, fileTitle,
          name, time);
    }
    // getResourceName gives the package:type/entry form, which is more readable than the raw int
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
