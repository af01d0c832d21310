/*
 * Shows answer drafts in the draft-box list and gives each one a popup menu with two items.
 * isForViewType accepts only AnswerDraftBean items. convert fills in the draft's subject, and the
 * created-at and title getters supply the remaining row text. The popup's listener passes the
 * chosen position to handleMenuAction, which forwards it to draftItemEvent and then hides the
 * popup.
 */
package com.evratix.thinksnsplus.modules.draftbox.adapter;

import android.app.Activity;
import android.view.View;

import com.evratix.baseproject.recyclerview.base.ViewHolder;
import com.evratix.common.R;
import com.evratix.thinksnsplus.data.beans.AnswerDraftBean;
import com.evratix.thinksnsplus.data.beans.BaseDraftBean;
import com.evratix.thinksnsplus.widget.ChooseBindPopupWindow;

public class AnswerDraftItem extends BaseDraftItem<AnswerDraftBean> {

    public AnswerDraftItem(Activity mContext) {
        super(mContext);
    }

    @Override
    public String getActionLabel() {
        return activity.getString(R.string.look_question);
    }

    @Override
    public void showMenu(View v, final BaseDraftBean draftBean) {
        // A new popup is built each time and stored in popupWindow, so handleMenuAction hides the
        // one most recently shown.
        popupWindow = ChooseBindPopupWindow.Builder().with(activity)
                .alpha(0.8f)
                .itemlStr(getActionLabel())
                .item2Str(activity.getString(R.string.info_delete))
                .isOutsideTouch(true)
                .itemListener(position -> {
                    handleMenuAction(draftBean, position);
                })
                .build();
        popupWindow.showAsDropDown(v);
    }

    @Override
    public boolean isForViewType(BaseDraftBean item, int position) {
        return item instanceof AnswerDraftBean;
    }


    /**
     * Position 0 matches the first label (getActionLabel) and 1 matches delete. Any other
     * position, or a null draftItemEvent, only closes the menu.
     */
    public final void handleMenuAction(BaseDraftBean item, int position) {
        if (position == 0) {
            //详情
            if (draftItemEvent != null) {
                draftItemEvent.toQuestionDetail(item);
            }
        } else if (position == 1) {
            if (draftItemEvent != null) {
                draftItemEvent.deleteDraft(item);
            }
        }
        popupWindow.hide();
    }


    @Override
    public void convert(ViewHolder holder, AnswerDraftBean item) {

        // The content view is made visible on every bind, so a draft always shows its subject.
        holder.setVisible(com.us.evtavo.R.id.tv_draft_content, View.VISIBLE);
        holder.setText(com.us.evtavo.R.id.tv_draft_content, item.getSubject());

    }

    @Override
    public String getCreatedAt(AnswerDraftBean item) {
        return item.getCreated_at();
    }

    @Override
    public String getTitleText(AnswerDraftBean item) {
        return item.getTitle();
    }
}
