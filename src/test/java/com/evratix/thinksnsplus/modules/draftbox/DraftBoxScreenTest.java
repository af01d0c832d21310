package com.evratix.thinksnsplus.modules.draftbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.evratix.thinksnsplus.data.beans.PostDraftBean;
import com.evratix.thinksnsplus.data.beans.QAPublishBean;
import com.us.evtavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.cache2.InfoDraftBeanGreenDao;
import cache.PostDraftCache;

/**
 * The draft box (started by its name; nothing in the program opens it): it lists the post and
 * question drafts kept on the device with their kind, title and time; a long press deletes a
 * draft from its table and from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class DraftBoxScreenTest {

    @Test
    public void listsDraftsAndDeletesOne() {
        Application app = ApplicationProvider.getApplicationContext();
        PostDraftBean post = new PostDraftBean();
        post.setId(1L);
        post.setTitle("Brake noise");
        post.setCreate_at("2026-12-01 10:00:00");
        new PostDraftCache(app).insertOrReplace(post);
        QAPublishBean question = new QAPublishBean();
        question.setId(2L);
        question.setSubject("Which oil?");
        question.setCreated_at("2026-12-02 10:00:00");
        new InfoDraftBeanGreenDao(app).getWritableDaoSession().getQAPublishBeanDao().insertOrReplace(question);

        DraftBoxActivity screen = Robolectric.buildActivity(DraftBoxActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        LinearLayout first = (LinearLayout) list.getLayoutManager().findViewByPosition(0);
        assertEquals("Brake noise", ((TextView) first.getChildAt(1)).getText().toString());

        first.performLongClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(new PostDraftCache(app).getMultiDataFromCache().isEmpty());
    }
}
