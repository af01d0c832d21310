/*
 * Exposes a purchase prompt under the router path "/buy/diag". showBuyDialog opens a mode-4
 * SnRegsterDialog and passes each button code it reports straight on to the caller's
 * BuyResultListener.
 */
package com.evratix.thinksnsplus;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renvenix.diagnose.Activity.diagnose.adapter.IBuyDiagDialogService;

@Route(path = "/buy/diag")
public class BuyDiagService implements IBuyDiagDialogService {

    /**
     * Nothing needs preparing, because a new dialog is built on every showBuyDialog call.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void showBuyDialog(Context context, BuyResultListener listener) {
        SnRegsterDialog dialog;
        // Mode 4 picks the no-serial layout, whose OK and buy buttons report 1 and 2.
        dialog = new SnRegsterDialog(context, 4, new SnRegsterDialog.OnSnRegisterListener() {
            @Override
            public void onSnRegister(int whichButton) {
                listener.onBuyResult(whichButton);
            }
        });
        dialog.show();
    }
}
