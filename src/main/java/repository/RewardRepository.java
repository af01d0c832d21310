package repository;

import com.evratix.thinksnsplus.data.beans.RewardsListBean;
import com.evratix.thinksnsplus.data.source.remote.WalletClient;
import com.evratix.thinksnsplus.modules.wallet.reward.RewardType;

import java.util.List;

import javax.inject.Inject;

import app.di.remote.ApiClients;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Rewards: gives one to a news item, post, answer, group post or user, and lists who rewarded one.
 * Every answer comes back on the main thread.
 */
public class RewardRepository {
    public final WalletClient mWalletClient;

    @Inject
    public RewardRepository(ApiClients serviceManager) {
        this.mWalletClient = serviceManager.getWalletClient();
    }

    private static <T> Observable<T> onMain(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<RewardsListBean>> rewardInfoList(long sourceId, Integer limit, Integer offset, String order, String orderType) {
        return onMain(mWalletClient.rewardInfoList(sourceId, limit, offset, order, orderType));
    }

    public Observable<List<RewardsListBean>> rewardDynamicList(long sourceId, Integer limit, Integer offset, String order, String orderType) {
        return onMain(mWalletClient.rewardDynamicList(sourceId, limit, offset, order, orderType));
    }

    public Observable<List<RewardsListBean>> rewardQAList(long sourceId, Integer limit, Integer offset, String orderType) {
        return onMain(mWalletClient.rewardQAList(sourceId, limit, offset, orderType));
    }

    public Observable<List<RewardsListBean>> rewardPostList(long sourceId, Integer limit, Integer offset, String order, String orderType) {
        return onMain(mWalletClient.rewardPostList(sourceId, limit, offset, order, orderType));
    }

    /** Gives amount to the source of the type. */
    public Observable<Object> reward(RewardType type, long sourceId, long amount) {
        switch (type) {
            case INFO:
                return onMain(mWalletClient.rewardInfo(sourceId, amount));
            case DYNAMIC:
                return onMain(mWalletClient.rewardDynamic(sourceId, amount));
            case QA_ANSWER:
                return onMain(mWalletClient.rewardAnswer(sourceId, amount));
            case POST:
                return onMain(mWalletClient.rewardPost(sourceId, amount));
            default:
                return onMain(mWalletClient.rewardUser(sourceId, amount));
        }
    }
}
