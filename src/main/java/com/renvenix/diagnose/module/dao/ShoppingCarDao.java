/*
 * Maps shopping-cart entries between ShoppingCarDTO objects and the SHOPPING_CAR_DTO table, using
 * greenDAO's AbstractDao. Properties fixes each field's position and column name. createTable
 * declares the columns in that same order, bindValues writes an entity into statement slots by
 * position, and readEntity reads a cursor row back by the same positions. On top of this mapping,
 * query helpers check for or delete rows by package id, user id, serial number or software id.
 * getCurrentUserCars and loadCars read the current user id from preferences, so their results
 * depend on which user is signed in.
 */
package com.renvenix.diagnose.module.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.evratix.common.base.BaseApplication;

import prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import app.diagnose.config.StringUtils2;

import calveno.dao.CarDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/** 
* @Description: 购物车DTO的DAO操作层 
*/
public class ShoppingCarDao extends AbstractDao<ShoppingCarDTO, Long> {

    /**
     * This name has to match the literal table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "SHOPPING_CAR_DTO";

    /**
     * Properties of entity ShoppingCarDTO.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each property's ordinal is both its cursor offset in readEntity and its bind index minus
         * one in bindValues. For example, softId has ordinal 1, so it is read at offset + 1 and
         * bound at slot 2. Its column name must match createTable.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property softId = new Property(1, String.class, "softId", false, "SOFT_ID");
        public final static Property softName = new Property(2, String.class, "softName", false, "SOFT_NAME");
        public final static Property softPackageId = new Property(3, String.class, "softPackageId", false, "SOFT_PACKAGE_ID");
        public final static Property version = new Property(4, String.class, "version", false, "VERSION");
        public final static Property price = new Property(5, double.class, "price", false, "PRICE");//价格
        public final static Property currencyId = new Property(6, int.class, "currencyId", false, "CURRENCY_ID");
        public final static Property serialNo = new Property(7, String.class, "serialNo", false, "SERIAL_NO");
        public final static Property landId = new Property(8, String.class, "landId", false, "LAND_ID");
        public final static Property buyType = new Property(9, int.class, "buyType", false, "BUY_TYPE");
        public final static Property totalPrice = new Property(10, double.class, "totalPrice", false, "TOTAL_PRICE");
        public final static Property date = new Property(11, String.class, "date", false, "DATE");
        public final static Property icon = new Property(12, String.class, "icon", false, "ICON");
        public final static Property filesize = new Property(13, Long.class, "filesize", false, "FILESIZE");
        /**
         * These two column names are lowercase, unlike the others, so any raw SQL must use
         * "shop_type" and "shop_num" exactly.
         */
        public final static Property shopType = new Property(14, Integer.class, "shopType", false, "shop_type");
        public final static Property shopNum = new Property(15, Integer.class, "shopNum", false, "shop_num");
        public final static Property userId = new Property(16, String.class, "userId", false, "USER_ID"); //用户id
        /**
         * Field originalPrice is stored in the column OR_PRICE, not a column named after the
         * field.
         */
        public final static Property originalPrice = new Property(17, double.class, "originalPrice", false, "OR_PRICE");
        public final static Property sku = new Property(18, String.class, "sku", false, "SKU");
    }


    public ShoppingCarDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * With the session attached, greenDAO can tie loaded entities to this session.
     */
    public ShoppingCarDao(DaoConfig config, CarDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, the statement becomes "CREATE TABLE IF NOT EXISTS ..." and does
        // nothing when the table is already there. Without it, creating over an existing table
        // fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals. Because _id is INTEGER PRIMARY
        // KEY AUTOINCREMENT, an insert that leaves slot 1 unbound gets a new rowid from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"SHOPPING_CAR_DTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SOFT_ID\" TEXT," + // 1: softId
                "\"SOFT_NAME\" TEXT," + // 2: softName
                "\"SOFT_PACKAGE_ID\" TEXT," + // 3:
                "\"VERSION\" TEXT," + // 4:
                "\"PRICE\" DOUBLE," + // 5: 价格
                "\"CURRENCY_ID\" INTEGER," + // 6:
                "\"SERIAL_NO\" TEXT," + // 7:
                "\"LAND_ID\" TEXT," + // 8:
                "\"BUY_TYPE\" INTEGER," + // 9:
                "\"TOTAL_PRICE\" DOUBLE," + // 10:
                "\"DATE\" TEXT," + // 11:
                "\"ICON\" TEXT," + // 12:
                "\"FILESIZE\" TEXT," + // 13:
                "\"shop_type\" INTEGER," + // 14:
                "\"shop_num\" INTEGER," + // 15:
                "\"USER_ID\" TEXT," + // 16:
                "\"OR_PRICE\" DOUBLE," + // 17:
                "\"SKU\" TEXT );"); // 18:
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, the statement is DROP TABLE IF EXISTS "SHOPPING_CAR_DTO", which
        // succeeds even when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOPPING_CAR_DTO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, ShoppingCarDTO entity) {
        // The statement is reused across entities. Clearing it first turns every slot that is
        // skipped below into NULL, instead of leaving a value from the previous entity.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, which lets SQLite assign the key. updateKeyAfterInsert
        // then copies that key back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each string field is bound only when it is non-null, so a null field is stored as SQL
        // NULL.
        String softId = entity.getSoftId();
        if (softId != null) {
            stmt.bindString(2, softId);
        }
 
        String softName = entity.getSoftName();
        if (softName != null) {
            stmt.bindString(3, softName);
        }
 
        String softPackageId = entity.getSoftPackageId();
        if (softPackageId != null) {
            stmt.bindString(4, softPackageId);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(5, version);
        }
        // Primitive fields are always bound, using slot = ordinal + 1. For example, price has
        // ordinal 5 and goes to slot 6.
        stmt.bindDouble(6, entity.getPrice());
        stmt.bindLong(7, entity.getCurrencyId());

        String serialNo = entity.getSerialNo();
        if (serialNo != null) {
            stmt.bindString(8, serialNo);
        }
 
        String landId = entity.getLandId();
        if (landId != null) {
            stmt.bindString(9, landId);
        }
        stmt.bindLong(10, entity.getBuyType());
        stmt.bindDouble(11, entity.getTotalPrice());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(12, date);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(13, icon);
        }
 
        // Slots 14 to 16 are bound through bindLong whatever the value, with no null check.
        stmt.bindLong(14, entity.getFilesize());
        stmt.bindLong(15, entity.getShopType());
        stmt.bindLong(16, entity.getShopNum());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(17, userId);
        }
        stmt.bindDouble(18, entity.getOriginalPrice());

        String sku = entity.getSku();
        if (sku != null) {
            stmt.bindString(19, sku);
        }


    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, ShoppingCarDTO entity) {
        // This overload, for greenDAO's DatabaseStatement wrapper, repeats the same slot layout as
        // the SQLiteStatement version, so a column change has to be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String softId = entity.getSoftId();
        if (softId != null) {
            stmt.bindString(2, softId);
        }
 
        String softName = entity.getSoftName();
        if (softName != null) {
            stmt.bindString(3, softName);
        }
 
        String softPackageId = entity.getSoftPackageId();
        if (softPackageId != null) {
            stmt.bindString(4, softPackageId);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(5, version);
        }
        stmt.bindDouble(6, entity.getPrice());
        stmt.bindLong(7, entity.getCurrencyId());
 
        String serialNo = entity.getSerialNo();
        if (serialNo != null) {
            stmt.bindString(8, serialNo);
        }
 
        String landId = entity.getLandId();
        if (landId != null) {
            stmt.bindString(9, landId);
        }
        stmt.bindLong(10, entity.getBuyType());
        stmt.bindDouble(11, entity.getTotalPrice());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(12, date);
        }
        
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(13, icon);
        }
        
        stmt.bindLong(14, entity.getFilesize());
        stmt.bindLong(15, entity.getShopType());
        stmt.bindLong(16, entity.getShopNum());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(17, userId);
        }
        stmt.bindDouble(18, entity.getOriginalPrice());

        String sku = entity.getSku();
        if (sku != null) {
            stmt.bindString(19, sku);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ShoppingCarDTO entity) {
        // A null entity gives a null key here rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ShoppingCarDTO entity) {
        // A false result marks the entity as not yet stored, meaning it has no row id. The entity
        // must not be null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh these entities by their key.
        return true;
    }

    /***
     * 根据用户名和软件包id 判断当前数据是否存在改数据库中
     * @param softPackageId
     * @param userId
     * @return
     */
    public boolean existsBySoftPackageIdAndUserId(String softPackageId,String userId){
        // Each where call is joined to the earlier ones with AND, so a row has to match both the
        // package id and the user id.
        QueryBuilder<ShoppingCarDTO> qb = queryBuilder();
        WhereCondition condition = Properties.softPackageId.eq(softPackageId);
        qb.where(condition);
        WhereCondition userIdCondition = Properties.userId.eq(userId);
        qb.where(userIdCondition);
        // unique() returns null when no row matches and throws when more than one does.
        ShoppingCarDTO searchRecord = qb.unique();

        return searchRecord != null;

    }

    /***
     * 根据软件包id 判断当前数据是否存在改数据库中
     * @param softPackageId
     * @return
     */
    public boolean existsBySoftPackageId(String softPackageId){
        // Unlike the method above, this one matches any row with this package id, whatever its
        // user.
        QueryBuilder<ShoppingCarDTO> qb = queryBuilder();
        WhereCondition condition = Properties.softPackageId.eq(softPackageId);
        qb.where(condition);
        ShoppingCarDTO searchRecord = qb.unique();
        return searchRecord != null;
    }

    /**
     * 根据序列号和软件ID判断数据库中是否存在这些数据
     * @param serialNo
     * @param softId
     * @return
     */
    public boolean existsBySerialNoAndSoftId(String serialNo, String softId) {
        QueryBuilder<ShoppingCarDTO> qb = queryBuilder();
        WhereCondition serialNoCondition = Properties.serialNo.eq(serialNo);
        qb.where(serialNoCondition);
        // A null or empty softId is turned into "". The condition then matches rows whose SOFT_ID
        // is the empty string, never rows where it is NULL.
        WhereCondition softIdCondition = Properties.softId.eq(softId != null && !"".equals(softId) ? softId : "");
        qb.where(softIdCondition);
        ShoppingCarDTO searchRecord = qb.unique();
        return searchRecord != null;
    }

    /**
     * Always inserts a new row; any exception from insert is printed instead of propagating.
     */
    public void save(ShoppingCarDTO t){
        try {
            insert(t);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /***
     * 获取当前user id 的自己
     * @return
     */
    public List<ShoppingCarDTO> getCurrentUserCars() {
        // The user id comes from the preference stored under "user_id" in the application context.
        String  userId = PreferenceHelper.getInstance(BaseApplication.getContext()).getString("user_id");
        QueryBuilder<ShoppingCarDTO> qb = queryBuilder();
        WhereCondition userIdCondition = Properties.userId.eq(userId);
        qb.where(userIdCondition);
        List<ShoppingCarDTO> records = qb.list();
        return records;
    }

    /**
     * A null argument is ignored instead of being passed to delete.
     */
    public void delete2(ShoppingCarDTO t){
        if(t != null) {
            delete(t);
        }
    }
	/**
     * 根据序列号和软件ID删除数据
     * @param serialNo
     * @param softId
     * @return
     */
	public  int deleteBySerialNoAndSoftId(String serialNo, String softId) {
		// A null softId returns 0 without querying. Otherwise the method returns 1 even when no
		// row matched.
		if(softId == null) {
    		return 0;
    	}

		QueryBuilder<ShoppingCarDTO> qb = queryBuilder();
		WhereCondition serialNoCondition = Properties.serialNo.eq(serialNo);
		qb.where(serialNoCondition);
		WhereCondition softIdCondition = Properties.softId.eq(softId);
		qb.where(softIdCondition);
    	
    	// Matching rows are loaded first, then removed together by key in a single transaction.
    	List<ShoppingCarDTO> list = qb.list();
    	deleteInTx(list);
    	return 1;
    }
    
    /**
     * 根据序列号和软件ID删除数据
     * @param serialNo
     * @param softIds
     * @return
     */
    public  int deleteBySerialNoAndSoftIds(String serialNo, List<String> softIds) {

		// A null or empty list returns 0 and deletes nothing.
		if(softIds == null || softIds.size() == 0) {
    		return 0;
    	}
		
		
		StringBuilder s = new StringBuilder();
		s.append("(");
		for (int i = 0; i < softIds.size(); i++) {
			if(i == softIds.size()-1)	
				s.append(softIds.get(i));
			else{
				s.append(softIds.get(i));
				s.append(",");
			}
		}
		s.append(")");
		String whereClause = String.format("%s in %s", Properties.softId.columnName,s.toString() );
		QueryBuilder<ShoppingCarDTO> qb = queryBuilder();
		WhereCondition serialNoCondition = Properties.serialNo.eq(serialNo);
		qb.where(serialNoCondition);
		// in() matches any of the given ids. For example, serial "S1" with ids ["a","b"] deletes
		// the rows that have SERIAL_NO "S1" and SOFT_ID "a" or "b".
		WhereCondition softIdCondition = Properties.softId.in(softIds);
		qb.where(softIdCondition);
		List<ShoppingCarDTO> list = qb.list();
    	deleteInTx(list);
    	return 1;
    }
    
    /***
     * 根据用户名和软件包id 删除数据库
     * @param softPackageId
     * @param userId
     * @return
     */
    public int deleteBySoftPackageIdAndUserId(String softPackageId,String userId){
    	// A null package id returns 0. Any other call returns 1, whether or not a row matched.
    	if(softPackageId == null) {
    		return 0;
    	}
		QueryBuilder<ShoppingCarDTO> qb = queryBuilder();
		WhereCondition condition = Properties.softPackageId.eq(softPackageId);
    	qb.where(condition);
		WhereCondition userIdCondition = Properties.userId.eq(userId);
		qb.where(userIdCondition);
    	List<ShoppingCarDTO> list = qb.list();
    	deleteInTx(list);
    	return 1;
    }
    
    public void deleteList(List<ShoppingCarDTO> t) {
    	// All the given entities are deleted in one transaction.
    	deleteInTx(t);
    }
    
    /**
     * 获取所有的清单数据
     * @return
     */
    public List<ShoppingCarDTO> loadCars(String serialNo) {
    	// Rows matching the serial number come first, then the current user's rows. A row that
    	// matches both is added twice.
    	List<ShoppingCarDTO> list = new ArrayList<>();
    	// An empty serial number skips the serial query, leaving only the current user's rows.
    	if (       !StringUtils2.isEmpty(serialNo)) {
			QueryBuilder<ShoppingCarDTO> qb = queryBuilder();
			WhereCondition condition = Properties.serialNo.eq(serialNo);
			qb.where(condition);
			list.addAll( qb.list());
		}
		list.addAll(getCurrentUserCars());
		return list;
	}

    @Override
    public ShoppingCarDTO readEntity(Cursor cursor, int offset) {
        // The arguments follow the ShoppingCarDTO constructor's parameter order, which matches the
        // column order. Primitive columns, and userId at offset + 16, are read without an isNull
        // check.
        ShoppingCarDTO entity = new ShoppingCarDTO( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // softId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // softName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // softPackageId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // version
            cursor.getDouble(offset + 5), // price
            cursor.getInt(offset + 6), // currencyId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // serialNo
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // landId
            cursor.getInt(offset + 9), // buyType
            cursor.getDouble(offset + 10), // totalPrice
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // date
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // icon
                    cursor.getLong(offset + 13), // filesize
            cursor.getInt(offset + 14), // shopType
            cursor.getInt(offset + 15), // shopNum
            cursor.getString(offset + 16), // userId
            cursor.getDouble(offset + 17), // originalPrice
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // sku
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ShoppingCarDTO entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same offsets as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSoftId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSoftName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSoftPackageId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVersion(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPrice(cursor.getDouble(offset + 5));
        entity.setCurrencyId(cursor.getInt(offset + 6));
        entity.setSerialNo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLandId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBuyType(cursor.getInt(offset + 9));
        entity.setTotalPrice(cursor.getDouble(offset + 10));
        entity.setDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIcon(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFilesize(cursor.getLong(offset + 13));
        entity.setShopType(cursor.getInt(offset + 14));
        entity.setShopNum(cursor.getInt(offset + 15));
        entity.setUserId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setOriginalPrice(cursor.getDouble(offset + 17));
        entity.setSku(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's columns, so it is read at the offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(ShoppingCarDTO entity, long rowId) {
        // The row id SQLite produced is stored in the entity, so later updates and deletes can
        // find the row by key.
        entity.setId(rowId);
        return rowId;
    }
}
