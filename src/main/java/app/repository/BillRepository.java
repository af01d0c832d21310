package app.repository;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.thinksnsplus.data.beans.RechargeSuccessBean;
import com.evratix.thinksnsplus.data.beans.WalletBean;
import com.evratix.thinksnsplus.data.source.remote.WalletClient;

import java.util.List;

import javax.inject.Inject;

import app.di.remote.ApiClients;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The wallet and the integration (points) on the server: balance, bills, recharge and withdraw.
 * Every answer comes back on the main thread.
 */
public class BillRepository {
    public final WalletClient mWalletClient;

    @Inject
    public BillRepository(ApiClients serviceManager) {
        this.mWalletClient = serviceManager.getWalletClient();
    }

    private static <T> Observable<T> onMain(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<WalletBean> getWallet() {
        return onMain(mWalletClient.getWallet());
    }

    public Observable<List<RechargeSuccessBean>> getBills(Integer limit, Integer after) {
        return onMain(mWalletClient.getBills(limit, after));
    }

    public Observable<RechargeSuccessBean> recharge(int amount, String type) {
        return onMain(mWalletClient.recharge(amount, type));
    }

    public Observable<Object> withdraw(int value, String type, String account) {
        return onMain(mWalletClient.withdraw(value, type, account));
    }

    public Observable<SystemConfigBean.CurrencyBean> getIntegrationConfig() {
        return onMain(mWalletClient.getIntegrationConfig());
    }

    public Observable<List<RechargeSuccessBean>> getIntegrationOrders(Integer limit, Integer after) {
        return onMain(mWalletClient.getIntegrationOrders(limit, after));
    }

    public Observable<RechargeSuccessBean> integrationRecharge(int amount, String type) {
        return onMain(mWalletClient.integrationRecharge(amount, type));
    }

    public Observable<Object> integrationWithdrawals(int amount) {
        return onMain(mWalletClient.integrationWithdrawals(amount));
    }
}
