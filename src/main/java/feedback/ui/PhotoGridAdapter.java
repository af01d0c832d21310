/*
 * Fills a photo grid with the chosen photos plus a trailing add tile while there are fewer photos
 * than PhotoSelector.maxCount. getCount, getItemViewType and getItem agree on which positions are
 * photos and which is the add tile, and getView draws the add image or loads the photo file
 * through Glide. The delete icon is hidden on every cell.
 */
package feedback.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.renvenix.feedback.model.PhotoInfo;
import com.renvenix.x431.diag.R;

import photo.PhotoSelector;

import java.util.List;

/**
 * Gridview适配器：处理图片的显示逻辑
 */
public class PhotoGridAdapter extends BaseAdapter {

  public Context context;
  public List<PhotoInfo> photos;
  public LayoutInflater inflater;
  public static final int TYPE_PHOTO = 0;
  public static final int TYPE_ADD = 1;
  public DrawableCrossFadeFactory crossFadeFactory;

  public PhotoGridAdapter(Context context, List<PhotoInfo> photos) {
    crossFadeFactory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.photos = photos;
  }

  @Override
  public int getCount() {
    // Worked example with a maxCount of 6: 0 photos give 1 cell, 4 photos give 5 cells, and 6 or
    // more give 6 cells with no add tile, so photos past maxCount are not shown.
    if (photos == null || photos.isEmpty()) {
      return 1;// 如果还没有拍照或选择，就只需要显示1个+号
    }
    int maxCount = PhotoSelector.maxCount;
    if (photos.size() < maxCount) {
      return photos.size() + 1;
    } else{
      return maxCount;
    }
  }

  @Override
  public Object getItem(int position) {
    if (photos == null || photos.isEmpty()) {
      // Add-tile positions return an empty string rather than a PhotoInfo.
      return "";
    }
    if (position >= photos.size()) {
      return "";
    } else {
      return photos.get(position);
    }

  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public int getItemViewType(int position) {
    if (photos == null || photos.isEmpty()) {
      return TYPE_ADD;
    } else if (position >= photos.size()) {
      return TYPE_ADD;
    } else {
      return TYPE_PHOTO;
    }
  }

  @Override
  public int getViewTypeCount() {
    // Two view types keep photo cells and the add tile in separate reuse pools, matching
    // TYPE_PHOTO and TYPE_ADD.
    return 2;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {


    if (convertView == null) {
      holder = new PhotoGridViewHolder();
      convertView = inflater.inflate(R.layout.item_add_image, parent, false);

      holder.photoView = (ImageView) convertView.findViewById(R.id.iv_photo);
      holder.deleteView = (ImageView) convertView.findViewById(R.id.iv_delete);
      holder.rootView = convertView;
      convertView.setTag(holder);

    } else {
      holder = (PhotoGridViewHolder) convertView.getTag();
    }

    if (getItemViewType(position) == TYPE_ADD) {
      holder.photoView.setImageResource(R.drawable.add_bg);
    } else {

      // Memory and disk caching are both turned off, so each bind reads the photo file again, and
      // the cross-fade factory built in the constructor animates the swap.
      Glide.with(context)
              .load("file://" + photos.get(position).getPhotoPath())
              .centerCrop()
              .skipMemoryCache(true)
              .diskCacheStrategy(DiskCacheStrategy.NONE)
              .transition(DrawableTransitionOptions.with(crossFadeFactory))
              .into(holder.photoView);
    }

    holder.deleteView.setVisibility(View.GONE);//隐藏

    return convertView;
  }


  /**
   * A scratch holder reassigned on every getView call; it only carries the current row's views.
   */
  public PhotoGridViewHolder holder;


  public class PhotoGridViewHolder {
    public View rootView;
    public ImageView photoView;
    public ImageView deleteView;
  }


}
