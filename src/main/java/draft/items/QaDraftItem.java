/*
 * Draft-box entry for question drafts stored as QAPublishBean; it is matched by type and shows the
 * question's subject as its title.
 */
package draft.items;

import android.app.Activity;

import com.evratix.common.R;
import com.evratix.thinksnsplus.data.beans.BaseDraftBean;
import com.evratix.thinksnsplus.data.beans.QAPublishBean;
import com.evratix.thinksnsplus.modules.draftbox.adapter.BaseDraftItem;

public class QaDraftItem extends BaseDraftItem<QAPublishBean> {
    public QaDraftItem(Activity activity) {
        super(activity);
    }

    @Override
    public String getTypeName() {
        return mActivity.getString(R.string.edit_question);
    }

    @Override
    public boolean isForViewType(BaseDraftBean item, int position) {
        // Only the bean type decides; position is unused, and null is not matched.
        if (item instanceof QAPublishBean) {
            return true;
        }
        return false;
    }

    @Override
    public String getTime(QAPublishBean bean) {
        // QAPublishBean exposes its timestamp as getCreated_at, unlike getCreate_at on the other
        // draft beans.
        return bean.getCreated_at();
    }

    @Override
    public String getTitle2(QAPublishBean bean) {
        // The subject is returned as is, with no placeholder for an empty value.
        return bean.getSubject();
    }
}
