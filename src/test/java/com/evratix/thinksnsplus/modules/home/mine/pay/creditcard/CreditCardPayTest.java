package com.evratix.thinksnsplus.modules.home.mine.pay.creditcard;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.evratix.thinksnsplus.base.AppApplication;
import com.us.evtavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Card payment, opened as the vehicle purchase page opens it for an order: the card is sent to
 * the payment server, which can't be reached here, so the order stays unpaid and the screen shows
 * the failed-payment popup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class CreditCardPayTest {

    @Test
    public void unreachablePaymentLeavesTheOrderUnpaid() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CreditCardActivity.class)
                .putExtra("order_no", "N-1001").putExtra("payType", 1);
        CreditCardActivity screen = Robolectric.buildActivity(CreditCardActivity.class, intent).setup().get();
        CreditCardFragment card = (CreditCardFragment) screen.getContanierFragment();
        for (int i = 0; i < 100 && card.payPresenter == null; i++) {
            Thread.sleep(20);
        }
        ((EditText) screen.findViewById(R.id.et_card_number)).setText("4111111111111111");
        ((EditText) screen.findViewById(R.id.et_month)).setText("09");
        ((EditText) screen.findViewById(R.id.et_year)).setText("30");
        ((EditText) screen.findViewById(R.id.et_cvv)).setText("123");
        screen.findViewById(R.id.btn_confirm).performClick();
        for (int i = 0; i < 200 && card.payFailedPopup == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(card.payFailedPopup);
        assertTrue(card.payFailedPopup.isShowing());
    }
}
