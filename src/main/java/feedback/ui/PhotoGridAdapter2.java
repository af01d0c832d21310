package feedback.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renvenix.feedback.model.PhotoInfo;
import com.renvenix.x431.diag.R;

import java.util.List;

/**
 * Grid of the photos of one folder for picking: each cell shows the photo and a check mark,
 * activated while the photo is in the selected list.
 */
public class PhotoGridAdapter2 extends ViewHolderAdapter<PhotoGridAdapter2.PhotoViewHolder, PhotoInfo> {

    public List<PhotoInfo> selectedPhotos;

    public PhotoGridAdapter2(Context context, List<PhotoInfo> photos, List<PhotoInfo> selectedPhotos) {
        super(context, photos);
        this.selectedPhotos = selectedPhotos;
    }

    @Override
    public PhotoViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(inflateView(R.layout.item_gd_photo_select, parent));
    }

    @Override
    public void bindViewHolder(PhotoViewHolder holder, int position) {
        PhotoInfo photo = getItem(position);
        Glide.with(context).load("file://" + photo.getPhotoPath()).centerCrop().into(holder.photoView);
        holder.checkBox.setActivated(selectedPhotos.contains(photo));
    }

    public static class PhotoViewHolder extends ViewHolderAdapter.ViewHolder {
        public ImageView photoView;
        public ImageView checkBox;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
            checkBox = (ImageView) itemView.findViewById(R.id.iv_check);
        }
    }
}
