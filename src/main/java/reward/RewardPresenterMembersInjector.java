package reward;

import com.evratix.thinksnsplus.modules.wallet.reward.RewardPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import repository.RewardRepository;

/**
 * Field injection of RewardPresenter's own member, after BasePresenter2's.
 */
@DaggerGenerated
@QualifierMetadata
public final class RewardPresenterMembersInjector {
    private RewardPresenterMembersInjector() {
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.wallet.reward.RewardPresenter.mRewardRepository")
    public static void injectMRewardRepository(RewardPresenter instance, RewardRepository mRewardRepository) {
        instance.mRewardRepository = mRewardRepository;
    }
}
