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
import com.renvenix.diagnose.module.icon.CarIcon;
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

import standin.StandInServer;

/**
 * The Shop tab's search: the tab's search bar opens the product search, a key that matches
 * nothing shows the empty view, and back shows the key in the search history, in upper case.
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

    /** Once the serial's software list is loaded (event 129) the tab lists its software and reset functions. */
    @Test
    public void shopTabListsTheSoftwareOnceTheListIsLoaded() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        PreferenceHelper.getInstance(app).putString("serialNo", "985990005555");
        View shop = openShopTab();
        // The tab rebuilds its list with the shop's advertising configuration, kept on the server.
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(StandInServer.baseUrl() + "api/newAdvertise")
                .put(okhttp3.RequestBody.create("{\"code\":0,\"data\":{}}", okhttp3.MediaType.get("application/json"))).build()).execute()) {
            assertEquals(200, r.code());
        }
        for (int type = CarSoftManager.TYPE_SYSTEM; type <= CarIconManager.TYPE_RESET; type++) {
            CarIcon icon = new CarIcon();
            icon.setSerialNo("985990005555");
            icon.setSoftPackageId(type == CarSoftManager.TYPE_SYSTEM ? "BENZ" : "RESETOIL");
            icon.setName(type == CarSoftManager.TYPE_SYSTEM ? "Benz" : "Oil service");
            icon.setType(type);
            CarIconManager.getInstance(app).saveIcon(icon);
        }
        CarSoftManager.getInstance().loadCarIcons("985990005555");
        RecyclerView list = shop.findViewById(R.id.vp_fragment);
        for (int i = 0; i < 200 && !shows(TestSupport.laidOut(list), "Benz"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shows(list, "Benz"));
        assertTrue(shows(TestSupport.laidOut(list.findViewById(R.id.head_recycler)), "Oil service"));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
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
