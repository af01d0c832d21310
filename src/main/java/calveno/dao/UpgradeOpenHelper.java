/*
 * Opens the schema-1 database like DevOpenHelper, but on a version rise it only asks
 * MigrationHelper to drop the BlackBoxDataBean table.
 */
package calveno.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.renvenix.diagnose.module.dao.BlackBoxDataBeanDao;

import org.greenrobot.greendao.database.Database;

public class UpgradeOpenHelper extends DaoMaster2.DevOpenHelper{
    public UpgradeOpenHelper(Context context, String name) {
        super(context, name);
    }

    public UpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Unlike the parent, this onUpgrade does not call onCreate afterwards.
        MigrationHelper.getInstance().dropTables(db, BlackBoxDataBeanDao.class);
    }
}
