package app.cache2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.evratix.thinksnsplus.data.beans.ChannelInfoBean;
import com.evratix.thinksnsplus.data.beans.CirclePostCommentBean;
import com.evratix.thinksnsplus.data.beans.CirclePostListBean;
import com.evratix.thinksnsplus.data.beans.DaoMaster;
import com.evratix.thinksnsplus.data.beans.DaoSession;
import com.evratix.thinksnsplus.data.beans.InfoDraftBean;
import com.evratix.thinksnsplus.data.beans.InfoPublishBean;
import com.evratix.thinksnsplus.data.beans.qa.QASearchHistoryBean;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dbcache.BaseDataCache;

@RunWith(RobolectricTestRunner.class)
public class CommunityDatabaseTest {

    private static QASearchHistoryBean search(String content, long time) {
        QASearchHistoryBean bean = new QASearchHistoryBean();
        bean.setContent(content);
        bean.setCreate_time(time);
        bean.setType(1);
        return bean;
    }

    @Test
    public void repeatedSearchMovesToTopWithoutDuplicate() {
        QASearchHistoryCache cache = new QASearchHistoryCache((Application) ApplicationProvider.getApplicationContext());
        cache.saveOrUpdateHistory(search("obd", 1), 1);
        cache.saveOrUpdateHistory(search("vin", 2), 1);
        cache.saveOrUpdateHistory(search("obd", 3), 1);

        List<QASearchHistoryBean> history = cache.getHistoryByTypeWithLimit(10, 1);
        assertEquals(2, history.size());
        assertEquals("obd", history.get(0).getContent());
        assertEquals("vin", history.get(1).getContent());
        assertEquals(0, cache.getHistoryByTypeWithLimit(10, 2).size());
    }

    @Test
    public void draftIsInTheDatabaseFileAfterReopeningIt() {
        Application app = ApplicationProvider.getApplicationContext();
        InfoPublishBean article = new InfoPublishBean();
        article.setTitle("Brake pads");
        article.setContent("Replace at 3 mm");
        InfoDraftBean draft = new InfoDraftBean();
        draft.setInfoPublishBean(article);
        long id = new InfoDraftBeanGreenDao(app).saveSingleData(draft);

        // A second connection to the same file, as the app opens it on its next start.
        DaoSession reopened = new DaoMaster(new DaoMaster.DevOpenHelper(app, BaseDataCache.DB_NAME).getWritableDb()).newSession();
        InfoDraftBean read = reopened.getInfoDraftBeanDao().load(id);
        assertEquals("Brake pads", read.getInfoPublishBean().getTitle());
        assertEquals("Replace at 3 mm", read.getInfoPublishBean().getContent());

        new InfoDraftBeanGreenDao(app).clearTable();
        assertNull(reopened.getInfoDraftBeanDao().queryBuilder().where(
                com.evratix.thinksnsplus.data.beans.InfoDraftBeanDao.Properties.Id.eq(id)).unique());
    }

    private static CirclePostListBean post(long id, long groupId, String title) {
        CirclePostListBean bean = new CirclePostListBean();
        bean.setId(id);
        bean.setGroup_id(groupId);
        bean.setTitle(title);
        return bean;
    }

    private static CirclePostCommentBean comment(long id, long postId, String body) {
        CirclePostCommentBean bean = new CirclePostCommentBean();
        bean.setId(id);
        bean.setPost_id(postId);
        bean.setBody(body);
        return bean;
    }

    @Test
    public void postsOfACircleComeWithTheirOwnComments() {
        Application app = ApplicationProvider.getApplicationContext();
        CirclePostListCache posts = CirclePostListCache_Factory.newInstance(app);
        CirclePostListCacheInjector.injectCirclePostCommentCache(posts, new CirclePostCommentCache(app));
        posts.saveMultiData(Arrays.asList(post(1, 7, "Misfire on cylinder 2"), post(2, 7, "P0300"), post(3, 8, "Other circle")));
        new CirclePostCommentCache(app).saveMultiData(Arrays.asList(comment(10, 1, "Check the coil"), comment(11, 2, "Plugs?"), comment(12, 1, "Done")));

        List<CirclePostListBean> circle = posts.loadWithComments(7);
        assertEquals(2, circle.size());
        for (CirclePostListBean bean : circle) {
            assertEquals(bean.getId() == 1L ? 2 : 1, bean.getComments().size());
            assertEquals(bean.getId(), (Object) bean.getComments().get(0).getPost_id());
        }
    }

    /** The config cache: only the Dagger graphs make it (no program code reads or writes it), so it is tested directly. */
    @Test
    public void configCacheKeepsItsRowsUntilDeleted() {
        Application app = ApplicationProvider.getApplicationContext();
        ChannelInfoBean channel = new ChannelInfoBean();
        channel.setId(42L);
        new ConfigBeanGreenDao(app).saveMultiData(Arrays.asList(channel));

        assertEquals(1, new ConfigBeanGreenDao(app).getMultiDataFromCache().size());
        new ConfigBeanGreenDao(app).deleteSingleCache(42L);
        assertNull(new ConfigBeanGreenDao(app).getSingleDataFromCache(42L));
    }
}
