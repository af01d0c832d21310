/*
 * Claims feed items that carry a feed mark but no images, video or letter, and draws them with the
 * base layout and binding unchanged.
 */
package feed;

import android.content.Context;

import com.evratix.baseproject.recyclerview.base.ViewHolder;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBeanV2;
import com.evratix.thinksnsplus.data.beans.Letter;

public class ForwardNoLetterFeedItem extends FeedItemDelegate {
    public ForwardNoLetterFeedItem(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return super.getItemViewLayoutId();
    }
    /**
     * Uses the same first four checks as ForwardWordFeedItem but requires getMLetter() to be null,
     * so an item never matches both delegates.
     */
    @Override
    public boolean isForViewType(DynamicDetailBeanV2 data, int position) {
        Letter forwardDynamic = data.getMLetter();
        return data.getFeed_mark() != null &&
                data.getFeed_from() != -1000 &&
                (data.getImages() == null || data.getImages().isEmpty()) &&
                data.getVideo() == null &&
                forwardDynamic == null;

    }

    /**
     * Adds nothing to the base binding.
     */
    @Override
    public void convert(ViewHolder holder, DynamicDetailBeanV2 data, DynamicDetailBeanV2 position, int positionInAdapter, int itemCount) {
        super.convert(holder, data, position, positionInAdapter, itemCount);
    }

}
