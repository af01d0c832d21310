package com.evratix.thinksnsplus.modules.home.mine.order.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evratix.thinksnsplus.base.StandInAppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.data.beans.order.OrderInfo;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.ShopOrderApi;
import standin.StandInServer;

/**
 * The order detail page (nothing in the app starts it: the order list opens shop.OrderDetailActivity; started by
 * name with the order as a list row holds it, number and product): it reloads the order from the server and shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInAppApplication.class)
public class MyOrderDetailTest {

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void theDetailShowsTheOrderTheServerKeeps() throws Exception {
        String base = StandInServer.start();
        ShopOrderApi.offer("SP_DETAIL", "sku-detail", "19.90");
        String order = "{\"device_sn\":\"985990007010\",\"order_goods\":[{\"soft_package_id\":\"SP_DETAIL\",\"number\":1}]}";
        String orderNo;
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(base + "api/v2/order/create")
                .post(RequestBody.create(order, MediaType.get("application/json"))).build()).execute()) {
            orderNo = JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").get("order_no").getAsString();
        }

        Intent intent = new Intent().putExtra(MyOrderDetailFragment.ORDER_INFO_DATA_KEY,
                (android.os.Parcelable) new Gson().fromJson("{\"order_no\":\"" + orderNo + "\",\"product_name\":\"0\"}", OrderInfo.class));
        MyOrderDetailActivity page = Robolectric.buildActivity(MyOrderDetailActivity.class, intent).setup().get();
        MyOrderDetailFragment detail = page.getContanierFragment();
        for (int i = 0; i < 100 && !"985990007010".contentEquals(detail.tvSerialNo.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("985990007010", detail.tvSerialNo.getText().toString());
        assertEquals(orderNo, detail.tvOrderNo.getText().toString());
        assertEquals("Unpaid", detail.tvOrderStateText.getText().toString());
        assertTrue(detail.tv_bottom_price.getText().toString().startsWith("$19.9"));
    }
}
