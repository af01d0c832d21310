package recharge;

import com.evratix.thinksnsplus.modules.wallet.integration.recharge.IntegrationRechargePresenter;

import app.repository.BillRepository;
import app.repository.UserInfoRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Field injection of IntegrationRechargePresenter's own members, after BasePresenter2's.
 */
@DaggerGenerated
@QualifierMetadata
public final class IntegrationRechargePresenter_MembersInjector {
    private IntegrationRechargePresenter_MembersInjector() {
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.wallet.integration.recharge.IntegrationRechargePresenter.mBillRepository")
    public static void injectMBillRepository(IntegrationRechargePresenter instance, BillRepository mBillRepository) {
        instance.mBillRepository = mBillRepository;
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.wallet.integration.recharge.IntegrationRechargePresenter.mUserInfoRepository")
    public static void injectMUserInfoRepository(IntegrationRechargePresenter instance, UserInfoRepository mUserInfoRepository) {
        instance.mUserInfoRepository = mUserInfoRepository;
    }
}
