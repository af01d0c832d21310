package channel;

import com.evratix.thinksnsplus.modules.information.infochannel.DiagnoseReportPresenter;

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
public final class RxPresenterMembersInjector {

    private RxPresenterMembersInjector() {
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.information.infochannel.DiagnoseReportPresenter.serviceRepository")
    public static void injectServiceRepository(DiagnoseReportPresenter instance, ServiceRepository serviceRepository) {
        instance.serviceRepository = serviceRepository;
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.information.infochannel.DiagnoseReportPresenter.shareCache")
    public static void injectShareCache(DiagnoseReportPresenter instance, ShareCache shareCache) {
        instance.shareCache = shareCache;
    }
}
