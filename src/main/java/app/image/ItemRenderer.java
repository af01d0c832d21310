package app.image;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.iielse.imageviewer.widgets.video.ExoVideoView2;

/**
 * Fills a page of the image viewer with its item: a picture, a large picture shown in tiles, or a
 * video.
 */
public interface ItemRenderer {
    void renderImage(ImageView view, Identifiable data, RecyclerView.ViewHolder viewHolder);

    void renderSubsampling(SubsamplingScaleImageView subsamplingView, Identifiable data, RecyclerView.ViewHolder viewHolder);

    void renderVideo(ExoVideoView2 exoVideoView, Identifiable data, RecyclerView.ViewHolder viewHolder);
}
