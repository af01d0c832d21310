/*
 * Binds feed rows that show up to eight images. The base delegate fills the shared parts of the
 * row, then each view from siv_0 to siv_7 is bound to the image at the same index.
 */
package feed;

import android.content.Context;

import com.us.evtavo.R;
import com.evratix.baseproject.recyclerview.base.ViewHolder;
import com.evratix.baseproject.widget.imageview.FilterImageView;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBeanV2;

public class EightImageFeedItem extends FeedItemDelegate {
    /**
     * Matches the eight bindImage calls in convert; raising it also needs another bindImage call.
     */
    public static final int MAX_IMAGE_COUNT = 8;
    public static final int GRID_SPAN_COUNT = 3;

    public EightImageFeedItem(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_personal_center_dynamic_list_eight_image;
    }

    @Override
    public void convert(ViewHolder holder, DynamicDetailBeanV2 data, DynamicDetailBeanV2 position, int positionInAdapter, int itemCount) {
        super.convert(holder, data, position, positionInAdapter, itemCount);

        bindImage(holder, holder.getView(R.id.siv_0), data, 0, 1);
        bindImage(holder, holder.getView(R.id.siv_1), data, 1, 1);
        bindImage(holder, holder.getView(R.id.siv_2), data, 2, 1);

        // The last argument is 1 for indices 0 to 2 and 5 to 7, and 2 for indices 3 and 4; keep
        // each value paired with its view if the layout changes.
        bindImage(holder, holder.getView(R.id.siv_3), data, 3, 2);
        bindImage(holder, holder.getView(R.id.siv_4), data, 4, 2);

        bindImage(holder, holder.getView(R.id.siv_5), data, 5, 1);
        bindImage(holder, holder.getView(R.id.siv_6), data, 6, 1);
        bindImage(holder, holder.getView(R.id.siv_7), data, 7, 1);
    }

    @Override
    public int getSpanCount() {
        return GRID_SPAN_COUNT;
    }

    @Override
    public int getMaxImageCount() {
        return MAX_IMAGE_COUNT;
    }
}
