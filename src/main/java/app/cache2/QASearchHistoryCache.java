/*
 * Stores QA search history rows (QASearchHistoryBean) through the DAO sessions that BaseDataCache
 * supplies. Reads are ordered by Create_time, newest first, and can be narrowed by the Type
 * column. Types 1 and 2 have their own getters and clear methods. saveOrUpdateHistory keeps one
 * row per content and type: when a matching row exists, it refreshes that row's time instead of
 * adding a duplicate.
 */
package app.cache2;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.QASearchHistoryBeanDao;
import com.evratix.thinksnsplus.data.beans.qa.QASearchHistoryBean;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

public class QASearchHistoryCache extends BaseDataCache<QASearchHistoryBean> {


    @Inject
    public QASearchHistoryCache(Application application) {
        super(application);
    }

    @Override
    public boolean isInvalide() {
        // Returns false unconditionally, so the history is never treated as expired.
        return false;
    }


    @Override
    public QASearchHistoryBean getSingleDataFromCache(Long id) {
        return getReadableDaoSession().getQASearchHistoryBeanDao().load(id);
    }

    @Override
    public List<QASearchHistoryBean> getMultiDataFromCache() {
        // The descending Create_time order puts the newest searches first.
        return getReadableDaoSession().getQASearchHistoryBeanDao().queryBuilder()
                .orderDesc(QASearchHistoryBeanDao.Properties.Create_time)
                .list();
    }

    /**
     * 按类型查询最近的搜索记录，最多 number 条
     */
    public List<QASearchHistoryBean> getHistoryByTypeWithLimit(int number, int currentTitle) {
        // Example: with number 5 and currentTitle 1, this returns at most the five newest type-1
        // rows. If fewer rows are stored, the list is shorter.
        List<QASearchHistoryBean> dbList = getReadableDaoSession().getQASearchHistoryBeanDao()
                .queryBuilder()
                .where(QASearchHistoryBeanDao.Properties.Type.eq(currentTitle))
                .orderDesc(QASearchHistoryBeanDao.Properties.Create_time)
                .limit(number)
                .list();
        return dbList;
    }

    public List<QASearchHistoryBean> getTypeOneHistory() {
        List<QASearchHistoryBean> dbList = getReadableDaoSession().getQASearchHistoryBeanDao()
                .queryBuilder()
                .where(QASearchHistoryBeanDao.Properties.Type.eq(1))
                .orderDesc(QASearchHistoryBeanDao.Properties.Create_time)
                .list();
        return dbList;
    }

    public List<QASearchHistoryBean> getTypeTwoHistory() {
        List<QASearchHistoryBean> dbList = getReadableDaoSession().getQASearchHistoryBeanDao()
                .queryBuilder()
                .where(QASearchHistoryBeanDao.Properties.Type.eq(2))
                .orderDesc(QASearchHistoryBeanDao.Properties.Create_time)
                .list();
        return dbList;
    }

    public void clearTypeOneHistory() {
        // Loads the type-1 rows first, then deletes exactly those rows in one transaction. Rows of
        // other types are not touched.
        getWritableDaoSession().getQASearchHistoryBeanDao().deleteInTx(getTypeOneHistory());
    }

    /**
     * save or update
     */
    public void saveOrUpdateHistory(QASearchHistoryBean qaSearchHistoryBean, int title) {
        // unique() expects at most one row with this content and type. If more than one existed,
        // the query would fail instead of returning a row, and the update branch below keeps the
        // count at one.
        QASearchHistoryBean cacheData = getReadableDaoSession().getQASearchHistoryBeanDao().queryBuilder().
                where(QASearchHistoryBeanDao.Properties.Content.eq(qaSearchHistoryBean.getContent()),
                        QASearchHistoryBeanDao.Properties.Type.eq(title)).unique();
        // For a new search, the given bean is inserted. For a repeat search, only its create time
        // is copied onto the stored row, which moves that entry to the top of the newest-first
        // lists without adding a second row.
        if (cacheData == null) {
            insertOrReplace(qaSearchHistoryBean);
        } else {
            cacheData.setCreate_time(qaSearchHistoryBean.getCreate_time());
            insertOrReplace(cacheData);
        }
    }

    public void clearTypeTwoHistory() {
        getWritableDaoSession().getQASearchHistoryBeanDao().deleteInTx(getTypeTwoHistory());
    }

    @Override
    public long insertOrReplace(QASearchHistoryBean obj) {
        return getWritableDaoSession().getQASearchHistoryBeanDao().insertOrReplace(obj);
    }

    @Override
    public long saveSingleData(QASearchHistoryBean data) {
        // Performs the same write as insertOrReplace: it inserts or replaces by key and returns
        // the row id.
        return getWritableDaoSession().getQASearchHistoryBeanDao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(QASearchHistoryBean data) {
        // This is a plain update, so the bean must already have a stored key.
        getWritableDaoSession().getQASearchHistoryBeanDao().update(data);
    }

    @Override
    public void saveMultiData(List<QASearchHistoryBean> data) {
        getWritableDaoSession().getQASearchHistoryBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(QASearchHistoryBean data) {
        getWritableDaoSession().getQASearchHistoryBeanDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long data) {
        getWritableDaoSession().getQASearchHistoryBeanDao().deleteByKey(data);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getQASearchHistoryBeanDao().deleteAll();
    }
}
