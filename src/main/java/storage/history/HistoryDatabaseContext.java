/*
 * Wraps a Context so databases opened through it live in a historydata folder under
 * StoragePaths.getBasePath() instead of the app's default database directory. Both open methods
 * resolve the name through getDatabasePath, which creates the folder first if it is missing.
 */
package storage.history;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import app.diagnose.config.StoragePaths;

public class HistoryDatabaseContext extends ContextWrapper {
    public HistoryDatabaseContext(Context base) {
        super(base);
    }


    @Override
    public File getDatabasePath(String name) {
        // With a base path of /data/app and name history.db this gives
        // /data/app/historydata/history.db.
        File result = new File(StoragePaths.getBasePath() + "/historydata" + File.separator + name); //创建数据库的路径
        if (!result.getParentFile().exists()) { //判断路径是否存在
            result.getParentFile().mkdirs();
        }
        return result;

    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // The mode argument has no effect; the database opens or is created at the resolved path
        // with the given factory.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).getAbsolutePath(), factory, errorHandler);
    }
}
