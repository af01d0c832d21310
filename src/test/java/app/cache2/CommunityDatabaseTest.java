package app.cache2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.evratix.thinksnsplus.data.beans.DaoMaster;
import com.evratix.thinksnsplus.data.beans.DaoSession;
import com.evratix.thinksnsplus.data.beans.InfoDraftBean;
import com.evratix.thinksnsplus.data.beans.InfoPublishBean;
import com.evratix.thinksnsplus.data.beans.qa.QASearchHistoryBean;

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
}
