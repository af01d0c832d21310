package calveno.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

import java.lang.reflect.InvocationTargetException;

/**
 * Schema upgrades of the greenDAO databases: dropTables replaces the tables of the given DAOs with
 * empty ones of the current schema (each DAO's generated dropTable, then createTable).
 */
public class MigrationHelper {
    private static final MigrationHelper INSTANCE = new MigrationHelper();

    public static MigrationHelper getInstance() {
        return INSTANCE;
    }

    @SafeVarargs
    public final void dropTables(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> dao : daoClasses) {
            try {
                dao.getMethod("dropTable", Database.class, boolean.class).invoke(null, db, true);
                dao.getMethod("createTable", Database.class, boolean.class).invoke(null, db, false);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                throw new IllegalStateException("cannot renew the table of " + dao.getName(), e);
            }
        }
    }
}
