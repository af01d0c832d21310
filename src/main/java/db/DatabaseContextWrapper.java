/*
 * Redirects SQLite database files to a chosen root directory instead of the context's default
 * database folder, creating missing parent folders on the way; both openOrCreateDatabase overloads
 * resolve their file through getDatabasePath.
 */
package db;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class DatabaseContextWrapper extends ContextWrapper {
    public String rootDir;

    public DatabaseContextWrapper(Context base, String rootDir) {
        super(base);
        this.rootDir = rootDir;
    }

    /**
     * The mode argument is ignored here and in the other overload.
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        return SQLiteDatabase.openOrCreateDatabase(this.getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(this.getDatabasePath(name).getAbsolutePath(), factory, errorHandler);
    }

    @Override
    public File getDatabasePath(String name) {
        // Names may include subfolders: rootDir "root" with name "logs/a.db" gives root/logs/a.db,
        // and root/logs is created if absent.
        File sdcardPath = new File(rootDir + File.separator + name);
        if (!sdcardPath.getParentFile().exists()) {
            sdcardPath.getParentFile().mkdirs();
        }
        return sdcardPath;
    }

}
