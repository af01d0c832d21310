/*
 * Binds the activity_file_list screen under a LinearLayout root: a CommonTitleView, a RecyclerView
 * of files, a StickyHeadContainer, a SmartRefreshLayout and a time text view. inflate produces the
 * view tree and passes it to bind. bind resolves the five ids in a fixed order and constructs the
 * binding only if none is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evtavo.minozo.R;
import com.evtavo.minozo.ui.widget.CommonTitleView;
import com.evtavo.minozo.ui.widget.StickyHeadContainer;

public final class FileListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final RecyclerView fileList;

  @NonNull
  public final StickyHeadContainer stickyHeader;

  /**
   * Unlike the message list binding, this refresh layout is a child found by srl_layout, not the
   * root itself.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView timeText;

  /**
   * Parameters keep the id-style names ctv, rvFile, sckHeader, srlLayout and tvTime and are stored
   * under the longer field names in the same order.
   */
  public FileListBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleView ctv,
      @NonNull RecyclerView rvFile, @NonNull StickyHeadContainer sckHeader,
      @NonNull SmartRefreshLayout srlLayout, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.titleView = ctv;
    this.fileList = rvFile;
    this.stickyHeader = sckHeader;
    this.refreshLayout = srlLayout;
    this.timeText = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_file_list, parent, false);
    // A non-null parent is required when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ctv;
      CommonTitleView ctv = ViewBindings.findChildViewById(rootView, id);
      if (ctv == null) {
        break missingId;
      }

      id = R.id.rv_file;
      RecyclerView rvFile = ViewBindings.findChildViewById(rootView, id);
      if (rvFile == null) {
        break missingId;
      }

      // sck_header must resolve to a StickyHeadContainer; a view of another type here throws
      // ClassCastException at this assignment.
      id = R.id.sck_header;
      StickyHeadContainer sckHeader = ViewBindings.findChildViewById(rootView, id);
      if (sckHeader == null) {
        break missingId;
      }

      id = R.id.srl_layout;
      SmartRefreshLayout srlLayout = ViewBindings.findChildViewById(rootView, id);
      if (srlLayout == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new FileListBinding((LinearLayout) rootView, ctv, rvFile, sckHeader, srlLayout,
          tvTime);
    }
    // The message carries the resource's full name, so a missing tv_time appears as a
    // package-qualified id/tv_time entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
