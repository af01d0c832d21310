/*
 * Draft-box entry for PostDraftBean drafts, chosen only by bean type, that supplies a label string
 * resource, the creation time and a title.
 */
package draft.items;

import android.app.Activity;
import android.text.TextUtils;

import com.evratix.common.R;
import com.evratix.thinksnsplus.data.beans.BaseDraftBean;
import com.evratix.thinksnsplus.data.beans.PostDraftBean;
import com.evratix.thinksnsplus.modules.draftbox.adapter.BaseDraftItem;

public class PostDraftItem extends BaseDraftItem<PostDraftBean> {

    public PostDraftItem(Activity activity) {
        super(activity);
    }

    @Override
    public String getTypeName() {
        return mActivity.getString(R.string.edit_post);
    }

    @Override
    public boolean isForViewType(BaseDraftBean item, int position) {
        // position plays no part, and null never matches.
        if (item instanceof PostDraftBean) {
            return true;
        }
        return false;
    }

    @Override
    public String getTime(PostDraftBean bean) {
        return bean.getCreate_at();
    }

    @Override
    public String getTitle2(PostDraftBean bean) {
        String title=bean.getTitle();
        // A null or empty title is replaced by a fixed placeholder, so the list never shows a
        // blank title.
        return TextUtils.isEmpty(title)?"暂无标题":title;
    }
}
