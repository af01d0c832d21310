package app.dbcache;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.DaoMaster;
import com.evratix.thinksnsplus.data.beans.DaoSession;

import java.util.List;

/**
 * Base of the caches kept in the community SQLite database (DaoMaster's tables). The database is
 * opened once for the application and all caches share one session over it.
 */
public abstract class BaseDataCache<T> {
    public static final String DB_NAME = "thinksns_plus_db";

    private static Application sApplication;
    private static DaoMaster.DevOpenHelper sOpenHelper;
    private static DaoSession sSession;

    public Application mContext;

    public BaseDataCache(Application application) {
        this.mContext = application;
    }

    private static synchronized DaoMaster.DevOpenHelper openHelper(Application application) {
        if (sOpenHelper == null || sApplication != application) {
            sApplication = application;
            sOpenHelper = new DaoMaster.DevOpenHelper(application, DB_NAME);
            sSession = null;
        }
        return sOpenHelper;
    }

    public DaoSession getWritableDaoSession() {
        synchronized (BaseDataCache.class) {
            DaoMaster.DevOpenHelper helper = openHelper(mContext);
            if (sSession == null) {
                sSession = new DaoMaster(helper.getWritableDb()).newSession();
            }
            return sSession;
        }
    }

    /**
     * SQLiteOpenHelper hands out one connection for reads and writes, so reads share the writing
     * session and see its rows and cached entities at once.
     */
    public DaoSession getReadableDaoSession() {
        return getWritableDaoSession();
    }

    /** Whether the cached data is out of date and must be fetched again. */
    public abstract boolean isInvalide();

    public abstract T getSingleDataFromCache(Long primaryKey);

    public abstract List<T> getMultiDataFromCache();

    public abstract long insertOrReplace(T data);

    public abstract long saveSingleData(T data);

    public abstract void updateSingleData(T data);

    public abstract void saveMultiData(List<T> data);

    public abstract void deleteSingleCache(T data);

    public abstract void deleteSingleCache(Long primaryKey);

    public abstract void clearTable();
}
