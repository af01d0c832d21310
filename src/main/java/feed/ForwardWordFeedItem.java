/*
 * Draws feed items that forward a word-only feed entry. The base delegate binds the row, then the
 * forwarded letter's name and content fill a link-aware text view that also gets a throttled click
 * stream.
 */
package feed;

import android.content.Context;
import android.text.TextUtils;

import com.jakewharton.rxbinding4.view.RxView;

import com.us.evtavo.R;
import com.evratix.baseproject.recyclerview.base.ViewHolder;
import com.evratix.baseproject.widget.textview.SpanTextViewWithEllipsize;
import com.evratix.common.utils.ConvertUtils;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBeanV2;
import com.evratix.thinksnsplus.data.beans.Letter;

import java.util.concurrent.TimeUnit;

public class ForwardWordFeedItem extends FeedItemDelegate {
    public ForwardWordFeedItem(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_personal_center_dynamic_list_forward_word_feed;
    }

    /**
     * Comparing from the string literal means a null dynamic type or type just fails the match
     * instead of throwing.
     */
    @Override
    public boolean isForViewType(DynamicDetailBeanV2 data, int position) {
        Letter forwardDynamic = data.getMLetter();
        return data.getFeed_mark() != null &&
                data.getFeed_from() != -1000 &&
                (data.getImages() == null || data.getImages().isEmpty()) &&
                data.getVideo() == null &&
                forwardDynamic != null &&
                "dynamic_word".equals(forwardDynamic.getDynamic_type()) &&
                "feeds".equals(forwardDynamic.getType());
    }

    @Override
    public void convert(ViewHolder holder, DynamicDetailBeanV2 data, DynamicDetailBeanV2 position, int positionInAdapter, int itemCount) {
        super.convert(holder, data, position, positionInAdapter, itemCount);
        SpanTextViewWithEllipsize tvForwardContent = holder.getView(R.id.tv_forward_content);
        // An empty or null name drops the prefix; name "a" and content "b" give "a：b", with a
        // full-width colon.
        String text = (TextUtils.isEmpty(data.getMLetter().getName()) ? "" : data.getMLetter().getName() + "：") + data.getMLetter().getContent();
        tvForwardContent.setText(text);
        // Posted to run on a later UI-thread pass, so getWidth() is read after the current binding
        // finishes rather than during it.
        tvForwardContent.post(() -> tvForwardContent.updateForRecyclerView(tvForwardContent.getText(), tvForwardContent.getWidth()));
        ConvertUtils.stringLinkConvert(tvForwardContent, getLinkList(data, text), false);
        // throttleFirst passes one click and then drops further clicks for one second; the handler
        // only reads isDeleted() and ignores the result.
        RxView.clicks(tvForwardContent).throttleFirst(1L, TimeUnit.SECONDS).subscribe(aVoid -> data.getMLetter().isDeleted());
    }
}
