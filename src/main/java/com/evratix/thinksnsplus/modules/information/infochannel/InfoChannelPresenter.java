package com.evratix.thinksnsplus.modules.information.infochannel;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.data.beans.InfoTypeBean;

import javax.inject.Inject;

import cache.ShareCache;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import presenter.BasePresenter2;
import repository.ServiceRepository;

/**
 * The channel page's presenter: keeps the user's news categories on the device and sends the
 * subscribed ones to the server.
 */
@FragmentScoped
public class InfoChannelPresenter extends BasePresenter2<InfoChannelConstract.View> implements InfoChannelConstract.Presenter {
    @Inject
    public ServiceRepository serviceRepository;
    @Inject
    public ShareCache shareCache;

    @Inject
    public InfoChannelPresenter(InfoChannelConstract.View rootView) {
        super(rootView);
    }

    /** Sends the subscribed categories (ids joined by ",") and tells the screen how it went. */
    @Override
    public void doSubscribe(String info_type) {
        addSubscrebe(serviceRepository.doSubscribe(info_type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    String message = result.getMessage().isEmpty() ? null : result.getMessage().get(0);
                    if (message != null) {
                        mRootView.showSnackSuccessMessage(message);
                    }
                }, throwable -> mRootView.showSnackErrorMessage(throwable.getMessage())));
    }

    @Override
    public void updateLocalInfoType(InfoTypeBean infoTypeBean) {
        shareCache.saveInfoType(infoTypeBean);
    }

    /** Sends the subscribed categories in the background, as the page closes. */
    @Override
    public void handleSubscribe(String type) {
        serviceRepository.handleSubscribe(type);
    }
}
