/*
 * Pairs the message list view with its presenter: the view lists MessageItemBean items and also
 * receives MessageItemBeanV2 results, exposes its current fragment and real message list, and
 * takes per-position user lookups.
 */
package com.evratix.thinksnsplus.modules.home.message;

import com.evratix.baseproject.base.ITSListPresenter;
import com.evratix.baseproject.base.ITSListView;
import com.evratix.common.base.BaseFragment;
import com.evratix.thinksnsplus.data.beans.MessageItemBean;
import com.evratix.thinksnsplus.data.beans.MessageItemBeanV2;

import java.util.List;

public interface MessageContract {
    interface View extends ITSListView<MessageItemBean, Presenter> {
        void getSpecifiedUserInfo(int position, Long userId);

        void getMessageListSuccess(List<MessageItemBeanV2> messageItemBeanV2s);

        BaseFragment getCurrentFragment();

        List<MessageItemBeanV2> getRealMessageList();
    }

    /**
     * getSpecifiedUserInfo has the same position and user id signature here as on the view.
     */
    interface Presenter extends ITSListPresenter<MessageItemBean> {
        void getSpecifiedUserInfo(int position, Long userId);
    }
}
