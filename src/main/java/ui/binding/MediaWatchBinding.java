/*
 * Binds the activity_media_watch layout: a ConstraintLayout root with a CommonTitleView, a
 * RecyclerView, a StickyHeadContainer and a TextView. The inflate overloads create the tree and
 * hand its root to bind; bind can also wrap a tree inflated elsewhere. bind looks up four children
 * by id in order and builds the binding only when all are present; otherwise it throws, naming the
 * first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtavo.minozo.R;
import com.evtavo.minozo.ui.widget.CommonTitleView;
import com.evtavo.minozo.ui.widget.StickyHeadContainer;

public final class MediaWatchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleView ctv;

  @NonNull
  public final RecyclerView rvMedia;

  /**
   * The declared type must match the view with id sck_header in the layout, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final StickyHeadContainer sckHeader;

  @NonNull
  public final TextView tvTime;

  public MediaWatchBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTitleView ctv,
      @NonNull RecyclerView rvMedia, @NonNull StickyHeadContainer sckHeader,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ctv = ctv;
    this.rvMedia = rvMedia;
    this.sckHeader = sckHeader;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. The root is attached just when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_media_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaWatchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A null result from any lookup breaks out to the exception below, with id set to the id that
    // failed.
    missingId: {
      // ctv is checked first, so when several children are missing, only ctv is reported.
      id = R.id.ctv;
      CommonTitleView ctv = ViewBindings.findChildViewById(rootView, id);
      if (ctv == null) {
        break missingId;
      }

      id = R.id.rv_media;
      RecyclerView rvMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvMedia == null) {
        break missingId;
      }

      id = R.id.sck_header;
      StickyHeadContainer sckHeader = ViewBindings.findChildViewById(rootView, id);
      if (sckHeader == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast after all four lookups succeed, so a wrong root type surfaces only once
      // every child exists.
      return new MediaWatchBinding((ConstraintLayout) rootView, ctv, rvMedia, sckHeader, tvTime);
    }
    // For example, a missing rv_media view gives a message ending in id/rv_media.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
