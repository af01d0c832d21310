/*
 * Turns OBD-II mode 01 replies from an ELM Bluetooth adapter into displayable values and keeps the
 * adapter's request loop going. starDataStream sends the first request, which is either the first
 * selected command or "0100". Replies whose offset is a multiple of 32 go through sendMcuCommand
 * to getSupportedPid. That method decodes the supported-PID bitmap into the commands list and
 * requests the next bitmap group until the last bit of a group is clear, then sets init. Any other
 * reply makes sendMcuCommand send the next entry of notifyCommands, or of selectCommands when that
 * is empty, cycling with the shared commandIndex; calculate, getDescription and getValueRange turn
 * a PID and its data bytes into a titled DataStream or localized text.
 */
package com.evratix.baseproject.bluetooth.elm;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.common.R;
import com.evratix.common.config.ApplicationConfig;

import java.util.ArrayList;
import java.util.List;

public class DataStreamUtils {
    private static final String TAG = "DataStreamUtils";
    private String[] pidSupport = new String[]{""};
    /**
     * Position of the next command to send. notifyCommands and selectCommands share it.
     * sendMcuCommand and starDataStream advance it after each write, and it goes back to 0 through
     * clear() or when sendMcuCommand finds it at or past the list size.
     */
    private int commandIndex;
    /**
     * Upper-case request strings such as "010C" that getSupportedPid builds for PIDs both reported
     * by the ECU bitmap and listed in supportedPid. It stays null until the first scan with offset
     * 0, is rebuilt on each offset-0 scan, and later groups append to it.
     */
    private List<String> commands;
    /**
     * Caller-supplied polling list set through setSelectCommands. The reference is stored as
     * given, so clearData empties the caller's own list object.
     */
    private List<String> selectCommands;
    /**
     * Caller-supplied polling list set through setIndex. When it is non-empty it is polled instead
     * of selectCommands, and clearData leaves it untouched.
     */
    private List<String> notifyCommands;
    private static DataStreamUtils instance;
    /**
     * Becomes true when getSupportedPid parses a bitmap group whose last bit is 0, so no further
     * group is requested. Only clearData sets it back to false.
     */
    public boolean init = false;
    /**
     * Decimal PIDs this class can decode, each preceded by a space and followed by a comma, so a
     * lookup of " n," matches whole numbers only. For example " 4," cannot match inside " 44,",
     * and PID 1 is absent because " 1," occurs nowhere. The entries are the same set that
     * getDescription and calculate cover.
     */
    private static final String supportedPid = " 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 20, 21, 22, 23, 24, 25, 26, 27, 31, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 97, 98, 99, 100, 124, 142, 166,";
    /**
     * Bit position i of a 32-bit bitmap maps to PID PIDS[i] + offset, which is i + 1 + offset. The
     * last entry, 32, is the one that triggers the request for the next group.
     */
    private static final int[] PIDS = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32};

    /**
     * Creates the shared instance on the first call and returns the same object on every later
     * call. The command lists, the index and the init flag live in that object.
     */
    public static DataStreamUtils getInstance() {
        if (instance == null) {
            instance = new DataStreamUtils();
        }
        return instance;
    }

    public DataStreamUtils() {
    }

    public List<String> getCommands() {
        return commands;
    }

    /**
     * Looks up the localized title for a PID through the given context. Case labels are
     * hexadecimal while the resource names use the decimal PID, so 0x0a reads description_10 and
     * 0x1f reads description_31.
     */
    public String getDescription(Context context, int pid) {
        switch (pid) {
            case 0x04:
                return context.getResources().getString(R.string.description_4);
            case 0x05:
                return context.getResources().getString(R.string.description_5);
            case 0x06:
                return context.getResources().getString(R.string.description_6);
            case 0x07:
                return context.getResources().getString(R.string.description_7);
            case 0x08:
                return context.getResources().getString(R.string.description_8);
            case 0x09:
                return context.getResources().getString(R.string.description_9);
            case 0x0a:
                return context.getResources().getString(R.string.description_10);
            case 0x0b:
                return context.getResources().getString(R.string.description_11);
            case 0x0c:
                return context.getResources().getString(R.string.description_12);
            case 0x0d:
                return context.getResources().getString(R.string.description_13);
            case 0x0e:
                return context.getResources().getString(R.string.description_14);
            case 0x0f:
                return context.getResources().getString(R.string.description_15);
            case 0x10:
                return context.getResources().getString(R.string.description_16);
            case 0x11:
                return context.getResources().getString(R.string.description_17);

            case 0x14:
                return context.getResources().getString(R.string.description_20);
            case 0x15:
                return context.getResources().getString(R.string.description_21);
            case 0x16:
                return context.getResources().getString(R.string.description_22);
            case 0x17:
                return context.getResources().getString(R.string.description_23);
            case 0x18:
                return context.getResources().getString(R.string.description_24);
            case 0x19:
                return context.getResources().getString(R.string.description_25);
            case 0x1A:
                return context.getResources().getString(R.string.description_26);
            case 0x1B:
                return context.getResources().getString(R.string.description_27);
            case 0x1f:
                return context.getResources().getString(R.string.description_31);
            case 0x21:
                return context.getResources().getString(R.string.description_33);
            case 0x22:
                return context.getResources().getString(R.string.description_34);
            case 0x23:
                return context.getResources().getString(R.string.description_35);
            case 0x24:
                return context.getResources().getString(R.string.description_36);
            case 0x25:
                return context.getResources().getString(R.string.description_37);
            case 0x26:
                return context.getResources().getString(R.string.description_38);
            case 0x27:
                return context.getResources().getString(R.string.description_39);
            case 0x28:
                return context.getResources().getString(R.string.description_40);
            case 0x29:
                return context.getResources().getString(R.string.description_41);
            case 0x2A:
                return context.getResources().getString(R.string.description_42);
            case 0x2B:
                return context.getResources().getString(R.string.description_43);
            case 0x2C:
                return context.getResources().getString(R.string.description_44);
            case 0x2D:
                return context.getResources().getString(R.string.description_45);
            case 0x2E:
                return context.getResources().getString(R.string.description_46);
            case 0x2F:
                return context.getResources().getString(R.string.description_47);
            case 0x30:
                return context.getResources().getString(R.string.description_48);
            case 0x31:
                return context.getResources().getString(R.string.description_49);
            case 0x32:
                return context.getResources().getString(R.string.description_50);
            case 0x33:
                return context.getResources().getString(R.string.description_51);
            case 0x34:
                return context.getResources().getString(R.string.description_52);
            case 0x35:
                return context.getResources().getString(R.string.description_53);
            case 0x36:
                return context.getResources().getString(R.string.description_54);
            case 0x37:
                return context.getResources().getString(R.string.description_55);
            case 0x38:
                return context.getResources().getString(R.string.description_56);
            case 0x39:
                return context.getResources().getString(R.string.description_57);
            case 0x3A:
                return context.getResources().getString(R.string.description_58);
            case 0x3B:
                return context.getResources().getString(R.string.description_59);
            case 0x3C:
                return context.getResources().getString(R.string.description_60);
            case 0x3D:
                return context.getResources().getString(R.string.description_61);
            case 0x3E:
                return context.getResources().getString(R.string.description_62);
            case 0x3F:
                return context.getResources().getString(R.string.description_63);
            case 0x42:
                return context.getResources().getString(R.string.description_66);
            case 0x43:
                return context.getResources().getString(R.string.description_67);
            case 0x44:
                return context.getResources().getString(R.string.description_68);
            case 0x45:
                return context.getResources().getString(R.string.description_69);
            case 0x46:
                return context.getResources().getString(R.string.description_70);
            case 0x47:
                return context.getResources().getString(R.string.description_71);
            case 0x48:
                return context.getResources().getString(R.string.description_72);
            case 0x49:
                return context.getResources().getString(R.string.description_73);
            case 0x4A:
                return context.getResources().getString(R.string.description_74);
            case 0x4B:
                return context.getResources().getString(R.string.description_75);
            case 0x4C:
                return context.getResources().getString(R.string.description_76);
            case 0x4D:
                return context.getResources().getString(R.string.description_77);
            case 0x4E:
                return context.getResources().getString(R.string.description_78);
            case 0x52:
                return context.getResources().getString(R.string.description_82);
            case 0x53:
                return context.getResources().getString(R.string.description_83);
            case 0x54:
                return context.getResources().getString(R.string.description_84);
            case 0x55:
                return context.getResources().getString(R.string.description_85);
            case 0x56:
                return context.getResources().getString(R.string.description_86);
            case 0x57:
                return context.getResources().getString(R.string.description_87);
            case 0x58:
                return context.getResources().getString(R.string.description_88);
            case 0x59:
                return context.getResources().getString(R.string.description_89);
            case 0x5A:
                return context.getResources().getString(R.string.description_90);
            case 0x5B:
                return context.getResources().getString(R.string.description_91);
            case 0x5C:
                return context.getResources().getString(R.string.description_92);
            case 0x5D:
                return context.getResources().getString(R.string.description_93);
            case 0x5E:
                return context.getResources().getString(R.string.description_94);
            case 0x61:
                return context.getResources().getString(R.string.description_97);
            case 0x62:
                return context.getResources().getString(R.string.description_98);
            case 0x63:
                return context.getResources().getString(R.string.description_99);
            case 0x64:
                return context.getResources().getString(R.string.description_100);
            case 0x7c:
                return context.getResources().getString(R.string.description_124);
            case 0x8e:
                return context.getResources().getString(R.string.description_142);
            case 0xa6:
                return context.getResources().getString(R.string.description_166);

        }
        // Reached for any PID without a case, such as 0x01 or 0x12. calculate still uses this
        // empty text as the title.
        return "";
    }

    /**
     * Resolves a string resource through the application-wide context in ApplicationConfig rather
     * than a caller's context. calculate also passes that context to getDescription, so it must be
     * set before calculate runs.
     */
    private String getString(int id) {
        return ApplicationConfig.context.getResources().getString(id);
    }

    /**
     * ■ 计算ecu数据
     *
     * @param pid     PID
     * @param a       A参数
     * @param b       B参数
     */
    public DataStream calculate(int pid, int a, int b, int c, int d, int e) {

        // Each case either fills one value plus a unit, or adds several DataStreamBean entries and
        // sets state 1. Single values go to iValue for whole-number results and to dValue for
        // fractional ones, usually with the other set to 0. Parameters a to e are the reply's data
        // bytes in order, on a 0–255 scale; only the multi-byte cases read c, d and e.
        DataStream dataStream;
        DataStreamBean dataStreamBean;
        // The title is resolved up front for every PID, so an unknown PID still gets an object
        // carrying its id and the empty title.
        String description = getDescription(ApplicationConfig.context, pid);
        dataStream = new DataStream();
        dataStream.setId(pid);
        // Only A and B are logged here; C, D and E, used by the multi-byte cases, do not appear.
        Log.e(TAG, "calculateEcuValues: PID = " + pid + " A = " + a + " B = " + b);
        switch (pid) {
            case 0x04:
                dataStream.setTitle(description);
                // Casting to int truncates: a = 128 gives 12800 / 255 = 50.196, stored as 50.
                dataStream.setiValue((int) (double) (a * 100 / 255F));
                dataStream.setUnit("%");
                return dataStream;
            case 0x05:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                // Offset of 40: a = 0 gives -40 and a = 255 gives 215, matching the
                // value_range_n40_215 resource getValueRange returns.
                dataStream.setdValue(a - 40);
                dataStream.setUnit("℃");
                return dataStream;
            case 0x06:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                // Signed percentage centred on 128: a = 128 gives 0, a = 0 gives -100 and a = 255
                // gives 99.22. The next three cases use the same formula.
                dataStream.setdValue(a * 100 / 128f - 100);
                dataStream.setUnit("%");
                return dataStream;
            case 0x07:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                dataStream.setdValue(a * 100 / 128f - 100);
                dataStream.setUnit("%");
                return dataStream;
            case 0x08:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                dataStream.setdValue(a * 100 / 128f - 100);
                dataStream.setUnit("%");
                return dataStream;
            case 0x09:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                dataStream.setdValue(a * 100 / 128f - 100);
                dataStream.setUnit("%");
                return dataStream;
            case 0x0a:
                dataStream.setTitle(description);
                // Three kPa per count, so a = 255 gives 765.
                dataStream.setiValue(a * 3);
                dataStream.setdValue(0);
                dataStream.setUnit("kPa");
                return dataStream;
            case 0x0b:
                dataStream.setTitle(description);
                dataStream.setiValue(a);
                dataStream.setdValue(0);
                dataStream.setUnit("kPa");
                return dataStream;
            case 0x0c:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                // Two-byte value in quarter steps: a = 0x1A, b = 0xF8 gives (6656 + 248) / 4 =
                // 1726.
                dataStream.setdValue((256 * a + b) / 4d);
                dataStream.setUnit("rpm");
                return dataStream;
            case 0x0d:
                dataStream.setTitle(description);
                // A alone, 0 to 255, kept as an int.
                dataStream.setiValue(a);
                dataStream.setdValue(0);
                dataStream.setUnit("km/h");
                return dataStream;
            case 0x0e:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                // Half-unit steps offset by 64: a = 0 gives -64, a = 128 gives 0, and a = 255
                // gives 63.5.
                dataStream.setdValue(a / 2d - 64);
                dataStream.setUnit("°");
                return dataStream;
            case 0x0f:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                dataStream.setdValue(a - 40);
                dataStream.setUnit("°C");
                return dataStream;
            case 0x10:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                // Two-byte value in hundredths: a = 1, b = 0 gives 2.56, and the maximum 65535
                // gives 655.35.
                dataStream.setdValue((256 * a + b) / 100F);
                dataStream.setUnit("g/s");
                return dataStream;
            case 0x11:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                // Full-scale percentage: a = 255 gives 100 and a = 51 gives 20; unlike 0x04 the
                // fraction is kept.
                dataStream.setdValue(a * 100 / 255F);
                dataStream.setUnit("%");
                return dataStream;
            case 0x14:
            case 0x15:
            case 0x16:
            case 0x17:
            case 0x18:
            case 0x19:
            case 0x1A:
            case 0x1B:
                // Shared by eight PIDs. A is a voltage in 1/200 steps (a = 255 gives 1.275), and B
                // is a signed percentage where 128 means 0. State 1 is set only in these
                // list-valued cases.
                dataStream.setTitle(description);
                dataStreamBean = new DataStreamBean();
                dataStreamBean.setUnit("V");
                dataStreamBean.setTitle(getString(R.string.dashborad_valtage));
                dataStreamBean.setValue(a / 200F);
                DataStreamBean dataStreamBeanProgress = new DataStreamBean();
                dataStreamBeanProgress.setUnit("%");
                dataStreamBeanProgress.setTitle(getString(R.string.short_term));
                dataStreamBeanProgress.setValue(b * 100 / 128F - 100);
                dataStream.addListValue(dataStreamBean);
                dataStream.addListValue(dataStreamBeanProgress);
                dataStream.setState(1);
                return dataStream;

            case 0x1f:
                dataStream.setTitle(description);
                // Plain 16-bit count built from A and B, 0 to 65535, kept as an int.
                dataStream.setiValue(a * 256 + b);
                dataStream.setdValue(0);
                dataStream.setUnit("s");
                return dataStream;

            case 0x21:
                dataStream.setTitle(description);
                dataStream.setiValue(a * 256 + b);
                dataStream.setdValue(0);
                dataStream.setUnit("km");
                return dataStream;
            case 0x22:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                // Each count is 0.079 kPa, so the maximum 65535 gives 5177.265.
                dataStream.setdValue((a * 256 + b) * 0.079D);
                dataStream.setUnit("kPa");
                return dataStream;
            case 0x23:
                dataStream.setTitle(description);
                // Ten kPa per count, up to 655350, kept in iValue.
                dataStream.setiValue((a * 256 + b) * 10);
                dataStream.setdValue(0);
                dataStream.setUnit("kPa");
                return dataStream;
            case 0x24:
            case 0x25:
            case 0x26:
            case 0x27:
            case 0x28:
            case 0x29:
            case 0x2A:
            case 0x2B:
                dataStream.setTitle(description);
                dataStreamBean = new DataStreamBean();
                dataStreamBean.setUnit("V");
                dataStreamBean.setTitle(getString(R.string.dashborad_valtage));
                // Here the voltage comes from C and D. 0.00012207031 is 2^-13, or 8/65536, so 256
                // * c + d = 32768 gives 4 V.
                dataStreamBean.setValue(0.00012207031f * (256 * c + d));
                DataStreamBean dataStreamBean1 = new DataStreamBean();
                dataStreamBean1.setUnit("ratio");
                dataStreamBean1.setTitle(getString(R.string.air_fuel));
                // 0.000030517578 is 2^-15, or 2/65536: a = 0x80, b = 0 gives 1.0, and the maximum
                // approaches 2.
                dataStreamBean1.setValue(0.000030517578f * (256 * a + b));
                dataStream.addListValue(dataStreamBean);
                dataStream.addListValue(dataStreamBean1);
                dataStream.setState(1);
                return dataStream;

            case 0x2C:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                dataStream.setdValue(a * 100 / 255F);
                dataStream.setUnit("%");
                return dataStream;
            case 0x2D:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                dataStream.setdValue(a * 100 / 128f - 100);
                dataStream.setUnit("%");
                return dataStream;
            case 0x2E:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                dataStream.setdValue(a * 100 / 255F);
                dataStream.setUnit("%");
                return dataStream;
            case 0x2F:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                dataStream.setdValue(a * 100 / 255F);
                dataStream.setUnit("%");
                return dataStream;
            case 0x30:
                dataStream.setTitle(description);
                dataStream.setiValue(a);
                dataStream.setdValue(0);
                // Raw count from A with no scaling.
                dataStream.setUnit("count");
                return dataStream;
            case 0x31:
                dataStream.setTitle(description);
                dataStream.setiValue(a * 256 + b);
                dataStream.setdValue(0);
                dataStream.setUnit("km");
                return dataStream;
            case 0x32:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                // The cast to short reads the two bytes as signed before dividing. a = 0xFF, b =
                // 0xFF gives -1 / 4 = -0.25, and a = 0x80, b = 0 gives -8192.
                dataStream.setdValue(((short) (256 * a + b)) / 4F);
                dataStream.setUnit("Pa");
                return dataStream;
            case 0x33:
                dataStream.setTitle(description);
                dataStream.setiValue(a);
                dataStream.setdValue(0);
                dataStream.setUnit("kPa");
                return dataStream;
            case 0x34:
            case 0x35:
            case 0x36:
            case 0x37:
            case 0x38:
            case 0x39:
            case 0x3A:
            case 0x3B:
                dataStream.setTitle(description);
                dataStreamBean = new DataStreamBean();
                dataStreamBean.setUnit("ratio");
                dataStreamBean.setTitle(getString(R.string.air_fuel));
                dataStreamBean.setValue(0.000030517578f * (256 * a + b));
                DataStreamBean dataStreamBean2 = new DataStreamBean();
                dataStreamBean2.setUnit("mA");
                dataStreamBean2.setTitle(getString(R.string.description_current));
                // Current from C and D, offset so that c = 128, d = 0 gives 0 mA and c = 0, d = 0
                // gives -128.
                dataStreamBean2.setValue(((256 * c + d) / 256F) - 128);
                dataStream.addListValue(dataStreamBean);
                dataStream.addListValue(dataStreamBean2);
                dataStream.setState(1);
                return dataStream;
            case 0x3C:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                // Tenths with a 40 offset: a = 0x01, b = 0x90 gives 400 / 10 - 40 = 0, and the
                // maximum gives 6513.5. The next three cases use the same formula.
                dataStream.setdValue(((256 * a + b) / 10F) - 40);
                dataStream.setUnit("°C");
                return dataStream;
            case 0x3D:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                dataStream.setdValue(((256 * a + b) / 10F) - 40);
                dataStream.setUnit("°C");
                return dataStream;
            case 0x3E:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                dataStream.setdValue(((256 * a + b) / 10F) - 40);
                dataStream.setUnit("°C");
                return dataStream;
            case 0x3F:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                dataStream.setdValue(((256 * a + b) / 10F) - 40);
                dataStream.setUnit("°C");
                return dataStream;
            case 0x42:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                // Thousandths: a = 0x30, b = 0x39 gives 12345 / 1000 = 12.345.
                dataStream.setdValue((256 * a + b) / 1000F);
                dataStream.setUnit("V");
                return dataStream;
            case 0x43:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                // Scaled by 100/255 over the full 16-bit value, so it can go far past 100: the
                // maximum 65535 gives 25700.
                dataStream.setdValue(((float) (a * 256 + b) * 100) / (float) 0xff);
                dataStream.setUnit("%");
                return dataStream;
            case 0x44:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                // Two-byte value times 2/65536: a = 0x80, b = 0 gives 1.0.
                dataStream.setdValue((256 * a + b) * 2 / 65536f);
                dataStream.setUnit("ratio");
                return dataStream;
            case 0x45:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                // 0.39215687 is 100/255 written as a constant, giving the same 0–100 scale as the
                // a * 100 / 255F cases.
                dataStream.setdValue(a * 0.39215687F);
                dataStream.setUnit("%");
                return dataStream;
            case 0x46:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                dataStream.setdValue(a - 40);
                dataStream.setUnit("°C");
                return dataStream;
            case 0x47:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                dataStream.setdValue(a * 100 / 255F);
                dataStream.setUnit("%");
                return dataStream;
            case 0x48:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                dataStream.setdValue(a * 100 / 255F);
                dataStream.setUnit("%");
                return dataStream;
            case 0x49:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                dataStream.setdValue(a * 100 / 255F);
                dataStream.setUnit("%");
                return dataStream;
            case 0x4A:
                dataStream.setTitle(description);

                dataStream.setiValue(0);
                dataStream.setdValue(a * 100 / 255F);
                dataStream.setUnit("%");
                return dataStream;
            case 0x4B:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                dataStream.setdValue(a * 100 / 255F);
                dataStream.setUnit("%");
                return dataStream;
            case 0x4C:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                dataStream.setdValue(a * 100 / 255F);
                dataStream.setUnit("%");
                return dataStream;
            case 0x4D:
                dataStream.setTitle(description);
                // Whole minutes from two bytes, 0 to 65535; 0x4E below is identical.
                dataStream.setiValue((256 * a + b));
                dataStream.setdValue(0);
                dataStream.setUnit("minutes");
                return dataStream;
            case 0x4E:
                dataStream.setTitle(description);
                dataStream.setiValue((256 * a + b));
                dataStream.setdValue(0);
                dataStream.setUnit("minutes");
                return dataStream;
            case 0x52:
                dataStream.setTitle(description);
                // Unlike the other percentage cases, this one uses integer division into iValue: a
                // = 128 gives 12800 / 255 = 50, and a = 255 gives 100.
                dataStream.setiValue(a * 100 / 255);
                dataStream.setdValue(0);
                dataStream.setUnit("%");
                return dataStream;
            case 0x53:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                // Two bytes in 1/200 steps, up to 327.675.
                dataStream.setdValue((256 * a + b) / 200F);
                dataStream.setUnit("kPa");
                return dataStream;
            case 0x54:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                // Signed 16-bit value with no scaling, -32768 to 32767.
                dataStream.setdValue((short) (256 * a + b));
                dataStream.setUnit("pa");
                return dataStream;
            case 0x55:
                dataStream.setTitle(description);
                dataStreamBean1 = new DataStreamBean();
                dataStreamBean1.setUnit("%");
                // 0x55 and 0x56 produce identical entries titled bank_1 and bank_3. Each is a
                // signed percentage from one byte, where 128 means 0.
                dataStreamBean1.setTitle(getString(R.string.bank_1));
                dataStreamBean1.setValue(a * 100 / 128F - 100);
                DataStreamBean dataStreamBean3 = new DataStreamBean();
                dataStreamBean3.setUnit("%");
                dataStreamBean3.setTitle(getString(R.string.bank_3));
                dataStreamBean3.setValue(b * 100 / 128F - 100);
                dataStream.addListValue(dataStreamBean1);
                dataStream.addListValue(dataStreamBean3);
                dataStream.setState(1);
                return dataStream;

            case 0x56:
                dataStream.setTitle(description);
                dataStreamBean1 = new DataStreamBean();
                dataStreamBean1.setUnit("%");
                dataStreamBean1.setTitle(getString(R.string.bank_1));
                dataStreamBean1.setValue(a * 100 / 128F - 100);
                dataStreamBean3 = new DataStreamBean();
                dataStreamBean3.setUnit("%");
                dataStreamBean3.setTitle(getString(R.string.bank_3));
                dataStreamBean3.setValue(b * 100 / 128F - 100);
                dataStream.addListValue(dataStreamBean1);
                dataStream.addListValue(dataStreamBean3);
                dataStream.setState(1);
                return dataStream;
            case 0x57:
                dataStream.setTitle(description);
                dataStreamBean1 = new DataStreamBean();
                dataStreamBean1.setUnit("%");
                // 0x57 and 0x58 repeat the 0x55 layout with the bank_2 and bank_4 titles.
                dataStreamBean1.setTitle(getString(R.string.bank_2));
                dataStreamBean1.setValue(a * 100 / 128F - 100);
                dataStreamBean3 = new DataStreamBean();
                dataStreamBean3.setUnit("%");
                dataStreamBean3.setTitle(getString(R.string.bank_4));
                dataStreamBean3.setValue(b * 100 / 128F - 100);
                dataStream.addListValue(dataStreamBean1);
                dataStream.addListValue(dataStreamBean3);
                dataStream.setState(1);
                return dataStream;
            case 0x58:
                dataStream.setTitle(description);
                dataStreamBean1 = new DataStreamBean();
                dataStreamBean1.setUnit("%");
                dataStreamBean1.setTitle(getString(R.string.bank_2));
                dataStreamBean1.setValue(a * 100 / 128F - 100);
                dataStreamBean3 = new DataStreamBean();
                dataStreamBean3.setUnit("%");
                dataStreamBean3.setTitle(getString(R.string.bank_4));
                dataStreamBean3.setValue(b * 100 / 128F - 100);
                dataStream.addListValue(dataStreamBean1);
                dataStream.addListValue(dataStreamBean3);
                dataStream.setState(1);
                return dataStream;
            case 0x59:
                dataStream.setTitle(description);
                // Ten per count, up to 655350, as in 0x23.
                dataStream.setiValue((256 * a + b) * 10);
                dataStream.setdValue(0);
                dataStream.setUnit("kpa");
                return dataStream;
            case 0x5A:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                dataStream.setdValue(a * 100 / 255F);
                dataStream.setUnit("%");
                return dataStream;
            case 0x5B:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                dataStream.setdValue(a * 100 / 255F);
                dataStream.setUnit("%");
                return dataStream;
            case 0x5C:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                // Same 40 offset as 0x05.
                dataStream.setdValue(a - 40);
                dataStream.setUnit("°C");
                return dataStream;
            case 0x5D:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                // 1/128 steps offset by 210: 256 * a + b = 26880 gives 0, and the maximum gives
                // about 301.99.
                dataStream.setdValue((256 * a + b) / 128F - 210);
                dataStream.setUnit("°");
                return dataStream;
            case 0x5E:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                // Twentieths: 256 * a + b = 200 gives 10.
                dataStream.setdValue((256 * a + b) / 20F);
                dataStream.setUnit("L/h");
                return dataStream;

            case 0x61:
                dataStream.setTitle(description);
                // Offset of 125 without scaling: a = 125 gives 0, and the range runs from -125 to
                // 130. 0x62 and 0x8e use the same rule.
                dataStream.setiValue(a - 125);
                dataStream.setdValue(0);
                dataStream.setUnit("%");
                return dataStream;
            case 0x62:
                dataStream.setTitle(description);
                dataStream.setiValue(a - 125);
                dataStream.setdValue(0);
                dataStream.setUnit("%");
                return dataStream;
            case 0x63:
                dataStream.setTitle(description);
                // Unscaled 16-bit value kept as an int, 0 to 65535.
                dataStream.setiValue(a * 256 + b);
                dataStream.setdValue(0);
                dataStream.setUnit("Nm");
                return dataStream;
            case 0x64:
                // All five bytes use the same 125 offset as 0x61. A goes to the idle entry and B
                // to E go to the four engine points in that order, so this list always has five
                // entries.
                int valueC = c - 125;
                int valueD = d - 125;
                int valueE = e - 125;
                dataStream.setTitle(description);
                dataStreamBean = new DataStreamBean();
                dataStreamBean.setUnit("%");
                dataStreamBean.setTitle(getString(R.string.idle));
                dataStreamBean.setValue(a - 125);

                DataStreamBean dataStreamBean4 = new DataStreamBean();
                dataStreamBean4.setUnit("%");
                dataStreamBean4.setTitle(getString(R.string.engine_point_1));
                dataStreamBean4.setValue(b - 125);
                DataStreamBean dataStreamBean5 = new DataStreamBean();
                dataStreamBean5.setUnit("%");
                dataStreamBean5.setTitle(getString(R.string.engine_point_2));
                dataStreamBean5.setValue(valueC);
                DataStreamBean dataStreamBean6 = new DataStreamBean();
                dataStreamBean6.setUnit("%");
                dataStreamBean6.setTitle(getString(R.string.engine_point_3));
                dataStreamBean6.setValue(valueD);
                DataStreamBean dataStreamBean7 = new DataStreamBean();
                dataStreamBean7.setUnit("%");
                dataStreamBean7.setTitle(getString(R.string.engine_point_4));
                dataStreamBean7.setValue(valueE);

                dataStream.addListValue(dataStreamBean);
                dataStream.addListValue(dataStreamBean4);
                dataStream.addListValue(dataStreamBean5);
                dataStream.addListValue(dataStreamBean6);
                dataStream.addListValue(dataStreamBean7);
                dataStream.setState(1);
                return dataStream;
            case 0x7c:
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                // Same tenths-minus-40 formula as 0x3C.
                dataStream.setdValue((256 * a + b) / 10F - 40);
                dataStream.setUnit("°C");
                return dataStream;
            case 0x8e:
                dataStream.setTitle(description);
                dataStream.setiValue(a - 125);
                dataStream.setdValue(0);
                dataStream.setUnit("%");
                return dataStream;
            case 0xa6:
                // Four bytes combined big-endian in double arithmetic, so the sum cannot overflow
                // an int. Dividing by 10 gives tenths: the maximum 4294967295 becomes 429496729.5.
                double dd = (a * Math.pow(2, 24) + b * Math.pow(2, 16) + c * Math.pow(2, 8)
                        + d) / 10;
                dataStream.setTitle(description);
                dataStream.setiValue(0);
                dataStream.setdValue(dd);
                dataStream.setUnit("km");
                return dataStream;
        }
        // PIDs without a case come back with only the id and the empty title set, and no value or
        // unit is set here.
        return dataStream;
    }

    public void clear() {
        // Rewinds only the polling cursor; the command lists and init keep their contents.
        commandIndex = 0;
    }

    public void clearData() {
        // Resets init, so the next getSupportedPid call returns false unless it completes a scan.
        // Empties commands and selectCommands in place, and leaves notifyCommands and commandIndex
        // as they are.
        init = false;
        if (commands != null) {
            commands.clear();
        }
        if (selectCommands != null) {
            selectCommands.clear();
        }
    }

    /**
     * 命令缓存索引
     */
    public int getCommandIndex() {
        // Cursor that the next sendMcuCommand or starDataStream write will read.
        return commandIndex;
    }

    public List<String> getSelectCommands() {
        return selectCommands;
    }

    /**
     * ## 生成支持的PID字符串 ##
     */
    public boolean getSupportedPid(int offset, String data) {
        // Decodes one 32-bit supported-PID bitmap reply into request strings. data must be four
        // prefix characters followed by hex digits. Input shorter than four characters throws
        // StringIndexOutOfBoundsException, and non-hex characters in the parsed slices throw
        // NumberFormatException.
        StringBuilder ecuCanSupportedPidSnag = null;

        // Drops the first four characters: "4100BE1FA813" leaves "BE1FA813". If nothing is left,
        // Integer.valueOf on the empty string throws NumberFormatException.
        data = data.substring(4);

        // 位图中 1 表示支持该 PID，0 表示不支持
        if (data.length() > 4) {
            // The bitmap is parsed in 16-bit halves (each kept at 16 bits) so each half fits an int. At most eight hex
            // characters after the prefix are read; anything after them is ignored.
            ecuCanSupportedPidSnag = new StringBuilder(Integer.toBinaryString(Integer.valueOf(
                    data.substring(0, 4), 16)));
            // toBinaryString drops leading zeros, so "0BE1" yields only 12 digits; padding back to
            // 16 keeps every bit at its position. In the example, "BE1F" is already 16 digits,
            // 1011111000011111.
            if (ecuCanSupportedPidSnag.length() != 16) {
                for (int i = ecuCanSupportedPidSnag.length(); i < 16; i++) {
                    ecuCanSupportedPidSnag.insert(0, "0");
                }
            }
            // With five to eight characters, the second half is everything after the first four,
            // left-padded to 16 bits. "A813" gives 1010100000010011, so the example bitmap becomes
            // 32 digits.
            if (data.length() > 8) {
                ecuCanSupportedPidSnag.append(String.format("%16s", Integer.toBinaryString(Integer.valueOf(
                        data.substring(4, 8), 16))).replace(' ', '0'));
            } else {
                ecuCanSupportedPidSnag.append(String.format("%16s", Integer.toBinaryString(Integer.valueOf(
                        data.substring(4), 16))).replace(' ', '0'));
            }
        } else {
            // Four or fewer hex digits are parsed as one value and padded to 32 below. That places
            // them in the last bits, which stand for the highest PIDs of the group.
            ecuCanSupportedPidSnag = new StringBuilder(Integer.toBinaryString(Integer.valueOf(
                    data, 16)));
        }

        // Left-pads to exactly 32 digits so that index i lines up with PIDS[i]; the two-half path
        // already yields 32.
        if (ecuCanSupportedPidSnag.length() != 32) {
            for (int i = ecuCanSupportedPidSnag.length(); i < 32; i++) {
                ecuCanSupportedPidSnag.insert(0, "0");
            }
        }

        // Stays true unless the bitmap's last bit asks for another group, and it decides whether
        // init is set.
        boolean isScan = true;

        // Only the first group (offset 0) creates or empties commands, and later groups append.
        // The offset-0 reply must therefore be handled first; otherwise commands is still null
        // when add is called.
        if (offset == 0) {
            if (commands == null) {
                commands = new ArrayList<>();
            }
            commands.clear();
        }

        // Each '1' digit at index i stands for PID i + 1 + offset. With the example bitmap and
        // offset 0, index 3 is '1', giving PID 4 and the string "0104"; indexes 0 and 2 give PIDs
        // 1 and 3, which the supportedPid check drops.
        for (int i = 0; i < ecuCanSupportedPidSnag.length(); i++) {
            if (ecuCanSupportedPidSnag.charAt(i) == '1') {
                // %02x yields lower-case hex, hence the toUpperCase calls below: PID 26 gives
                // "011a" and is stored as "011A".
                String pid = "01" + String.format("%02x", (PIDS[i] + offset));

                // Only the last index (PIDS value 32) satisfies this test. Its PID, offset + 32,
                // is written straight to the adapter as the next bitmap request ("0120" for offset
                // 0) instead of being stored.
                if (PIDS[i] % 32 == 0) {
                    // 请求下一组支持的PID
                    isScan = false;
                    ELMBluetoothController.getInstance().writeData(pid.toUpperCase());
                } else {
                    // Keeps only PIDs listed in supportedPid; a set bit for PID 1 or 18, for
                    // example, adds nothing.
                    if (supportedPid.contains(" " + (PIDS[i] + offset) + ",")) {
                        commands.add(pid.toUpperCase());
                    }
                }
            }
        }

        // With the example bitmap the last digit is 1, so init stays as it was. The scan continues
        // only when the "0120" reply is passed back with offset 32.
        if (isScan) {
            init = true;
        }
        // Returns the field, not isScan, so a true from an earlier completed scan is returned
        // again until clearData resets it.
        return init;
    }

    /**
     * Handles the step after a reply: a bitmap reply is decoded, and any other reply triggers the
     * next polling request. Only the bitmap path can return true.
     */
    public boolean sendMcuCommand(int offset, String data, String old) {
        // Offsets 0, 32, 64 and so on are treated as supported-PID bitmaps; with offset 32 the
        // bits map to PIDs 33 to 64.
        if (offset % 32 == 0) {
            MessageBean messageBean = new MessageBean();
            messageBean.setName("decodeVin");
            // Carriage returns become the two visible characters backslash and r in the recorded
            // status.
            messageBean.setStatus(old.replace("\r", "\\r"));
            StatisticsUtils.notifyClick("key_elm_read_data_stream", messageBean);
            return getSupportedPid(offset, data);
        } else if (notifyCommands != null && notifyCommands.size() > 0) {
            // Wraps the shared cursor before reading, so an index left at or past the end,
            // including one advanced over a longer list, restarts at 0. With two entries and
            // commandIndex 2, the first entry is sent and the index becomes 1.
            if (notifyCommands.size() <= commandIndex) {
                commandIndex = 0;
            }
            Log.e(TAG, "sendMcuCommand: index = " + commandIndex + " notifyCommands pid = " + notifyCommands.get(commandIndex));
            ELMBluetoothController.getInstance().writeData(notifyCommands.get(commandIndex));
            commandIndex++;
        } else if (selectCommands != null && selectCommands.size() > 0) {

            // Same wrap-then-send cycle as above, over selectCommands.
            if (selectCommands.size() <= commandIndex) {
                commandIndex = 0;
            }
            Log.e(TAG, "sendMcuCommand: index = " + commandIndex + " pid = " + selectCommands.get(commandIndex));
            ELMBluetoothController.getInstance().writeData(selectCommands.get(commandIndex));
            commandIndex++;
        }
        // The polling branches return false, and so does the case where neither list has entries,
        // in which nothing is sent.
        return false;
    }

    public void setIndex(List<String> notifyCommands) {
        // Stores the reference as notifyCommands. Passing null or an empty list makes
        // sendMcuCommand fall back to selectCommands.
        this.notifyCommands = notifyCommands;
    }

    /**
     * Returns the localized value-range text for a PID. The groups 0x14–0x1B, 0x24–0x2B and
     * 0x34–0x3B and the PIDs 0x64 and 0x7C have no case here and get an empty string, as does any
     * unknown PID.
     */
    public String getValueRange(Context mContext, int pid) {
        Resources res = mContext.getResources();

        switch (pid) {
            case 0x04:
                return res.getString(R.string.value_range_0_100);
            case 0x05:
            case 0x0f:
                return res.getString(R.string.value_range_n40_215);
            case 0x06:
            case 0x07:
            case 0x08:
            case 0x09:
                return res.getString(R.string.value_range_n100_99_2);
            case 0x0a:
                return res.getString(R.string.value_range_0_765);
            case 0x0b:
            case 0x0d:
                return res.getString(R.string.value_range_0_255);
            case 0x0c:
                return res.getString(R.string.value_range_0_16383_75);
            case 0x0e:
                return res.getString(R.string.value_range_n64_63_5);
            case 0x10:
                return res.getString(R.string.value_range_0_655_35);
            case 0x11:
                return res.getString(R.string.value_range_0_100);
            case 0x1f:
                return res.getString(R.string.value_range_0_65535);
            case 0x21:
                return res.getString(R.string.value_range_0_65535);
            case 0x22:
                return res.getString(R.string.value_range_0_5177_265);
            case 0x23:
                return res.getString(R.string.value_range_0_655350);
            case 0x2C:
            case 0x2F:
                return res.getString(R.string.value_range_0_100);
            case 0x2E:
                return res.getString(R.string.value_range_0_100);
            case 0x2D:
                return res.getString(R.string.value_range_n100_99_2);
            case 0x30:
                return res.getString(R.string.value_range_0_255);
            case 0x31:
                return res.getString(R.string.value_range_0_65535);
            case 0x32:
                return res.getString(R.string.value_range_n8192_8191_75);
            case 0x33:
                return res.getString(R.string.value_range_0_255);
            case 0x3C:
                return res.getString(R.string.value_range_n40_6513_5);
            case 0x3D:
                return res.getString(R.string.value_range_n40_6513_5);
            case 0x3E:
                return res.getString(R.string.value_range_n40_6513_5);
            case 0x3F:
                return res.getString(R.string.value_range_n40_6513_5);
            case 0x42:
                return res.getString(R.string.value_range_0_65_535);
            case 0x43:
                return res.getString(R.string.value_range_0_25700);
            case 0x44:
                return res.getString(R.string.value_range_0_2);
            case 0x45:
                return res.getString(R.string.value_range_0_100);
            case 0x46:
                return res.getString(R.string.value_range_n40_215);
            case 0x47:
                return res.getString(R.string.value_range_0_100);
            case 0x48:
                return res.getString(R.string.value_range_0_100);
            case 0x49:
                return res.getString(R.string.value_range_0_100);
            case 0x4A:
                return res.getString(R.string.value_range_0_100);
            case 0x4B:
                return res.getString(R.string.value_range_0_100);
            case 0x4C:
                return res.getString(R.string.value_range_0_100);
            case 0x4D:
                return res.getString(R.string.value_range_0_65535);
            case 0x4E:
                return res.getString(R.string.value_range_0_65535);
            case 0x52:
                return res.getString(R.string.value_range_0_100);
            case 0x53:
                return res.getString(R.string.value_range_0_327_675);
            case 0x54:
                return res.getString(R.string.value_range_n32768_32767);
            case 0x55:
                return res.getString(R.string.value_range_n100_99_2);
            case 0x56:
                return res.getString(R.string.value_range_n100_99_2);
            case 0x57:
                return res.getString(R.string.value_range_n100_99_2);
            case 0x58:
                return res.getString(R.string.value_range_n100_99_2);
            case 0x59:
                return res.getString(R.string.value_range_0_655350);
            case 0x5A:
                return res.getString(R.string.value_range_0_100);
            case 0x5B:
                return res.getString(R.string.value_range_0_100);
            case 0x5C:
                return res.getString(R.string.value_range_n40_210);
            case 0x5D:
                return res.getString(R.string.value_range_n210_00_301_992);
            case 0x5E:
                return res.getString(R.string.value_range_0_3212_75);
            case 0x61:
                return res.getString(R.string.value_range_n125_130);
            case 0x62:
                return res.getString(R.string.value_range_n125_130);
            case 0x63:
                return res.getString(R.string.value_range_0_65535);
            case 0x8e:
                return res.getString(R.string.value_range_n125_130);
            case 0xa6:
                // The resource name carries the maximum of calculate's four-byte case, 4294967295
                // / 10.
                return res.getString(R.string.value_range_0_429496729_5);

        }
        return "";
    }

    public void setSelectCommands(List<String> selectCommands) {
        // Stores the caller's list by reference. sendMcuCommand and starDataStream read it on each
        // call, so later changes to that list take effect.
        this.selectCommands = selectCommands;
    }

    /**
     * Starts polling: sends the entry at commandIndex when there are selected commands, and
     * otherwise asks for the first supported-PID bitmap.
     */
    public void starDataStream() {

        if (selectCommands != null && selectCommands.size() > 0) {
            // Unlike sendMcuCommand, this path does not wrap, so commandIndex must already be
            // below the list size; calling clear() first sets it to 0.
            ELMBluetoothController.getInstance().writeData(selectCommands.get(commandIndex));
            commandIndex++;
        } else {
            // "0100" is the mode 01 request for PID 00. Its reply is the bitmap for PIDs 1 to 32,
            // which getSupportedPid decodes with offset 0.
            ELMBluetoothController.getInstance().writeData("0100");
        }
    }
}
