package com.evtavo.baselib.bean.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evtavo.baselib.bean.BatteryResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BATTERY_RESULT": maps BatteryResult, keyed by the Long id in "_id".
 */
public class BatteryResultDao extends AbstractDao<BatteryResult, Long> {

    public static final String TABLENAME = "BATTERY_RESULT";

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

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BATTERY_RESULT\" (" +
                "\"_id\" INTEGER PRIMARY KEY, \"TYPE\" INTEGER NOT NULL, \"VOLTAGE\" TEXT, \"CCA\" TEXT, \"INPUT_CCA\" TEXT, \"STANDARD\" TEXT, \"UNIT\" TEXT, \"RESISTANCE\" TEXT, \"STATE\" TEXT, \"SOC\" TEXT, \"SOH\" TEXT, \"ON_LOAD_VOLTAGE\" TEXT, \"NO_LOAD_VOLTAGE\" TEXT, \"NO_LOAD_VOLTAGE_STATE\" INTEGER NOT NULL, \"RIPPLE\" TEXT, \"RIPPLE_STATE\" INTEGER NOT NULL, \"START_TIME\" TEXT, \"START_VOLTAGE\" TEXT, \"IS_START_VOLTAGE_LOW\" INTEGER NOT NULL, \"TEST_TIME\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BATTERY_RESULT\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BatteryResult entity) {
        stmt.clearBindings();
        Long idV = entity.getId();
        if (idV != null) {
            stmt.bindLong(1, idV);
        }
        stmt.bindLong(2, entity.getType());
        String voltageV = entity.getVoltage();
        if (voltageV != null) {
            stmt.bindString(3, voltageV);
        }
        String ccaV = entity.getCca();
        if (ccaV != null) {
            stmt.bindString(4, ccaV);
        }
        String inputCCAV = entity.getInputCCA();
        if (inputCCAV != null) {
            stmt.bindString(5, inputCCAV);
        }
        String standardV = entity.getStandard();
        if (standardV != null) {
            stmt.bindString(6, standardV);
        }
        String unitV = entity.getUnit();
        if (unitV != null) {
            stmt.bindString(7, unitV);
        }
        String resistanceV = entity.getResistance();
        if (resistanceV != null) {
            stmt.bindString(8, resistanceV);
        }
        String stateV = entity.getState();
        if (stateV != null) {
            stmt.bindString(9, stateV);
        }
        String socV = entity.getSoc();
        if (socV != null) {
            stmt.bindString(10, socV);
        }
        String sohV = entity.getSoh();
        if (sohV != null) {
            stmt.bindString(11, sohV);
        }
        String onLoadVoltageV = entity.getOnLoadVoltage();
        if (onLoadVoltageV != null) {
            stmt.bindString(12, onLoadVoltageV);
        }
        String noLoadVoltageV = entity.getNoLoadVoltage();
        if (noLoadVoltageV != null) {
            stmt.bindString(13, noLoadVoltageV);
        }
        stmt.bindLong(14, entity.getNoLoadVoltageState());
        String rippleV = entity.getRipple();
        if (rippleV != null) {
            stmt.bindString(15, rippleV);
        }
        stmt.bindLong(16, entity.getRippleState() ? 1L : 0L);
        String startTimeV = entity.getStartTime();
        if (startTimeV != null) {
            stmt.bindString(17, startTimeV);
        }
        String startVoltageV = entity.getStartVoltage();
        if (startVoltageV != null) {
            stmt.bindString(18, startVoltageV);
        }
        stmt.bindLong(19, entity.getIsStartVoltageLow() ? 1L : 0L);
        Long testTimeV = entity.getTestTime();
        if (testTimeV != null) {
            stmt.bindLong(20, testTimeV);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BatteryResult entity) {
        stmt.clearBindings();
        Long idV = entity.getId();
        if (idV != null) {
            stmt.bindLong(1, idV);
        }
        stmt.bindLong(2, entity.getType());
        String voltageV = entity.getVoltage();
        if (voltageV != null) {
            stmt.bindString(3, voltageV);
        }
        String ccaV = entity.getCca();
        if (ccaV != null) {
            stmt.bindString(4, ccaV);
        }
        String inputCCAV = entity.getInputCCA();
        if (inputCCAV != null) {
            stmt.bindString(5, inputCCAV);
        }
        String standardV = entity.getStandard();
        if (standardV != null) {
            stmt.bindString(6, standardV);
        }
        String unitV = entity.getUnit();
        if (unitV != null) {
            stmt.bindString(7, unitV);
        }
        String resistanceV = entity.getResistance();
        if (resistanceV != null) {
            stmt.bindString(8, resistanceV);
        }
        String stateV = entity.getState();
        if (stateV != null) {
            stmt.bindString(9, stateV);
        }
        String socV = entity.getSoc();
        if (socV != null) {
            stmt.bindString(10, socV);
        }
        String sohV = entity.getSoh();
        if (sohV != null) {
            stmt.bindString(11, sohV);
        }
        String onLoadVoltageV = entity.getOnLoadVoltage();
        if (onLoadVoltageV != null) {
            stmt.bindString(12, onLoadVoltageV);
        }
        String noLoadVoltageV = entity.getNoLoadVoltage();
        if (noLoadVoltageV != null) {
            stmt.bindString(13, noLoadVoltageV);
        }
        stmt.bindLong(14, entity.getNoLoadVoltageState());
        String rippleV = entity.getRipple();
        if (rippleV != null) {
            stmt.bindString(15, rippleV);
        }
        stmt.bindLong(16, entity.getRippleState() ? 1L : 0L);
        String startTimeV = entity.getStartTime();
        if (startTimeV != null) {
            stmt.bindString(17, startTimeV);
        }
        String startVoltageV = entity.getStartVoltage();
        if (startVoltageV != null) {
            stmt.bindString(18, startVoltageV);
        }
        stmt.bindLong(19, entity.getIsStartVoltageLow() ? 1L : 0L);
        Long testTimeV = entity.getTestTime();
        if (testTimeV != null) {
            stmt.bindLong(20, testTimeV);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BatteryResult readEntity(Cursor cursor, int offset) {
        BatteryResult entity = new BatteryResult();
        readEntity(cursor, entity, offset);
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
        return entity != null ? entity.getId() : null;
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
