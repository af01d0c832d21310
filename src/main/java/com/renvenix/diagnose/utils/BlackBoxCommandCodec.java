/*
 * Builds the command frames sent to the black-box device over Bluetooth and parses the bodies of
 * its replies. Every builder picks a new serial, stores serial, command code and payload in the
 * shared static fields, derives the verify code from serial, command and payload, then derives the
 * check code from all earlier parts, and converts the joined hex text to bytes. The parsers read
 * DataPacket bodies. Short fixed-offset replies become String arrays, or null when nothing was
 * read. Recorded data-stream and fuel replies are walked segment by segment, with getSegmentLength
 * sizing each segment from its id byte and copyBytes cutting it out.
 */
package com.renvenix.diagnose.utils;

import android.content.Context;

import app.bluetooth.DataPacket;
import app.diagnose.config.AppConstants;
import app.sync.ByteUtils;
import com.renvenix.diagnose.module.bean.diagnose.DsBean;
import com.renvenix.diagnose.module.diagnose.model.CarConsInfomationBean;
import com.evratix.common.utils.MLog;
import prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑匣子蓝牙指令的拼接与返回数据解析工具类
 */
public class BlackBoxCommandCodec {
    /**
     * 包头
     */
    public static final String FRAME_HEADER = "55aa";
    /**
     * F0 and F8 are the two parts written right after FRAME_HEADER in every outgoing frame. Both
     * are also passed to calcCheckCode, so the check code covers them as well as the later parts.
     */
    public static final String FRAME_TYPE_F0 = "F0";
    public static final String FRAME_TYPE_F8 = "F8";
    /**
     * 序列号
     */
    public static String serialNumber = "";
    /**
     * 验证码
     */
    public static String verifyCode = "";
    /**
     * 指令码
     */
    public static String commandCode = "";
    /**
     * 主体内容
     */
    public static String payload = "";
    /**
     * 校验码
     */
    public static String checkCode = "";
    /**
     * 实例
     */
    public static BlackBoxCommandCodec instance;

    /**
     * getInstance 函数用于获取 BlackBoxCommandCodec 的单例实例。
     * 本函数采用双重检查锁定模式来确保线程安全并避免不必要的同步开销。
     *
     * @return 返回 BlackBoxCommandCodec 的单例实例。
     */
    public static BlackBoxCommandCodec getInstance() {
        // 使用双重检查锁定模式来确保线程安全
        if (instance == null) {
            // The instance is created lazily on the first call. Locking on the class object means
            // only one thread at a time can reach the creation step.
            synchronized (BlackBoxCommandCodec.class) { // 锁定
                // A thread that waited for the lock while another thread created the instance sees
                // it here and skips creating a second one.
                if (instance == null) {
                    // 初始化实例
                    instance = new BlackBoxCommandCodec();
                }
            }
        }
        return instance;
    }

    /**
     * 构建 pid值 命令 (0x2901)
     *
     * @param pidId pid值
     * @return 组装后的完整指令字节数组
     */
    public byte[] buildPidCommand(String pidId) {
        // 第一步，获取序列号，保证每次拼接指令的时候，序列值与上一次不一样
        String serial = ByteUtils.randomSerialNumber();
        // The loop retries until the new serial differs from serialNumber, which still holds the
        // serial of the frame built just before, whatever command it had. The comparison ignores
        // case, so two serials that differ only in letter case count as equal.
        while (serial.equalsIgnoreCase(serialNumber)) {
            serial = ByteUtils.randomSerialNumber();
        }
        // The serial is stored before the codes are computed because serialNumber feeds both codes
        // and is also the value the next build compares against.
        serialNumber = serial;
        // 第二步，获取命令类型
        commandCode = "2901";
        // 第三步，拼接命令的主体内容
        payload = pidId;
        // 第四步，计算验证码
        verifyCode = ByteUtils.calcVerifyCode(serialNumber + commandCode + payload);
        // 第五步，计算校验码
        checkCode = ByteUtils.calcCheckCode(FRAME_TYPE_F0, FRAME_TYPE_F8, verifyCode, serialNumber, commandCode, payload);
        // 第六步，拼接命令行指令
        String cmd = FRAME_HEADER + FRAME_TYPE_F0 + FRAME_TYPE_F8 + verifyCode + serialNumber + commandCode + payload + checkCode;
        // 打印为普通命令格式的指令
        MLog.e("lisi", "o2901蓝牙通讯的拼接指令为： " + cmd);
        // The whole frame is assembled as hex text, so pidId must consist of hex digits. The order
        // is header, F0, F8, verify code, serial, command code, payload, check code.
        return ByteUtils.hexStringToBytes(cmd);
    }

    /**
     * 构建 2111 命令
     *
     * @return 组装后的完整指令字节数组
     */
    public byte[] buildCommand2111() {
        // 第一步，获取序列号，保证每次拼接指令的时候，序列值与上一次不一样
        String serial = ByteUtils.randomSerialNumber();
        // All builders share serialNumber, so a 2111 frame never reuses the serial of whichever
        // frame was built immediately before it.
        while (serial.equalsIgnoreCase(serialNumber)) {
            serial = ByteUtils.randomSerialNumber();
        }
        serialNumber = serial;

        // 第二步，获取命令类型
        commandCode = "2111";
        // 第三步，拼接命令的主体内容（该命令没有主体内容）
        payload = "";
        // 第四步，计算验证码
        verifyCode = ByteUtils.calcVerifyCode(serialNumber + commandCode + payload);
        // 第五步，计算校验码
        checkCode = ByteUtils.calcCheckCode(FRAME_TYPE_F0, FRAME_TYPE_F8, verifyCode, serialNumber, commandCode, payload);
        // 第六步，拼接命令行指令
        String cmd = FRAME_HEADER + FRAME_TYPE_F0 + FRAME_TYPE_F8 + verifyCode + serialNumber + commandCode + payload + checkCode;
        // 打印为普通命令格式的指令
        MLog.e("zhangsan", "o2111 蓝牙通讯的完整指令为： " + cmd);
        // With no payload, the verify code covers only the serial and command code, and in the
        // frame the command code is followed directly by the check code.
        return ByteUtils.hexStringToBytes(cmd);
    }

    /**
     * 构建 2505 命令
     *
     * @return 组装后的完整指令字节数组
     */
    public byte[] buildCommand2505() {
        // 第一步，获取序列号，保证每次拼接指令的时候，序列值与上一次不一样
        String serial = ByteUtils.randomSerialNumber();
        while (serial.equalsIgnoreCase(serialNumber)) {
            serial = ByteUtils.randomSerialNumber();
        }
        serialNumber = serial;

        // 第二步，获取命令类型
        commandCode = "2505";
        // 第三步，拼接命令的主体内容（该命令没有主体内容）
        payload = "";
        // 第四步，计算验证码
        verifyCode = ByteUtils.calcVerifyCode(serialNumber + commandCode + payload);
        // 第五步，计算校验码
        checkCode = ByteUtils.calcCheckCode(FRAME_TYPE_F0, FRAME_TYPE_F8, verifyCode, serialNumber, commandCode, payload);
        // 第六步，拼接命令行指令
        String cmd = FRAME_HEADER + FRAME_TYPE_F0 + FRAME_TYPE_F8 + verifyCode + serialNumber + commandCode + payload + checkCode;
        // 打印为普通命令格式的指令
        MLog.e("lisi", "o2505 蓝牙通讯的完整指令为： " + cmd);
        // This differs from buildCommand2111 only in its command code. Setting payload to empty
        // also clears whatever payload the previous build left in the shared field.
        return ByteUtils.hexStringToBytes(cmd);
    }

    /**
     * 构建 2901 选项 01 命令
     *
     * @param prefix  主体内容中 01 之后的第一段
     * @param pidList 主体内容中 01 之后的第二段
     * @return 组装后的完整指令字节数组
     */
    public byte[] buildCommand2901Pair(String prefix, String pidList) {
        // 第一步，获取序列号，保证每次拼接指令的时候，序列值与上一次不一样
        String serial = ByteUtils.randomSerialNumber();
        // The serial rule is the same as in every other builder, and the previous-serial check
        // also spans frames built by other builders.
        while (serial.equalsIgnoreCase(serialNumber)) {
            serial = ByteUtils.randomSerialNumber();
        }
        serialNumber = serial;
        // 第二步，获取命令类型
        commandCode = "2901";
        // 第三步，拼接命令的主体内容
        payload = "01" + prefix + pidList;
        // 第四步，计算验证码
        verifyCode = ByteUtils.calcVerifyCode(serialNumber + commandCode + payload);
        // 第五步，计算校验码
        checkCode = ByteUtils.calcCheckCode(FRAME_TYPE_F0, FRAME_TYPE_F8, verifyCode, serialNumber, commandCode, payload);
        // 第六步，拼接命令行指令
        String cmd = FRAME_HEADER + FRAME_TYPE_F0 + FRAME_TYPE_F8 + verifyCode + serialNumber + commandCode + payload + checkCode;
        MLog.e("lisi", "o290101蓝牙通讯的拼接指令为： " + cmd);
        // The payload is the literal 01, then prefix, then pidList, with no separator or length
        // field between them. Both arguments must therefore be hex text. A null argument would be
        // appended as the text null.
        return ByteUtils.hexStringToBytes(cmd);
    }

    /**
     * 构建 2109 命令
     *
     * @param type 主体内容
     * @return 组装后的完整指令字节数组
     */
    public byte[] buildCommand2109(String type) {
        // 第一步，获取序列号，保证每次拼接指令的时候，序列值与上一次不一样
        String serial = ByteUtils.randomSerialNumber();
        // The serial is regenerated here exactly as in the other builders. The codes computed
        // below depend on it, so they also change from one call to the next.
        while (serial.equalsIgnoreCase(serialNumber)) {
            serial = ByteUtils.randomSerialNumber();
        }
        serialNumber = serial;

        // 第二步，获取命令类型
        commandCode = "2109";
        // 第三步，拼接命令的主体内容
        payload = type;
        // 第四步，计算验证码
        verifyCode = ByteUtils.calcVerifyCode(serialNumber + commandCode + payload);
        // 第五步，计算校验码
        checkCode = ByteUtils.calcCheckCode(FRAME_TYPE_F0, FRAME_TYPE_F8, verifyCode, serialNumber, commandCode, payload);
        // 第六步，拼接命令行指令
        String cmd = FRAME_HEADER + FRAME_TYPE_F0 + FRAME_TYPE_F8 + verifyCode + serialNumber + commandCode + payload + checkCode;
        // 打印为普通命令格式的指令
        MLog.e("lisi", "2109蓝牙通讯的拼接指令为： " + cmd);
        // type becomes the entire payload. For example, type 02 makes the command-plus-payload
        // text 210902, and both codes are computed over the serial followed by that text.
        return ByteUtils.hexStringToBytes(cmd);
    }

    /**
     * 构建 211c 命令
     *
     * @return 组装后的完整指令字节数组
     */
    public byte[] buildCommand211c() {
        // 第一步，获取序列号，保证每次拼接指令的时候，序列值与上一次不一样
        String serial = ByteUtils.randomSerialNumber();
        while (serial.equalsIgnoreCase(serialNumber)) {
            serial = ByteUtils.randomSerialNumber();
        }
        serialNumber = serial;

        // 第二步，获取命令类型
        commandCode = "211c";
        // 第三步，拼接命令的主体内容（该命令没有主体内容）
        payload = "";
        // 第四步，计算验证码
        verifyCode = ByteUtils.calcVerifyCode(serialNumber + commandCode + payload);
        // 第五步，计算校验码
        checkCode = ByteUtils.calcCheckCode(FRAME_TYPE_F0, FRAME_TYPE_F8, verifyCode, serialNumber, commandCode, payload);
        // 第六步，拼接命令行指令
        String cmd = FRAME_HEADER + FRAME_TYPE_F0 + FRAME_TYPE_F8 + verifyCode + serialNumber + commandCode + payload + checkCode;
        // 打印为普通命令格式的指令
        MLog.e("lisi", "211c蓝牙通讯的拼接指令为： " + cmd);
        // The command code contains a lower-case letter and is written into the codes and the
        // frame exactly as given.
        return ByteUtils.hexStringToBytes(cmd);
    }

    /**
     * 截取一段数据，交给油耗解析器解析
     *
     * @return 下一段数据的起始位置
     */
    public final int parseConsSegment(int start, int segmentLength, byte[] data, ArrayList<CarConsInfomationBean> list, DataStreamParser dataStreamParser) {
        // end serves two purposes: it is the exclusive end of the copied segment and it is the
        // return value. A caller can therefore chain calls by passing the result back as the next
        // start.
        int end = segmentLength + start;
        byte[] segment = copyBytes(start, end, data);
        try {
            dataStreamParser.parseDataStream(segment, list);
            return end;
        } catch (Exception e) {
            e.printStackTrace();
            return end;
        }
    }

    /**
     * 截取一段数据，交给数据流解析器解析
     *
     * @return 下一段数据的起始位置
     */
    public final int parseDsSegment(int start, int segmentLength, byte[] data, List<DsBean> list, ObdDataStreamParser obdDataStreamParser, boolean isEMS, boolean isPassenger) {
        int end = segmentLength + start;
        // There is no try/catch here, unlike parseConsSegment, so an exception from
        // parseDataStream propagates out and ends the whole black-box parse. A segmentLength of
        // zero copies an empty array and returns start unchanged.
        obdDataStreamParser.parseDataStream(copyBytes(start, end, data), list, isEMS, isPassenger);
        return end;
    }

    /**
     * 解析 2109 命令的返回命令
     *
     * @param pack 接收到的数据包
     * @return 解析后的数据，无数据时为 null
     */
    public String[] parse2109Response(DataPacket pack) {
        // A disabled packet is treated like an empty body: nothing is read, and null is returned.
        boolean isEnabled = pack.getEnabled();
        String[] info = null;
        List<String> sumList = new ArrayList<String>();
        if (isEnabled) {
            byte[] data = pack.getBody();//命令主体内容，返回数据都在这里面
            String result = null;
            int length = data.length;
            // At most the first two body bytes are read, each converted to its own hex string. A
            // three-byte body therefore yields two entries, and its third byte is ignored.
            if (length > 0) {//长度 大于 0
                //第0位
                byte[] lengthTemp = new byte[1];
                lengthTemp[0] = data[0];
                result = ByteUtils.byteToHexString(lengthTemp[0]);
                MLog.e("lisi", "analysis2109 type:" + result);
                sumList.add(result);
                if (length > 1) {//长度 大于 1
                    //第1位
                    byte[] lengthTemp1 = new byte[1];
                    lengthTemp1[0] = data[1];
                    result = ByteUtils.byteToHexString(lengthTemp1[0]);
                    MLog.e("lisi", "analysis2109 type:" + result);
                    sumList.add(result);
                }
            }
        }
        // The size check is what turns an empty result into null rather than a zero-length array,
        // so every caller has to null-check the return value.
        if (sumList.size() > 0) {
            info = new String[sumList.size()];
            info = sumList.toArray(info);
        }
        if (info != null) {
            for (String value : info) {
                MLog.e("lisi", "analysis2109 解析后数据:" + value);
            }
        }
        return info;
    }

    /**
     * 解析 2901 命令的返回命令
     *
     * @param pack 接收到的数据包
     * @return 解析后的数据，无数据时为 null
     */
    public String[] parse2901Response(DataPacket pack) {
        boolean isEnabled = pack.getEnabled();
        String[] info = null;
        List<String> sumList = new ArrayList<String>();
        if (isEnabled) {
            byte[] data = pack.getBody();//命令主体内容，返回数据都在这里面
            String result = null;
            int length = data.length;
            // The number of entries depends on the body length. One byte gives one entry; two to
            // five bytes give two; six or more give three. The third entry is bytes 2 to 5 as a
            // single hex string, read only when all four bytes are present.
            if (length > 0) {//长度 大于 0
                //第0位 1个字节
                byte[] lengthTemp = copyBytes(0, 1, data);
                result = ByteUtils.bytesToHexString(lengthTemp);
                sumList.add(result);
                if (length > 1) {//长度 大于 1
                    //第1位 1个字节
                    byte[] lengthTemp1 = copyBytes(1, 2, data);
                    result = ByteUtils.bytesToHexString(lengthTemp1);
                    sumList.add(result);

                    if (length >= 6) {//长度 不小于 6
                        //第2-5位 4个字节
                        byte[] lengthTemp2 = copyBytes(2, 6, data);
                        result = ByteUtils.bytesToHexString(lengthTemp2);
                        sumList.add(result);
                    }
                }
            }
        }
        if (sumList.size() > 0) {
            info = new String[sumList.size()];
            info = sumList.toArray(info);
        }
        if (info != null) {
            for (String value : info) {
                MLog.e("lisi", "analysis2901 解析后数据:" + value);
            }
        }
        return info;
    }

    /**
     * 0x2901 返回 记录头数据帧 解析
     *
     * @param pack packet
     * @return 解析后的数据，无数据时为 null
     */
    public String[] parseRecordHeader(DataPacket pack) {
        boolean isEnabled = pack.getEnabled();
        String[] info = null;
        List<String> sumList = new ArrayList<String>();
        if (isEnabled) {
            byte[] data = pack.getBody();//命令主体内容，返回数据都在这里面
            String result = null;
            byte[] lengthTemp;
            int length = data.length;
            // Each nested test requires the body to extend past the field it guards, so fields
            // come out in order and the array stops at the first field that does not fit. For
            // example, a 30-byte body passes the >29 test but fails >30, giving five entries: type
            // hex, six-byte text, four-byte hex, one-byte hex, 17-byte text.
            if (length > 7) {//长度 大于 7
                //第0位 类型
                lengthTemp = copyBytes(0, 1, data);
                result = ByteUtils.bytesToHexString(lengthTemp);
                sumList.add(result);
                //1-6位 文本
                lengthTemp = copyBytes(1, 7, data);
                // Text fields are decoded with new String(bytes), which uses the platform default
                // charset. No trimming is done, so any filler bytes the device sends stay in the
                // string.
                result = new String(lengthTemp);
                sumList.add(result);
                if (length > 11) {//长度 大于 11
                    //7-10位
                    lengthTemp = copyBytes(7, 11, data);
                    result = ByteUtils.bytesToHexString(lengthTemp);
                    sumList.add(result);
                    if (length > 12) {//长度 大于 12
                        //11位
                        lengthTemp = copyBytes(11, 12, data);
                        result = ByteUtils.bytesToHexString(lengthTemp);
                        sumList.add(result);
                        if (length > 29) {//长度 大于 29
                            //12-28位 文本
                            lengthTemp = copyBytes(12, 29, data);
                            result = new String(lengthTemp);
                            sumList.add(result);
                            if (length > 30) {//长度 大于 30
                                //29位
                                lengthTemp = copyBytes(29, 30, data);
                                result = ByteUtils.bytesToHexString(lengthTemp);
                                sumList.add(result);
                                if (length > 31) {//长度 大于 31
                                    //30位 type
                                    lengthTemp = copyBytes(30, 31, data);
                                    result = ByteUtils.bytesToHexString(lengthTemp);
                                    sumList.add(result);
                                    // The last field needs the body only to reach byte 38, unlike
                                    // the strict greater-than tests above it. A header that passes
                                    // every test yields eight entries.
                                    if (length >= 39) {//长度 不小于 39
                                        //31-38位 ems
                                        lengthTemp = copyBytes(31, 39, data);
                                        result = ByteUtils.bytesToHexString(lengthTemp);
                                        sumList.add(result);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (sumList.size() > 0) {
            info = new String[sumList.size()];
            info = sumList.toArray(info);
        }
        if (info != null) {
            for (String value : info) {
                MLog.e("lisi", "记录头数据 解析后数据:" + value);
            }
        }
        return info;
    }

    /**
     * 解析黑匣子单路数据
     *
     * @param pack packet
     * @return 每一组数据流解析后的列表
     */
    public List<List<DsBean>> parseBlackBoxData(DataPacket pack, Context mContext, int pidIdSize, boolean isEMS, boolean isPassenger, int startRecordNum) {
        // The result is an empty list, never null, when the packet is disabled or too short. Each
        // inner list holds the DsBeans of one recorded group.
        boolean isEnabled = pack.getEnabled();
        List<List<DsBean>> info = new ArrayList<>();//最外层的List
        if (isEnabled) {
            byte[] data = pack.getBody();//命令主体内容，返回数据都在这里面
            int length = data.length;
            if (length > 0) {//长度 大于 0
                //前面偏移量，代表目前帧的起始位置 偏移量
                int len = 3;
                if (length > 3) {//有效数据
                    highNibble(data[1]);
                    //1-2 两位长度
                    int dataLength = (lowNibble(data[1]) << 8) + ByteUtils.byteToInt(data[2]);
                    // A single parser is created per call and reused for every segment of every
                    // group.
                    ObdDataStreamParser obdDataStreamParser = new ObdDataStreamParser(mContext);
                    // 每一组数据按4字节对齐，不足的部分为冗余的填充字节
                    int rightLengthInt;
                    int count;
                    // Groups are padded so that 3 + dataLength is a multiple of 4. For example,
                    // dataLength 10 gives 13 % 4 = 1, so padding is 3 and the group size is 16; a
                    // 40-byte body then gives count 40 / 16 = 2. dataLength 13 gives 16, padding
                    // 0, and count = length / 16.
                    if ((3 + dataLength) % 4 != 0) {
                        int perDataLenght = dataLength + 3 + 4 - (3 + dataLength) % 4;//每一包数据的总长度
                        // count is derived only from the first group's size and stays fixed.
                        // Lengths read for later groups change the offsets but not the number of
                        // outer iterations.
                        count = length / perDataLenght;//length表示总的数据长度
                        rightLengthInt = 4 - (3 + dataLength) % 4;//填充的长度
                    } else {
                        //说明是 3 + dataLength  4 的倍数
                        count = length / (dataLength + 3);
                        rightLengthInt = 0;
                    }
                    MLog.e("lisi", "总长度:" + length + ",每一包数据中存在多少组数据:" + count + ",冗余ff长度格式:" + rightLengthInt);

                    for (int num = 0; num < count; num++) {//解析每一组数据
                        // A group is parsed only if its declared length fits from the current
                        // offset. When it does not fit, nothing is added for that group, but the
                        // length-reading step at the end of the iteration still runs.
                        if (length >= len + dataLength) {
                            List<DsBean> singleList = new ArrayList<DsBean>();//第二层的List
                            int sumLength = 0;//目前，循环解析到的总长度，和 长度的值 对比，看看解析到哪个地方
                            // At most pidIdSize + 2 segments are read per group. The loop also
                            // stops at the end of the body, at a segment that would overrun it, or
                            // once the segment bytes reach dataLength - 4, which leaves four bytes
                            // for the timestamp.
                            for (int tempLoop = 0; tempLoop < pidIdSize + 2; tempLoop++) {//根据实际选项的多少
                                if (len >= length) {
                                    break;
                                }
                                // getSegmentLength returns 0 for an unknown id. parseDsSegment
                                // then returns the same offset, so later passes read that same
                                // byte again until the pass bound ends the loop.
                                int itemLength = getSegmentLength(data[len]);//每次解析不一样的内容时候，长度不一样
                                if (len + itemLength > length) {
                                    break;
                                }
                                sumLength = sumLength + itemLength;
                                len = parseDsSegment(len, itemLength, data, singleList, obdDataStreamParser, isEMS, isPassenger);
                                // For example, dataLength 10 leaves six content bytes. Two
                                // three-byte segments bring sumLength to 6, and the loop stops
                                // with len pointing at the timestamp.
                                if (sumLength >= dataLength - 4) {//后面时间戳有4字节，内容解析完后直接跳出
                                    break;
                                }
                            }
                            MLog.e("lisi", "解析后黑匣子单包数据个数:" + singleList.size());
                            //时间戳 四个字节
                            if (len + 4 > length) {
                                // This break leaves the outer loop, not just the current group. A
                                // truncated timestamp therefore ends the parse, and the groups
                                // already added are returned.
                                break;
                            }
                            String timeString = ByteUtils.bytesToHexString(copyBytes(len, len + 4, data));
                            MLog.e("lisi", "timeStr:" + timeString);
                            long time = 0;
                            try {
                                // The hex text of the four bytes is parsed as one base-16 number.
                                // If parsing fails, the exception is printed and time stays 0.
                                time = Long.valueOf(timeString, 16);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            MLog.e("lisi", "数据流单包时间戳:" + time);//时间戳
                            // Only the first group of a packet whose startRecordNum is 0 sets the
                            // session start time. A zero timestamp leaves both the stored
                            // preference and AppConstants.diagnoseTimeMillis unchanged.
                            if (0 == startRecordNum && num == 0) {//说明是第一组数据，用当前包的时间戳，当作是开始的时间
                                MLog.e("lisi", "当无首包时间代表起始时间:" + time + ",Constants.START_RECORD_TIME:" + AppConstants.diagnoseTimeMillis);
                                if (0 != time) {
                                    PreferenceHelper.getInstance(mContext).putLong("start_blackbox_time", time);
                                    AppConstants.diagnoseTimeMillis = time;
                                }
                            }
                            //遍历最内层的list，将每条数据的时间都进行更新
                            for (DsBean bean : singleList) {
                                // Beans from a group whose timestamp is zero or could not be
                                // parsed get the current time instead, computed as
                                // System.currentTimeMillis() / 1000 (seconds).
                                if (0 != time) {
                                    bean.setTime(time);
                                } else {
                                    bean.setTime(System.currentTimeMillis() / 1000);
                                }
                            }
                            //跳过时间戳和填充字节，到下一组的位置
                            len = len + 5 + rightLengthInt;
                            // The group list is added even when no segment was parsed, so
                            // info.size() counts groups, not beans.
                            info.add(singleList);
                        }
                        MLog.e("lisi", "总长度:" + length + ",len :" + len);
                        //去取下一组数据流数据的长度  可以处理连包问题
                        int nextStart = len + 2;
                        if (length > nextStart) {
                            int highLength = lowNibble(data[len]) << 8;
                            len++;
                            dataLength = highLength + ByteUtils.byteToInt(data[len]);
                            rightLengthInt = 0;
                            if ((3 + dataLength) % 4 != 0) {//得到下一组长度 不足4的倍数 则补充
                                rightLengthInt = 4 - (3 + dataLength) % 4;
                            }
                            len = nextStart;
                        }
                    }
                }
            }
        }
        return info;
    }

    /**
     * 解析黑匣子单路数据，时间戳为0时不补当前时间
     *
     * @param pack
     * @param mContext
     * @param pidIdSize
     * @param isEMS
     * @param isPassenger
     * @return 每一组数据流解析后的列表
     */
    public List<List<DsBean>> parseBlackBoxDataNoFallback(DataPacket pack, Context mContext, int pidIdSize, boolean isEMS, boolean isPassenger,
                                                          int startRecordNum) {
        // This is the same walk as parseBlackBoxData. The only difference is in the timestamp
        // step: beans from a zero-timestamp group keep whatever time the data-stream parser gave
        // them instead of receiving the current time.
        boolean isEnabled = pack.getEnabled();
        List<List<DsBean>> info = new ArrayList<>();//最外层的List
        if (isEnabled) {
            byte[] data = pack.getBody();//命令主体内容，返回数据都在这里面
            int length = data.length;
            if (length > 0) {//长度 大于 0
                //前面偏移量，代表目前帧的起始位置 偏移量
                int len = 3;
                if (length > 3) {//有效数据
                    highNibble(data[1]);
                    //1-2 两位长度
                    int dataLength = (lowNibble(data[1]) << 8) + ByteUtils.byteToInt(data[2]);
                    ObdDataStreamParser obdDataStreamParser = new ObdDataStreamParser(mContext);
                    // 每一组数据按4字节对齐，不足的部分为冗余的填充字节
                    int rightLengthInt;
                    int count;
                    if ((3 + dataLength) % 4 != 0) {
                        int perDataLenght = dataLength + 3 + 4 - (3 + dataLength) % 4;//每一包数据的总长度
                        count = length / perDataLenght;//length表示总的数据长度
                        rightLengthInt = 4 - (3 + dataLength) % 4;//填充的长度
                    } else {
                        //说明是 3 + dataLength  4 的倍数
                        count = length / (dataLength + 3);
                        rightLengthInt = 0;
                    }
                    MLog.e("lisi", "总长度:" + length + ",每一包数据中存在多少组数据:" + count +
                            ",冗余ff长度格式:" + rightLengthInt + ",pid idSize:" + pidIdSize);
                    for (int num = 0; num < count; num++) {//解析每一组数据
                        // Groups that do not fit are skipped exactly as in parseBlackBoxData, and
                        // the outer loop is bounded by the count computed from the first group.
                        if (length >= len + dataLength) {
                            List<DsBean> singleList = new ArrayList<DsBean>();//第二层的List
                            int sumLength = 0;//目前，循环解析到的总长度，和 长度的值 对比，看看解析到哪个地方
                            for (int tempLoop = 0; tempLoop < pidIdSize + 2; tempLoop++) {//根据实际选项的多少
                                if (len >= length) {
                                    break;
                                }
                                int itemLength = getSegmentLength(data[len]);//每一项内容的长度
                                if (len + itemLength > length) {
                                    break;
                                }
                                sumLength = sumLength + itemLength;
                                len = parseDsSegment(len, itemLength, data, singleList, obdDataStreamParser, isEMS, isPassenger);
                                if (sumLength >= dataLength - 4) {//后面时间戳有4字节，内容解析完后直接跳出
                                    break;
                                }
                            }
                            MLog.e("lisi", "解析后黑匣子单包数据个数:" + singleList.size());
                            if (len + 4 > length) {
                                // As in parseBlackBoxData, a truncated timestamp ends the whole
                                // parse, and the groups added so far are returned.
                                break;
                            }
                            String timeString = ByteUtils.bytesToHexString(copyBytes(len, len + 4, data));//时间戳
                            MLog.e("lisi", "timeStr:" + timeString);
                            long time = 0;
                            try {
                                time = Long.valueOf(timeString, 16);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            MLog.e("lisi", "数据流单包时间戳:" + time);//时间戳
                            if (0 == startRecordNum && num == 0) {//说明是第一组数据，用当前包的时间戳，当作是开始的时间
                                MLog.e("lisi", "当无首包时间代表起始时间:" + time + ",Constants.START_RECORD_TIME:" + AppConstants.diagnoseTimeMillis);
                                if (0 != time) {
                                    PreferenceHelper.getInstance(mContext).putLong("start_blackbox_time", time);
                                    AppConstants.diagnoseTimeMillis = time;
                                }

                            }

                            //遍历最内层的list，将每条数据的时间都进行更新
                            for (DsBean bean : singleList) {
                                // There is no else branch, so a zero timestamp leaves bean times
                                // as parseDataStream set them.
                                if (0 != time) {
                                    bean.setTime(time);
                                }
                            }

                            //跳过时间戳和填充字节，到下一组的位置
                            len = len + 5 + rightLengthInt;
                            info.add(singleList);
                        }
                        //去取下一组数据流数据的长度  可以处理连包问题
                        int nextStart = len + 2;
                        // Reading the next length follows the same rule as in parseBlackBoxData:
                        // the two bytes at len are read only when more than two bytes remain.
                        if (length > nextStart) {
                            int highLength = lowNibble(data[len]) << 8;
                            len++;
                            dataLength = highLength + ByteUtils.byteToInt(data[len]);
                            rightLengthInt = 0;
                            if ((3 + dataLength) % 4 != 0) {//得到下一组长度 不足4的倍数 则补充
                                rightLengthInt = 4 - (3 + dataLength) % 4;
                            }
                            len = nextStart;
                        }
                    }
                }
            }
        }
        return info;
    }

    /**
     * 解析油耗相关的 pid 数据
     * <p>
     * 同时包含 0x0D 和 0x10 两个 pid 时计算油耗，之后逐个解析各 pid 段
     *
     * @param pack pack
     * @return 解析后的列表
     */
    public ArrayList<CarConsInfomationBean> parseConsumptionInfo(DataPacket pack, Context mContext) {
        boolean isEnabled = pack.getEnabled();
        ArrayList<CarConsInfomationBean> info = new ArrayList<CarConsInfomationBean>();
        if (isEnabled) {
            byte[] data = pack.getBody();//命令主体内容，返回数据都在这里面
            int length = data.length;
            if (length > 0) {//长度 大于 0
                // The body must be longer than four bytes. Byte 1 is the pid count, bytes 2 and 3
                // are the content length (the low nibble of byte 2 is the high part), and content
                // starts at offset 4. Byte 0 is not read.
                if (length > 4) {//有效数据
                    //1，pid个数
                    int pidNum = ByteUtils.byteToInt(data[1]);
                    //2-3 两位总内容长度
                    int dataLength = (lowNibble(data[2]) << 8) + ByteUtils.byteToInt(data[3]);
                    DataStreamParser dataStreamParser = new DataStreamParser(mContext);
                    // The rows keep the car's metric units (0x0D in km/h); the acceleration timer
                    // converts them for its unit mode.
                    dataStreamParser.isImperial = false;
                    MLog.e("lisi", "总长度:" + length + ",内容长度" + dataLength + ",pid 个数:" + pidNum);
                    // If the declared content is not fully present, nothing is parsed and the
                    // returned list stays empty.
                    if (length >= 4 + dataLength) {//内容部分从第4位开始
                        byte[] pid0dBytes = null;
                        byte[] pid10Bytes = null;
                        // The first pass only locates the 0x0D and 0x10 segments, stepping forward
                        // by each id's segment length. If either id appears twice, the later copy
                        // wins.
                        for (int i = 0, header = 4; i < pidNum; i++) {
                            if (header >= length) {
                                break;
                            }
                            byte pidType = data[header];
                            int pidItemLength = getSegmentLength(pidType);
                            // A segment that would run past the body ends the search. Any pid
                            // found before that point is still used.
                            if (header + pidItemLength > length) {
                                break;
                            }
                            int typeValue = ByteUtils.byteToInt(pidType);
                            if (typeValue == 0x0D) {
                                pid0dBytes = copyBytes(header, header + pidItemLength, data);
                            } else if (typeValue == 0x10) {
                                pid10Bytes = copyBytes(header, header + pidItemLength, data);
                            }
                            header += pidItemLength;
                        }
                        //2个pid都存在的情况下才计算油耗
                        if (pid0dBytes != null && pid10Bytes != null) {
                            MLog.e("lisi", "同时包含0x0d和0x10,计算油耗");
                            dataStreamParser.addFuelAirFlowItems(pid0dBytes, pid10Bytes, info);
                        }
                        // The second pass walks the same segments from offset 4 and hands each to
                        // the fuel parser through parseConsSegment, which returns the next offset.
                        for (int i = 0, header = 4; i < pidNum; i++) {
                            //每次截取具体pid的长度，以便去取下一个pid的值
                            if (header >= length || header + getSegmentLength(data[header]) > length) {
                                break;
                            }
                            header = parseConsSegment(header, getSegmentLength(data[header]), data, info, dataStreamParser);
                        }
                    }
                }
            }
        }
        return info;
    }

    /**
     * 解析 2701 600001 命令的返回命令
     *
     * @param pack packet
     * @return 解析后的数据，无数据时为 null
     */
    public String[] parse2701600001Response(DataPacket pack) {
        boolean isEnabled = pack.getEnabled();
        String[] info = null;
        List<String> sumList = new ArrayList<String>();
        if (isEnabled) {
            byte[] data = pack.getBody();//命令主体内容，返回数据都在这里面
            String result = null;
            int length = data.length;
            if (length > 0) {//长度 大于 0
                if (length > 1) {//长度 大于 1
                    // Byte 0 is never returned. Byte 1 becomes the first entry, which requires a
                    // body longer than two bytes.
                    if (length > 2) {//长度 大于 2
                        //第1位 1个字节
                        byte[] lengthTemp = new byte[1];
                        lengthTemp[0] = data[1];
                        result = ByteUtils.byteToHexString(lengthTemp[0]);
                        sumList.add(result);

                        if (length > 4) {//长度 大于 4
                            //第2-3位 数据长度
                            byte[] lengthTempLast2 = copyBytes(2, 4, data);
                            // bytesToInt turns bytes 2 and 3 into the ciphertext length. That
                            // length is returned as decimal text even when the ciphertext itself
                            // is not present.
                            int len = ByteUtils.bytesToInt(lengthTempLast2);
                            sumList.add(String.valueOf(len));
                            // The test length > 4 + len - 1 means the body holds all len bytes
                            // starting at offset 4; for example, len 16 needs at least 20 bytes.
                            // If not, the array ends with the length entry.
                            if (len >= 0 && length > 4 + len - 1) {
                                //密文 Ciphertext
                                byte[] lengthTemp3 = copyBytes(4, 4 + len, data);
                                result = ByteUtils.bytesToHexString(lengthTemp3);
                                sumList.add(result);
                                MLog.e("lisi", "-------len:" + (len + 4) + ",Ciphertext:" + result);
                            }
                        }
                    }
                }
            }
        }
        if (sumList.size() > 0) {
            info = new String[sumList.size()];
            info = sumList.toArray(info);
        }
        if (info != null) {
            for (String value : info) {
                MLog.e("lisi", "2701600001 解析后数据:" + value);
            }
        }
        return info;
    }

    /**
     * 解析 211c 命令的返回命令
     *
     * @param pack packet
     * @return 解析后的数据，无数据时为 null
     */
    public String[] parse211cResponse(DataPacket pack) {
        boolean isEnabled = pack.getEnabled();
        String[] info = null;
        List<String> sumList = new ArrayList<String>();
        if (isEnabled) {
            byte[] data = pack.getBody();//命令主体内容，返回数据都在这里面
            String result = null;
            int length = data.length;
            if (length > 0) {//长度 大于 0
                if (length > 2) {//长度 大于 2
                    //第0-23位 24个字节
                    if (length > 25) {//长度 大于 25
                        // The fields are fixed-width text: bytes 0 to 23 (24 bytes), 25 to 36 (12
                        // bytes) and 38 to 54 (17 bytes). Each is added only when the body is long
                        // enough, and bytes 24 and 37 are not read.
                        byte[] lengthTempLast = new byte[24];
                        int m = 0;
                        for (int value = 0; value < 24; value++) {
                            lengthTempLast[m] = data[value];
                            m++;
                        }
                        result = new String(lengthTempLast);
                        sumList.add(result);
                        if (length > 38) {//长度 大于 38

                            //第25-36位 12个字节 proSeriNum
                            byte[] lengthTempLast1 = new byte[12];
                            int k = 0;
                            for (int j = 25; j < 25 + 12; j++) {
                                lengthTempLast1[k] = data[j];
                                k++;
                            }
                            result = new String(lengthTempLast1);
                            sumList.add(result);
                            MLog.e("lisi", "-------len:" + (25 + 13) + ",proSeriNum:" + result);
                            // 38 + 17 + 1 is 56, so the third field is read only from bodies of at
                            // least 56 bytes, although it ends at byte 54.
                            if (length >= 38 + 17 + 1) {//长度 不小于 56
                                MLog.e("lisi", "-------len:3818,receiverLength:" + length);
                                //第38-54位 17个字节
                                byte[] receiverThridSerlnoLast = new byte[17];
                                int n = 0;
                                for (int i = 38; i < 38 + 17; i++) {
                                    receiverThridSerlnoLast[n] = data[i];
                                    n++;
                                }
                                result = new String(receiverThridSerlnoLast);
                                sumList.add(result);
                            }
                        }
                    }
                }
            }
        }
        if (sumList.size() > 0) {
            info = new String[sumList.size()];
            info = sumList.toArray(info);
        }
        if (info != null) {
            for (String value : info) {
                MLog.e("lisi", "analysis211c 解析后数据:" + value);
            }
        }
        return info;
    }

    /**
     * 解析 2701/2901 命令的返回命令
     *
     * @param pack packet
     * @return 解析后的数据，无数据时为 null
     */
    public String[] parse2701or2901Response(DataPacket pack) {
        boolean isEnabled = pack.getEnabled();
        String[] info = null;
        List<String> sumList = new ArrayList<String>();
        if (isEnabled) {
            byte[] data = pack.getBody();//命令主体内容，返回数据都在这里面
            String result = null;
            int length = data.length;
            if (length > 0) {//长度 大于 0
                if (length > 2) {//长度 大于 2
                    //第1-24位 24个字节
                    if (length > 26) {//长度 大于 26
                        // These are the same three fields as in parse211cResponse, shifted by one
                        // byte: bytes 1 to 24, 26 to 37 and 39 to 55. Bytes 0, 25 and 38 are
                        // skipped, and the length thresholds become 26, 39 and 57.
                        byte[] lengthTemp = new byte[24];
                        int m = 0;
                        for (int value = 1; value < 1 + 24; value++) {
                            lengthTemp[m] = data[value];
                            m++;
                        }
                        result = new String(lengthTemp);
                        sumList.add(result);
                        if (length > 39) {//长度 大于 39

                            //第26-37位 12个字节 proSeriNum
                            byte[] lengthTemp1 = new byte[12];
                            int k = 0;
                            for (int j = 26; j < 26 + 12; j++) {
                                lengthTemp1[k] = data[j];
                                k++;
                            }
                            result = new String(lengthTemp1);
                            sumList.add(result);
                            MLog.e("lisi", "-------len:" + (38 + 1) + ",proSeriNum:" + result);
                            if (length >= 39 + 17 + 1) {//长度 不小于 57
                                MLog.e("lisi", "-------len:3918,receiverLength:" + length);
                                //第39-55位 17个字节
                                byte[] lengthTemp2 = new byte[17];
                                int n = 0;
                                for (int i = 39; i < 39 + 17; i++) {
                                    lengthTemp2[n] = data[i];
                                    n++;
                                }
                                result = new String(lengthTemp2);
                                sumList.add(result);
                            }
                        }
                    }
                }
            }
        }
        if (sumList.size() > 0) {
            info = new String[sumList.size()];
            info = sumList.toArray(info);
        }
        if (info != null) {
            for (String value : info) {
                MLog.e("lisi", "analysis2701/2901 解析后数据:" + value);
            }
        }
        return info;
    }

    /**
     * 探测是否是记录尾
     *
     * @param pack packet
     * @return 是否是记录尾
     */
    public boolean isRecordEnd(DataPacket pack) {
        boolean isEnabled = pack.getEnabled();
        boolean isEnd = false;
        if (isEnabled) {
            byte[] data = pack.getBody();//命令主体内容，返回数据都在这里面
            int length = data.length;
            // The body needs at least 11 bytes. Bytes 1 to 10 must decode to exactly RECORD END,
            // including case and spacing, so any other text or trailing filler gives false.
            if (length > 10) {//长度 大于 10
                //1-10位 文本
                byte[] lengthTemp1 = copyBytes(1, 11, data);
                String result = new String(lengthTemp1);
                MLog.e("lisi", "判断是否是记录尾:" + result);
                isEnd = result.equals("RECORD END");
            }
        }
        return isEnd;
    }

    /**
     * 探测是否是记录头
     *
     * @param pack packet
     * @return 是否是记录头
     */
    public boolean isRecordStart(DataPacket pack) {
        boolean isEnabled = pack.getEnabled();
        boolean isStart = false;
        if (isEnabled) {
            byte[] data = pack.getBody();//命令主体内容，返回数据都在这里面
            int length = data.length;
            // Bytes 1 to 6 are compared with LAUNCH. parseRecordHeader reads the same six bytes as
            // its text field, so a packet that passes this test has that field equal to LAUNCH.
            if (length > 6) {//长度 大于 6
                //1-6位 文本
                byte[] lengthTemp1 = copyBytes(1, 7, data);
                String result = new String(lengthTemp1);
                MLog.e("lisi", "判断是否是记录头:" + result);
                isStart = result.equals("LAUNCH");
            }
        }
        return isStart;
    }

    /**
     * 解析带密文的返回
     *
     * @param pack packet
     * @return 解析后的数据，无数据时为 null
     */
    public String[] parseRequestEncrypted(DataPacket pack) {
        boolean isEnabled = pack.getEnabled();
        String[] info = null;
        List<String> sumList = new ArrayList<String>();
        if (isEnabled) {
            byte[] data = pack.getBody();//命令主体内容，返回数据都在这里面
            String result = null;
            int length = data.length;
            if (length > 0) {//长度 大于 0
                if (length > 1) {//长度 大于 1
                    if (length > 2) {//长度 大于 2
                        //第1-2位 2个字节 数据长度
                        byte[] lengthTempLast2 = copyBytes(1, 3, data);
                        // The layout matches parse2701600001Response moved one byte earlier: the
                        // length is in bytes 1 and 2, and the ciphertext starts at offset 3. There
                        // is no leading status entry.
                        int length1 = ByteUtils.bytesToInt(lengthTempLast2);
                        MLog.e("lisi", "analysisRequestencry 密文长度length:" + (length1) + ",receiverLength:" + length);
                        sumList.add(String.valueOf(length1));
                        // length > 2 + length1 means the body holds all length1 bytes from offset
                        // 3; for example, length1 32 needs at least 35 bytes. The result is either
                        // [length] or [length, ciphertext hex].
                        if (length1 >= 0 && length > 2 + length1) {//长度 大于 2 + length1
                            //密文 Ciphertext
                            byte[] lengthTemp3 = copyBytes(3, 3 + length1, data);
                            result = ByteUtils.bytesToHexString(lengthTemp3);
                            sumList.add(result);

                            MLog.e("lisi", "-------len:" + (3 + length1) + ",Ciphertext:" + result);
                        }
                    }
                }
            }
        }
        if (sumList.size() > 0) {
            info = new String[sumList.size()];
            info = sumList.toArray(info);
        }
        if (info != null) {
            for (String value : info) {
                MLog.e("lisi", "2701600001 解析后数据:" + value);
            }
        }
        return info;
    }

    /**
     * 构建 2901 选项 1100 命令
     *
     * @param cmdString 主体内容中 1100 之后的部分
     * @return 组装后的完整指令字节数组
     */
    public byte[] buildRecordCommand(String cmdString) {
        // 第一步，获取序列号，保证每次拼接指令的时候，序列值与上一次不一样
        String serial = ByteUtils.randomSerialNumber();
        while (serial.equalsIgnoreCase(serialNumber)) {
            serial = ByteUtils.randomSerialNumber();
        }

        // As in every builder, the previous serial is overwritten only after a different one has
        // been found.
        serialNumber = serial;

        // 第二步，获取命令类型
        commandCode = "2901";
        // 第三步，拼接命令的主体内容
        payload = "1100" + cmdString;
        // 第四步，计算验证码
        verifyCode = ByteUtils.calcVerifyCode(serialNumber + commandCode + payload);
        // 第五步，计算校验码
        checkCode = ByteUtils.calcCheckCode(FRAME_TYPE_F0, FRAME_TYPE_F8, verifyCode, serialNumber, commandCode, payload);
        // 第六步，拼接命令行指令
        String cmd = FRAME_HEADER + FRAME_TYPE_F0 + FRAME_TYPE_F8 + verifyCode + serialNumber + commandCode + payload + checkCode;
        // The payload is 1100 followed by cmdString, sent with command code 2901 just like
        // buildPidCommand and buildCommand2901Pair. Only the start of the payload differs between
        // these frames.
        MLog.e("lisi", "o290111蓝牙通讯的拼接指令为： " + cmd);
        return ByteUtils.hexStringToBytes(cmd);
    }

    /**
     * 去除字节数组的第一位，返回新的数组，不改变原数组
     */
    public byte[] stripFirstByte(byte[] array) {
        // An empty array leads to new byte[-1], which throws NegativeArraySizeException. A
        // one-byte array yields an empty array.
        int len = array.length;
        byte tempData[] = new byte[len - 1];
        for (int index = 1, i = 0; index < len; index++, i++) {
            tempData[i] = array[index];
        }
        return tempData;
    }

    /**
     * 构建 2701 600001 命令
     *
     * @return 组装后的完整指令字节数组
     */
    public byte[] buildCommand2701600001() {
        // 第一步，获取序列号，保证每次拼接指令的时候，序列值与上一次不一样
        String serial = ByteUtils.randomSerialNumber();
        while (serial.equalsIgnoreCase(serialNumber)) {
            serial = ByteUtils.randomSerialNumber();
        }
        // The payload is fixed, so consecutive 2701 600001 frames differ only in their serial and
        // in the codes derived from it.
        serialNumber = serial;
        // 第二步，获取命令类型
        commandCode = "2701";
        // 第三步，拼接命令的主体内容 600001
        payload = "600001";
        // 第四步，计算验证码
        verifyCode = ByteUtils.calcVerifyCode(serialNumber + commandCode + payload);
        // 第五步，计算校验码
        checkCode = ByteUtils.calcCheckCode(FRAME_TYPE_F0, FRAME_TYPE_F8, verifyCode, serialNumber, commandCode, payload);
        // 第六步，拼接命令行指令
        String cmd = FRAME_HEADER + FRAME_TYPE_F0 + FRAME_TYPE_F8 + verifyCode + serialNumber + commandCode + payload + checkCode;
        MLog.e("lisi", "o2701600001蓝牙通讯的拼接指令为： " + cmd);
        return ByteUtils.hexStringToBytes(cmd);
    }

    /**
     * 构建 2701 600002 命令
     *
     * @param pwd    主体内容中 600002 之后的第一段
     * @param noName 主体内容中 600002 之后的第二段
     * @return 组装后的完整指令字节数组
     */
    public byte[] buildCommand2701600002(String pwd, String noName) {
        // 第一步，获取序列号，保证每次拼接指令的时候，序列值与上一次不一样
        String serial = ByteUtils.randomSerialNumber();
        while (serial.equalsIgnoreCase(serialNumber)) {
            serial = ByteUtils.randomSerialNumber();
        }
        serialNumber = serial;
        // 第二步，获取命令类型
        commandCode = "2701";
        // 第三步，拼接命令的主体内容
        payload = "600002" + pwd + noName;
        // 第四步，计算验证码
        verifyCode = ByteUtils.calcVerifyCode(serialNumber + commandCode + payload);
        // 第五步，计算校验码
        checkCode = ByteUtils.calcCheckCode(FRAME_TYPE_F0, FRAME_TYPE_F8, verifyCode, serialNumber, commandCode, payload);
        // 第六步，拼接命令行指令
        String cmd = FRAME_HEADER + FRAME_TYPE_F0 + FRAME_TYPE_F8 + verifyCode + serialNumber + commandCode + payload + checkCode;
        // pwd and noName are appended after 600002 with no separator or length field, so the
        // boundary between them is not marked in the frame. Both must be hex text.
        MLog.e("lisi", "o2701600002蓝牙通讯的拼接指令为： " + cmd);
        return ByteUtils.hexStringToBytes(cmd);
    }

    /**
     * 构建 2701 6000000000 命令
     *
     * @return 组装后的完整指令字节数组
     */
    public byte[] buildCommand2701Zero() {
        // 第一步，获取序列号，保证每次拼接指令的时候，序列值与上一次不一样
        String serial = ByteUtils.randomSerialNumber();
        while (serial.equalsIgnoreCase(serialNumber)) {
            serial = ByteUtils.randomSerialNumber();
        }
        serialNumber = serial;
        // 第二步，获取命令类型
        commandCode = "2701";
        // 第三步，拼接命令的主体内容 6000000000
        payload = "6000000000";
        // 第四步，计算验证码
        verifyCode = ByteUtils.calcVerifyCode(serialNumber + commandCode + payload);
        // 第五步，计算校验码
        checkCode = ByteUtils.calcCheckCode(FRAME_TYPE_F0, FRAME_TYPE_F8, verifyCode, serialNumber, commandCode, payload);
        // 第六步，拼接命令行指令
        String cmd = FRAME_HEADER + FRAME_TYPE_F0 + FRAME_TYPE_F8 + verifyCode + serialNumber + commandCode + payload + checkCode;
        // The payload is fixed, so frames from this builder differ from call to call only in their
        // serial and the two codes.
        MLog.e("lisi", "o270160蓝牙通讯的拼接指令为： " + cmd);
        return ByteUtils.hexStringToBytes(cmd);
    }

    /**
     * 辅助方法：截取数组中从 start 到 end（不含）的部分
     *
     * @param start 起始位置
     * @param end   结束位置（不含）
     * @param src   源数组
     * @return byte[] 数组
     */
    public final byte[] copyBytes(int start, int end, byte[] src) {
        // The result size is end - start, so equal values return an empty array. end < start
        // throws NegativeArraySizeException, and end beyond src.length throws
        // ArrayIndexOutOfBoundsException, which is why the parsers check lengths before calling.
        byte[] dst = new byte[end - start];
        for (int i = 0, j = start; j < end; i++, j++) {
            dst[i] = src[j];
        }
        return dst;
    }

    /**
     * 获取一个byte的高4位
     *
     * @param b 字节
     * @return 高4位值（0~15）
     */
    public final int highNibble(byte b) {
        // Masking before shifting drops the sign bits a negative byte gets when widened to int.
        // For example, 0xA5 (-91) & 0xF0 gives 0xA0, and 0xA0 >> 4 is 10.
        return (b & 0xF0) >> 4;
    }

    /**
     * 获取一个byte的低4位
     *
     * @param b 字节
     * @return 低4位值（0~15）
     */
    public final int lowNibble(byte b) {
        // 0xA5 gives 5. The parsers apply this to the high length byte, so its top four bits never
        // become part of a length.
        return b & 0x0F;
    }

    /**
     * 根据pid类型获取数据流段长度
     *
     * @param pidByte pid类型字节
     * @return 数据流段长度，未知类型为0
     */
    public final int getSegmentLength(byte pidByte) {
        // The case labels are unsigned values, for example 0xC0 = 192, so byteToInt must yield 0
        // to 255 for high ids to match.
        switch (ByteUtils.byteToInt(pidByte)) {
            // The returned length includes the id byte itself, because callers copy starting at
            // the id's offset. For example, 0xC0 gives 4: the id plus three value bytes.
            case 0xC0:
                return 4;
            case 0x01:
            case 0x04:
            case 0x05:
            case 0x0A:
            case 0x0B:
            case 0x0D:
            case 0x0E:
            case 0x0F:
            case 0x11:
            case 0x12:
            case 0x13:
            case 0x1C:
            case 0x1D:
            case 0x1E:
            case 0x2C:
            case 0x2D:
            case 0x2E:
            case 0x2F:
            case 0x30:
            case 0x33:
            case 0x5C:
                // Ids in this group occupy two bytes, the id and one value byte. 0x0D is among
                // them, which is why parseConsumptionInfo copies two bytes for it.
                return 2;
            case 0x02:
            case 0x03:
            case 0x06:
            case 0x07:
            case 0x08:
            case 0x09:
            case 0x0C:
            case 0x10:
            case 0x14:
            case 0x15:
            case 0x16:
            case 0x17:
            case 0x18:
            case 0x19:
            case 0x1A:
            case 0x1B:
            case 0x1F:
            case 0x21:
            case 0x22:
            case 0x23:
            case 0x31:
            case 0x32:
            case 0x3C:
            case 0x3D:
            case 0x3E:
            case 0x3F:
            case 0x42:
            case 0x43:
                // Ids in this group occupy three bytes, the id and two value bytes. 0x10 is among
                // them.
                return 3;
            case 0x24:
            case 0x25:
            case 0x26:
            case 0x27:
            case 0x28:
            case 0x29:
            case 0x2A:
            case 0x2B:
            case 0x34:
            case 0x35:
            case 0x36:
            case 0x37:
            case 0x38:
            case 0x39:
            case 0x3A:
            case 0x3B:
                // Ids in this group occupy five bytes, the id and four value bytes.
                return 5;
            default:
                // An unknown id returns 0. Callers then do not advance past that id, as the
                // parsing loops show.
                return 0;
        }
    }

}
