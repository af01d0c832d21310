package storage.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.renvenix.diagnose.module.history.model.VehicleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The diagnosis history: one row per diagnosed vehicle, kept in history.db, which
 * HistoryDatabaseContext places in the historydata folder. The history screen lists the rows of a
 * serial number, newest first, deletes them by id, and the edit screen saves a changed row back.
 */
public class HistoryRepository extends SQLiteOpenHelper {
    private static final String TABLE = "vehicle_history";
    private static volatile HistoryRepository instance;

    public static HistoryRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (HistoryRepository.class) {
                if (instance == null) {
                    instance = new HistoryRepository(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private HistoryRepository(Context context) {
        super(new HistoryDatabaseContext(context), "history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (vehicle_id INTEGER PRIMARY KEY AUTOINCREMENT, sn TEXT,"
                + " vehicle_uid TEXT, vin TEXT, mark TEXT, model TEXT, year TEXT, engine TEXT, car_name TEXT,"
                + " name TEXT, time_stamp INTEGER, is_fixed INTEGER, kind INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The vehicles of one serial number and kind, newest first. An empty vehicleUID matches every
     * software package; fixedOnly keeps the pinned rows only.
     */
    public List<VehicleInfo> getVehicleList(String vehicleUID, String serialNo, boolean fixedOnly, int kind) {
        StringBuilder where = new StringBuilder("sn = ? AND kind = ?");
        List<String> args = new ArrayList<>();
        args.add(serialNo == null ? "" : serialNo);
        args.add(String.valueOf(kind));
        if (!TextUtils.isEmpty(vehicleUID)) {
            where.append(" AND vehicle_uid = ?");
            args.add(vehicleUID);
        }
        if (fixedOnly) {
            where.append(" AND is_fixed = 1");
        }
        List<VehicleInfo> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(TABLE, null, where.toString(),
                args.toArray(new String[0]), null, null, "time_stamp DESC")) {
            while (c.moveToNext()) {
                VehicleInfo info = new VehicleInfo();
                info.setVehicleId(c.getInt(c.getColumnIndexOrThrow("vehicle_id")));
                info.setSN(c.getString(c.getColumnIndexOrThrow("sn")));
                info.setVehicleUID(c.getString(c.getColumnIndexOrThrow("vehicle_uid")));
                info.setVIN(c.getString(c.getColumnIndexOrThrow("vin")));
                info.setMark(c.getString(c.getColumnIndexOrThrow("mark")));
                info.setModel(c.getString(c.getColumnIndexOrThrow("model")));
                info.setYear(c.getString(c.getColumnIndexOrThrow("year")));
                info.setEngine(c.getString(c.getColumnIndexOrThrow("engine")));
                info.setCar_name(c.getString(c.getColumnIndexOrThrow("car_name")));
                info.setName(c.getString(c.getColumnIndexOrThrow("name")));
                info.setTimeStamp(c.getLong(c.getColumnIndexOrThrow("time_stamp")));
                info.setFixed(c.getInt(c.getColumnIndexOrThrow("is_fixed")) == 1);
                list.add(info);
            }
        }
        return list;
    }

    /** Deletes the row with this id; false when there was none. */
    public boolean deleteVehicle(int vehicleId) {
        return getWritableDatabase().delete(TABLE, "vehicle_id = ?", new String[]{String.valueOf(vehicleId)}) > 0;
    }

    /** Writes the bean's fields back to its row (by vehicle id); false when there was none. */
    public boolean updateVehicle(VehicleInfo info) {
        ContentValues values = new ContentValues();
        values.put("sn", info.getSN());
        values.put("vehicle_uid", info.getVehicleUID());
        values.put("vin", info.getVIN());
        values.put("mark", info.getMark());
        values.put("model", info.getModel());
        values.put("year", info.getYear());
        values.put("engine", info.getEngine());
        values.put("car_name", info.getCar_name());
        values.put("name", info.getName());
        values.put("time_stamp", info.getTimeStamp());
        values.put("is_fixed", info.isFixed() ? 1 : 0);
        return getWritableDatabase().update(TABLE, values, "vehicle_id = ?", new String[]{String.valueOf(info.getVehicleId())}) > 0;
    }
}
