/*
 * Sends request frames to a device over a DeviceConnection and turns the replies into parsed
 * values or stored preferences. Most methods follow one pattern: get a frame from the
 * BlackBoxCommandCodec singleton, send it through DeviceUtils2, read the reply as a hex string
 * from connection.getCommand(), convert it to bytes, and let the analysis creator from
 * CreatorFactory check it against the sent frame. A DataPacket that comes back enabled is then
 * passed to a codec parser. The readSerialAndVin variants build on readVinInfo, readVinInfoAlt or
 * readSerialInfo and copy the parsed fields into PreferenceHelper under shared keys. Two methods
 * skip the codec and send fixed byte frames instead.
 */
package com.renvenix.diagnose.utils;

import android.content.Context;
import android.text.TextUtils;

import com.renvenix.diagnose.module.diagnose.model.CarConsInfomationBean;
import com.evratix.common.utils.MLog;

import java.util.ArrayList;

import app.diagnose.config.StringUtils2;

import app.diagnose.config.DeviceUtils2;
import app.sync.ByteUtils;
import app.crypto.CreatorFactory;
import app.bluetooth.DataPacket;
import telvedex.DeviceConnection;
import prefs.PreferenceHelper;

/**
 * 设备命令工具类
 * 用于处理蓝牙设备通信命令的发送和接收
 */
public class DeviceCommandUtils {

    /**
     * Wait limit given to DeviceUtils2.sendWithTimeout; only readVinInfo and readVinInfoAlt use
     * it, and every other method calls DeviceUtils2.send without a limit.
     */
    public static final int TIMEOUT_MS = 10000;
    
    /**
     * 发送简单查询命令
     * @param connection 发送命令的连接
     * @return 解析后的结果数组，失败返回null
     */
    public static String[] executeSimpleQuery(DeviceConnection connection) {
        // Every command method takes the codec singleton and does not keep it in a field, so the
        // class itself holds no state between calls.
        BlackBoxCommandCodec codec = BlackBoxCommandCodec.getInstance();
        byte[] command = codec.buildCommand2701600001();
        
        // A zero-length frame ends the call with null before anything is sent on the connection.
        if (command.length <= 0) {
            return null;
        }

        // Up to three attempts, and each one resends the whole frame. An attempt is repeated only
        // when the reply is empty or the analysed packet is not enabled. For example, two empty
        // reads followed by a valid reply return the third reply parsed, while three empty reads
        // fall through to null.
        for (int i = 0; i < 3; i++) {
            // 发送命令
            DeviceUtils2.send(command, connection);
            
            // 接收数据
            String res = connection.getCommand();
            if (!TextUtils.isEmpty(res)) {
                MLog.e("quinn", "接收2701600001的指令：" + res);
                
                // 解析响应
                byte[] bytes = ByteUtils.hexToBytes(res);
                // The analyser gets both the sent frame and the reply bytes, so the reply is
                // judged against the command it answers; getEnabled() is the only result the loop
                // looks at.
                DataPacket dataPacket = CreatorFactory.createAnalysisCreator().analyze(command, bytes);
                
                if (dataPacket.getEnabled()) {
                    return codec.parseRequestEncrypted(dataPacket);
                }
            }
        }
        return null;
    }

    /**
     * 发送双参数查询命令
     * @param connection 发送命令的连接
     * @param arg1 第一个参数
     * @param arg2 第二个参数
     * @return 解析后的结果数组，失败返回null
     */
    public static String[] executeDoubleArgQuery(DeviceConnection connection, String arg1, String arg2) {
        BlackBoxCommandCodec codec = BlackBoxCommandCodec.getInstance();
        // The two arguments go to the codec in the order given; the frame is built and sent the
        // same way as in executeSimpleQuery.
        byte[] command = codec.buildCommand2701600002(arg1, arg2);
        
        if (command.length <= 0) {
            return null;
        }

        for (int i = 0; i < 3; i++) {
            // 发送命令
            DeviceUtils2.send(command, connection);
            
            // 接收数据
            String res = connection.getCommand();
            if (!TextUtils.isEmpty(res)) {
                MLog.e("quinn", "接收2701600002的指令：" + res);
                
                // 解析响应
                byte[] bytes = ByteUtils.hexToBytes(res);
                DataPacket dataPacket = CreatorFactory.createAnalysisCreator().analyze(command, bytes);
                
                if (dataPacket.getEnabled()) {
                    return codec.parse2701600001Response(dataPacket);
                }
            }
        }
        return null;
    }

    /**
     * 发送单参数查询命令
     * @param connection 发送命令的连接
     * @param code 命令参数
     * @return 解析后的结果数组，失败返回null
     */
    public static String[] executeReadQuery(DeviceConnection connection, String code) {
        BlackBoxCommandCodec codec = BlackBoxCommandCodec.getInstance();
        // The single code argument is handed to buildCommand2109 to build the frame.
        byte[] command = codec.buildCommand2109(code);
        
        if (command.length <= 0) {
            return null;
        }

        for (int i = 0; i < 3; i++) {
            // 发送命令
            DeviceUtils2.send(command, connection);
            
            // 接收数据
            String res = connection.getCommand();
            if (!TextUtils.isEmpty(res)) {
                MLog.e("quinn", "接收2109的指令：" + res);
                
                // 解析响应
                byte[] bytes = ByteUtils.hexToBytes(res);
                DataPacket dataPacket = CreatorFactory.createAnalysisCreator().analyze(command, bytes);
                
                if (dataPacket.getEnabled()) {
                    return codec.parse2109Response(dataPacket);
                }
            }
        }
        return null;
    }


    /**
     * 发送PID查询命令
     * @param connection 发送命令的连接
     * @param pid PID参数
     * @return 解析后的结果数组，失败返回null
     */
    public static String[] executeQueryWithArg(DeviceConnection connection, String pid) {
        BlackBoxCommandCodec codec = BlackBoxCommandCodec.getInstance();
        // buildPidCommand also builds the frames for executeReceiveReply and readConsInfoList. The
        // three methods differ only in what they do with an enabled reply; this one turns it into
        // strings with parse2901Response.
        byte[] command = codec.buildPidCommand(pid);
        
        if (command.length <= 0) {
            return null;
        }

        for (int i = 0; i < 3; i++) {
            // 发送命令
            DeviceUtils2.send(command, connection);
            
            // 接收数据
            String res = connection.getCommand();
            if (!TextUtils.isEmpty(res)) {
                MLog.e("quinn", "接收2901" + pid + "的指令：" + res);
                
                // 解析响应
                byte[] bytes = ByteUtils.hexToBytes(res);
                DataPacket dataPacket = CreatorFactory.createAnalysisCreator().analyze(command, bytes);
                
                if (dataPacket.getEnabled()) {
                    return codec.parse2901Response(dataPacket);
                }
            }
        }
        return null;
    }


    /**
     * 发送290101命令
     * @param connection 发送命令的连接
     * @param length 第一个参数
     * @param reverseSeq 第二个参数
     * @return 解析后的结果数组，失败返回null
     */
    public static String[] executeReceive290101(DeviceConnection connection, String length, String reverseSeq) {
        BlackBoxCommandCodec codec = BlackBoxCommandCodec.getInstance();
        // length and reverseSeq reach buildCommand2901Pair in this order.
        byte[] command = codec.buildCommand2901Pair(length, reverseSeq);
        
        if (command.length <= 0) {
            return null;
        }

        for (int i = 0; i < 3; i++) {
            // 发送命令
            DeviceUtils2.send(command, connection);
            
            // 接收数据
            String res = connection.getCommand();
            if (!TextUtils.isEmpty(res)) {
                MLog.e("quinn", "接收290101的指令：" + res);
                
                // 解析响应
                byte[] bytes = ByteUtils.hexToBytes(res);
                DataPacket dataPacket = CreatorFactory.createAnalysisCreator().analyze(command, bytes);
                
                if (dataPacket.getEnabled()) {
                    // This method shares parse2901Response with executeQueryWithArg and
                    // readCommand290111.
                    return codec.parse2901Response(dataPacket);
                }
            }
        }
        return null;
    }


    /**
     * 接收290103数据
     * @param connection 发送命令的连接
     * @param pid PID参数
     * @return 解析后的DataPacket，失败返回null
     */
    public static DataPacket executeReceiveReply(DeviceConnection connection, String pid) {
        BlackBoxCommandCodec codec = BlackBoxCommandCodec.getInstance();
        // The frame matches the one executeQueryWithArg sends for the same pid, but this method
        // does not parse the reply.
        byte[] command = codec.buildPidCommand(pid);
        
        if (command.length <= 0) {
            return null;
        }

        for (int i = 0; i < 3; i++) {
            // 发送命令
            DeviceUtils2.send(command, connection);
            
            // 接收数据
            String res = connection.getCommand();
            if (!TextUtils.isEmpty(res)) {
                MLog.e("quinn", "接收290103的指令：" + res);
                
                // 解析响应
                byte[] bytes = ByteUtils.hexToBytes(res);
                DataPacket dataPacket = CreatorFactory.createAnalysisCreator().analyze(command, bytes);
                
                if (dataPacket.getEnabled()) {
                    // The enabled DataPacket is returned as is, so parsing is left to the caller.
                    return dataPacket;
                }
            }
        }
        return null;
    }

    /**
     * 读取序列号和VIN信息
     * @param connection 发送命令的连接
     * @param context    上下文，用于存储信息
     * @return 是否成功读取
     */
    public static boolean readSerialAndVin(DeviceConnection connection, Context context) {
        try {
            // readVinInfo has already tried three times, so null here means no attempt gave an
            // enabled packet.
            String[] info = readVinInfo(connection);
            if (info == null) {
                return false;
            }
            
            // Fewer than three fields counts as failure. Index 0 supplies current_imei, index 1
            // the serial number and index 2 the VIN.
            if (info.length >= 3) {
                // Keeps the first 12 characters: a 20-character info[0] gives its first 12. A
                // value shorter than 12 throws StringIndexOutOfBoundsException, and the catch
                // below turns that into false.
                String currentImei = info[0].substring(0, 12);
                String NO = info[1];
                String currentMvin = info[2];
                
                MLog.e("quinn", "读取到序列号：" + NO + ",vin:" + currentMvin + ",info[0]:" + info[0]);

                // These writes happen before the VIN check, so current_imei, serialNo and
                // carSerialNo stay stored even when the method then returns false. The serial
                // number goes under two keys.
                PreferenceHelper.getInstance(context).put("current_imei", currentImei);
                PreferenceHelper.getInstance(context).put("serialNo", NO);
                PreferenceHelper.getInstance(context).put(("carSerialNo"), NO);
                // A VIN equal to the string that ByteUtils.hexToString makes from the all-zero hex
                // constant counts as not read. This variant then returns false, and any earlier
                // current_mvin is left in place.
                if (!currentMvin.equals(ByteUtils.hexToString("0000000000000000000000000000000000"))) {
                    PreferenceHelper.getInstance(context).put("current_mvin", currentMvin);
                } else {
                    MLog.e("quinn", "VIN码没有读取到,返回读取接头信息失败：");
                    return false;
                }
                
                return true;
            }
            return false;
        } catch (Exception e) {
            // Any exception from reading, substring or storing ends the call with false.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 读取序列号和VIN信息
     * @param connection 发送命令的连接
     * @param context    上下文，用于存储信息
     * @return 是否成功读取
     */
    public static boolean readSerialAndVinOptional(DeviceConnection connection, Context context) {
        try {
            // Same steps as readSerialAndVin, with one difference described at the VIN check
            // below.
            String[] info = readVinInfo(connection);
            if (info == null) {
                return false;
            }

            if (info.length >= 3) {
                String currentImei = info[0].substring(0, 12);
                String NO = info[1];
                String currentMvin = info[2];

                MLog.e("quinn", "读取到序列号：" + NO + ",vin:" + currentMvin + ",info[0]:" + info[0]);

                PreferenceHelper.getInstance(context).put("current_imei", currentImei);
                PreferenceHelper.getInstance(context).put("serialNo", NO);
                PreferenceHelper.getInstance(context).put(("carSerialNo"), NO);
                // Here a zero VIN only skips the current_mvin write; the method still returns
                // true.
                if (!currentMvin.equals(ByteUtils.hexToString("0000000000000000000000000000000000"))) {
                    PreferenceHelper.getInstance(context).put("current_mvin", currentMvin);
                }

                return true;
            }

            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 读取序列号和VIN信息
     * @param connection 发送命令的连接
     * @param context    上下文，用于存储信息
     * @return 是否成功读取
     */
    public static boolean readSerialAndVinAlt(DeviceConnection connection, Context context) {
        try {
            // The only difference from readSerialAndVin is the source of the data: readVinInfoAlt
            // sends PID "21" instead of the 2701 zero frame. Storage and the zero-VIN failure rule
            // are the same.
            String[] info = readVinInfoAlt(connection);
            if (info == null) {
                return false;
            }
            
            if (info.length >= 3) {
                String currentImei = info[0].substring(0, 12);
                String NO = info[1];
                String currentMvin = info[2];
                
                MLog.e("riley", "读取到序列号：" + NO + ",vin:" + currentMvin + ",info[0]:" + info[0]);

                PreferenceHelper.getInstance(context).put("current_imei", currentImei);
                PreferenceHelper.getInstance(context).put("serialNo", NO);
                PreferenceHelper.getInstance(context).put(("carSerialNo"), NO);
                if (!currentMvin.equals(ByteUtils.hexToString("0000000000000000000000000000000000"))) {
                    PreferenceHelper.getInstance(context).put("current_mvin", currentMvin);
                } else {
                    MLog.e("riley", "VIN码没有读取到,返回读取接头信息失败：");
                    return false;
                }
                
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 读取车辆VIN信息
     * @param connection 发送命令的连接
     * @return 解析后的结果数组，失败返回null
     */
    public static String[] readVinInfo(DeviceConnection connection) {
        BlackBoxCommandCodec codec = BlackBoxCommandCodec.getInstance();
        // A frame with no caller arguments, sent with TIMEOUT_MS.
        byte[] command = codec.buildCommand2701Zero();
        
        if (command.length <= 0) {
            return null;
        }

        // Unlike most methods here, each attempt sends with TIMEOUT_MS as the wait limit.
        for (int i = 0; i < 3; i++) {
            // 发送命令
            DeviceUtils2.sendWithTimeout(command, connection, TIMEOUT_MS);
            
            // 接收数据
            String res = connection.getCommand();
            if (!TextUtils.isEmpty(res)) {
                MLog.e("quinn", "接收270160的指令：" + res);
                
                // 解析响应
                byte[] bytes = ByteUtils.hexToBytes(res);
                DataPacket dataPacket = CreatorFactory.createAnalysisCreator().analyze(command, bytes);
                
                if (dataPacket.getEnabled()) {
                    // parse2701or2901Response also handles the reply in readVinInfoAlt, so both
                    // methods hand their callers arrays from the same parser.
                    return codec.parse2701or2901Response(dataPacket);
                }
            }
        }
        return null;
    }

    /**
     * 读取车辆VIN信息
     * @param connection 发送命令的连接
     * @return 解析后的结果数组，失败返回null
     */
    public static String[] readVinInfoAlt(DeviceConnection connection) {
        BlackBoxCommandCodec codec = BlackBoxCommandCodec.getInstance();
        // The PID is fixed to "21"; otherwise the steps match readVinInfo, including TIMEOUT_MS.
        byte[] command = codec.buildPidCommand("21");
        
        if (command.length <= 0) {
            return null;
        }

        for (int i = 0; i < 3; i++) {
            // 发送命令
            DeviceUtils2.sendWithTimeout(command, connection, TIMEOUT_MS);
            
            // 接收数据
            String res = connection.getCommand();
            if (!TextUtils.isEmpty(res)) {
                MLog.e("quinn", "接收290121的指令：" + res);
                
                // 解析响应
                byte[] bytes = ByteUtils.hexToBytes(res);
                DataPacket dataPacket = CreatorFactory.createAnalysisCreator().analyze(command, bytes);
                
                if (dataPacket.getEnabled()) {
                    return codec.parse2701or2901Response(dataPacket);
                }
            }
        }
        return null;
    }

    /**
     * 发送211c命令
     * @param connection 发送命令的连接
     * @return 解析后的结果数组，失败返回null
     */
    public static String[] readSerialInfo(DeviceConnection connection) {
        BlackBoxCommandCodec codec = BlackBoxCommandCodec.getInstance();
        // The 211c frame takes no arguments; readSerialAndVinFrom211c reads its fields through
        // this method.
        byte[] command = codec.buildCommand211c();
        
        if (command.length <= 0) {
            return null;
        }

        for (int i = 0; i < 3; i++) {
            // 发送命令
            DeviceUtils2.send(command, connection);
            
            // 接收数据
            String res = connection.getCommand();
            if (!TextUtils.isEmpty(res)) {
                MLog.e("quinn", "接收211c的指令：" + res);
                
                // 解析响应
                byte[] bytes = ByteUtils.hexToBytes(res);
                DataPacket dataPacket = CreatorFactory.createAnalysisCreator().analyze(command, bytes);
                
                if (dataPacket.getEnabled()) {
                    return codec.parse211cResponse(dataPacket);
                }
            }
        }
        return null;
    }

    /**
     * 检查命令2111的响应
     * @param connection 发送命令的连接
     * @return 命令为空时返回false，否则返回true
     */
    public static boolean checkCommand2111(DeviceConnection connection) {
        BlackBoxCommandCodec codec = BlackBoxCommandCodec.getInstance();
        // The return value depends only on whether a frame was built. After three empty or
        // disabled replies the method still returns true, so true does not show that the device
        // answered.
        byte[] command = codec.buildCommand2111();
        
        if (command.length <= 0) {
            return false;
        }

        for (int i = 0; i < 3; i++) {
            // 发送命令
            DeviceUtils2.send(command, connection);
            
            // 接收数据
            String res = connection.getCommand();
            if (!TextUtils.isEmpty(res)) {
                MLog.e("quinn", "接收2111的指令：" + res);
                
                // 解析响应
                byte[] bytes = ByteUtils.hexToBytes(res);
                DataPacket dataPacket = CreatorFactory.createAnalysisCreator().analyze(command, bytes);
                
                if (dataPacket.getEnabled()) {
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * 检查命令2505的响应
     * @param connection 发送命令的连接
     * @return 命令为空时返回false，否则返回true
     */
    public static boolean checkCommand2505(DeviceConnection connection) {
        BlackBoxCommandCodec codec = BlackBoxCommandCodec.getInstance();
        // As in checkCommand2111, the result of the loop does not change the return value; only a
        // zero-length frame gives false.
        byte[] command = codec.buildCommand2505();
        
        if (command.length <= 0) {
            return false;
        }

        for (int i = 0; i < 3; i++) {
            // 发送命令
            DeviceUtils2.send(command, connection);
            
            // 接收数据
            String res = connection.getCommand();
            if (!TextUtils.isEmpty(res)) {
                MLog.e("quinn", "接收2505的指令：" + res);
                
                // 解析响应
                byte[] bytes = ByteUtils.hexToBytes(res);
                DataPacket dataPacket = CreatorFactory.createAnalysisCreator().analyze(command, bytes);
                
                if (dataPacket.getEnabled()) {
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * 读蓝牙固件版本
     */
    public static String readBluetoothFirmwareVersion(DeviceConnection connection) {
        // A fixed five-byte frame built without the codec; its reply never goes through the
        // analyser.
        byte[] command = new byte[]{
                ((byte) 0xfa),
                ((byte) 0xfe),
                ((byte) 0xe1),
                ((byte) 0x4a),
                (byte) 0x00
        };
        MLog.e("quinn", "读蓝牙固件版本命令：" + command.toString());
        int i = 0;
        // The counter advances only on empty reads, so three empty reads end the loop with an
        // empty string. A non-empty reply whose re-encoded hex is non-empty returns at once.
        while (i < 3) {
            DeviceUtils2.send(command, connection);
            String res = connection.getCommand();
            // 只有没有收到数据时才计入重试次数
            if (TextUtils.isEmpty(res)) {
                i++;
                continue;
            }
            MLog.e("quinn", "读蓝牙固件版本命令：" + res);
            // Converts hex to bytes and back to hex; the caller gets this re-encoded string, not
            // the raw reply.
            byte[] bytes = ByteUtils.hexToBytes(res);
            String result = ByteUtils.bytesToHex(bytes);
            MLog.e("quinn", "读蓝牙固件版本命令 result：" + result);
            if (!StringUtils2.isEmpty(result)) {
                return result;
            }
        }
        return "";
    }

    /**
     * 发送蓝牙OTA请求
     * @param connection 目标蓝牙连接
     */
    public static void sendAtOtaCommand(DeviceConnection connection) {
        byte[] command = new byte[] {0x41, 0x54, 0x2B, 0x4F, 0x54, 0x41, 0x0D, 0x0A}; //AT+OTA\r\n
        MLog.e("quinn", "读蓝牙固件版本命令：" + command.toString());
        // Sent once; no reply is read or checked here.
        DeviceUtils2.send(command, connection);
    }
    /**
     * 读取车辆消耗信息列表
     * @param connection 发送命令的连接
     * @param limit 命令参数
     * @param context 上下文
     * @return 消耗信息列表，失败返回null
     */
    public static ArrayList<CarConsInfomationBean> readConsInfoList(DeviceConnection connection, String limit, Context context) {
        BlackBoxCommandCodec codec = BlackBoxCommandCodec.getInstance();
        // The limit argument is used as the PID for buildPidCommand.
        byte[] command = codec.buildPidCommand(limit);
        
        if (command.length <= 0) {
            return null;
        }

        for (int i = 0; i < 3; i++) {
            // 发送命令
            DeviceUtils2.send(command, connection);
            
            // 接收数据
            String res = connection.getCommand();
            if (!TextUtils.isEmpty(res)) {
                MLog.e("quinn", "接收290112的指令：" + res);
                
                // 解析响应
                byte[] bytes = ByteUtils.hexToBytes(res);
                DataPacket dataPacket = CreatorFactory.createAnalysisCreator().analyze(command, bytes);
                
                if (dataPacket.getEnabled()) {
                    // parseConsumptionInfo also receives the context, and its list goes to the
                    // caller unchanged.
                    return codec.parseConsumptionInfo(dataPacket, context);
                }
            }
        }
        return null;
    }

    
    /**
     * 读取211c、vin数据
     * @param connection 发送命令的连接
     * @param context 上下文
     * @return 是否成功
     */
    public static boolean readSerialAndVinFrom211c(DeviceConnection connection, Context context) {
        try {
            // 发送命令并获取响应
            String[] info = readSerialInfo(connection);
            if (info == null) return false;
            
            // 解析序列号和VIN
            if (info.length >=3) {
                // The same 12-character rule applies: a shorter info[0] throws, and the catch
                // below returns false.
                String currentImei = info[0].substring(0, 12);
                String NO = info[1];
                String currentMvin = info[2];
                
                MLog.e("quinn", "211c读取到序列号：" + NO + ",vin:" + currentMvin + ",info[0]:" + info[0]);
                
                // 保存读取结果
                PreferenceHelper.getInstance(context).put("current_imei", currentImei);
                PreferenceHelper.getInstance(context).put("serialNo", NO);
                PreferenceHelper.getInstance(context).put(("carSerialNo"), NO);
                // As in readSerialAndVinOptional, a zero VIN only skips current_mvin, and the
                // method still returns true.
                if (!currentMvin.equals(ByteUtils.hexToString("0000000000000000000000000000000000"))) {
                    PreferenceHelper.getInstance(context).put("current_mvin", currentMvin);
                }
                return true;
            }

            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 读取290111命令
     * @param connection 发送命令的连接
     * @param parameter 参数
     * @return 解析后的结果数组，失败返回null
     */
    public static String[] readCommand290111(DeviceConnection connection, String parameter) {
        BlackBoxCommandCodec codec = BlackBoxCommandCodec.getInstance();
        // buildRecordCommand builds the frame from the parameter, and parse2901Response parses the
        // reply.
        byte[] command = codec.buildRecordCommand(parameter);
        
        if (command.length <= 0) {
            return null;
        }

        for (int i = 0; i < 3; i++) {
            // 发送命令
            DeviceUtils2.send(command, connection);
            
            // 接收数据
            String res = connection.getCommand();
            if (!TextUtils.isEmpty(res)) {
                MLog.e("quinn", "接收290111的指令：" + res);
                
                // 解析响应
                byte[] bytes = ByteUtils.hexToBytes(res);
                DataPacket dataPacket = CreatorFactory.createAnalysisCreator().analyze(command, bytes);
                
                if (dataPacket.getEnabled()) {
                    return codec.parse2901Response(dataPacket);
                }
            }
        }
        return null;
    }


}
