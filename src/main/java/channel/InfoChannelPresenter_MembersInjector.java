package channel;

import com.evratix.thinksnsplus.modules.information.infochannel.InfoChannelPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import cache.ShareCache;
import repository.ServiceRepository;

/**
 * Dagger's field injection of the channel page's presenter: its repository and category cache.
 */
@DaggerGenerated
@QualifierMetadata
public final class InfoChannelPresenter_MembersInjector {

    private InfoChannelPresenter_MembersInjector() {
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.information.infochannel.InfoChannelPresenter.serviceRepository")
    public static void injectServiceRepository(InfoChannelPresenter instance, ServiceRepository serviceRepository) {
        instance.serviceRepository = serviceRepository;
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.information.infochannel.InfoChannelPresenter.shareCache")
    public static void injectShareCache(InfoChannelPresenter instance, ShareCache shareCache) {
        instance.shareCache = shareCache;
    }
}
