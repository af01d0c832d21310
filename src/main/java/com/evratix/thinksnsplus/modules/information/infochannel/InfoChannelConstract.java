/*
 * Declares the channel screen's contract: a presenter that subscribes to and stores info types, a
 * view bound to that presenter, and a repository whose doSubscribe returns an Observable of
 * BaseJsonV2.
 */
package com.evratix.thinksnsplus.modules.information.infochannel;

import com.evratix.baseproject.base.IBaseTouristPresenter;
import com.evratix.common.base.BaseJsonV2;
import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.data.beans.InfoTypeBean;

import io.reactivex.rxjava3.core.Observable;

public interface InfoChannelConstract {
    interface Presenter extends IBaseTouristPresenter {

        void doSubscribe(String info_type);

        void updateLocalInfoType(InfoTypeBean infoTypeBean);

        void handleSubscribe(String type);
    }

    interface View extends IBaseView<Presenter> {

    }

    interface Reppsitory{

        Observable<BaseJsonV2<Object>> doSubscribe(String id);

        void handleSubscribe(String id);
    }
}
