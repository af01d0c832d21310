package daosupport;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

import java.lang.reflect.Method;

/**
 * Schema help for the car database's upgrades: drops a DAO's table and creates it anew, through
 * the DAO class's own static dropTable/createTable (which take either greenDAO's Database or the
 * raw SQLiteDatabase, depending on the DAO).
 */
public class CarDaoHelper {
    private static final CarDaoHelper INSTANCE = new CarDaoHelper();

    public static CarDaoHelper getInstance() {
        return INSTANCE;
    }

    /** The table's rows are lost; a DAO without the two methods is a programming error. */
    public void recreateTable(Database db, Class<?> daoClass) {
        invoke(daoClass, "dropTable", db, true);
        invoke(daoClass, "createTable", db, false);
    }

    private static void invoke(Class<?> daoClass, String name, Database db, boolean flag) {
        try {
            Method method;
            Object target;
            try {
                method = daoClass.getMethod(name, Database.class, boolean.class);
                target = db;
            } catch (NoSuchMethodException e) {
                method = daoClass.getMethod(name, SQLiteDatabase.class, boolean.class);
                target = db.getRawDatabase();
            }
            method.invoke(null, target, flag);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(daoClass.getName() + "." + name, e);
        }
    }
}
