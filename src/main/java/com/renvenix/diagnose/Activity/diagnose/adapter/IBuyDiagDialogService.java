/*
 * ARouter provider contract: an implementation shows a purchase dialog on the given Context and
 * reports an integer outcome through BuyResultListener.
 */
package com.renvenix.diagnose.Activity.diagnose.adapter;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IBuyDiagDialogService extends IProvider {
    void showBuyDialog(Context context, BuyResultListener listener);

    interface BuyResultListener {
        void onBuyResult(int result);
    }
}
