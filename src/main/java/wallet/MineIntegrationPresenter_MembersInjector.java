package wallet;

import com.evratix.thinksnsplus.modules.wallet.integration.mine.MineIntegrationPresenter;

import app.repository.BillRepository;
import app.repository.UserInfoRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Field injection of MineIntegrationPresenter's own members, after BasePresenter2's.
 */
@DaggerGenerated
@QualifierMetadata
public final class MineIntegrationPresenter_MembersInjector {
    private MineIntegrationPresenter_MembersInjector() {
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.wallet.integration.mine.MineIntegrationPresenter.mUserInfoRepository")
    public static void injectUserInfoRepository(MineIntegrationPresenter instance, UserInfoRepository userInfoRepository) {
        instance.mUserInfoRepository = userInfoRepository;
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.wallet.integration.mine.MineIntegrationPresenter.mBillRepository")
    public static void injectBillRepository(MineIntegrationPresenter instance, BillRepository billRepository) {
        instance.mBillRepository = billRepository;
    }
}
