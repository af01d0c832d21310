package com.renvenix.diagnose.utils;

import android.content.Context;

import app.sync.ByteUtils;
import com.renvenix.diagnose.module.diagnose.model.CarConsInfomationBean;
import com.renvenix.diagnosemodule.utils.MeasureConversionBean;
import com.renvenix.diagnose.module.diagnose.MeasureObject;
import com.evratix.common.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Turns one data-stream record into display rows. Byte 0 is the PID and the following bytes are
 * its data. Imperial units are the default.
 */
public class DataStreamParser {
    public Context context;
    /**
     * Always two decimals, rounded half-even, with the default locale's decimal separator.
     */
    public DecimalFormat formatter = new DecimalFormat("0.00");
    public HashMap<String, MeasureObject> impHash;
    public boolean isImperial = true;

    public DataStreamParser(Context ctx) {
        this.context = ctx;
        this.impHash = MeasureConversionBean.getImperialMap();
    }

    /**
     * PIDs with no case add nothing. bb must hold every byte its PID case reads, or indexing
     * throws.
     */
    public void parseDataStream(byte[] bb, ArrayList<CarConsInfomationBean> insertList) {
        int mPID = ByteUtils.toUnsigned(bb[0]);
        switch (mPID) {
            case 1: // MIL Status and DTC
                // PID 1 adds two rows with pids 0x101 and 0x102 so the MIL row and the DTC row can
                // be told apart.
                addMilDtcItem(insertList, 0x101, context.getString(R.string.blackbox_datastream_01_mil),
                        formatMilStatus(bb[1]), null, null);
                addMilDtcItem(insertList, 0x102, context.getString(R.string.blackbox_datastream_01_dtc),
                        null, formatDtcCount(bb[1]), null);
                break;
            case 3: // Fuel system status
                addFuelStatusItem(insertList, mPID, context.getString(R.string.blackbox_datastream_03_fuelsysb1),
                        formatFuelSystemStatus(bb[1]), null, null);
                addFuelStatusItem(insertList, mPID, context.getString(R.string.blackbox_datastream_03_fuelsysb2),
                        null,
                        formatFuelSystemStatus(bb[2]),
                        null);
                break;

            case 5: // Engine coolant temperature
                if (isImperial) {
                    // Converts the already formatted metric string, so the imperial value starts
                    // from a figure rounded to two decimals. The map must contain each key looked
                    // up here, or the lookup yields null.
                    double outH = impHash.get("degC".toLowerCase()).toValue(formatTemperature(bb[1]));
                    addDataItem(insertList, mPID, context.getString(R.string.blackbox_datastream_05),
                            formatter.format(outH), "\u00b0F");
                } else {
                    addDataItem(insertList, mPID, context.getString(R.string.blackbox_datastream_05),
                            formatTemperature(bb[1]), "\u00b0C");
                }
                break;
            case 11: // Intake manifold absolute pressure
                if (isImperial) {
                    MeasureObject mPress = impHash.get("kpa");
                    double outPress = mPress.toValue(formatIntValue(bb[1]));
                    addDataItem(insertList, mPID, context.getString(R.string.blackbox_datastream_0b),
                            formatter.format(outPress), "psi");
                } else {
                    addDataItem(insertList, mPID, context.getString(R.string.blackbox_datastream_0b),
                            formatIntValue(bb[1]), "kPa");
                }
                break;
            case 12: // Engine speed
                addDataItem(insertList, mPID, context.getString(R.string.blackbox_datastream_0c),
                        formatRpm(bb[1], bb[2]),
                        "RPM");
                break;

            case 13: // Vehicle speed
                if (isImperial) {
                    double outH = impHash.get("km/h").toValue(formatIntValue(bb[1]));
                    addDataItem(insertList, mPID, context.getString(R.string.blackbox_datastream_0d),
                            formatter.format(outH), "mph");
                } else {
                    addDataItem(insertList, mPID, context.getString(R.string.blackbox_datastream_0d),
                            formatIntValue(bb[1]),
                            "km/h");
                }
                break;

            case 15: // Intake air temperature
                if (isImperial) {
                    double outH = impHash.get("degC".toLowerCase()).toValue(formatTemperature(bb[1]));
                    addDataItem(insertList, mPID, context.getString(R.string.blackbox_datastream_0f),
                            formatter.format(outH), "\u00b0F");
                } else {
                    addDataItem(insertList, mPID, context.getString(R.string.blackbox_datastream_0f),
                            formatTemperature(bb[1]),
                            "\u00b0C");
                }
                break;

            case 16: // MAF air flow rate
                addDataItem(insertList, mPID, context.getString(R.string.blackbox_datastream_10),
                        formatScaled100(bb[1], bb[2]),
                        "g/s");
                break;

            case 17: // Throttle Position
                addDataItem(insertList, mPID, context.getString(R.string.blackbox_datastream_11),
                        formatLoadPercent(bb[1]),
                        "%");
                break;

            case 20: // Bank1 Sensor 1:Oxygen Sensor Voltage
                addDataItem(insertList, mPID, context.getString(R.string.blackbox_datastream_14),
                        formatVoltage(bb[1]),
                        "V");
                break;

            case 31: // Engine run Time
                addDataItem(insertList, mPID, context.getString(R.string.blackbox_datastream_1f),
                        formatWordValue(bb[1], bb[2]),
                        "s");
                break;

            case 35: // Fuel Rail Pressure
                if (isImperial) {
                    MeasureObject mPress = impHash.get("kpa");
                    double outPress = mPress.toValue(formatKpa10(bb[1], bb[2]));
                    addDataItem(insertList, mPID, context.getString(R.string.blackbox_datastream_23),
                            formatter.format(outPress), "psi");
                } else {
                    addDataItem(insertList, mPID, context.getString(R.string.blackbox_datastream_23),
                            formatKpa10(bb[1], bb[2]), "kPa");
                }
                break;

            case 66: // Control module voltage
                addDataItem(insertList, mPID, context.getString(R.string.blackbox_datastream_42),
                        formatMillivolt(bb[1], bb[2]),
                        "V");
                break;

            case 67: // Absolute load value
                addDataItem(insertList, mPID, context.getString(R.string.blackbox_datastream_43),
                        formatPercent(bb[1], bb[2]),
                        "%");
                break;

            case 92: // Engine Oil Temperature
                if (isImperial) {
                    double outH = impHash.get("degC".toLowerCase()).toValue(formatTemperature(bb[1]));
                    addDataItem(insertList, mPID, context.getString(R.string.blackbox_datastream_5c),
                            formatter.format(outH), "\u00b0F");
                } else {
                    addDataItem(insertList, mPID, context.getString(R.string.blackbox_datastream_5c),
                            formatTemperature(bb[1]), "\u00b0C");
                }
                break;
        }
    }

    /**
     * b2 bytes 1–2 give the air flow and b1 byte 1 divides it. Both rows share one name: the first
     * carries the percent in the km field, the second the flow in the h field.
     */
    public void addFuelAirFlowItems(byte[] b1, byte[] b2, ArrayList<CarConsInfomationBean> insertList) {
        double mAirFlow = calcAirFlow(b2[1], b2[2]);
        addFuelConsItem(insertList, b1[0], context.getString(R.string.blackbox_datastream_fuel),
                calcFuelPercent(b1[1], mAirFlow), null, null);
        addFuelConsItem(insertList, b2[0], context.getString(R.string.blackbox_datastream_fuel),
                null, String.valueOf(mAirFlow), null);
    }

    /**
     * Null flag or size leaves that field unset on the row.
     */
    public final void addMilDtcItem(ArrayList<CarConsInfomationBean> arrayList, int pid, String name,
                               String flag, String size,
                               String unit) {
        CarConsInfomationBean item = new CarConsInfomationBean();
        item.setPid(pid);
        item.setCarconsName(name);
        if (flag != null)
            item.setMILStatus(flag);
        if (size != null)
            item.setFaultcodeNum(size);
        item.setDataUnit(unit);
        arrayList.add(item);
    }

    public final void addFuelStatusItem(ArrayList<CarConsInfomationBean> arrayList, int pid, String name,
                                   String flag1, String flag2,
                                   String unit) {
        CarConsInfomationBean item = new CarConsInfomationBean();
        item.setPid(pid);
        item.setCarconsName(name);
        if (flag1 != null)
            item.setFuelStatus1(flag1);
        if (flag2 != null)
            item.setFuelStatus2(flag2);
        item.setDataUnit(unit);
        arrayList.add(item);
    }

    public final void addDataItem(ArrayList<CarConsInfomationBean> arrayList, int pid, String name,
                             String value,
                             String unit) {
        CarConsInfomationBean item = new CarConsInfomationBean();
        item.setPid(pid);
        item.setCarconsName(name);
        item.setCarData(value);
        item.setDataUnit(unit);
        arrayList.add(item);
    }

    public final void addFuelConsItem(ArrayList<CarConsInfomationBean> arrayList, int pid, String name,
                                 String km,
                                 String h,
                                 String unit) {
        CarConsInfomationBean item = new CarConsInfomationBean();
        item.setPid(pid);
        item.setCarconsName(name);
        if (km != null)
            item.setFuelConsforkm(km);
        if (h != null)
            item.setFuelConsforh(h);
        item.setDataUnit(unit);
        arrayList.add(item);
    }

    public String formatIntValue(byte b) {
        int v = (ByteUtils.toUnsigned(b));
        return formatter.format(v);
    }

    /**
     * A*256+B: 0x01,0x2C gives 300.00.
     */
    public String formatWordValue(byte b1, byte b2) {
        float v = ((ByteUtils.toUnsigned(b1)) * 256 + (ByteUtils.toUnsigned(b2)));
        return formatter.format(v);
    }

    public String formatMilStatus(byte b) {
        if ((b & 0x80) != 0)
            return "ON";
        else
            return "OFF";
    }

    /**
     * Drops the top bit: 0x85 gives 5.
     */
    public String formatDtcCount(byte b) {
        int v = (b & 0x7F);
        return String.valueOf(v);
    }

    /**
     * 0x5A (90) gives 50.00.
     */
    public String formatTemperature(byte b) {
        int v = (ByteUtils.toUnsigned(b) - 40);
        return formatter.format(v);
    }

    /**
     * Word times 10: 0x00,0x64 gives 1000.00.
     */
    public String formatKpa10(byte b1, byte b2) {
        int v = ((ByteUtils.toUnsigned(b1)) * 256 + (ByteUtils.toUnsigned(b2)));
        float vv = 10 * v;
        return formatter.format(vv);
    }

    /**
     * A*0.005: 180 gives 0.90.
     */
    public String formatVoltage(byte b) {
        int v = ByteUtils.toUnsigned(b);
        float volt = (float) (v * 0.005);
        return formatter.format(volt);
    }

    /**
     * Word/1000: 0x30,0xD4 (12500) gives 12.50.
     */
    public String formatMillivolt(byte b1, byte b2) {
        int v = ((ByteUtils.toUnsigned(b1)) * 256 + (ByteUtils.toUnsigned(b2)));
        float volt = (float) (v * 0.001);
        return formatter.format(volt);
    }

    /**
     * Only single-bit values are named; 0 or any combination of bits shows "--".
     */
    public String formatFuelSystemStatus(byte b) {
        int v = ByteUtils.toUnsigned(b);
        if (v == 0x01)
            return "OL";
        else if (v == 0x02)
            return "CL";
        else if (v == 0x04)
            return "OL-Drive";
        else if (v == 0x08)
            return "OL-Fault";
        else if (v == 0x10)
            return "CL-Fault";
        else if (v == 0x20)
            return "OL B2";
        else if (v == 0x40)
            return "OL -Drive B2";
        else if (v == 0x80)
            return "OL -Fault B2";
        else
            return "--";
    }

    /**
     * A*100/255: 128 gives 50.20.
     */
    public String formatLoadPercent(byte b) {
        int v = ByteUtils.toUnsigned(b) * 100;
        float percent = (float) (v / 255.0);
        return formatter.format(percent);
    }

    public String formatPercent(byte b1, byte b2) {
        // Integer division drops the fraction before the float: 0x00,0x80 gives 12800/255 = 50.00.
        int v = ((ByteUtils.toUnsigned(b1)) * 256 + (ByteUtils.toUnsigned(b2))) * 100;
        float vv = v / 255;
        return formatter.format(vv);
    }

    /**
     * Word*0.01: 0x01,0xF4 (500) gives 5.00.
     */
    public String formatScaled100(byte b1, byte b2) {
        int v = ((ByteUtils.toUnsigned(b1)) * 256 + (ByteUtils.toUnsigned(b2)));
        float vv = (float) (v * 0.01);
        return formatter.format(vv);
    }

    /**
     * Word*0.01*0.331, then rounded half-even to two decimals: 0x03,0xE8 (1000) gives
     * 3.31.
     */
    public double calcAirFlow(byte b1, byte b2) {
        int v = (ByteUtils.toUnsigned(b1) * 256 + (ByteUtils.toUnsigned(b2)));
        float vv = (float) (v * 0.01 * 0.331);
        return new BigDecimal(vv).setScale(2, RoundingMode.HALF_EVEN).doubleValue();
    }

    /**
     * The division is in double, so a zero byte yields Infinity, or NaN when flow is 0, rather
     * than throwing.
     */
    public String calcFuelPercent(byte b, double flow) {
        int v = ByteUtils.toUnsigned(b);
        double mFuelRate = flow * 100 / v;
        float vv = (float) mFuelRate;
        return formatter.format(vv);
    }

    /**
     * Word/4: 0x1A,0xF8 (6904) gives 1726.00.
     */
    public String formatRpm(byte b1, byte b2) {
        float v = (float) (((ByteUtils.toUnsigned(b1)) * 256 + (ByteUtils.toUnsigned(b2))) * 0.25);
        return formatter.format(v);
    }
}
