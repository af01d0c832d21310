package com.evratix.thinksnsplus.modules.home.productsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.carlist.CarIconManager;
import app.diag.CarSoftManager;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.HomeFragment;
import com.google.gson.JsonObject;
import com.us.evtavo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import prefs.PreferenceHelper;

import standin.SoftwareApi;
import standin.StandInServer;

/**
 * The Shop tab: it lists the serial's software from the software cloud; its search bar opens the product
 * search, where a key shows the serial's packages that match, one that matches nothing shows the empty view, and
 * back shows the key in the search history, in upper case.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class ShopSearchTest {

    /** The double-tap guard keeps the last accepted tap in a static, across tests: start clean. */
    @Before
    public void clearTapGuard() throws Exception {
        TestSupport.resetTapGuards();
    }

    private HomeActivity home;

    /** The server is up before the Application makes its Retrofit, as with the start command. */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /** Starts the program and opens the Shop tab from the bottom bar; answers the tab's view. */
    private View openShopTab() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.homeFragment.getView().findViewById(R.id.tv_home_tab_shop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home.homeFragment.getChildFragmentManager()
                .findFragmentByTag(HomeFragment.tag(HomeFragment.PAGE_SHOP)).getView();
    }

    /** The screens this test started close and leave the event bus: no later test's event reaches them. */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    /**
     * Opens the Shop tab and answers its list once it shows the text. The tab rebuilds its list with the shop's
     * advertising configuration, kept on the server.
     */
    private RecyclerView shopListShowing(String text) throws Exception {
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(StandInServer.baseUrl() + "api/newAdvertise")
                .put(okhttp3.RequestBody.create("{\"code\":0,\"data\":{}}", okhttp3.MediaType.get("application/json"))).build()).execute()) {
            assertEquals(200, r.code());
        }
        RecyclerView list = openShopTab().findViewById(R.id.vp_fragment);
        for (int i = 0; i < 200 && !shows(TestSupport.laidOut(list), text); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        assertTrue(shows(list, text));
        return list;
    }

    /** The software cloud offers the package (id, name, type 1 software or 2 reset function) for the serial. */
    private static void offered(String serial, String id, String name, int type) {
        JsonObject soft = new JsonObject();
        soft.addProperty("softPackageID", id);
        soft.addProperty("softName", name);
        soft.addProperty("type", type);
        soft.addProperty("versionNo", "V1.00");
        soft.addProperty("sku", "SKU-" + id);
        soft.addProperty("fileSize", 1024);
        SoftwareApi.publish(serial, soft);
    }

    /**
     * The tab loads the serial's software list from the software cloud and lists its software and reset functions; a
     * software row opens the software's web page at the address the home screen's start took from the URL settings.
     */
    @Test
    public void shopTabListsTheSoftwareTheCloudOffersForTheSerial() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        PreferenceHelper.getInstance(app).putString("serialNo", "985990005555");
        offered("985990005555", "BENZ", "Benz", CarSoftManager.TYPE_SYSTEM);
        offered("985990005555", "RESETOIL", "Oil service", CarIconManager.TYPE_RESET);
        RecyclerView list = shopListShowing("Benz");
        assertTrue(shows(TestSupport.laidOut(list.findViewById(R.id.head_recycler)), "Oil service"));
        View row = shown(list, "Benz");
        while (row.getId() != R.id.cl_item) row = (View) row.getParent();
        row.performClick();
        com.renvenix.diagnose.activity.shop.SoftDetailActivity detail = Robolectric.buildActivity(
                com.renvenix.diagnose.activity.shop.SoftDetailActivity.class, shadowOf(home).getNextStartedActivity()).create().get();
        String web = shadowOf(detail).getNextStartedActivity().getStringExtra("web_url");
        assertTrue(web, web.startsWith(StandInServer.baseUrl() + "h5/software_detail_h5?app_id=") && web.contains("&sku=SKU-BENZ"));
    }

    /**
     * The Shop tab's maintenance section and its "more" list show each reset package with its own image, a package
     * without one of the older placeholders (the airbag reset) as well; the list stays the reset packages, the
     * serial's software left out, when the software list loads again while it is open.
     */
    @Test
    public void maintenanceSectionAndItsListShowEachPackagesOwnImage() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        PreferenceHelper.getInstance(app).putString("serialNo", "985990008484");
        offered("985990008484", "RESETOIL", "Oil service", CarIconManager.TYPE_RESET);
        offered("985990008484", "RESETAIRBAG", "Airbag service", CarIconManager.TYPE_RESET);
        offered("985990008484", "VW", "Volkswagen", CarSoftManager.TYPE_SYSTEM);
        offered("985990008484", "OPEL", "Opel", CarSoftManager.TYPE_SYSTEM);
        RecyclerView list = shopListShowing("Airbag service");
        showsOwnImage(shown(list, "Oil service"), com.drake.brv.R.id.icon, "RESETOIL");
        View section = shown(list, "Airbag service");
        showsOwnImage(section, com.drake.brv.R.id.icon, "RESETAIRBAG");
        while (section.getParent() != list) section = (View) section.getParent();
        section.findViewById(R.id.right_title).performClick();
        com.renvenix.diagnose.activity.shop.ShopSoftListActivity more = Robolectric.buildActivity(
                com.renvenix.diagnose.activity.shop.ShopSoftListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = TestSupport.laidOut((RecyclerView) more.findViewById(R.id.recyclerView));
        showsOwnImage(shown(rows, "Oil service"), R.id.icon_bg, "RESETOIL");
        showsOwnImage(shown(rows, "Airbag service"), R.id.icon_bg, "RESETAIRBAG");
        CarSoftManager.getInstance().refresh("985990008484");
        TestSupport.await(() -> CarSoftManager.getInstance().status != CarSoftManager.STATUS_LOADING);
        shadowOf(Looper.getMainLooper()).idle();
        rows = TestSupport.laidOut((RecyclerView) more.findViewById(R.id.recyclerView));
        assertEquals(2, rows.getAdapter().getItemCount());
        showsOwnImage(shown(rows, "Oil service"), R.id.icon_bg, "RESETOIL");
        showsOwnImage(shown(rows, "Airbag service"), R.id.icon_bg, "RESETAIRBAG");
    }

    /** The row that shows the text shows, in its image view, an image named after the package. */
    private static void showsOwnImage(View text, int imageId, String packageId) {
        View row = text;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        android.graphics.drawable.Drawable image = ((android.widget.ImageView) row.findViewById(imageId)).getDrawable();
        assertTrue(packageId, image != null);
        String name = row.getResources().getResourceEntryName(shadowOf(image).getCreatedFromResId());
        assertTrue(name, name.equals(packageId.toLowerCase()) || name.equals(packageId.toLowerCase() + "1"));
    }

    /** A key matching a package of the serial's list shows it among the results (it has no image of its own). */
    @Test
    public void shopSearchShowsTheSerialsPackageThatMatches() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        PreferenceHelper.getInstance(app).putString("serialNo", "985990006666");
        offered("985990006666", "AUDI", "Audi", CarSoftManager.TYPE_SYSTEM);
        View shop = openShopTab();
        TestSupport.await(() -> CarSoftManager.getInstance().getIconsByKey("985990006666").size() == 1
                && CarSoftManager.getInstance().status != CarSoftManager.STATUS_LOADING);
        shop.findViewById(R.id.btn_search).performClick();
        ProductSearchActivity search = Robolectric.buildActivity(ProductSearchActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View page = search.getContanierFragment().getView();
        ((EditText) page.findViewById(R.id.et_search)).setText("aud");
        page.findViewById(R.id.btn_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView results = TestSupport.laidOut(page.findViewById(R.id.rv_result));
        assertTrue(shows(TestSupport.laidOut(results.findViewById(R.id.head_recycler)), "Audi"));
    }

    private static boolean shows(View view, String text) {
        return shown(view, text) != null;
    }

    /** The view under this one that shows the text (null when none). */
    private static View shown(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void shopSearchShowsEmptyResultAndKeepsTheKey() throws Exception {
        View shop = openShopTab();
        shop.findViewById(R.id.btn_search).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductSearchActivity.class.getName(), next.getComponent().getClassName());

        ProductSearchActivity search = Robolectric.buildActivity(ProductSearchActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View page = search.getContanierFragment().getView();
        ((EditText) page.findViewById(R.id.et_search)).setText("zqx");
        page.findViewById(R.id.btn_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_empty_view).getVisibility());
        // Back from the results shows the history, the key first and in upper case.
        page.findViewById(R.id.ibtn_toolbar_left).performClick();
        ViewGroup tags = page.findViewById(R.id.tfl_recent);
        assertEquals(1, tags.getChildCount());
        assertEquals("ZQX", ((TextView) tags.getChildAt(0)).getText().toString());
    }
}
