package com.evtavo.baselib.bean.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.evtavo.baselib.bean.BatteryResult;

/**
 * DAO for table "BATTERY_RESULT" (greenDAO form, written by hand: no generator runs).
 */
public class BatteryResultDao extends AbstractDao<BatteryResult, Long> {

    public static final String TABLENAME = "BATTERY_RESULT";

    /**
     * Properties of entity BatteryResult.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Voltage = new Property(2, String.class, "voltage", false, "VOLTAGE");
        public final static Property Cca = new Property(3, String.class, "cca", false, "CCA");
        public final static Property InputCCA = new Property(4, String.class, "inputCCA", false, "INPUT_CCA");
        public final static Property Standard = new Property(5, String.class, "standard", false, "STANDARD");
        public final static Property Unit = new Property(6, String.class, "unit", false, "UNIT");
        public final static Property Resistance = new Property(7, String.class, "resistance", false, "RESISTANCE");
        public final static Property State = new Property(8, String.class, "state", false, "STATE");
        public final static Property Soc = new Property(9, String.class, "soc", false, "SOC");
        public final static Property Soh = new Property(10, String.class, "soh", false, "SOH");
        public final static Property OnLoadVoltage = new Property(11, String.class, "onLoadVoltage", false, "ON_LOAD_VOLTAGE");
        public final static Property NoLoadVoltage = new Property(12, String.class, "noLoadVoltage", false, "NO_LOAD_VOLTAGE");
        public final static Property NoLoadVoltageState = new Property(13, int.class, "noLoadVoltageState", false, "NO_LOAD_VOLTAGE_STATE");
        public final static Property Ripple = new Property(14, String.class, "ripple", false, "RIPPLE");
        public final static Property RippleState = new Property(15, boolean.class, "rippleState", false, "RIPPLE_STATE");
        public final static Property StartTime = new Property(16, String.class, "startTime", false, "START_TIME");
        public final static Property StartVoltage = new Property(17, String.class, "startVoltage", false, "START_VOLTAGE");
        public final static Property IsStartVoltageLow = new Property(18, boolean.class, "isStartVoltageLow", false, "IS_START_VOLTAGE_LOW");
        public final static Property TestTime = new Property(19, Long.class, "testTime", false, "TEST_TIME");
    }


    public BatteryResultDao(DaoConfig config) {
        super(config);
    }

    public BatteryResultDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BATTERY_RESULT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"VOLTAGE\" TEXT ," + // 2: voltage
                "\"CCA\" TEXT ," + // 3: cca
                "\"INPUT_CCA\" TEXT ," + // 4: inputCCA
                "\"STANDARD\" TEXT ," + // 5: standard
                "\"UNIT\" TEXT ," + // 6: unit
                "\"RESISTANCE\" TEXT ," + // 7: resistance
                "\"STATE\" TEXT ," + // 8: state
                "\"SOC\" TEXT ," + // 9: soc
                "\"SOH\" TEXT ," + // 10: soh
                "\"ON_LOAD_VOLTAGE\" TEXT ," + // 11: onLoadVoltage
                "\"NO_LOAD_VOLTAGE\" TEXT ," + // 12: noLoadVoltage
                "\"NO_LOAD_VOLTAGE_STATE\" INTEGER NOT NULL ," + // 13: noLoadVoltageState
                "\"RIPPLE\" TEXT ," + // 14: ripple
                "\"RIPPLE_STATE\" INTEGER NOT NULL ," + // 15: rippleState
                "\"START_TIME\" TEXT ," + // 16: startTime
                "\"START_VOLTAGE\" TEXT ," + // 17: startVoltage
                "\"IS_START_VOLTAGE_LOW\" INTEGER NOT NULL ," + // 18: isStartVoltageLow
                "\"TEST_TIME\" INTEGER );"); // 19: testTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BATTERY_RESULT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BatteryResult entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
        String voltage = entity.getVoltage();
        if (voltage != null) {
            stmt.bindString(3, voltage);
        }
        String cca = entity.getCca();
        if (cca != null) {
            stmt.bindString(4, cca);
        }
        String inputCCA = entity.getInputCCA();
        if (inputCCA != null) {
            stmt.bindString(5, inputCCA);
        }
        String standard = entity.getStandard();
        if (standard != null) {
            stmt.bindString(6, standard);
        }
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(7, unit);
        }
        String resistance = entity.getResistance();
        if (resistance != null) {
            stmt.bindString(8, resistance);
        }
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(9, state);
        }
        String soc = entity.getSoc();
        if (soc != null) {
            stmt.bindString(10, soc);
        }
        String soh = entity.getSoh();
        if (soh != null) {
            stmt.bindString(11, soh);
        }
        String onLoadVoltage = entity.getOnLoadVoltage();
        if (onLoadVoltage != null) {
            stmt.bindString(12, onLoadVoltage);
        }
        String noLoadVoltage = entity.getNoLoadVoltage();
        if (noLoadVoltage != null) {
            stmt.bindString(13, noLoadVoltage);
        }
        stmt.bindLong(14, entity.getNoLoadVoltageState());
        String ripple = entity.getRipple();
        if (ripple != null) {
            stmt.bindString(15, ripple);
        }
        stmt.bindLong(16, entity.getRippleState() ? 1L: 0L);
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(17, startTime);
        }
        String startVoltage = entity.getStartVoltage();
        if (startVoltage != null) {
            stmt.bindString(18, startVoltage);
        }
        stmt.bindLong(19, entity.getIsStartVoltageLow() ? 1L: 0L);
        Long testTime = entity.getTestTime();
        if (testTime != null) {
            stmt.bindLong(20, testTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BatteryResult entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
        String voltage = entity.getVoltage();
        if (voltage != null) {
            stmt.bindString(3, voltage);
        }
        String cca = entity.getCca();
        if (cca != null) {
            stmt.bindString(4, cca);
        }
        String inputCCA = entity.getInputCCA();
        if (inputCCA != null) {
            stmt.bindString(5, inputCCA);
        }
        String standard = entity.getStandard();
        if (standard != null) {
            stmt.bindString(6, standard);
        }
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(7, unit);
        }
        String resistance = entity.getResistance();
        if (resistance != null) {
            stmt.bindString(8, resistance);
        }
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(9, state);
        }
        String soc = entity.getSoc();
        if (soc != null) {
            stmt.bindString(10, soc);
        }
        String soh = entity.getSoh();
        if (soh != null) {
            stmt.bindString(11, soh);
        }
        String onLoadVoltage = entity.getOnLoadVoltage();
        if (onLoadVoltage != null) {
            stmt.bindString(12, onLoadVoltage);
        }
        String noLoadVoltage = entity.getNoLoadVoltage();
        if (noLoadVoltage != null) {
            stmt.bindString(13, noLoadVoltage);
        }
        stmt.bindLong(14, entity.getNoLoadVoltageState());
        String ripple = entity.getRipple();
        if (ripple != null) {
            stmt.bindString(15, ripple);
        }
        stmt.bindLong(16, entity.getRippleState() ? 1L: 0L);
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(17, startTime);
        }
        String startVoltage = entity.getStartVoltage();
        if (startVoltage != null) {
            stmt.bindString(18, startVoltage);
        }
        stmt.bindLong(19, entity.getIsStartVoltageLow() ? 1L: 0L);
        Long testTime = entity.getTestTime();
        if (testTime != null) {
            stmt.bindLong(20, testTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BatteryResult readEntity(Cursor cursor, int offset) {
        BatteryResult entity = new BatteryResult( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // voltage
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cca
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // inputCCA
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // standard
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // unit
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // resistance
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // state
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // soc
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // soh
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // onLoadVoltage
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // noLoadVoltage
            cursor.getInt(offset + 13), // noLoadVoltageState
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ripple
            cursor.getShort(offset + 15) != 0, // rippleState
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // startTime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // startVoltage
            cursor.getShort(offset + 18) != 0, // isStartVoltageLow
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19) // testTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BatteryResult entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setVoltage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCca(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInputCCA(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStandard(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUnit(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setResistance(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setState(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSoc(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSoh(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOnLoadVoltage(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setNoLoadVoltage(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setNoLoadVoltageState(cursor.getInt(offset + 13));
        entity.setRipple(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRippleState(cursor.getShort(offset + 15) != 0);
        entity.setStartTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setStartVoltage(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIsStartVoltageLow(cursor.getShort(offset + 18) != 0);
        entity.setTestTime(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
     }

    @Override
    protected final Long updateKeyAfterInsert(BatteryResult entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BatteryResult entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BatteryResult entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
