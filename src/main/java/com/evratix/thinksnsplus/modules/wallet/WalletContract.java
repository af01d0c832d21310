package com.evratix.thinksnsplus.modules.wallet;

import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;

/**
 * The wallet: its balance, a recharge order and a withdrawal.
 */
public interface WalletContract {
    interface View extends IBaseView<Presenter> {
        /** balance in the smallest unit of the money */
        void updateBalance(long balance);

        void showSnackWarningMessage(String message);
    }

    interface Presenter extends IBasePresenter {
        void updateUserInfo();

        void recharge(int amount);

        void withdraw(int amount, String account);
    }
}
