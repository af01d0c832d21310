package com.renvenix.diagnose.activity.shop;

import static com.evratix.thinksnsplus.base.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.evratix.thinksnsplus.SnRegsterDialog;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.HomeFragment;
import com.evratix.thinksnsplus.modules.home.mine.order.NewOrderListActivity;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.google.gson.JsonObject;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.us.evtavo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.carlist.CarIconManager;
import app.diag.CarSoftManager;
import prefs.PreferenceHelper;
import com.renvenix.diagnose.activity.shop.comment.ShopCommentListActivity;
import com.renvenix.diagnose.activity.sn.SnListActivity;
import standin.ShopOrderApi;
import standin.SoftwareApi;
import standin.StandInServer;

/**
 * The shop's purchase jobs: a logged-in user with a bound serial puts a software package in the
 * cart from its detail page, buys it from the cart, and the order is made unpaid on the order API
 * stand-in, which never takes payment; the Me tab's order list then shows it, and its detail page unpaid. The older pay
 * page (PayActivity, which the reset package list opens; started by name) makes its order unpaid too, and its PayPal
 * choice opens the stand-in's payment page. The shipping addresses screen
 * (started by name: only PayFragment starts it) lists the user's addresses and adds one, its country
 * and state picked from the server's lists. The Shop tab's device
 * section opens the list of the devices the shop offers. The software and HML lists show the serial's software.
 * The order list's device choice lists the user's devices by name and serial and shows the chosen one's orders.
 * The detail page of software from the software cloud's list opens with its comments; its introduction opens in the
 * document page. A full-range device's pay page buys the whole-software product the Shop tab took from its list.
 * A motorcycle device's Shop tab and detail page offer its unbought packages at their price and show a bought one's
 * end date. The device detail page (started by name) shows its device, and its back closes it. A serial sold with free
 * software to choose is offered it on the Shop tab, takes it from the choice list (no more than the sale grants) and on
 * a detail page, and the software cloud's list then shows it bought. The Shop tab's cart shows its image and opens the cart.
 * The cart's rows show their quantity, which "+" raises and "-" lowers down to 1; the total and the pay page follow it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class ShopOrderJobsTest {
    private Application app;

    /** Runs before the Application is made, so the app's graph is built on the stand-in's base URL. */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
        // The country and state lists come from a fixed host, which the shop host setting points at the stand-in.
        ShopOrderApi.region("", "840", "United States");
        ShopOrderApi.region("840", "6", "California");
    }

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        AuthBean auth = new AuthBean();
        auth.setAccess_token("shop-token");
        auth.setCc("cc-9");
        auth.setGoloToken("golo-9");
        auth.setUser_id(9);
        new AuthRepository().saveAuthBean(auth);
        PreferenceHelper.getInstance(app).putString("serialNo", "985990005678");
        PreferenceHelper.getInstance(app).putString(DeviceTypeUtils.KEY_DEVICE_NAME, "THINKDIAG MINI");
    }

    /**
     * Taps the view as a user does, a while after the last tap: the app's and ButterKnife's double-tap guards
     * are statics that outlive a test (ButterKnife's re-enabling post dies with the last test's looper).
     */
    private static void tap(android.view.View view) throws Exception {
        TestSupport.resetTapGuards();
        view.performClick();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The next started activity of that class (others, such as web pages opened beside, are skipped). */
    private Intent next(Class<?> expected) {
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && expected.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError("not started: " + expected.getName());
    }

    private static void putDocument(String path, String json) throws Exception {
        okhttp3.Request put = new okhttp3.Request.Builder().url(StandInServer.baseUrl() + path)
                .put(okhttp3.RequestBody.create(json, okhttp3.MediaType.get("application/json"))).build();
        new okhttp3.OkHttpClient().newCall(put).execute().close();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        T shown = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return shown;
    }

    /** The screens this test started close and leave the event bus: no later test's event reaches them. */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void cartPurchaseMakesAnUnpaidOrder() throws Exception {
        ShopOrderApi.offer("BMW", "SKU-BMW", "12.5");
        CarIcon bmw = new CarIcon();
        bmw.setSoftPackageId("BMW");
        bmw.setName("BMW");
        bmw.setSoftId("101");
        bmw.setPrice("12.5");
        bmw.setSku("SKU-BMW");
        bmw.setVersionNo("V10.20");
        bmw.setFileSize(2048L);
        bmw.setIsPurchased("0");
        // The shop list opens the detail with the tapped icon (ShopMainFragment's software rows).
        SoftDetailActivity detail = open(SoftDetailActivity.class,
                new Intent(app, SoftDetailActivity.class).putExtra("car", bmw));
        TextView price = detail.findViewById(R.id.price_top);
        await(() -> price.getText().length() > 0);
        // The package name has a line of its own on the page.
        assertTrue(detail.findViewById(R.id.name).getHeight() > 0);
        tap(detail.findViewById(R.id.add_cart));
        assertEquals("1", ((TextView) detail.findViewById(R.id.bage_view)).getText().toString());

        tap(detail.findViewById(R.id.shop_car));
        SoftDetailActivity cart = open(SoftDetailActivity.class, next(SoftDetailActivity.class));
        tap(cart.findViewById(R.id.seleteBox));
        tap(cart.findViewById(R.id.fast_buy));

        NewPayActivity pay = open(NewPayActivity.class, next(NewPayActivity.class));
        TextView total = pay.findViewById(R.id.tv_total);
        await(() -> total.getText().toString().equals("$12.50"));
        shadowOf(app).clearNextStartedActivities();
        tap(pay.findViewById(R.id.buy_btn));
        await(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent web = next(CustomWEBActivity.class);
        assertTrue(web.getStringExtra("web_url"), web.getStringExtra("web_url").contains("orderNo=SO"));
        String orderNo = web.getStringExtra("web_url").replaceAll(".*orderNo=([^&]*).*", "$1");
        JsonObject order = ShopOrderApi.order(orderNo);
        assertNotNull(order);
        assertEquals(0, order.get("status").getAsInt());
        assertEquals("985990005678", order.get("device_sn").getAsString());

        // The Me tab's order list shows the order.
        NewOrderListActivity orders = ordersFromTheMeTab();
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 1);

        // Its row shows the order's total, and opens the order's detail page, which shows it unpaid.
        idle();
        String rowTotal = ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_order_total_price)).getText().toString();
        assertTrue(rowTotal, rowTotal.endsWith("$12.50"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        OrderDetailActivity orderPage = open(OrderDetailActivity.class, next(OrderDetailActivity.class));
        TextView state = orderPage.findViewById(R.id.tv_order_state_text);
        await(() -> state.getText().toString().equals(app.getString(com.evratix.common.R.string.order_state_unpaid)));
        assertEquals(orderNo, ((TextView) orderPage.findViewById(R.id.tv_order_no)).getText().toString());
    }

    @Test
    public void cartRowsShowTheirQuantityAndPlusAndMinusChangeItDownToOne() throws Exception {
        PreferenceHelper.getInstance(app).putString("serialNo", "985990009090");
        SoftDetailActivity detail = null;
        for (String[] p : new String[][]{{"KIMAUDI", "18.25"}, {"KIMVW", "13.50"}}) {
            ShopOrderApi.offer(p[0], "SKU-" + p[0], p[1]);
            CarIcon icon = new CarIcon();
            icon.setSoftPackageId(p[0]);
            icon.setName(p[0]);
            icon.setSoftId(p[0]);
            icon.setPrice(p[1]);
            icon.setSku("SKU-" + p[0]);
            icon.setIsPurchased("0");
            detail = open(SoftDetailActivity.class, new Intent(app, SoftDetailActivity.class).putExtra("car", icon));
            TextView price = detail.findViewById(R.id.price_top);
            await(() -> price.getText().length() > 0);
            tap(detail.findViewById(R.id.add_cart));
        }
        tap(detail.findViewById(R.id.shop_car));
        SoftDetailActivity cart = open(SoftDetailActivity.class, next(SoftDetailActivity.class));
        RecyclerView list = cart.findViewById(R.id.recyclerView);
        TextView sum = cart.findViewById(R.id.priceSum);
        // The label beside the select-all box (each row has a box of that id too) selects both rows.
        tap(cart.findViewById(R.id.selete_text));
        idle();
        assertEquals("1", rowText(list, 0, R.id.num));
        assertEquals("1", rowText(list, 1, R.id.num));
        assertEquals("$31.75", sum.getText().toString());
        int audi = rowText(list, 0, R.id.name).equals("KIMAUDI") ? 0 : 1;
        tap(list.findViewHolderForAdapterPosition(audi).itemView.findViewById(R.id.add));
        assertEquals("2", rowText(list, audi, R.id.num));
        assertEquals("$50.0", sum.getText().toString());
        tap(list.findViewHolderForAdapterPosition(audi).itemView.findViewById(R.id.remove));
        assertEquals("1", rowText(list, audi, R.id.num));
        assertEquals("$31.75", sum.getText().toString());
        tap(list.findViewHolderForAdapterPosition(audi).itemView.findViewById(R.id.remove));
        assertEquals("1", rowText(list, audi, R.id.num));
        assertEquals("$31.75", sum.getText().toString());
        tap(list.findViewHolderForAdapterPosition(audi).itemView.findViewById(R.id.add));

        // The cart opened again shows the stored quantities, and buying sends them to the pay page.
        SoftDetailActivity again = open(SoftDetailActivity.class, new Intent(app, SoftDetailActivity.class).putExtra("flag", 2));
        RecyclerView rows = again.findViewById(R.id.recyclerView);
        assertEquals("2", rowText(rows, audi, R.id.num));
        assertEquals("1", rowText(rows, 1 - audi, R.id.num));
        // Both rows are still selected, as they were left.
        assertEquals("$50.0", ((TextView) again.findViewById(R.id.priceSum)).getText().toString());
        shadowOf(app).clearNextStartedActivities();
        tap(again.findViewById(R.id.fast_buy));
        NewPayActivity pay = open(NewPayActivity.class, next(NewPayActivity.class));
        TextView total = pay.findViewById(R.id.tv_total);
        await(() -> total.getText().toString().equals("$50.00"));
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void softwareIntroductionOpensInTheDocPage() throws Exception {
        ShopOrderApi.offer("LANDROVER", "SKU-LR", "20", "introduction_en", "Reads <b>all</b> Land Rover modules");
        JsonObject soft = new JsonObject();
        soft.addProperty("softPackageID", "LANDROVER");
        soft.addProperty("softName", "LANDROVER");
        soft.addProperty("sku", "SKU-LR");
        soft.addProperty("price", 20);
        SoftwareApi.publish("985990005678", soft);
        // The serial's software comes from the software cloud, as the home screen loads it.
        CarSoftManager.getInstance().loadIconsAsync("985990005678");
        await(() -> CarSoftManager.getInstance().status == CarSoftManager.STATUS_LOADED);
        CarIcon car = CarIconManager.getInstance(app).getCarIcon("985990005678", "LANDROVER");
        SoftDetailActivity detail = open(SoftDetailActivity.class,
                new Intent(app, SoftDetailActivity.class).putExtra("car", car));
        // The page's comment list heads with the software's texts; a tap opens one in the document page.
        SoftDetailFragment2 page = (SoftDetailFragment2) detail.getSupportFragmentManager().getFragments().get(0);
        await(() -> page.introductionText != null
                && page.introductionText.getText().toString().equals("Reads all Land Rover modules"));
        tap(page.introductionText);
        assertEquals("Reads <b>all</b> Land Rover modules", next(ShowH5DocAcitvity.class).getStringExtra("html_content"));
    }

    @Test
    public void payPageMakesAnUnpaidOrderAndPayPalOpensThePaymentPage() throws Exception {
        // Its price and order requests go to fixed hosts, which the shop host setting points at the stand-in.
        ShopOrderApi.offer("RESET_OIL", "SKU-OIL", "9.5");
        com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft oil = new com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft();
        oil.setSoftPackageID("RESET_OIL");
        oil.setSoftName("Oil reset");
        oil.setSoftId("77");
        oil.setPrice(9.5);
        java.util.ArrayList<com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft> goods = new java.util.ArrayList<>();
        goods.add(oil);
        PayActivity pay = open(PayActivity.class, new Intent(app, PayActivity.class).putExtra("listdata", goods));
        TextView total = pay.findViewById(R.id.tv_total);
        await(() -> total.getText().toString().equals("$9.50"));
        tap(pay.findViewById(R.id.buy_btn));
        await(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        shadowOf(app).clearNextStartedActivities();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_item2).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);

        String url = next(CustomWEBActivity.class).getStringExtra("web_url");
        JsonObject order = ShopOrderApi.order(url.replaceAll(".*orderNo=([^&]*).*", "$1"));
        assertNotNull(url, order);
        assertEquals(0, order.get("status").getAsInt());
        assertEquals("985990005678", order.get("device_sn").getAsString());
        assertEquals("9.5", order.get("pay_price").getAsString());
        // The user deletes it again (the other tests count the user's orders).
        sendAsUser("api/v2/order/delete_order", "{\"id\":" + order.get("id").getAsInt() + "}");
    }

    @Test
    public void payPageOpensForAFullRangeDevice() throws Exception {
        PreferenceHelper.getInstance(app).putString("serialNo", "985990005679");
        PreferenceHelper.getInstance(app).putString(DeviceTypeUtils.KEY_DEVICE_NAME, "THINKTOOL");
        SoftwareApi.product("985990005679", "SKU-ALL", "99");
        ShopOrderApi.offer("SKU-ALL", "SKU-ALL", "99");
        ShopOrderApi.offer("BENZ", "SKU-BENZ", "30");
        // From the start (which fetches the product check's address), the Shop tab, when shown, takes the device's
        // whole-software product from its software list.
        HomeActivity home = open(HomeActivity.class, TestSupport.launched(app));
        tap(home.homeFragment.getView().findViewById(R.id.tv_home_tab_shop));
        idle();
        await(() -> com.evratix.common.config.ApplicationConfig.mergeBean != null
                && "SKU-ALL".equals(com.evratix.common.config.ApplicationConfig.mergeBean.getSku()));
        // The cart's buy opens the pay page with the software chosen; a full-range device buys the whole product.
        com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft benz = new com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft();
        benz.setSoftPackageID("BENZ");
        benz.setSku("SKU-BENZ");
        benz.setSoftName("BENZ");
        benz.setPrice(30);
        java.util.ArrayList<com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft> goods = new java.util.ArrayList<>();
        goods.add(benz);
        NewPayActivity pay = open(NewPayActivity.class, new Intent(app, NewPayActivity.class).putExtra("listdata", goods));
        TextView total = pay.findViewById(R.id.tv_total);
        await(() -> total.getText().toString().equals("$99.00"));
        // A package without its own sku opens its detail page with the whole product's.
        CarIcon audi = new CarIcon();
        audi.setSoftPackageId("AUDI");
        open(SoftDetailActivity.class, new Intent(app, SoftDetailActivity.class).putExtra("car", audi));
        assertTrue(next(CustomWEBActivity.class).getStringExtra("web_url").contains("sku=SKU-ALL"));
    }

    @Test
    public void motorcyclePackagesShowTheirPriceUntilBoughtAndThenTheirEndDate() throws Exception {
        // A motorcycle dongle (sold with type 13) is registered to its user and chosen in the device list; of its two
        // packages on sale, one is ordered and paid.
        AuthBean rider = new AuthBean();
        rider.setAccess_token("rider-token");
        rider.setUser_id(29);
        new AuthRepository().saveAuthBean(rider);
        String serial = "985990001414";
        TestSupport.post(StandInServer.baseUrl() + "api/v2/sales", "device_sn", serial, "act_code", "1414", "sn_type", "13");
        sendAsUser("api/device/active", "{\"device_sn\":\"" + serial + "\",\"act_code\":\"1414\"}");
        for (String id : new String[]{"MOTO_BMW", "MOTO_KTM"}) {
            ShopOrderApi.offer(id, "SKU-" + id, "15");
            JsonObject soft = new JsonObject();
            soft.addProperty("softPackageID", id);
            soft.addProperty("softName", id);
            soft.addProperty("sku", "SKU-" + id);
            soft.addProperty("fileSize", 2048);
            soft.addProperty("type", CarSoftManager.TYPE_SYSTEM);
            SoftwareApi.publish(serial, soft);
        }
        ShopOrderApi.paid(sendAsUser("api/v2/order/create", "{\"device_sn\":\"" + serial
                + "\",\"order_goods\":[{\"soft_package_id\":\"MOTO_KTM\"}]}").getAsJsonObject().get("order_no").getAsString());
        RecyclerView devices = open(SnListActivity.class, new Intent(app, SnListActivity.class)).findViewById(R.id.recyclerView);
        await(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() > 0);
        ((RecyclerView) devices.getChildAt(0).findViewById(R.id.rv_content)).getChildAt(0).performClick();
        try {
            // The Shop tab offers the unbought package at its price; its price opens its detail, which offers it too.
            HomeActivity home = open(HomeActivity.class, TestSupport.launched(app));
            tap(home.homeFragment.getView().findViewById(R.id.tv_home_tab_shop));
            idle();
            RecyclerView shop = home.homeFragment.getChildFragmentManager().findFragmentByTag(HomeFragment.tag(HomeFragment.PAGE_SHOP))
                    .getView().findViewById(R.id.vp_fragment);
            await(() -> priceOf(TestSupport.laidOut(shop), "MOTO_BMW") != null);
            assertEquals("$15.00", priceOf(shop, "MOTO_BMW").getText().toString());
            tap(priceOf(shop, "MOTO_BMW"));
            SoftDetailActivity bmw = open(SoftDetailActivity.class, next(SoftDetailActivity.class));
            await(() -> ((TextView) bmw.findViewById(R.id.add_cart)).getText().toString().equals("Purchase"));
            assertTrue(((TextView) bmw.findViewById(R.id.price_top)).getText().toString().contains("15.00"));
            // Its purchase sends the package to the pay page with its sku.
            tap(bmw.findViewById(R.id.add_cart));
            Intent payIntent = next(NewPayActivity.class);
            assertEquals("SKU-MOTO_BMW", ((com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft) ((java.util.List<?>)
                    payIntent.getSerializableExtra("listdata")).get(0)).getSku());
            TextView total = open(NewPayActivity.class, payIntent).findViewById(R.id.tv_total);
            await(() -> total.getText().toString().equals("$15.00"));
            // The bought one's detail shows the date it runs until.
            await(() -> priceOf(TestSupport.laidOut(shop), "MOTO_KTM") != null);
            tap(priceOf(shop, "MOTO_KTM"));
            SoftDetailActivity ktm = open(SoftDetailActivity.class, next(SoftDetailActivity.class));
            TextView until = ktm.findViewById(R.id.tv_pb_time);
            await(() -> until.getText().toString().matches("Expired date:\\d{4}-\\d{2}-\\d{2}"));
        } finally {
            PreferenceHelper.getInstance(app).putInt(DeviceTypeUtils.KEY_SN_TYPE, 0);
        }
    }

    @Test
    public void freeSoftwareTheSaleGrantsIsChosenOnTheShopTabAndClaimedOnTheDetailPage() throws Exception {
        // The serial is sold with two model packages and one reset package to choose for free.
        String serial = "985990002323";
        PreferenceHelper.getInstance(app).putString("serialNo", serial);
        for (String id : new String[]{"BMW", "AUDI", "BENZ", "RESET_OIL"}) {
            JsonObject soft = new JsonObject();
            soft.addProperty("softPackageID", id);
            soft.addProperty("softName", id);
            soft.addProperty("sku", "SKU-" + id);
            soft.addProperty("fileSize", 2048);
            soft.addProperty("isFree", 0);
            soft.addProperty("type", id.startsWith("RESET") ? 2 : CarSoftManager.TYPE_SYSTEM);
            SoftwareApi.publish(serial, soft);
        }
        SoftwareApi.freeChoices(serial, 2, 1);
        // From the start, the Shop tab offers the three choices; its choice lists the software the serial may take.
        HomeActivity home = open(HomeActivity.class, TestSupport.launched(app));
        ShopSoftListActivity list = open(ShopSoftListActivity.class, freeChoiceOffered(home, "Choose soft 3"));
        assertEquals(4, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        await(() -> CarIconManager.getInstance(app).getCarIcon(serial, "AUDI") != null);
        // Three model packages are more than the sale grants: refused, the list closes and the offer stands.
        obtainFree(list, "BMW", "AUDI", "BENZ");
        await(list::isFinishing);
        // Two are taken; the detail page then claims the reset package, the one choice left.
        obtainFree(open(ShopSoftListActivity.class, freeChoiceOffered(home, "Choose soft 3")), "BMW", "AUDI");
        SoftDetailActivity detail = open(SoftDetailActivity.class, new Intent(app, SoftDetailActivity.class)
                .putExtra("car", CarIconManager.getInstance(app).getCarIcon(serial, "RESET_OIL")));
        TextView free = detail.findViewById(R.id.freeText);
        await(() -> free.getText().toString().equals("Free soft tips 1"));
        tap(detail.findViewById(R.id.free_btn));
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        await(() -> detail.findViewById(R.id.free_layout_bg).getVisibility() == android.view.View.GONE);
        assertFalse(detail.findViewById(R.id.free_layout).isShown());
        // The software cloud's list shows the three bought.
        CarSoftManager.getInstance().loadIconsAsync(serial);
        await(() -> CarSoftManager.getInstance().status == CarSoftManager.STATUS_LOADED);
        for (String id : new String[]{"BMW", "AUDI", "BENZ", "RESET_OIL"}) {
            assertEquals(id, id.equals("BENZ") ? "0" : "1", CarIconManager.getInstance(app).getCarIcon(serial, id).getIsPurchased());
        }
    }

    @Test
    public void packageClaimedFreeShowsItsEndAYearAheadOnItsDetailPage() throws Exception {
        String serial = "985990002424";
        PreferenceHelper.getInstance(app).putString("serialNo", serial);
        JsonObject soft = new JsonObject();
        soft.addProperty("softPackageID", "VOLVO");
        soft.addProperty("softName", "VOLVO");
        soft.addProperty("sku", "SKU-VOLVO");
        soft.addProperty("fileSize", 2048);
        soft.addProperty("isFree", 0);
        soft.addProperty("type", CarSoftManager.TYPE_SYSTEM);
        SoftwareApi.publish(serial, soft);
        SoftwareApi.freeChoices(serial, 1, 0);
        open(HomeActivity.class, TestSupport.launched(app));
        await(() -> CarIconManager.getInstance(app).getCarIcon(serial, "VOLVO") != null);
        SoftDetailActivity detail = open(SoftDetailActivity.class, new Intent(app, SoftDetailActivity.class)
                .putExtra("car", CarIconManager.getInstance(app).getCarIcon(serial, "VOLVO")));
        await(() -> ((TextView) detail.findViewById(R.id.tv_file_size)).length() > 0);
        tap(detail.findViewById(R.id.free_btn));
        java.time.LocalDate claimed = java.time.LocalDate.now();
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        await(() -> detail.findViewById(R.id.free_layout_bg).getVisibility() == android.view.View.GONE);
        // The claim reloads the serial's list; the page opened again shows the list's package.
        await(() -> "1".equals(CarIconManager.getInstance(app).getCarIcon(serial, "VOLVO").getIsPurchased())
                && !android.text.TextUtils.isEmpty(CarIconManager.getInstance(app).getCarIcon(serial, "VOLVO").getFreeUseEndTime()));
        await(() -> CarSoftManager.getInstance().status == CarSoftManager.STATUS_LOADED);
        TextView until = open(SoftDetailActivity.class, new Intent(app, SoftDetailActivity.class)
                .putExtra("car", CarIconManager.getInstance(app).getCarIcon(serial, "VOLVO"))).findViewById(R.id.tv_pb_time);
        await(() -> until.getText().toString().equals("Expired date:" + claimed.plusYears(1)));
    }

    /** Shows the Shop tab (again) and takes its offer of free software, which reads so; answers the choice list's start. */
    private Intent freeChoiceOffered(HomeActivity home, String text) throws Exception {
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        tap(home.homeFragment.getView().findViewById(R.id.tv_home_tab_diagnose));
        tap(home.homeFragment.getView().findViewById(R.id.tv_home_tab_shop));
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof SnRegsterDialog
                && ((SnRegsterDialog) ShadowDialog.getLatestDialog()).mode == 3);
        SnRegsterDialog offer = (SnRegsterDialog) ShadowDialog.getLatestDialog();
        assertEquals(text, offer.tvMessage.getText().toString());
        assertEquals("Choose later|Choose free soft", offer.btnActivate.getText() + "|" + offer.btnBuy.getText());
        tap(offer.btnBuy);
        return next(ShopSoftListActivity.class);
    }

    /** Ticks the choice list's rows of those names and takes them free, confirming. */
    private void obtainFree(ShopSoftListActivity list, String... names) throws Exception {
        RecyclerView rows = TestSupport.laidOut((RecyclerView) list.findViewById(R.id.recyclerView));
        for (String name : names) {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (((TextView) rows.getChildAt(i).findViewById(R.id.tv_list_title)).getText().toString().equals(name)) {
                    rows.getChildAt(i).performClick();
                }
            }
        }
        tap(list.findViewById(R.id.btn_free_obtain));
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        idle();
    }

    /** The price line of the Shop tab's software row with that name (null while not listed). */
    private static TextView priceOf(RecyclerView shop, String name) {
        for (int i = 0; i < shop.getChildCount(); i++) {
            TextView row = shop.getChildAt(i).findViewById(R.id.name);
            if (row != null && row.getText().toString().equals(name)) return shop.getChildAt(i).findViewById(R.id.price);
        }
        return null;
    }

    @Test
    public void payPageShipsADeviceToTheUsersAddressAndExpressAddsItsFreight() throws Exception {
        AuthBean buyer = new AuthBean();
        buyer.setAccess_token("ship-token");
        buyer.setUser_id(19);
        new AuthRepository().saveAuthBean(buyer);
        keepAddress("Dee");
        ShopOrderApi.offer("SCANNER-2", "SKU-SC2", "50");
        com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft device = new com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft();
        device.setSoftPackageID("SCANNER-2");
        device.setSoftName("Scanner 2");
        device.setPrice(50);
        device.shopType = 1;
        device.shopnum = 1;
        java.util.ArrayList<com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft> goods = new java.util.ArrayList<>();
        goods.add(device);
        PayActivity pay = open(PayActivity.class, new Intent(app, PayActivity.class).putExtra("listdata", goods));
        TextView total = pay.findViewById(R.id.tv_total);
        TextView address = pay.findViewById(R.id.address);
        await(() -> address.getText().toString().startsWith("Dee,Lee") && total.getText().toString().equals("$50.00"));
        // A United States address offers free and express shipping; express costs 10 more.
        assertEquals(android.view.View.VISIBLE, pay.findViewById(R.id.express_layout).getVisibility());
        tap(pay.findViewById(R.id.expressBox));
        assertEquals("$60.00", total.getText().toString());
    }

    @Test
    public void olderOrderListShowsTheSerialsUnpaidSoftwareOrder() throws Exception {
        // The start fetches the user order service's address.
        TestSupport.launched(app);
        // A software order made for the serial, as the cart's submitOrder makes it (DataRepository.createDiagOrder).
        com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft soft = new com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft();
        soft.setSoftName("AUDI");
        soft.setPrice(20);
        assertTrue(new api.register.SoftOrderService(app).createDiagSoftOrder(0, "985990005678", java.util.Collections.singletonList(soft)).isSuccess());
        LaunchOrderActivity screen = open(LaunchOrderActivity.class, new Intent(app, LaunchOrderActivity.class));
        OrderFragment unpaid = (OrderFragment) ((app.shop.injector.OrderPagerFragment) screen.getSupportFragmentManager()
                .getFragments().get(0)).getChildFragmentManager().getFragments().get(0);
        await(() -> unpaid.orders != null && unpaid.orders.size() == 1);
        assertEquals("AUDI", unpaid.orders.get(0).getOrdername());
    }

    /** Opens the order list from the Me tab (with the launch configuration the guide screen saves). */
    private NewOrderListActivity ordersFromTheMeTab() throws Exception {
        ((AppApplication) app).mSystemRepository.getBootstrappersInfoFromServer();
        await(() -> ((AppApplication) app).mSystemRepository.getBootstrappersInfoFromLocal().getCurrency() != null);
        HomeActivity home = open(HomeActivity.class, new Intent(app, HomeActivity.class));
        tap(home.homeFragment.getView().findViewById(R.id.tv_home_tab_mine));
        idle();
        // The tab injects its presenter when it is made.
        com.evratix.thinksnsplus.modules.home.mine.NewMineFragment mine = (com.evratix.thinksnsplus.modules.home.mine.NewMineFragment)
                home.homeFragment.getChildFragmentManager().findFragmentByTag(HomeFragment.tag(HomeFragment.PAGE_MINE));
        await(() -> mine.mineRepository != null);
        tap(mine.getView().findViewById(R.id.rl_mine_order));
        return open(NewOrderListActivity.class, next(NewOrderListActivity.class));
    }

    /** Sends the JSON to the order API as the signed-in user's app does; answers the reply's data. */
    private static com.google.gson.JsonElement sendAsUser(String path, String json) throws Exception {
        okhttp3.Request post = new okhttp3.Request.Builder().url(StandInServer.baseUrl() + path)
                .header("Authorization", AppApplication.getAuthToken())
                .post(okhttp3.RequestBody.create(json, okhttp3.MediaType.get("application/json"))).build();
        try (okhttp3.Response answer = new okhttp3.OkHttpClient().newCall(post).execute()) {
            return com.google.gson.JsonParser.parseString(answer.body().string()).getAsJsonObject().get("data");
        }
    }

    @Test
    public void orderListShowsTheOrdersOfTheDeviceChosen() throws Exception {
        // Two devices of the user, an order made for each.
        java.util.List<Integer> made = new java.util.ArrayList<>();
        for (String sn : new String[]{"985990007771", "985990007772"}) {
            ShopOrderApi.sell(sn, "A" + sn, "THINKDIAG " + sn.substring(8));
            sendAsUser("api/device/active", "{\"device_sn\":\"" + sn + "\",\"act_code\":\"A" + sn + "\"}");
            made.add(sendAsUser("api/v2/order/create", "{\"device_sn\":\"" + sn + "\",\"good_type\":3}")
                    .getAsJsonObject().get("order_id").getAsInt());
        }
        NewOrderListActivity orders = ordersFromTheMeTab();
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        // The device choice needs the user's device list, a request of its own.
        await(() -> list.getAdapter().getItemCount() >= 2 && orders.getMViewModel().getDeviceList().getValue() != null);

        // The device choice lists each device by name and serial; the chosen one's orders are listed.
        tap(orders.findViewById(R.id.rl_device));
        android.app.Dialog choice = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        RecyclerView devices = TestSupport.laidOut((RecyclerView) choice.findViewById(R.id.recyclerView));
        android.view.View row = null;
        for (int i = 0; i < devices.getChildCount(); i++) {
            TextView sn = devices.getChildAt(i).findViewById(R.id.tv_sn_num);
            if (sn.getText().toString().equals("985990007772")) row = devices.getChildAt(i);
        }
        assertEquals("THINKDIAG 7772", ((TextView) row.findViewById(R.id.tv_sn_name)).getText().toString());
        tap(row);
        tap(choice.findViewById(R.id.bt_sure));
        await(() -> list.getAdapter().getItemCount() == 1);
        // The user deletes them again (the other tests count the user's orders).
        for (int id : made) sendAsUser("api/v2/order/delete_order", "{\"id\":" + id + "}");
    }

    @Test
    public void failedOrderIsDeletedFromTheOrderList() throws Exception {
        ShopOrderApi.sell("985990007773", "A985990007773", "THINKDIAG 7773");
        sendAsUser("api/device/active", "{\"device_sn\":\"985990007773\",\"act_code\":\"A985990007773\"}");
        String orderNo = sendAsUser("api/v2/order/create", "{\"device_sn\":\"985990007773\",\"good_type\":3}")
                .getAsJsonObject().get("order_no").getAsString();
        // Its payment failed: the server keeps it with a status past the cancelled ones.
        ShopOrderApi.order(orderNo).addProperty("status", 6);
        NewOrderListActivity orders = ordersFromTheMeTab();
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        await(() -> orders.getAdapter().getData().stream().anyMatch(o -> o.getOrder_no().equals(orderNo)));
        idle();
        int row = 0;
        while (!orders.getAdapter().getData().get(row).getOrder_no().equals(orderNo)) row++;
        // The row's button reads "delete", and deletes it.
        TextView delete = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_order_delete);
        assertEquals(app.getString(com.evratix.common.R.string.delete), delete.getText().toString());
        tap(delete);
        await(() -> ShopOrderApi.order(orderNo) == null);
    }

    /** Keeps an address for the logged-in user on the stand-in, as the address editor's save does. */
    private static int keepAddress(String firstName) throws Exception {
        okhttp3.Request add = new okhttp3.Request.Builder().url(StandInServer.baseUrl() + "api/v2/user/addressAdd")
                .header("Authorization", AppApplication.getAuthToken())
                .post(new okhttp3.FormBody.Builder().add("first_name", firstName).add("last_name", "Lee")
                        .add("street_address", "1 Main St").add("city", "Springfield").add("country", "United States").build()).build();
        try (okhttp3.Response answer = new okhttp3.OkHttpClient().newCall(add).execute()) {
            return com.google.gson.JsonParser.parseString(answer.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("id").getAsInt();
        }
    }

    @Test
    public void addressListMakesTheFirstAddressTheDefault() throws Exception {
        int first = keepAddress("Ann");
        int second = keepAddress("Bob");
        ShopAddressActivity screen = open(ShopAddressActivity.class, new Intent(app, ShopAddressActivity.class));
        RecyclerView list = screen.findViewById(R.id.single_recycler);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Neither is the default yet: the list makes the first one the default on the server.
        await(() -> ShopOrderApi.address(first).get("is_default").getAsInt() == 1);
        assertEquals(0, ShopOrderApi.address(second).get("is_default").getAsInt());
    }

    /** Taps the form's picker, picks its first region once listed, and hands the choice back to the form. */
    private void pick(ShopAddressActivity form, int picker) throws Exception {
        tap(form.findViewById(picker));
        Intent started = shadowOf(form).getNextStartedActivityForResult().intent;
        ShopAddressActivity regions = open(ShopAddressActivity.class, started);
        RecyclerView rows = regions.findViewById(R.id.single_recycler);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        idle();
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(form).receiveResult(started, shadowOf(regions).getResultCode(), shadowOf(regions).getResultIntent());
    }

    @Test
    public void addedAddressIsKeptWithTheChosenCountryAndState() throws Exception {
        ShopAddressActivity list = open(ShopAddressActivity.class, new Intent(app, ShopAddressActivity.class));
        tap(list.findViewById(R.id.tv_toolbar_right));
        ShopAddressActivity form = open(ShopAddressActivity.class, next(ShopAddressActivity.class));
        pick(form, R.id.country_container);
        pick(form, R.id.state_container);
        String[][] fields = {{"fist_name", "Cal"}, {"last_name", "Lee"}, {"phone", "5550100"}, {"zip", "94016"},
                {"email", "cal@example.com"}, {"city", "San Jose"}, {"address", "1 First St"}};
        for (String[] field : fields) {
            ((TextView) form.findViewById(form.getResources().getIdentifier(field[0], "id", form.getPackageName()))).setText(field[1]);
        }
        tap(form.findViewById(R.id.tv_toolbar_right));
        await(() -> ShopOrderApi.addressOf("Cal") != null);
        assertEquals("United States", ShopOrderApi.addressOf("Cal").get("country").getAsString());
        assertEquals("California", ShopOrderApi.addressOf("Cal").get("state").getAsString());
    }

    /**
     * Signs the user in, keeps one address of theirs (e-mail: the first name at example.com) on the stand-in and
     * opens it for editing from the address list; answers the edit form.
     */
    private ShopAddressActivity savedAddressForm(String token, int userId, String firstName, String phone, String street)
            throws Exception {
        TestSupport.signedIn(app, token, userId, "985990005678");
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(StandInServer.baseUrl() + "api/v2/user/addressAdd")
                .header("Authorization", AppApplication.getAuthToken())
                .post(new okhttp3.FormBody.Builder().add("first_name", firstName).add("last_name", "Lee").add("phone_number", phone)
                        .add("zip_code", "94016").add("email", firstName.toLowerCase() + "@example.com").add("country", "United States")
                        .add("state", "California").add("city", "San Jose").add("street_address", street).build())
                .build()).execute().close();
        ShopAddressActivity list = open(ShopAddressActivity.class, new Intent(app, ShopAddressActivity.class));
        RecyclerView rows = list.findViewById(R.id.single_recycler);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        idle();
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit));
        return open(ShopAddressActivity.class, next(ShopAddressActivity.class));
    }

    /** An e-mail typed with spaces around it is kept without them. */
    @Test
    public void savedAddressKeepsTheEmailWithoutTheSpacesTypedAroundIt() throws Exception {
        ShopAddressActivity form = savedAddressForm("tam-token", 29, "Tam", "5550101", "2 First St");
        ((TextView) form.findViewById(R.id.email)).setText(" tam@example.org ");
        tap(form.findViewById(R.id.tv_toolbar_right));
        await(form::isFinishing);
        assertEquals("tam@example.org", ShopOrderApi.addressOf("Tam").get("email").getAsString());
    }

    /** The address form, once saved, hands the address back to its caller with the city typed in. */
    @Test
    public void savedAddressGoesBackToTheCallerWithItsCity() throws Exception {
        ShopAddressActivity form = savedAddressForm("address-token", 19, "Dee", "5550100", "1 First St");
        ((TextView) form.findViewById(R.id.city)).setText("Oakland");
        tap(form.findViewById(R.id.tv_toolbar_right));
        await(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        com.evratix.thinksnsplus.data.beans.ShopAddress saved = shadowOf(form).getResultIntent().getParcelableExtra("data");
        assertEquals("Oakland", saved.getCity());
    }

    /** A kept address names its country but not the country's id: its states are listed once the country is picked. */
    @Test
    public void editedAddressListsTheStatesOfTheCountryPickedForIt() throws Exception {
        ShopAddressActivity form = savedAddressForm("region-token", 31, "Sam", "5550102", "3 First St");
        shadowOf(form).getNextStartedActivityForResult(); // the list's start of this form
        tap(form.findViewById(R.id.state_container));
        assertEquals(null, shadowOf(form).getNextStartedActivityForResult());
        pick(form, R.id.country_container);
        pick(form, R.id.state_container);
        assertEquals("California", ((TextView) form.findViewById(R.id.state_region)).getText().toString());
    }

    @Test
    public void sentCommentShowsInTheCommentList() throws Exception {
        // The detail page's evaluate button opens the comment page with the package id.
        SoftDetailActivity send = open(SoftDetailActivity.class,
                new Intent(app, SoftDetailActivity.class).putExtra("flag", 3).putExtra("softPid", "AUDI"));
        ((com.willy.ratingbar.BaseRatingBar) send.findViewById(R.id.rating_total)).setRating(4f);
        ((android.widget.EditText) send.findViewById(R.id.comment)).setText("Reads all modules");
        send.findViewById(R.id.btn_submit).performClick();
        await(send::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());

        // Its "see all" opens the list of the package's comments.
        ShopCommentListActivity comments = open(ShopCommentListActivity.class,
                new Intent(app, ShopCommentListActivity.class).putExtra("comment_soft_package_id", "AUDI"));
        RecyclerView list = comments.findViewById(R.id.rv_comment_list);
        await(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        idle();
        TextView text = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comment);
        assertEquals("Reads all modules", text.getText().toString());
    }

    @Test
    public void shopTabDeviceSectionOpensTheDeviceList() throws Exception {
        // The shop's devices come with its advertising configuration, kept on the server (and in memory once read).
        putDocument("api/newAdvertise", "{\"code\":0,\"data\":{\"product\":[{\"name\":\"THINKCAR 2\","
                + "\"describe\":\"OBD scanner\",\"discount_price\":59.9}]}}");
        com.evratix.thinksnsplus.utils.AdAndProductHelper.INSTANCE.setAdBean(null);
        // and on disk: the helper's file path was fixed by the first test's app, so an earlier test's copy would be read
        new java.io.File(com.evratix.thinksnsplus.utils.AdAndProductHelper.INSTANCE.getAD_CONFIG_PATH()).delete();
        HomeActivity home = open(HomeActivity.class, new Intent(app, HomeActivity.class));
        tap(home.homeFragment.getView().findViewById(R.id.tv_home_tab_shop));
        idle();
        RecyclerView shop = home.homeFragment.getChildFragmentManager().findFragmentByTag(HomeFragment.tag(HomeFragment.PAGE_SHOP))
                .getView().findViewById(R.id.vp_fragment);
        for (int i = 0; i < shop.getChildCount(); i++) {
            if (shop.getChildAt(i).findViewById(R.id.device_recycler) != null) tap(shop.getChildAt(i).findViewById(R.id.right_title));
        }
        ShopDeviceListActivity devices = open(ShopDeviceListActivity.class, next(ShopDeviceListActivity.class));
        RecyclerView grid = devices.findViewById(R.id.recyclerView);
        await(() -> grid.getAdapter().getItemCount() == 1);
        idle();
        assertEquals("THINKCAR 2", ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.shop_name))
                .getText().toString());
    }

    @Test
    public void shopTabCartShowsItsImageAndOpensTheCart() throws Exception {
        HomeActivity home = open(HomeActivity.class, new Intent(app, HomeActivity.class));
        tap(home.homeFragment.getView().findViewById(R.id.tv_home_tab_shop));
        idle();
        android.view.ViewGroup cart = home.homeFragment.getChildFragmentManager().findFragmentByTag(HomeFragment.tag(HomeFragment.PAGE_SHOP))
                .getView().findViewById(R.id.shop_car);
        boolean shows = false;
        for (int i = 0; i < cart.getChildCount(); i++) {
            android.view.View child = cart.getChildAt(i);
            shows |= child.isShown() && child.getWidth() > 0 && child instanceof android.widget.ImageView
                    && ((android.widget.ImageView) child).getDrawable() != null;
        }
        assertTrue(shows);
        tap(cart);
        assertEquals(2, next(SoftDetailActivity.class).getIntExtra("flag", 0));
    }

    @Test
    public void softwareAndHmlListsShowTheSerialsSoftware() throws Exception {
        PreferenceHelper.getInstance(app).putString("serialNo", "985990006789");
        PreferenceHelper.getInstance(app).putString(DeviceTypeUtils.KEY_DEVICE_NAME, "THINKDIAG MINI PLUS");
        CarIcon abs = new CarIcon();
        abs.setSerialNo("985990006789");
        abs.setSoftPackageId("HML_ABS");
        abs.setName("ABS");
        abs.setType(CarSoftManager.TYPE_SYSTEM);
        abs.setIsPurchased("1");
        CarIconManager.getInstance(app).saveIcon(abs);
        CarSoftManager.getInstance().loadCarIcons("985990006789");
        // Started as the Shop tab's HML and software sections start them (the tab's sections wait for the icon list
        // event, which nothing posts yet).
        HmlSoftListActivity hml = open(HmlSoftListActivity.class, new Intent(app, HmlSoftListActivity.class));
        RecyclerView list = hml.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("ABS", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name)).getText().toString());
        ShopSoftListActivity soft = open(ShopSoftListActivity.class, new Intent(app, ShopSoftListActivity.class).putExtra("flag", 1));
        RecyclerView all = soft.findViewById(R.id.recyclerView);
        assertEquals("ABS", ((TextView) all.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void deviceDetailPageOpensByNameAndItsBackClosesIt() throws Exception {
        com.renvenix.data.beans.DeviceInfo device = new com.google.gson.Gson().fromJson("{\"id\":7,\"soft_package_id\":\"THINKCAR2\","
                + "\"soft_name\":\"THINKCAR 2\",\"pay_price\":\"59.9\",\"diag_price\":\"79.9\"}", com.renvenix.data.beans.DeviceInfo.class);
        ShopSoftListActivity detail = open(ShopSoftListActivity.class,
                new Intent(app, ShopSoftListActivity.class).putExtra("flag", 4).putExtra("data", device));
        assertEquals("THINKCAR 2", ((TextView) detail.findViewById(R.id.shop_name)).getText().toString());
        tap(detail.findViewById(com.fenrerix.video.R.id.tv_toolbar_left));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void deviceDetailPageWithFiveCommentsShowsTheSummaryAndSeeAll() throws Exception {
        for (int i = 1; i <= 5; i++) {
            sendAsUser("api/v2/user/pointComment", "{\"soft_package_id\":\"THINKCAR5\",\"point\":4,\"comment\":\"Fine " + i + "\"}");
        }
        com.renvenix.data.beans.DeviceInfo device = new com.google.gson.Gson().fromJson("{\"id\":8,\"soft_package_id\":\"THINKCAR5\","
                + "\"soft_name\":\"THINKCAR 5\",\"pay_price\":\"59.9\",\"diag_price\":\"79.9\"}", com.renvenix.data.beans.DeviceInfo.class);
        ShopSoftListActivity detail = open(ShopSoftListActivity.class,
                new Intent(app, ShopSoftListActivity.class).putExtra("flag", 4).putExtra("data", device));
        RecyclerView comments = ((ShopDeviceDetailFragment) detail.getSupportFragmentManager().getFragments().get(0)).commentList;
        await(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 5);
        idle();
        android.view.View first = comments.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(android.view.View.VISIBLE, first.findViewById(R.id.ll_left).getVisibility());
        assertEquals(android.view.View.VISIBLE, first.findViewById(R.id.tv_see_all).getVisibility());
        tap(first.findViewById(R.id.tv_see_all));
        assertEquals("THINKCAR5", next(ShopCommentListActivity.class).getStringExtra("comment_soft_package_id"));
    }
}
