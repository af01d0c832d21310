package com.evratix.thinksnsplus.modules.home.productsearch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.HomeFragment;
import com.us.evtavo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/**
 * The Shop tab's search (P8): the tab's search bar opens the product search, a key that matches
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

    @Test
    public void shopSearchShowsEmptyResultAndKeepsTheKey() throws Exception {
        StandInServer.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View bar = home.homeFragment.getView();
        bar.findViewById(R.id.tv_home_tab_shop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View shop = home.homeFragment.getChildFragmentManager()
                .findFragmentByTag(HomeFragment.tag(HomeFragment.PAGE_SHOP)).getView();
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
