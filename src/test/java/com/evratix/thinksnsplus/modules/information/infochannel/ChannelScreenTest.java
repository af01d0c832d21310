package com.evratix.thinksnsplus.modules.information.infochannel;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.evratix.thinksnsplus.base.StandInAppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.InfoTypeBean;
import com.evratix.thinksnsplus.data.beans.InfoTypeCatesBean;
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository;
import com.google.gson.Gson;
import com.us.evtavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.NewsApi;
import standin.StandInServer;

/**
 * The info channel page (started by its name, with the categories under "info_type"; nothing in
 * the program opens it): a tap on a category of "more" moves it to the user's channels, and
 * closing the page sends the subscribed ids to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInAppApplication.class)
public class ChannelScreenTest {

    @Test
    public void subscribeToChannelAndSendOnClose() throws Exception {
        String base = StandInServer.start();
        AuthBean auth = new Gson().fromJson(TestSupport.post(base + "api/v2/users/newReg",
                "email", "channel@example.com", "password", "c1234567"), AuthBean.class);
        new AuthRepository().saveAuthBean(auth);
        InfoTypeBean types = new InfoTypeBean();
        types.getMy_cates().add(cate(1L, "Repairs"));
        types.getMore_cates().add(cate(2L, "Recalls"));
        Bundle bundle = new Bundle();
        bundle.putSerializable(InfoChannelFragment.BUNDLE_INFO_TYPE, types);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ChannelActivity.class)
                .putExtra("info_type", bundle);

        ActivityController<ChannelActivity> controller = Robolectric.buildActivity(ChannelActivity.class, intent).setup();
        ListView mine = controller.get().findViewById(R.id.lv_my_channel);
        ListView more = TestSupport.laidOut((ListView) controller.get().findViewById(R.id.lv_more_channel));
        assertEquals(1, mine.getAdapter().getCount());
        more.performItemClick(more.getChildAt(0), 0, 0);
        assertEquals(2, mine.getAdapter().getCount());
        assertEquals("Recalls", mine.getAdapter().getItem(1));
        assertEquals(0, more.getAdapter().getCount());

        controller.pause().stop().destroy();
        TestSupport.await(() -> "1,2".equals(NewsApi.followsOf((int) auth.getUser_id())));
    }

    private static InfoTypeCatesBean cate(Long id, String name) {
        InfoTypeCatesBean cate = new InfoTypeCatesBean();
        cate.setId(id);
        cate.setName(name);
        return cate;
    }
}
