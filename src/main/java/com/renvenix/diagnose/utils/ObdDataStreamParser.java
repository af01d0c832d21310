/*
 * Turns one raw OBD-II data-stream record into labelled display rows. parseDataStream takes the
 * PID from data[0] and picks the matching decoder among the format methods for the bytes that
 * follow. It hands each result to addDataItem, which wraps a localised name from the Context, the
 * decoded text and a unit into a DsBean appended to the caller's list. The decoders depend only on
 * their byte arguments. The only shared state is the Context, used solely for string lookups, and
 * one DecimalFormat that renders most fractional results with two decimals. The Bank1 and Bank2
 * flags decide which label sets the oxygen-sensor and fuel-trim PIDs emit.
 */
package com.renvenix.diagnose.utils;

import android.content.Context;

import app.sync.ByteUtils;

import com.renvenix.diagnose.module.bean.diagnose.DsBean;
import com.evratix.common.R;
import com.evratix.common.utils.MLog;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

public class ObdDataStreamParser {

    /**
     * Read only by parseDataStream, for getString on the row labels. None of the format methods
     * touch it, so they work even when it is null, but parseDataStream throws NullPointerException
     * on any recognised PID if it is null.
     */
    public Context context;

    /**
     * Pattern "0.00" gives exactly two decimals, so 12 prints as "12.00" and 1726.5 as "1726.50";
     * rounding is DecimalFormat's default half-even. The instance takes the default locale's
     * symbols, so the decimal separator can be a comma on some devices. DecimalFormat is not
     * synchronized, so using one parser from several threads at once needs outside locking.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("0.00");


    /**
     * 构造函数：传入 Context 用于获取字符串资源
     */
    public ObdDataStreamParser(Context context) {
        // Stores the reference as given, with no null check; see the context field for when a null
        // value fails.
        this.context = context;
    }


    /**
     * 过滤 Byte 精度，当大于127时转换为0-255之间的整数值
     */
    public String formatByte(byte b) {
        // Renders the value as a whole number with no decimals, e.g. 0xC8 prints "200".
        // parseDataStream uses it for PIDs 0x30 and 0x33.
        return String.valueOf(ByteUtils.toUnsigned(b));
    }


    /**
     * OBD车载诊断系统合规标准
     *
     * @param value 输入参数（对应协议中的合规标准编码）
     * @return 美国汽车工程师学会（SAE）与国际标准化组织（ISO）制定标准
     */
    public String getObdStandardName(byte value) {
        // Looks up the unsigned code in a fixed table. Codes 16, 22 and 27 all map to "SAE/ISO
        // reserved" and 43 maps to "ISO/SAE reserved", so different codes can yield the same text.
        // PID 0x1C is the only caller in parseDataStream.
        switch (ByteUtils.toUnsigned(value)) {
            case 1:
                return "OBD II";
            case 2:
                return "OBD";
            case 3:
                return "OBD and OBD II";
            case 4:
                return "OBD I";
            case 5:
                return "NO OBD";
            case 6:
                return "EOBD";
            case 7:
                return "EOBD and OBD II";
            case 8:
                return "EOBD and OBD";
            case 9:
                return "EOBD,OBD and OBD II";
            case 10:
                return "JOBD";
            case 11:
                return "JOBD and OBD II";
            case 12:
                return "JOBD and EOBD";
            case 13:
                return "JOBD , EOBD, and OBD II";
            case 14:
                return "OBD, EOBD and KOBD";
            case 15:
                return "OBD, OBD II, EOBD and KOBD";
            case 16:
                return "SAE/ISO reserved";
            case 17:
                return "EMD";
            case 18:
                return "EMD+";
            case 19:
                return "HD OBD-C";
            case 20:
                return "HD OBD";
            case 21:
                return "WWH OBD";
            case 22:
                return "SAE/ISO reserved";
            case 23:
                return "HD EOBD-I";
            case 24:
                return "HD EOBD-I N";
            case 25:
                return "HD EOBD-II";
            case 26:
                return "HD EOBD-II N";
            case 27:
                return "SAE/ISO reserved";
            case 28:
                return "OBDBr-1";
            case 29:
                return "OBDBr-2";
            case 30:
                return "KOBD";
            case 31:
                return "IOBD I";
            case 32:
                return "IOBD II";
            case 33:
                return "HD EOBD-VI";
            case 34:
                return "OBD, OBD II and HD OBD";
            case 35:
                return "OBDBr-3";
            case 36:
                return "MC EOBD-I";
            case 37:
                return "MC EOBD-II";
            case 38:
                return "MC COBD-I";
            case 39:
                return "MC TOBD-I";
            case 40:
                return "MC JOBD-I";
            case 41:
                return "CN-OBD-6";
            case 42:
                return "OBDBr-D";
            case 43:
                return "ISO/SAE reserved";
        }

        // Code 0 and every code from 44 to 255 fall through to an empty string, unlike the "-" and
        // "--" fallbacks of the other status decoders, so the row shows a blank value rather than
        // a dash.
        return "";
    }


    /**
     * 带偏移的16位值
     * （x*256+y-32768）/256
     */
    public String formatSignedVoltage(byte high, byte low) {
        // Forms a 16-bit unsigned word, removes the 32768 offset and multiplies by 0.00390625,
        // which divides by 256. 0x80 0x00 gives 0.00, 0x00 0x00 gives -128.00, and 0xFF 0xFF gives
        // 32767/256 = 127.996, printed as "128.00". parseDataStream shows these rows with unit
        // "mA" for PIDs 0x34 to 0x3B.
        float V = (float) ((ByteUtils.toUnsigned(high) * 256 + ByteUtils.toUnsigned(low) - 32768) * 0.00390625);
        return decimalFormat.format(V);
    }


    /**
     * 氧传感器监测的电压值（mV、V）
     * （x*256+y）*（8/65535）
     */
    public String formatOxygenSensorVoltage(byte high, byte low) {
        // Scales the full 0–65535 word onto 0–8. 0xFF 0xFF gives 8.00, and 0x80 0x00 gives
        // 32768*8/65535 = 4.00006, shown as "4.00". Multiplying by 8.0 before dividing keeps the
        // arithmetic in double, so no integer truncation occurs.
        float V = (float) (((ByteUtils.toUnsigned(high) * 256 + ByteUtils.toUnsigned(low))) * 8.0 / 65535.0);
        return decimalFormat.format(V);
    }


    /**
     * 是/否
     */
    public String formatOnOff(byte value) {
        byte bt = value;
        // Tests bit 0 only and ignores every other bit, so 0x01 and 0xFF both give "ON" while 0x00
        // and 0xFE give "OFF". formatActiveState reads bit 7 instead.
        if ((bt & 0x01) == 0x01) {
            return "ON";
        } else {
            return "OFF";
        }
    }


    /**
     * 16整型
     * x*256+y
     */
    public String formatWord(byte high, byte low) {
        // The word 0x01 0x2C is 300 and prints as "300.00". A float holds every value up to 65535
        // exactly, so only the fixed two decimals are added. formatUnsignedWord computes the same
        // sum without decimals.
        float V = (float) (((ByteUtils.toUnsigned(high) * 256 + ByteUtils.toUnsigned(low))));
        return decimalFormat.format(V);
    }

    /**
     * 百分比（P=x*100/255）
     */
    public String formatPercent(byte value) {
        // Maps 0–255 linearly onto 0–100 in double arithmetic. 0xFF gives 100.00, and 0x80 gives
        // 12800/255 = 50.196, printed "50.20". Compare formatPercentTruncated, which drops the
        // fraction first.
        float V = (float) ((ByteUtils.toUnsigned(value) * 100.0 / 255));
        return decimalFormat.format(V);
    }


    /**
     * 添加数据项到列表
     *
     * @param items 数据列表
     * @param name  参数名称
     * @param data  参数数据
     * @param unit  参数单位
     */
    public final void addDataItem(List<DsBean> items, String name, String data, String unit) {
        // Each call appends one new DsBean at the end of the list. The list is never cleared here,
        // so rows from repeated calls accumulate and the caller decides when to reset it. The unit
        // may be null, which parseDataStream passes for textual values such as statuses and codes.
        DsBean bean = new DsBean();
        bean.setName(name);
        bean.setValue(data);
        bean.setUnit(unit);
        items.add(bean);
    }


    /**
     * 根据首字节范围确定故障码前缀，后接十六进制数值
     * 0-63    P
     * 64-127  C
     * 128-191 B
     * 192-255 U
     *
     * @param HH 高字节
     * @param LL 低字节
     * @return 故障码字符串
     */
    public String formatDtcCode(byte HH, byte LL) {
        // 提取参数

        int HHA = ByteUtils.toUnsigned(HH);
        int LLA = ByteUtils.toUnsigned(LL);
        // 初始化前缀
        String prefix;
        // The top two bits of the first byte choose the letter and are removed before the hex
        // conversion. The hex is lowercase and zero-padded to four digits. 0x01 0x23 gives "P0123",
        // 0x41 0x23 gives "C0123", 0x00 0x05 gives "P0005", and 0xC0 0x0A gives "U000a".
        if (HHA < 64) {
            prefix = "P" + String.format(Locale.US, "%04x", HHA * 256 + LLA);
        } else if (HHA < 128) {
            prefix = "C" + String.format(Locale.US, "%04x", (HHA - 64) * 256 + LLA);
        } else if (HHA < 192) {
            prefix = "B" + String.format(Locale.US, "%04x", (HHA - 128) * 256 + LLA);

        } else {
            // Each branch subtracts its own base, so the numeric part stays within 0x0000–0x3fff.
            // The largest input, 0xFF 0xFF, gives (255-192)*256+255 = 16383, which is "U3fff".
            prefix = "U" + String.format(Locale.US, "%04x", (HHA - 192) * 256 + LLA);

        }
        // 拼接最终故障码
        return prefix;
    }

    /**
     * 传感器电压（x*0.005）
     */

    public String formatVoltage(byte value) {
        // Multiplies by 0.005, so the 0–255 range maps onto 0–1.275; 0xC8 (200) gives "1.00".
        // parseDataStream uses it for the first row of each sensor pair in PIDs 0x14 to 0x1B.
        float V = (float) (ByteUtils.toUnsigned(value) * 0.005);
        return decimalFormat.format(V);
    }

    public String formatPercentTruncated(byte value) {
        // The multiplication and division run in int before the float conversion, so the fraction
        // is truncated. 0x80 gives 12800/255 = 50 and prints "50.00", where formatPercent prints
        // "50.20"; 0xFF still gives 100.00. parseDataStream uses it for PID 0x04.
        float V = (ByteUtils.toUnsigned(value) * 100 / 255);
        return decimalFormat.format(V);
    }

    public String formatTemperature(byte HH, byte LL) {
        // Takes the word in tenths and subtracts 40. 0x01 0xF4 is 500, giving 50 - 40 = 10.00;
        // 0x00 0x00 gives -40.00 and 0xFF 0xFF gives 6513.50. Used for PIDs 0x3C to 0x3F.
        float V = (float) ((ByteUtils.toUnsigned(HH) * 256 + ByteUtils.toUnsigned(LL)) * 0.1 - 40);
        return decimalFormat.format(V);
    }

    public String formatUnsignedWord(byte HH, byte LL) {
        // Integer result with no decimal point, e.g. 0x01 0x2C gives "300"; the range is 0–65535.
        int result = ByteUtils.toUnsigned(HH) * 256 + ByteUtils.toUnsigned(LL);
        return String.valueOf(result);
    }

    /**
     * Matches exactly one set bit among the four listed values. A byte with no bit set, with
     * several bits set, or with only a higher bit set falls to the default.
     */
    public String formatSecondaryAirStatus(byte value) {
        //二次空气状态
        switch (ByteUtils.toUnsigned(value)) {
            case 1:
                return "UPS";
            case 2:
                return "DNS";
            case 4:
                return "OFF";
            case 8:
                return "DIAG";
        }
        // This fallback is a single dash, while formatFuelSystemStatus uses a double dash, so any
        // code comparing the text must handle both.
        return "-";
    }

    public String formatRatioPercent(byte value) {
        // Same formula as formatPercent: 0x40 (64) gives 6400/255 = 25.098, shown "25.10". Used
        // for PIDs 0x2C, 0x2E and 0x2F.
        float V = (float) (ByteUtils.toUnsigned(value) * 100.0 / 255);
        return decimalFormat.format(V);
    }

    public String formatTemperatureOffset(byte value) {
        // Subtracts 40 from the unsigned byte and prints an integer, so 0x00 gives "-40", 0x28
        // gives "0" and 0xFF gives "215". Shared by PIDs 0x05 and 0x0F.
        return String.valueOf((ByteUtils.toUnsigned(value) - 40));
    }

    public String formatSevenBits(byte value) {
        // Masks the low seven bits directly on the byte, so no unsigned conversion is needed: 0x83
        // gives "3" and 0xFF gives "127". Bit 7 of the same byte is reported separately by
        // formatActiveState in PID 0x01.
        return String.valueOf((value) & 0x7F);
    }




    /**
     * As in formatSecondaryAirStatus, only a value with exactly one of the eight bits set is
     * named. 0 or any combination, such as 0x03, returns "--".
     */
    public String formatFuelSystemStatus(byte value) {
        //燃料系统状态
        switch (ByteUtils.toUnsigned(value)) {
            case 1:
                return "OL";
            case 2:
                return "CL";
            case 4:
                return "OL-Drive";
            case 8:
                return "OL-Fault";
            case 16:
                return "CL-Fault";
            case 32:
                return "OL B2";
            case 64:
                return "OL -Drive B2";
            case 128:
                return "OL -Fault B2";
        }
        return "--";
    }

    public String formatFuelTrimBank(byte value) {
        // Centres the byte at 128: 0x80 gives 0.00, 0x00 gives -100.00, and 0xFF gives 127*100/128
        // = 99.22. formatFuelTrimPercent and formatLambdaPercent compute the identical value
        // separately, so changing this scale does not change theirs.
        float V = (float) (ByteUtils.toUnsigned(value) * 100.0 / 128 - 100);
        return decimalFormat.format(V);
    }

    public String formatFuelTrimPercent(byte value) {
        // Same arithmetic as formatFuelTrimBank; 0x70 (112) gives 87.5 - 100 = -12.50.
        // parseDataStream uses this one for the second byte of PIDs 0x14 to 0x1B.
        float V = (float) (ByteUtils.toUnsigned(value) * 100.0 / 128 - 100);
        return decimalFormat.format(V);
    }


    public String formatHalfDegreeOffset(byte value) {
        // Half a unit per step with a -64 offset: 0x80 gives 0.00, 0x00 gives -64.00 and 0xFF
        // gives 63.50. Only PID 0x0E uses it.
        float V = (float) (ByteUtils.toUnsigned(value) * 0.5 - 64);
        return decimalFormat.format(V);
    }

    public String formatUnsignedValue(byte value) {
        // Integer 0–255 with no decimals, the same text formatByte produces. Used for PIDs 0x0B
        // and 0x0D.
        return String.valueOf(ByteUtils.toUnsigned(value));
    }


    public String formatLambdaPercent(byte value) {
        // Same formula as formatFuelTrimBank; 0x90 (144) gives 112.5 - 100 = 12.50. Used only for
        // PID 0x2D.
        float V = (float) (ByteUtils.toUnsigned(value) * 100.0 / 128 - 100);
        return decimalFormat.format(V);
    }


    public String formatRpm(byte HH, byte LL) {
        // Takes the word in quarter units: 0x1A 0xF8 is 6904, giving 1726.00, and the maximum 0xFF
        // 0xFF gives 16383.75.
        float V = (float) (((ByteUtils.toUnsigned(HH) * 256 + ByteUtils.toUnsigned(LL))) * 0.25);
        return decimalFormat.format(V);
    }

    public String formatWideRangeRatio(byte HH, byte LL) {
        // Maps the word onto 0–2. 0x80 0x00 gives 65536/65535 = 1.00003, shown "1.00", and 0xFF
        // 0xFF gives 2.00. The rows built from it carry no unit.
        float V = (float) (((ByteUtils.toUnsigned(HH) * 256 + ByteUtils.toUnsigned(LL)) * 2.0 / 65535.0));
        return decimalFormat.format(V);
    }


    public String formatSignedWord(byte HH, byte LL) {
        int signedValue = 0;

        int HHA = ByteUtils.toUnsigned(HH);
        int LLA = ByteUtils.toUnsigned(LL);

        // Reinterprets the word as two's complement: a high byte of 128 or more means the sign bit
        // is set, so 65536 is subtracted. 0xFF 0xFC becomes -4 and 0x80 0x00 becomes -32768.
        if (HHA < 128)
            signedValue = HHA * 256 + LLA;
        else
            signedValue = HHA * 256 + LLA - 65536;

        // Applies a quarter-unit scale to the signed value: -4 gives -1.00, 0x00 0x04 gives 1.00,
        // and the extremes are -8192.00 and 8191.75.
        float V = (float) (signedValue * 0.25);
        return decimalFormat.format(V);
    }

    public String formatPressureKpa(byte value) {
        // Integer result three times the byte: 0x64 (100) gives "300" and 0xFF gives "765".
        return String.valueOf(3 * (ByteUtils.toUnsigned(value)));
    }

    public String formatWordTimesTen(byte HH, byte LL) {
        // Multiplies the word by 10 and prints an integer. 0x01 0x00 (256) gives "2560", and the
        // maximum 0xFF 0xFF gives "655350", which still fits an int.
        return String.valueOf((ByteUtils.toUnsigned(HH) * 256 + ByteUtils.toUnsigned(LL)) * 10);
    }

    public String formatOxygenSensorsBanks12(byte value) {

        // Builds two strings side by side. For each set bit, from bit 0 upward, one bank digit
        // goes after "B" and one sensor digit after "S", so the n-th digit of each belongs to the
        // same sensor. 0x03 gives "B11-S12", 0x11 gives "B12-S11" and 0x00 gives "B-S".
        StringBuilder bankStr = new StringBuilder();
        bankStr.append("B");
        StringBuilder sensorStr = new StringBuilder();
        sensorStr.append("S");

        byte bt = value;

        if ((bt & 0x01) == 0x01) {
            bankStr.append("1");
            sensorStr.append("1");
        }
        if ((bt & 0x02) == 0x02) {
            bankStr.append("1");
            sensorStr.append("2");
        }
        if ((bt & 0x04) == 0x04) {
            bankStr.append("1");
            sensorStr.append("3");
        }
        if ((bt & 0x08) == 0x08) {
            bankStr.append("1");
            sensorStr.append("4");
        }

        // The upper nibble repeats sensor numbers 1 to 4 under bank 2, so 0xF0 yields
        // "B2222-S1234".
        if ((bt & 0x10) == 0x10) {
            bankStr.append("2");
            sensorStr.append("1");
        }
        if ((bt & 0x20) == 0x20) {
            bankStr.append("2");
            sensorStr.append("2");
        }
        if ((bt & 0x40) == 0x40) {
            bankStr.append("2");
            sensorStr.append("3");
        }
        if ((bt & 0x80) == 0x80) {
            bankStr.append("2");
            sensorStr.append("4");
        }

        return bankStr.toString() + "-" + sensorStr.toString();
    }

    public String formatOxygenSensorsBanks134(byte value) {

        // Uses the same paired-digit scheme as formatOxygenSensorsBanks12, but each pair of bits
        // is one bank with two sensors: bits 0–1 bank 1, 2–3 bank 2, 4–5 bank 3 and 6–7 bank 4.
        // 0x11 gives "B13-S11" and 0xFF gives "B11223344-S12121212".
        StringBuilder bankStr = new StringBuilder();
        bankStr.append("B");
        StringBuilder sensorStr = new StringBuilder();
        sensorStr.append("S");
        byte bt = value;

        if ((bt & 0x01) == 0x01) {
            bankStr.append("1");
            sensorStr.append("1");
        }
        if ((bt & 0x02) == 0x02) {
            bankStr.append("1");
            sensorStr.append("2");
        }
        if ((bt & 0x04) == 0x04) {
            bankStr.append("2");
            sensorStr.append("1");
        }
        if ((bt & 0x08) == 0x08) {
            bankStr.append("2");
            sensorStr.append("2");
        }
        if ((bt & 0x10) == 0x10) {
            bankStr.append("3");
            sensorStr.append("1");
        }
        if ((bt & 0x20) == 0x20) {
            bankStr.append("3");
            sensorStr.append("2");
        }
        if ((bt & 0x40) == 0x40) {
            bankStr.append("4");
            sensorStr.append("1");
        }
        if ((bt & 0x80) == 0x80) {
            bankStr.append("4");
            sensorStr.append("2");
        }

        return bankStr.toString() + "-" + sensorStr.toString();
    }


    /**
     * 0x83 gives "ON" and 0x03 gives "OFF"; the low seven bits of the same byte are left to
     * formatSevenBits.
     */
    public String formatActiveState(byte value) {
        byte bt = value;
        // Only bit 7 decides, the lamp bit of PID 0x01.
        if ((bt & 0x80) == 0x80)
            return "ON";
        else
            return "OFF";
    }


    public String formatCentiValue(byte HH, byte LL) {
        // Takes the word in hundredths: 0x01 0xF4 (500) gives 5.00, and the maximum is 655.35. PID
        // 0x10 shows it in g/s.
        float V = (float) (((ByteUtils.toUnsigned(HH) * 256 + ByteUtils.toUnsigned(LL))) * 0.01);
        return decimalFormat.format(V);
    }

    public String formatScaledWord(byte HH, byte LL) {
        // Multiplies the word by 0.079: 0x03 0xE8 (1000) gives 79.00, and 0xFF 0xFF gives
        // 5177.265, printed "5177.27".
        float V = (float) (((ByteUtils.toUnsigned(HH) * 256 + ByteUtils.toUnsigned(LL))) * 0.079);
        return decimalFormat.format(V);
    }

    /**
     * Parses OBD data stream and adds parsed items to the provided list
     * data[0] is PID, remaining data bytes follow
     */
    public void parseDataStream(byte[] data, List<DsBean> outList, boolean Bank1, boolean Bank2) {
        // 检查数据有效性
        if (data == null || data.length < 2) {
            // A null array, or one holding only the PID, adds nothing. The check guarantees
            // data[1] only. PIDs that read data[2], data[3] or data[4] need the caller to supply
            // that many bytes; otherwise Java raises ArrayIndexOutOfBoundsException, and rows
            // already added by that call stay in the list.
            return;
        }

        // data[0] 是 PID
        // 根据 PID 解析不同的数据
        switch (ByteUtils.toUnsigned(data[0])) {
            // The PID is read unsigned and matched against 0x01 to 0x3F. 0x20 and every value
            // outside that range match no case and add no rows. Each case adds its rows in a fixed
            // order, each holding a name from resources, the decoded value and a unit.
            case 0x01: {
                // Both rows decode the same byte, its low seven bits as a count and bit 7 as an
                // on/off state; e.g. 0x83 yields "3" and "ON".
                addDataItem(outList, context.getString(R.string.blackbox_datastream_01_dtc), formatSevenBits(data[1]), null); //Number of fault code
                addDataItem(outList, context.getString(R.string.blackbox_datastream_01_mil), formatActiveState(data[1]), null); //MIL status

                break;
            }
            case 0x02: {
                // Needs data[2], since the two bytes together form one trouble-code string; e.g.
                // 0x82 0x10 gives "B0210".
                addDataItem(outList, context.getString(R.string.blackbox_datastream_02), formatDtcCode(data[1], data[2]), null); //DTC That Causes The Freeze Frame To Be Stored

                break;
            }
            case 0x03: {
                // Each byte is decoded on its own as a one-bit status, so a 0x00 second byte shows
                // "--".
                addDataItem(outList, context.getString(R.string.blackbox_datastream_03_fuelsysb1), formatFuelSystemStatus(data[1]), null); //STATUS Of Fucl System#1
                addDataItem(outList, context.getString(R.string.blackbox_datastream_03_fuelsysb2), formatFuelSystemStatus(data[2]), null); //STATUS Of Fucl System#2


                break;
            }
            case 0x04: {
                // Uses the truncating percentage, so this row never shows a non-zero fraction.
                addDataItem(outList, context.getString(R.string.blackbox_datastream_04), formatPercentTruncated(data[1]), "%"); //Calculated Load Value


                break;
            }
            case 0x05: {
                addDataItem(outList, context.getString(R.string.blackbox_datastream_05), formatTemperatureOffset(data[1]), "degC"); //Engine Coolant Temperature


                break;
            }
            case 0x06: {
                // In PIDs 0x06 to 0x09 the first byte is always shown. The second row is added
                // only when Bank2 is set and the second byte is not 0xFF, so 0xFF is treated as no
                // value. Bank1 is not consulted in these PIDs.
                addDataItem(outList, context.getString(R.string.blackbox_datastream_06_bank1), formatFuelTrimBank(data[1]), "%"); //SHORT TERM FUEL % trim Bank 1
                if (Bank2) {
                    if (ByteUtils.toUnsigned(data[2]) != 0xFF) {
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_06_bank3), formatFuelTrimBank(data[2]), "%"); //SHORT TERM FUEL % trim Bank 3
                    }
                }

                break;
            }
            case 0x07: {
                addDataItem(outList, context.getString(R.string.blackbox_datastream_07_bank1), formatFuelTrimBank(data[1]), "%"); //FUEL % trim Bank 1
                if (Bank2) {
                    if (ByteUtils.toUnsigned(data[2]) != 0xFF) {
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_07_bank3), formatFuelTrimBank(data[2]), "%"); //FUEL % trim Bank 3
                    }
                }

                break;
            }
            case 0x08: {
                addDataItem(outList, context.getString(R.string.blackbox_datastream_08_bank2), formatFuelTrimBank(data[1]), "%"); //SHORT TERM FUEL % trim Bank 2
                if (Bank2) {
                    if (ByteUtils.toUnsigned(data[2]) != 0xFF) {
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_08_bank4), formatFuelTrimBank(data[2]), "%"); //SHORT TERM FUEL % trim Bank 4
                    }
                }

                break;
            }
            case 0x09: {
                addDataItem(outList, context.getString(R.string.blackbox_datastream_09_bank2), formatFuelTrimBank(data[1]), "%"); //FUEL % trim Bank 2
                if (Bank2) {
                    if (ByteUtils.toUnsigned(data[2]) != 0xFF) {
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_09_bank4), formatFuelTrimBank(data[2]), "%"); //FUEL % trim Bank 4
                    }
                }

                break;
            }
            case 0x0A: {
                // Three per step, printed as an integer: 0x64 gives "300" kPa.
                addDataItem(outList, context.getString(R.string.blackbox_datastream_0a), formatPressureKpa(data[1]), "kPa"); //Fuel Pressure

                break;
            }
            case 0x0B: {
                addDataItem(outList, context.getString(R.string.blackbox_datastream_0b), formatUnsignedValue(data[1]), "kPa"); //Intake Manifold Pressure

                break;
            }
            case 0x0C: {
                addDataItem(outList, context.getString(R.string.blackbox_datastream_0c), formatRpm(data[1], data[2]), "RPM");//Engine RPM

                break;
            }
            case 0x0D: {
                addDataItem(outList, context.getString(R.string.blackbox_datastream_0d), formatUnsignedValue(data[1]), "km/h"); //Vehicle Speed

                break;
            }
            case 0x0E: {
                addDataItem(outList, context.getString(R.string.blackbox_datastream_0e), formatHalfDegreeOffset(data[1]), "deg"); //Timing Advance

                break;
            }
            case 0x0F: {
                addDataItem(outList, context.getString(R.string.blackbox_datastream_0f), formatTemperatureOffset(data[1]), "degC"); //Intake Air Temperature

                break;
            }
            case 0x10: {
                addDataItem(outList, context.getString(R.string.blackbox_datastream_10), formatCentiValue(data[1], data[2]), "g/s");//MAF Air Flow Rate

                break;
            }
            case 0x11: {
                addDataItem(outList, context.getString(R.string.blackbox_datastream_11), formatPercent(data[1]), "%"); //Throttle position

                break;
            }
            case 0x12: {
                addDataItem(outList, context.getString(R.string.blackbox_datastream_12), formatSecondaryAirStatus(data[1]), null); //COMMANDED SECONDARY AIR STATUS

                break;
            }
            case 0x13: {
                // PID 0x1D decodes its byte with the four-bank layout instead of this two-bank
                // one.
                addDataItem(outList, context.getString(R.string.blackbox_datastream_13), formatOxygenSensorsBanks12(data[1]), null); //OBD2 oxygen sensor distribution

                break;
            }
            case 0x14: {
                addDataItem(outList, context.getString(R.string.blackbox_datastream_14), formatVoltage(data[1]), "V"); //Voltage of Sensor
                // PIDs 0x14 and 0x15 add both rows regardless of the bank flags, even when the
                // second byte is 0xFF.
                addDataItem(outList, context.getString(R.string.blackbox_datastream_14_stf), formatFuelTrimPercent(data[2]), "%"); //SHORT TERM FUEL TRIM
                break;
            }
            case 0x15: {
                addDataItem(outList, context.getString(R.string.blackbox_datastream_15), formatVoltage(data[1]), "v");//Voltage of Sensor
                addDataItem(outList, context.getString(R.string.blackbox_datastream_15_stf), formatFuelTrimPercent(data[2]), "%"); //SHORT TERM FUEL TRIM

                break;
            }
            case 0x16: {
                // From 0x16 to 0x1B the same two bytes are shown under Bank1 labels, Bank2 labels,
                // both or neither, depending on the flags; with both set, each value appears twice
                // under different names. The trim row is skipped when data[2] is 0xFF, but the
                // voltage row is not.
                if (Bank1) {
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_16_b1s3), formatVoltage(data[1]), "v"); //Voltage of Sensor
                    if (ByteUtils.toUnsigned(data[2]) != 0xFF) {
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_16_stfb1s3), formatFuelTrimPercent(data[2]), "%"); //Sensor#3 Short Term Fucl Trim
                    }
                }
                if (Bank2) {
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_16_b2s1), formatVoltage(data[1]), "v"); //Voltage of Sensor
                    if (ByteUtils.toUnsigned(data[2]) != 0xFF) {
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_16_stfb2s1), formatFuelTrimPercent(data[2]), "%"); //Sensor#1 Short Term Fucl Trim
                    }
                }

                break;
            }
            case 0x17: {
                if (Bank1) {
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_17_b1s4), formatVoltage(data[1]), "v"); //Voltage of Sensor
                    if (ByteUtils.toUnsigned(data[2]) != 0xFF) {
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_17_stfb1s4), formatFuelTrimPercent(data[2]), "%"); //Sensor#4 Short Term Fucl Trim
                    }
                }
                if (Bank2) {
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_17_b2s2), formatVoltage(data[1]), "v"); //Voltage of Sensor
                    if (ByteUtils.toUnsigned(data[2]) != 0xFF) {
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_17_stfb2s2), formatFuelTrimPercent(data[2]), "%"); //Sensor#2 Short Term Fucl Trim
                    }
                }

                break;
            }
            case 0x18: {
                if (Bank1) {
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_18_b2s1), formatVoltage(data[1]), "v"); //Voltage of Sensor
                    if (ByteUtils.toUnsigned(data[2]) != 0xFF) {
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_18_stfb2s1), formatFuelTrimPercent(data[2]), "%"); //Sensor#1 Short Term Fucl Trim
                    }
                }
                if (Bank2) {
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_18_b3s1), formatVoltage(data[1]), "v"); //Voltage of Sensor
                    if (ByteUtils.toUnsigned(data[2]) != 0xFF) {
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_18_stfb3s1), formatFuelTrimPercent(data[2]), "%"); //Sensor#1 Short Term Fucl Trim
                    }
                }

                break;
            }
            case 0x19: {
                if (Bank1) {
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_19_b2s2), formatVoltage(data[1]), "v"); //Voltage of Sensor
                    if (ByteUtils.toUnsigned(data[2]) != 0xFF) {
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_19_stfb2s2), formatFuelTrimPercent(data[2]), "%"); //Sensor#2 Short Term Fucl Trim
                    }
                }
                if (Bank2) {
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_19_b3s2), formatVoltage(data[1]), "v"); //Voltage of Sensor
                    if (ByteUtils.toUnsigned(data[2]) != 0xFF) {
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_19_stfb3s2), formatFuelTrimPercent(data[2]), "%"); //Sensor#2 Short Term Fucl Trim
                    }
                }

                break;
            }
            case 0x1A: {
                if (Bank1) {
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_1a_b2s3), formatVoltage(data[1]), "v"); //Voltage of Sensor
                    if (ByteUtils.toUnsigned(data[2]) != 0xFF) {
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_1a_stfb2s3), formatFuelTrimPercent(data[2]), "%"); //Sensor#3 Short Term Fucl Trim
                    }
                }
                if (Bank2) {
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_1a_b1s1), formatVoltage(data[1]), "v"); //Voltage of Sensor
                    if (ByteUtils.toUnsigned(data[2]) != 0xFF) {
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_1a_stfb4s1), formatFuelTrimPercent(data[2]), "%"); //Sensor#1 Short Term Fucl Trim
                    }
                }

                break;
            }
            case 0x1B: {
                if (Bank1) {
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_1b_b2s4), formatVoltage(data[1]), "v"); //Voltage of Sensor
                    if (ByteUtils.toUnsigned(data[2]) != 0xFF) {
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_1b_stfb2s4), formatFuelTrimPercent(data[2]), "%");//Sensor#4 Short Term Fucl Trim
                    }
                }
                if (Bank2) {
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_1b_b4s2), formatVoltage(data[1]), "v"); //Voltage of Sensor
                    if (ByteUtils.toUnsigned(data[2]) != 0xFF) {
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_1b_stfb4s2), formatFuelTrimPercent(data[2]), "%"); //Sensor#2 Short Term Fucl Trim
                    }
                }

                break;
            }
            case 0x1C: {
                // Codes without a table entry produce an empty value string here.
                addDataItem(outList, context.getString(R.string.blackbox_datastream_1c), getObdStandardName(data[1]), null); //OBD Standards

                break;
            }
            case 0x1D: {
                addDataItem(outList, context.getString(R.string.blackbox_datastream_1d), formatOxygenSensorsBanks134(data[1]), null);//OBD Sensor distribution

                break;
            }
            case 0x1E: {
                addDataItem(outList, context.getString(R.string.blackbox_datastream_1e), formatOnOff(data[1]), null); //Auxiliary input status

                break;
            }
            case 0x1F: {
                // PIDs 0x1F and 0x21 share formatWord, so their rows carry a ".00" suffix, unlike
                // PID 0x31, which uses formatUnsignedWord.
                addDataItem(outList, context.getString(R.string.blackbox_datastream_1f), formatWord(data[1], data[2]), "s");//Run Time Since Engine Start

                break;
            }
            case 0x21: {
                addDataItem(outList, context.getString(R.string.blackbox_datastream_21), formatWord(data[1], data[2]), "km"); //Distance Traveled With Malfunction Indicator Lamp On

                break;
            }
            case 0x22: {
                // PID 0x22 scales its word by 0.079 with two decimals, while PID 0x23 multiplies
                // by 10 and prints an integer; both rows are labelled kPa.
                addDataItem(outList, context.getString(R.string.blackbox_datastream_22), formatScaledWord(data[1], data[2]), "kPa");//FUEL RAIL PRESSURE(Relative TO Manifold Vacuum)

                break;
            }
            case 0x23: {
                addDataItem(outList, context.getString(R.string.blackbox_datastream_23), formatWordTimesTen(data[1], data[2]), "kPa");//FUEL RAIL PRESSURE(DIESEL ，Or Gasoline Direct Injection)

                break;
            }
            case 0x24: {
                addDataItem(outList, context.getString(R.string.blackbox_datastream_24), formatWideRangeRatio(data[1], data[2]), null); //O2S1_WR_lambda(1) Equivalence Ratio
                // Needs five bytes: data[1..2] hold the ratio and data[3..4] the voltage. 0x80
                // 0x00 0x80 0x00 yields "1.00" and "4.00".
                addDataItem(outList, context.getString(R.string.blackbox_datastream_24_osv), formatOxygenSensorVoltage(data[3], data[4]), "V");//Sensor Voltage_O2S1_WR_lambda(1)
                break;
            }
            case 0x25: {
                addDataItem(outList, context.getString(R.string.blackbox_datastream_25), formatWideRangeRatio(data[1], data[2]), null); //O2S2_WR_lambda(1) Equivalence Ratio
                addDataItem(outList, context.getString(R.string.blackbox_datastream_25_osv), formatOxygenSensorVoltage(data[3], data[4]), "V");//Sensor Voltage_O2S2_WR_lambda(1)

                break;
            }
            case 0x26: {
                if (Bank1) {
                    // In PIDs 0x26 to 0x2B and 0x36 to 0x3B the ratio row is dropped only when
                    // both ratio bytes are 0xFF; a single 0xFF byte still shows a value.
                    if (!((ByteUtils.toUnsigned(data[1]) == 0xFF) && (ByteUtils.toUnsigned(data[2]) == 0xFF)))
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_26_b1s3), formatWideRangeRatio(data[1], data[2]), null); //O2S3_WR_lambda(1) Equivalence Ratio
                    // The second-value row sits outside that test, so it is added whenever its
                    // bank flag is set, even when the ratio row was dropped.
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_26_osvb1s3), formatOxygenSensorVoltage(data[3], data[4]), "V");//Sensor Voltage_O2S3_WR_lambda(1)

                }
                if (Bank2) {
                    if (!((ByteUtils.toUnsigned(data[1]) == 0xFF) && (ByteUtils.toUnsigned(data[2]) == 0xFF)))
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_26_b2s1), formatWideRangeRatio(data[1], data[2]), null); //O2S5_WR_lambda(1) Equivalence Ratio
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_26_osvb2s1), formatOxygenSensorVoltage(data[3], data[4]), "V");//Sensor Voltage_O2S5_WR_lambda(1)
                }
                break;
            }
            case 0x27: {
                if (Bank1) {
                    if (!((ByteUtils.toUnsigned(data[1]) == 0xFF) && (ByteUtils.toUnsigned(data[2]) == 0xFF)))
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_27_b1s4), formatWideRangeRatio(data[1], data[2]), null); //O2S4_WR_lambda(1) Equivalence Ratio
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_27_osvb1s4), formatOxygenSensorVoltage(data[3], data[4]), "V");//Sensor Voltage_O2S4_WR_lambda(1)
                }
                if (Bank2) {
                    if (!((ByteUtils.toUnsigned(data[1]) == 0xFF) && (ByteUtils.toUnsigned(data[2]) == 0xFF)))
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_27_b2s2), formatWideRangeRatio(data[1], data[2]), null); //O2S6_WR_lambda(1) Equivalence Ratio
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_27_osvb2s2), formatOxygenSensorVoltage(data[3], data[4]), "V");//Sensor Voltage_O2S6_WR_lambda(1)
                }

                break;
            }
            case 0x28: {
                if (Bank1) {
                    if (!((ByteUtils.toUnsigned(data[1]) == 0xFF) && (ByteUtils.toUnsigned(data[2]) == 0xFF)))
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_28_b2s1), formatWideRangeRatio(data[1], data[2]), null); //O2S5_WR_lambda(1) Equivalence Ratio
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_28_osvb2s1), formatOxygenSensorVoltage(data[3], data[4]), "V");//Sensor Voltage_O2S5_WR_lambda(1)
                }
                if (Bank2) {
                    if (!((ByteUtils.toUnsigned(data[1]) == 0xFF) && (ByteUtils.toUnsigned(data[2]) == 0xFF)))
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_28_b3s1), formatWideRangeRatio(data[1], data[2]), null); //O2S7_WR_lambda(1) Equivalence Ratio
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_28_osvb3s1), formatOxygenSensorVoltage(data[3], data[4]), "V");//Sensor Voltage_O2S7_WR_lambda(1)
                }
                break;
            }
            case 0x29: {
                if (Bank1) {
                    if (!((ByteUtils.toUnsigned(data[1]) == 0xFF) && (ByteUtils.toUnsigned(data[2]) == 0xFF)))
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_29_b2s2), formatWideRangeRatio(data[1], data[2]), null); //O2S6_WR_lambda(1) Equivalence Ratio
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_29_osvb2s2), formatOxygenSensorVoltage(data[3], data[4]), "V");//Sensor Voltage_O2S6_WR_lambda(1)
                }
                if (Bank2) {
                    if (!((ByteUtils.toUnsigned(data[1]) == 0xFF) && (ByteUtils.toUnsigned(data[2]) == 0xFF)))
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_29_b3s2), formatWideRangeRatio(data[1], data[2]), null); //O2S8_WR_lambda(1) Equivalence Ratio
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_29_osvb3s2), formatOxygenSensorVoltage(data[3], data[4]), "V");//Sensor Voltage_O2S8_WR_lambda(1)
                }
                break;
            }
            case 0x2A: {
                if (Bank1) {
                    if (!((ByteUtils.toUnsigned(data[1]) == 0xFF) && (ByteUtils.toUnsigned(data[2]) == 0xFF)))
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_2a_b2s3), formatWideRangeRatio(data[1], data[2]), null); //O2S7_WR_lambda(1) Equivalence Ratio
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_2a_osvb2s3), formatOxygenSensorVoltage(data[3], data[4]), "V");//Sensor Voltage_O2S7_WR_lambda(1)
                }
                if (Bank2) {
                    if (!((ByteUtils.toUnsigned(data[1]) == 0xFF) && (ByteUtils.toUnsigned(data[2]) == 0xFF)))
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_2a_b4s1), formatWideRangeRatio(data[1], data[2]), null); //O2S3_WR_lambda(1) Equivalence Ratio
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_2a_osvb4s1), formatOxygenSensorVoltage(data[3], data[4]), "V");//Sensor Voltage_O2S3_WR_lambda(1)
                }
                break;
            }
            case 0x2B: {
                if (Bank1) {
                    if (!((ByteUtils.toUnsigned(data[1]) == 0xFF) && (ByteUtils.toUnsigned(data[2]) == 0xFF)))
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_2b_b2s4), formatWideRangeRatio(data[1], data[2]), null); //O2S8_WR_lambda(1) Equivalence Ratio
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_2b_osvb2s4), formatOxygenSensorVoltage(data[3], data[4]), "V");//Sensor Voltage_O2S8_WR_lambda(1)
                }
                if (Bank2) {
                    if (!((ByteUtils.toUnsigned(data[1]) == 0xFF) && (ByteUtils.toUnsigned(data[2]) == 0xFF)))
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_2b_b4s2), formatWideRangeRatio(data[1], data[2]), null); //O2S4_WR_lambda(1) Equivalence Ratio
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_2b_osvb4s2), formatOxygenSensorVoltage(data[3], data[4]), "V");//Sensor Voltage_O2S4_WR_lambda(1)
                }
                break;
            }
            case 0x2C: {
                addDataItem(outList, context.getString(R.string.blackbox_datastream_2c), formatRatioPercent(data[1]), "%");//Commanded EGR

                break;
            }
            case 0x2D: {
                addDataItem(outList, context.getString(R.string.blackbox_datastream_2d), formatLambdaPercent(data[1]), "%");//EGR Error

                break;
            }
            case 0x2E: {
                addDataItem(outList, context.getString(R.string.blackbox_datastream_2e), formatRatioPercent(data[1]), "%");//Commanded Evaporative Purge

                break;
            }
            case 0x2F: {
                addDataItem(outList, context.getString(R.string.blackbox_datastream_2f), formatRatioPercent(data[1]), "%");//Fuel level Input

                break;
            }
            case 0x30: {
                // Shows the plain unsigned count; 0x0A gives "10".
                addDataItem(outList, context.getString(R.string.blackbox_datastream_30), formatByte(data[1]), null); // Number of warm-ups since failure code cleared

                break;
            }
            case 0x31: {
                addDataItem(outList, context.getString(R.string.blackbox_datastream_31), formatUnsignedWord(data[1], data[2]), "km"); //Mileage since the last code was cleared
                break;
            }
            case 0x32: {
                // Signed decoding: 0xFF 0x00 is 65280 - 65536 = -256, shown as "-64.00" Pa.
                addDataItem(outList, context.getString(R.string.blackbox_datastream_32), formatSignedWord(data[1], data[2]), "Pa"); // EVAP System Vapor Pressure
                break;
            }
            case 0x33: {
                addDataItem(outList, context.getString(R.string.blackbox_datastream_33), formatByte(data[1]), "kPa"); //Absolute presssure
                break;
            }
            case 0x34: {
                addDataItem(outList, context.getString(R.string.blackbox_datastream_34), formatWideRangeRatio(data[1], data[2]), null); //O2S1_WR_lambda(1) Equivalence Ratio
                // Same five-byte layout as 0x24, but the second pair is decoded with the 32768
                // offset. 0x80 0x00 in data[3..4] shows "0.00", and lower words go negative.
                addDataItem(outList, context.getString(R.string.blackbox_datastream_34_osc), formatSignedVoltage(data[3], data[4]), "mA");//Sensor Current_O2S1_WR_lambda(1)
                break;
            }
            case 0x35: {
                addDataItem(outList, context.getString(R.string.blackbox_datastream_35), formatWideRangeRatio(data[1], data[2]), null); //O2S2_WR_lambda(1) Equivalence Ratio
                addDataItem(outList, context.getString(R.string.blackbox_datastream_35_osc), formatSignedVoltage(data[3], data[4]), "mA");//Sensor Current_O2S2_WR_lambda(1)
                break;
            }
            case 0x36: {
                if (Bank1) {
                    if (!((ByteUtils.toUnsigned(data[1]) == 0xFF) && (ByteUtils.toUnsigned(data[2]) == 0xFF)))
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_36_b1s3), formatWideRangeRatio(data[1], data[2]), null); //O2S3_WR_lambda(1) Equivalence Ratio
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_36_oscb1s3), formatSignedVoltage(data[3], data[4]), "mA");//Sensor Current_O2S3_WR_lambda(1)
                }
                if (Bank2) {
                    if (!((ByteUtils.toUnsigned(data[1]) == 0xFF) && (ByteUtils.toUnsigned(data[2]) == 0xFF)))
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_36_b2s1), formatWideRangeRatio(data[1], data[2]), null); //O2S5_WR_lambda(1) Equivalence Ratio
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_36_oscb2s1), formatSignedVoltage(data[3], data[4]), "mA");//Sensor Current_O2S5_WR_lambda(1)
                }
                break;
            }
            case 0x37: {
                if (Bank1) {
                    if (!((ByteUtils.toUnsigned(data[1]) == 0xFF) && (ByteUtils.toUnsigned(data[2]) == 0xFF)))
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_37_b1s4), formatWideRangeRatio(data[1], data[2]), null); //O2S4_WR_lambda(1) Equivalence Ratio
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_37_oscb1s4), formatSignedVoltage(data[3], data[4]), "mA");//Sensor Current_O2S4_WR_lambda(1)
                }
                if (Bank2) {
                    if (!((ByteUtils.toUnsigned(data[1]) == 0xFF) && (ByteUtils.toUnsigned(data[2]) == 0xFF)))
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_37_b2s2), formatWideRangeRatio(data[1], data[2]), null); //O2S6_WR_lambda(1) Equivalence Ratio
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_37_oscb2s2), formatSignedVoltage(data[3], data[4]), "mA");//Sensor Current_O2S6_WR_lambda(1)
                }
                break;
            }
            case 0x38: {
                if (Bank1) {
                    if (!((ByteUtils.toUnsigned(data[1]) == 0xFF) && (ByteUtils.toUnsigned(data[2]) == 0xFF)))
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_38_b2s1), formatWideRangeRatio(data[1], data[2]), null); //O2S5_WR_lambda(1) Equivalence Ratio
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_38_oscb2s1), formatSignedVoltage(data[3], data[4]), "mA");//Sensor Current_O2S5_WR_lambda(1)
                }
                if (Bank2) {
                    if (!((ByteUtils.toUnsigned(data[1]) == 0xFF) && (ByteUtils.toUnsigned(data[2]) == 0xFF)))
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_38_b3s1), formatWideRangeRatio(data[1], data[2]), null); //O2S7_WR_lambda(1) Equivalence Ratio
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_38_oscb3s1), formatSignedVoltage(data[3], data[4]), "mA");//Sensor Current_O2S7_WR_lambda(1)
                }
                break;
            }
            case 0x39: {
                if (Bank1) {
                    if (!((ByteUtils.toUnsigned(data[1]) == 0xFF) && (ByteUtils.toUnsigned(data[2]) == 0xFF)))
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_39_b2s2), formatWideRangeRatio(data[1], data[2]), null); //O2S6_WR_lambda(1) Equivalence Ratio
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_39_oscb2s2), formatSignedVoltage(data[3], data[4]), "mA");//Sensor Current_O2S6_WR_lambda(1)
                }
                if (Bank2) {
                    if (!((ByteUtils.toUnsigned(data[1]) == 0xFF) && (ByteUtils.toUnsigned(data[2]) == 0xFF)))
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_39_b3s2), formatWideRangeRatio(data[1], data[2]), null); //O2S8_WR_lambda(1) Equivalence Ratio
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_39_oscb3s2), formatSignedVoltage(data[3], data[4]), "mA");//Sensor Current_O2S8_WR_lambda(1)
                }
                break;
            }
            case 0x3A: {
                if (Bank1) {
                    if (!((ByteUtils.toUnsigned(data[1]) == 0xFF) && (ByteUtils.toUnsigned(data[2]) == 0xFF)))
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_3a_b2s3), formatWideRangeRatio(data[1], data[2]), null); //O2S7_WR_lambda(1) Equivalence Ratio
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_3a_oscb2s3), formatSignedVoltage(data[3], data[4]), "mA");//Sensor Current_O2S7_WR_lambda(1)
                }
                if (Bank2) {
                    if (!((ByteUtils.toUnsigned(data[1]) == 0xFF) && (ByteUtils.toUnsigned(data[2]) == 0xFF)))
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_3a_b4s1), formatWideRangeRatio(data[1], data[2]), null); //O2S3_WR_lambda(1) Equivalence Ratio
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_3a_oscb4s1), formatSignedVoltage(data[3], data[4]), "mA");//Sensor Current_O2S3_WR_lambda(1)
                }
                break;
            }
            case 0x3B: {
                if (Bank1) {
                    if (!((ByteUtils.toUnsigned(data[1]) == 0xFF) && (ByteUtils.toUnsigned(data[2]) == 0xFF)))
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_3b_b2s4), formatWideRangeRatio(data[1], data[2]), null); //O2S8_WR_lambda(1) Equivalence Ratio
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_3b_oscb2s4), formatSignedVoltage(data[3], data[4]), "mA");//Sensor Current_O2S8_WR_lambda(1)
                }
                if (Bank2) {
                    if (!((ByteUtils.toUnsigned(data[1]) == 0xFF) && (ByteUtils.toUnsigned(data[2]) == 0xFF)))
                        addDataItem(outList, context.getString(R.string.blackbox_datastream_3b_b4s2), formatWideRangeRatio(data[1], data[2]), null); //O2S4_WR_lambda(1) Equivalence Ratio
                    addDataItem(outList, context.getString(R.string.blackbox_datastream_3b_oscb4s2), formatSignedVoltage(data[3], data[4]), "mA");//Sensor Current_O2S4_WR_lambda(1)
                }
                break;
            }
            case 0x3C: {
                // PIDs 0x3C to 0x3F share formatTemperature; 0x03 0x20 (800) gives 80 - 40 = 40.00
                // degC.
                addDataItem(outList, context.getString(R.string.blackbox_datastream_3c), formatTemperature(data[1], data[2]), "degC"); //Catalyst Temperature: Bank 1, Sensor 1
                break;
            }
            case 0x3D: {
                addDataItem(outList, context.getString(R.string.blackbox_datastream_3d), formatTemperature(data[1], data[2]), "degC"); //Catalyst Temperature: Bank 1, Sensor 2
                break;
            }

            case 0x3E: {
                addDataItem(outList, context.getString(R.string.blackbox_datastream_3e), formatTemperature(data[1], data[2]), "degC"); //Catalyst Temperature: Bank 1, Sensor 3
                break;
            }

            case 0x3F: {
                // Logs at error level under tag "obd" each time PID 0x3F is parsed, before its row
                // is added; no other case logs.
                MLog.e("obd", "每包结束---------pid:63");
                addDataItem(outList, context.getString(R.string.blackbox_datastream_3f), formatTemperature(data[1], data[2]), "degC"); //Catalyst Temperature: Bank 1, Sensor 4
                break;
            }

        }
    }


}
