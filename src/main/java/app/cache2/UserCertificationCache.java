/*
 * Keeps user certification records (UserCertificationInfo) in DAO tables reached through
 * BaseDataCache. It overrides the standard load, save, update and delete methods and adds a lookup
 * for the logged-in user's record.
 */
package app.cache2;

import android.app.Application;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.UserCertificationInfo;
import com.evratix.thinksnsplus.data.beans.UserCertificationInfoDao;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

public class UserCertificationCache extends BaseDataCache<UserCertificationInfo> {


    @Inject
    public UserCertificationCache(Application application) {
        super(application);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getUserCertificationInfoDao().deleteAll();
    }

    @Override
    public void deleteSingleCache(UserCertificationInfo data) {
        getWritableDaoSession().getUserCertificationInfoDao().delete(data);
    }

    @Override
    public List<UserCertificationInfo> getMultiDataFromCache() {
        return getReadableDaoSession().getUserCertificationInfoDao().loadAll();
    }


    @Override
    public UserCertificationInfo getSingleDataFromCache(Long id) {
        return  getReadableDaoSession().getUserCertificationInfoDao().load(id);
    }

    @Override
    public boolean isInvalide() {
        // Returns false unconditionally, so the stored records never count as expired.
        return false;
    }

    public UserCertificationInfo getCurrentUserCertification() {
        // Filters by the user id taken from AppApplication.getCurrentLoginAuth(), so a current
        // login auth must be available. A null or empty list gives null; otherwise the first row
        // is returned.
        List<UserCertificationInfo> userCertificationInfos = getReadableDaoSession().getUserCertificationInfoDao().queryBuilder().
                where(UserCertificationInfoDao.Properties.User_id.eq(AppApplication.getCurrentLoginAuth().getUser_id()))
                .list();
        return userCertificationInfos != null && userCertificationInfos.size() > 0 ? userCertificationInfos.get(0) : null;
    }

    @Override
    public long insertOrReplace(UserCertificationInfo obj) {
        return getWritableDaoSession().getUserCertificationInfoDao().insertOrReplace(obj);
    }

    @Override
    public long saveSingleData(UserCertificationInfo data) {
        // Same as insertOrReplace: an existing key is overwritten and a new key is inserted, and
        // the row id is returned.
        return getWritableDaoSession().getUserCertificationInfoDao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(UserCertificationInfo data) {
        // This uses update rather than insertOrReplace, so a record without a stored key is not
        // added here; saveSingleData covers that case.
        getWritableDaoSession().getUserCertificationInfoDao().update(data);
    }

    @Override
    public void saveMultiData(List<UserCertificationInfo> data) {
        getWritableDaoSession().getUserCertificationInfoDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(Long data) {
        getWritableDaoSession().getUserCertificationInfoDao().deleteByKey(data);
    }
}
