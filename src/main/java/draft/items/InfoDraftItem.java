/*
 * Draft-box entry for InfoDraftBean drafts: the adapter picks it by bean type and reads its label,
 * timestamp and title through the overrides.
 */
package draft.items;

import android.app.Activity;

import com.evratix.common.R;
import com.evratix.thinksnsplus.data.beans.BaseDraftBean;
import com.evratix.thinksnsplus.data.beans.InfoDraftBean;
import com.evratix.thinksnsplus.modules.draftbox.adapter.BaseDraftItem;

public class InfoDraftItem extends BaseDraftItem<InfoDraftBean> {

    public InfoDraftItem(Activity activity) {
        super(activity);
    }

    @Override
    public String getTypeName() {
        return mActivity.getString(R.string.edit_draft_info);
    }

    @Override
    public boolean isForViewType(BaseDraftBean item, int position) {
        // position is ignored, and a null item fails instanceof, so it is not claimed.
        if (item instanceof InfoDraftBean) {
            return true;
        }
        return false;
    }

    @Override
    public String getTime(InfoDraftBean bean) {
        return bean.getCreate_at();
    }

    @Override
    public String getTitle2(InfoDraftBean bean) {
        // The title comes from the nested publish bean, which must be non-null or this throws
        // NullPointerException.
        return bean.getInfoPublishBean().getTitle();
    }
}
