/*
 * Pairs the view and presenter for a list of AtMeaasgeBean items. View extends ITSListView, and
 * Presenter extends ITSListPresenter and adds sendComment, whose arguments come in the order
 * newsId, commentId, content.
 */
package com.evratix.thinksnsplus.modules.home.message.messageat;

import com.evratix.baseproject.base.ITSListPresenter;
import com.evratix.baseproject.base.ITSListView;
import com.evratix.thinksnsplus.data.beans.notify.AtMeaasgeBean;

public interface MessageAtContract {

    interface View extends ITSListView<AtMeaasgeBean,Presenter> {

    }

    interface Presenter extends ITSListPresenter<AtMeaasgeBean> {

        /**
         * 评论回复
         *
         * @param newsId 要评论的那篇动态id
         * @param content 要评论的内容
         * @param commentId 要评论的id
         */
        void sendComment( int newsId, long commentId, String content);
    }

}
