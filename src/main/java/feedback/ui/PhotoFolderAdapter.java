/*
 * Lists photo folders for a folder picker; each row shows a cover image, the folder name, a photo
 * count and a check mark on the selected folder. Cover images load through Universal Image Loader,
 * with the folder icon shown while loading and on failure. The selected folder is set from outside
 * with setSelectedFolder, and bindViewHolder compares each row's folder to it.
 */
package feedback.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvenix.feedback.model.PhotoFolderInfo;
import com.renvenix.feedback.model.PhotoInfo;
import com.renvenix.x431.diag.R;

import java.util.List;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 文件夹列表适配器
 */
public class PhotoFolderAdapter extends ViewHolderAdapter<PhotoFolderAdapter.PhotoFolderViewHolder, PhotoFolderInfo> {

    public Activity activity;
    public DisplayImageOptions options;
    public PhotoFolderInfo selectedFolder;

    public PhotoFolderAdapter(Activity context, List<PhotoFolderInfo> folders) {
        super(context, folders);
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_file_directory).showImageOnFail(R.drawable
                .icon_file_directory).build();
        this.activity = context;

    }



    public PhotoFolderInfo getSelectedFolder() {
        return selectedFolder;
    }

    public void setSelectedFolder(PhotoFolderInfo selectedFolder) {
        this.selectedFolder = selectedFolder;
    }

    @Override
    public void bindViewHolder(PhotoFolderViewHolder holder, int position) {
        PhotoFolderInfo item = getDataList().get(position);
        PhotoInfo cover = item.getCoverPhoto();
        String path = "";
        if (cover != null) {
            path = cover.getPhotoPath();
        }
        ImageLoader.getInstance().displayImage("file://" + path, holder.coverView, options);
        holder.nameView.setText(item.getFolderName());

        // A folder whose photo list is null shows a count of 0.
        int size = 0;
        if (item.getPhotoList() != null) {
            size = item.getPhotoList().size();
        }
        holder.countView.setText(activity.getString(com.evratix.common.R.string.folder_photo_size, size));

        // The comparison is by reference, so selectedFolder must be one of the list's own objects;
        // with nothing selected, the first row is checked.
        if (this.selectedFolder == item || (selectedFolder == null && position == 0)) {
            holder.checkView.setVisibility(View.VISIBLE);
            holder.checkView.setActivated(true);
        } else {
            // Rows that are not selected hide the check mark, and each bind sets its visibility,
            // so a reused row never keeps an old mark.
            holder.checkView.setVisibility(View.GONE);
        }
    }

    @Override
    public PhotoFolderViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = inflateView(R.layout.item_gd_folder_select, parent);
        return new PhotoFolderViewHolder(view);
    }

    /**
     * Holds the row views found once per inflated row; rootView keeps the row itself.
     */
    public static class PhotoFolderViewHolder extends ViewHolderAdapter.ViewHolder {
        public ImageView coverView;
        public TextView nameView;
        public TextView countView;
        public ImageView checkView;
        public View rootView;

        public PhotoFolderViewHolder(View convertView) {
            super(convertView);
            this.rootView = convertView;
            coverView = (ImageView) convertView.findViewById(R.id.iv_cover);
            nameView = (TextView) convertView.findViewById(R.id.tv_folder_name);
            countView = (TextView) convertView.findViewById(R.id.tv_photo_count);
            checkView = (ImageView) convertView.findViewById(R.id.iv_folder_check);
        }


    }
}
