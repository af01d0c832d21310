package repository;

import com.evratix.common.base.BaseJsonV2;
import com.evratix.thinksnsplus.modules.information.infochannel.InfoChannelConstract;

import app.di.remote.ApiClients;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The channel page's repository (information.infochannel): sends the news categories the user
 * subscribes to.
 */
public class ServiceRepository implements InfoChannelConstract.Reppsitory {
    public final ApiClients mServiceManager;

    public ServiceRepository(ApiClients serviceManager) {
        this.mServiceManager = serviceManager;
    }

    /** The request that sets the subscribed categories (ids joined by ","). */
    @Override
    public Observable<BaseJsonV2<Object>> doSubscribe(String id) {
        return mServiceManager.getChannelClient().doSubscribe(id)
                .subscribeOn(Schedulers.io());
    }

    /** Sends the subscribed categories in the background; nobody waits for the answer. */
    @Override
    public void handleSubscribe(String id) {
        doSubscribe(id).subscribe(result -> {
        }, throwable -> {
        });
    }
}
