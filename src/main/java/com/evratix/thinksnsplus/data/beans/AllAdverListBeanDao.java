/*
 * greenDAO mapper between AllAdverListBean objects and the ALL_ADVER_LIST_BEAN SQLite table. Each
 * column has an ordinal: 0 _id, 1 CHANNEL, 2 SPACE, 3 ALIAS, 4 ALLOW_TYPE, 5 FORMAT, 6 CREATED_AT,
 * 7 UPDATED_AT. That ordinal ties together the Properties entries, the column order in
 * createTable, the 1-based bind positions (ordinal + 1) and the cursor offsets read back (start +
 * ordinal). The nested AdvertFormat is stored as TEXT through AdvertFormatConverter in both
 * directions. AbstractDao calls bindValues to write rows, updateKeyAfterInsert with the new row
 * id, and readEntity plus attachEntity to load and link entities.
 */
package com.evratix.thinksnsplus.data.beans;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import converter.AdvertFormatConverter;

public class AllAdverListBeanDao extends AbstractDao<AllAdverListBean, Long> {
    public static final String TABLENAME = "ALL_ADVER_LIST_BEAN";
    /**
     * One converter per DAO. It turns an AdvertFormat into a string when writing the FORMAT column
     * and back into an AdvertFormat when reading it.
     */
    private final AdvertFormatConverter formatConverter = new AdvertFormatConverter();
    /**
     * Only the two-argument constructor sets this. With the one-argument constructor it stays
     * null, and attachEntity then passes null to the entity.
     */
    private DaoSession daoSession;

    /**
     * The first Property argument is the column ordinal. Declaration order here does not matter,
     * but the ordinals must match the table layout. Id is the only primary key and maps to the _id
     * column.
     */
    public static class Properties {
        public static final Property Allow_type = new Property(4, String.class, "allow_type", false, "ALLOW_TYPE");
        public static final Property Alias = new Property(3, String.class, "alias", false, "ALIAS");
        public static final Property Channel = new Property(1, String.class, "channel", false, "CHANNEL");
        public static final Property Created_at = new Property(6, String.class, "created_at", false, "CREATED_AT");
        public static final Property Format = new Property(5, String.class, "format", false, "FORMAT");
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Space = new Property(2, String.class, "space", false, "SPACE");
        public static final Property Updated_at = new Property(7, String.class, "updated_at", false, "UPDATED_AT");
    }

    /**
     * When z is true the statement adds IF NOT EXISTS, so running it against an existing table
     * does nothing instead of failing. Declaring _id as INTEGER PRIMARY KEY makes it the SQLite
     * rowid, so a row inserted with a NULL id gets an id assigned.
     */
    public static void createTable(Database database, boolean z) {
        database.execSQL("CREATE TABLE " + (z ? "IF NOT EXISTS " : "") + "\"ALL_ADVER_LIST_BEAN\" (\"_id\" INTEGER PRIMARY KEY ,\"CHANNEL\" TEXT,\"SPACE\" TEXT,\"ALIAS\" TEXT,\"ALLOW_TYPE\" TEXT,\"FORMAT\" TEXT,\"CREATED_AT\" TEXT,\"UPDATED_AT\" TEXT);");
    }

    /**
     * When z is true the statement adds IF EXISTS, so dropping a table that is not there does not
     * throw.
     */
    public static void dropTable(Database database, boolean z) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DROP TABLE ");
        stringBuilder.append(z ? "IF EXISTS " : "");
        stringBuilder.append("\"ALL_ADVER_LIST_BEAN\"");
        database.execSQL(stringBuilder.toString());
    }

    public AllAdverListBeanDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public AllAdverListBeanDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        this.daoSession = daoSession;
    }

    public final void bindValues(DatabaseStatement databaseStatement, AllAdverListBean allAdverListBean) {
        // Clearing first matters because statements are reused. Null fields are skipped below, and
        // without the clear a skipped slot would keep the previous entity's value instead of
        // becoming NULL. For example, an entity with a null id leaves position 1 NULL, and SQLite
        // then picks the rowid.
        databaseStatement.clearBindings();
        Long id = allAdverListBean.getId();
        if (id != null) {
            databaseStatement.bindLong(1, id.longValue());
        }
        String channel = allAdverListBean.getChannel();
        if (channel != null) {
            databaseStatement.bindString(2, channel);
        }
        String space = allAdverListBean.getSpace();
        if (space != null) {
            databaseStatement.bindString(3, space);
        }
        String alias = allAdverListBean.getAlias();
        if (alias != null) {
            databaseStatement.bindString(4, alias);
        }
        String allow_type = allAdverListBean.getAllow_type();
        if (allow_type != null) {
            databaseStatement.bindString(5, allow_type);
        }
        AdvertFormat format = allAdverListBean.getFormat();
        if (format != null) {
            databaseStatement.bindString(6, this.formatConverter.convertToDatabaseValue(format));
        }
        String created_at = allAdverListBean.getCreated_at();
        if (created_at != null) {
            databaseStatement.bindString(7, created_at);
        }
        String updated_at = allAdverListBean.getUpdated_at();
        if (updated_at != null) {
            databaseStatement.bindString(8, updated_at);
        }
    }

    /**
     * Same bindings for the raw SQLiteStatement path. Both overloads must stay identical, or an
     * entity would be stored differently depending on which one greenDAO uses.
     */
    public final void bindValues(SQLiteStatement sQLiteStatement, AllAdverListBean allAdverListBean) {
        sQLiteStatement.clearBindings();
        Long id = allAdverListBean.getId();
        if (id != null) {
            sQLiteStatement.bindLong(1, id.longValue());
        }
        String channel = allAdverListBean.getChannel();
        if (channel != null) {
            sQLiteStatement.bindString(2, channel);
        }
        String space = allAdverListBean.getSpace();
        if (space != null) {
            sQLiteStatement.bindString(3, space);
        }
        String alias = allAdverListBean.getAlias();
        if (alias != null) {
            sQLiteStatement.bindString(4, alias);
        }
        String allow_type = allAdverListBean.getAllow_type();
        if (allow_type != null) {
            sQLiteStatement.bindString(5, allow_type);
        }
        AdvertFormat format = allAdverListBean.getFormat();
        if (format != null) {
            sQLiteStatement.bindString(6, this.formatConverter.convertToDatabaseValue(format));
        }
        String created_at = allAdverListBean.getCreated_at();
        if (created_at != null) {
            sQLiteStatement.bindString(7, created_at);
        }
        String updated_at = allAdverListBean.getUpdated_at();
        if (updated_at != null) {
            sQLiteStatement.bindString(8, updated_at);
        }
    }

    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * After the base class registers the entity, this passes the DAO's session into it through
     * __setDaoSession.
     */
    public final void attachEntity(AllAdverListBean allAdverListBean) {
        super.attachEntity(allAdverListBean);
        allAdverListBean.__setDaoSession(this.daoSession);
    }

    public Long readKey(Cursor cursor, int i) {
        return cursor.isNull(i) ? null : Long.valueOf(cursor.getLong(i));
    }

    /**
     * i is the cursor index of the _id column, and the remaining columns are read at i+1 through
     * i+7 in ordinal order. A NULL column becomes a null field. With i = 0, FORMAT is column 5; it
     * is converted from its string and passed sixth to the constructor, whose argument order must
     * match the ordinals.
     */
    public AllAdverListBean readEntity(Cursor cursor, int i) {
        Long valueOf = cursor.isNull(i) ? null : Long.valueOf(cursor.getLong(i));
        int i2 = i + 1;
        String string = cursor.isNull(i2) ? null : cursor.getString(i2);
        i2 = i + 2;
        String string2 = cursor.isNull(i2) ? null : cursor.getString(i2);
        i2 = i + 3;
        String string3 = cursor.isNull(i2) ? null : cursor.getString(i2);
        i2 = i + 4;
        String string4 = cursor.isNull(i2) ? null : cursor.getString(i2);
        i2 = i + 5;
        int i3 = i + 7;
        return new AllAdverListBean(valueOf, string, string2, string3, string4, cursor.isNull(i2) ? null : this.formatConverter.convertToEntityProperty(cursor.getString(i2)), cursor.isNull(i + 6) ? null : cursor.getString(i + 6), cursor.isNull(i3) ? null : cursor.getString(i3));
    }

    /**
     * Refills an existing instance from the same columns. Every field is overwritten, and a NULL
     * column sets the field to null, so nothing from the instance's earlier state survives.
     */
    public void readEntity(Cursor cursor, AllAdverListBean allAdverListBean, int i) {
        String string = null;
        int i2;
        allAdverListBean.setId(cursor.isNull(i) ? null : Long.valueOf(cursor.getLong(i)));
        i2 = i + 1;
        allAdverListBean.setChannel(cursor.isNull(i2) ? null : cursor.getString(i2));
        i2 = i + 2;
        allAdverListBean.setSpace(cursor.isNull(i2) ? null : cursor.getString(i2));
        i2 = i + 3;
        allAdverListBean.setAlias(cursor.isNull(i2) ? null : cursor.getString(i2));
        i2 = i + 4;
        allAdverListBean.setAllow_type(cursor.isNull(i2) ? null : cursor.getString(i2));
        i2 = i + 5;
        allAdverListBean.setFormat(cursor.isNull(i2) ? null : this.formatConverter.convertToEntityProperty(cursor.getString(i2)));
        i2 = i + 6;
        allAdverListBean.setCreated_at(cursor.isNull(i2) ? null : cursor.getString(i2));
        i2 = i + 7;
        if (!cursor.isNull(i2)) {
            string = cursor.getString(i2);
        }
        allAdverListBean.setUpdated_at(string);
    }

    /**
     * Receives the rowid SQLite assigned on insert, stores it on the entity so hasKey becomes
     * true, and returns it as the key.
     */
    public final Long updateKeyAfterInsert(AllAdverListBean allAdverListBean, long j) {
        allAdverListBean.setId(j);
        return Long.valueOf(j);
    }

    /**
     * A null entity gives a null key here, whereas hasKey below reads getId directly from its
     * argument.
     */
    public Long getKey(AllAdverListBean allAdverListBean) {
        return allAdverListBean != null ? allAdverListBean.getId() : null;
    }

    public boolean hasKey(AllAdverListBean allAdverListBean) {
        return allAdverListBean.getId() != null;
    }
}
