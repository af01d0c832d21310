/*
 * Builds hex commands for a Bluetooth battery tester, sends them over the inherited connection and
 * turns the hex replies into battery readings. Every command goes through sendCommand(), which
 * empties the receive buffer and hands the command code and the Handler to the connection. The
 * Handler appends reply fragments until the length field says the frame is complete, then passes
 * the frame to the ResultListener. Parsing helpers cut fixed offsets out of a frame into a
 * BatteryResult. The static compensation flag is set by startTest(), cleared by setVoltageType()
 * and read by parseVoltage().
 */
package app.battery;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.evtavo.baselib.bean.BatteryResult;
import com.evratix.common.utils.MLog;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import android.annotation.SuppressLint;
import bluetooth.ConnectionTask;
import app.report2.CommandUtils;

public class BatteryTester extends CommandChannel {

    /**
     * Command codes double as Message.what values, so the listener can tell which request a frame
     * answers; MSG_RESULT carries a finished value instead.
     */
    public static final int CMD_GET_DATA=100;
    public static final int CMD_READ_INFO=101;
    public static final int CMD_STOP_TEST=102;
    public static final int CMD_SET_TYPE=103;
    public static final int CMD_START_TEST=104;
    public static final int CMD_SET_CAPACITY=105;
    public static final int CMD_SET_VOLTAGE=106;
    public static final int MSG_RESULT=1000;

    //电阻压降补偿标识，开始测试时为真，设置电压时为假
    public static boolean resistanceCompensation;

    /** Time of the last command sent **/
    public long lastSendTime = 0;

    /**
     * Hex text of the reply being assembled; sendCommand() resets it to an empty string before
     * each request.
     */
    public String buffer;

    public BatteryTester(ConnectionTask connectionTask) {
        super(connectionTask);
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_RESULT) {
                // MSG_RESULT messages go straight to the listener without touching the buffer.
                listener.onResult(msg.what, String.valueOf(msg.obj));
            } else {
                buffer += msg.obj;
                if (listener != null) {
                    if (!TextUtils.isEmpty(buffer)) {
                        if (buffer.startsWith("")) {
                            // 长度字段决定数据是否已收完整
                            int dataLength=Integer.parseInt(buffer.substring(6,8),16);
                            if (buffer.length() == dataLength*2 + 4) {
                                MLog.d("kevin:", "handleMessage:收到完整指令：" + buffer);
                                listener.onResult(msg.what, buffer);
                            }
                        }
                    }
                }
            }
        }
    };

    public static final String EMPTY_STRING = "";

    public ResultListener listener;
    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * 设置电池类型
     */
    public boolean setBatteryType(int type) {
        StringBuilder data = new StringBuilder(EMPTY_STRING);
        if (type == 1) {
            data.append(1);
        } else if (type == 2) {
            data.append(2);
        } else if (type == 3) {
            data.append(3);
        } else if (type == 4) {
            data.append(4);
        } else if (type == 5) {
            data.append(5);
        }
        byte[] command;
        // XOR is taken over hex characters 4 to 16 and appended as the final checksum before
        // conversion to bytes.
        String substring = data.toString().substring(4,16);

        String xor=CommandUtils.calcXor(substring);
        MLog.d("kevin:", "setBatteryType:substring:"+substring+",xor:"+xor);
        command = CommandUtils.hexToBytes(data.append(xor).toString());

        return sendCommand(command,CMD_SET_TYPE);
    }

    public boolean isStatusOk(String data) {
        // The status byte of a reply sits at hex characters 14-16; "00" means success.
        String substring=data.substring(14,16);
        MLog.d("kevin:", "checkCmdData:substring:"+substring);
        return "00".equals(substring);
    }

    public boolean isTailStatusOk(String data) {
        // In this reply form the status is the byte just before the last byte of the frame.
        String substring=data.substring(data.length()-4,data.length()-2);
        MLog.d("kevin:", "checkCmdData:substring:"+substring);
        return "00".equals(substring);
    }

    /**
     * 设置蓄电池测试容量
     */
    public boolean setCapacity(int type,int capacity){
        StringBuilder data = new StringBuilder(EMPTY_STRING);
        data.append("0");
        // Types below 10 print as one digit, which matches their hex digit; larger types use
        // uppercase hex, so 12 gives "C". Each value is prefixed with "0" so every field fills one
        // byte.
        data.append(type<10?type:Integer.toHexString(type).toUpperCase());
        data.append("0");
        data.append(CommandUtils.getDigit(capacity, 4));
        data.append("0");
        data.append(CommandUtils.getDigit(capacity, 3));
        data.append("0");
        data.append(CommandUtils.getDigit(capacity, 2));
        data.append("0");
        data.append(CommandUtils.getDigit(capacity, 1));
        // Checksum covers hex characters 4 to 24 and is appended last.
        String substring = data.toString().substring(4,24);
        data.append(CommandUtils.calcXor(substring));
        byte[] command = CommandUtils.hexToBytes(data.toString());
        MLog.d("kevin:", "setBatteryCapacity:substring:"+data.toString());
        return sendCommand(command,CMD_SET_CAPACITY);
    }

    /**
     * 设置系统电压
     */
    public boolean setVoltageType() {
        // 根据type设置电压
        int type = SPUtils.getInstance().getInt("battery_voltage_type", 12);
        int v = 0;
        // The stored system voltage picks the tester code: 6 sends 0x08, 24 sends 0x09, and 12 or
        // any other value sends 0x06.
        switch (type) {
            case 6:
                v = 8; //0x08
                break;
            case 12:
            default:
                v = 6; //0x06
                break;
            case 24:
                v = 9; //0x09
                break;
        }

        // Setting voltage turns compensation off, so readings taken afterwards are not scaled.
        resistanceCompensation = false;
        // The code byte is written twice at the end of the frame.
        byte[] command = new byte[]{0x55, (byte)0xAA, 0x00, 0x06, (byte)0xFF, (byte)0xF9,
                (byte)v, (byte)v};
        return sendCommand(command,CMD_SET_VOLTAGE);
    }

    /**
     * 开始电池测试
     */
    public boolean startTest() {
        // Compensation stays on from the start of a test until the next voltage setting.
        resistanceCompensation = true;
        byte[] command = new byte[]{};
        return sendCommand(command,CMD_START_TEST);
    }

    /**
     * 停止电池测试
     */
    public boolean stopTest(){
        byte[] command = new byte[]{};
        return sendCommand(command,CMD_STOP_TEST);
    }

    /**
     * 读取电池测试信息
     */
    public boolean requestInfo(){
        byte[] command = new byte[]{};
        return sendCommand(command,CMD_READ_INFO);
    }

    /**
     * 读取测试数据
     */
    public boolean requestData(){
        byte[] command = new byte[]{};
        return sendCommand(command,CMD_GET_DATA);
    }

    public interface ResultListener {
        void onResult(int cmd,String data);
    }

    public double parseVoltage(String indexA, String indexAdd1, String index3, String index4) {
        // Each argument is one hex byte weighted as tens, units, tenths and hundredths:
        // "01","02","05","03" gives 10 + 2 + 0.5 + 0.03 = 12.53.
        double vol_big=Integer.parseInt(indexA,16)*10;
        double vol_mid=Integer.parseInt(indexAdd1,16)*1;
        double vol_small=Integer.parseInt(index3,16)/10.0;
        double smaller=Integer.parseInt(index4,16)/100.0;
        double vol=vol_big+vol_mid+vol_small+smaller;

        String aDefault = SPUtils.getInstance().getString("target_device_name", EMPTY_STRING);
        if ((TextUtils.isEmpty(connection.getConnectName()) || !connection.getConnectName().startsWith(EMPTY_STRING))
                && !aDefault.startsWith(EMPTY_STRING)) {
            // 测试过程中的压降补偿
            if (resistanceCompensation && vol > 16) {
                // During a test, readings above 16 are divided by 1.73, so 20.76 becomes 12.00.
                vol=vol/1.73;
            }
        }
        return vol;
    }

    public String formatValue(double vol) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        DecimalFormat decimalFormat = new DecimalFormat("0.00",symbols);
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        // 创建 DecimalFormatSymbols 对象并设置小数点符号为 "."
        DecimalFormatSymbols customSymbols = new DecimalFormatSymbols();
        customSymbols.setDecimalSeparator('.');
        // 将自定义的 DecimalFormatSymbols 对象设置到 DecimalFormat 对象中
        decimalFormat.setDecimalFormatSymbols(customSymbols);

        // Scales the value by 120 and rounds half up to two decimals, so 0.5 gives "60.00".
        return decimalFormat.format(vol*1000.0*0.12);
    }

    public String calcCapacityPercent(String baseVal,String curVal) {
        if (baseVal == null) {
            baseVal="0";
        }
        //(11.8/16)^2 = 54 %
        float v1=Float.parseFloat(curVal)/Float.parseFloat(baseVal);
        float v2=v1*v1;
        if(v2>=1){
            v2=1;
        }
        if(v2<0){
            v2=0;
        }
        v2=v2*100;
        MLog.d("kevin:",""+ Math.round(v2));
        return String.valueOf(Math.round(v2));
    }

    // 电压在12.0~12.6之间换算为0~100%
    public String calcVoltagePercent(String curVal) {
        if (curVal == null) {
            curVal="0";
        }
        double min=12.00;
        double max=12.60;
        float curV=Float.parseFloat(curVal);
        if(curV<min){
            curV=(float)min;
        }
        if(curV>max){
            curV=(float)max;
        }
        // After clamping to 12.0-12.6 the mapping is linear: 12.3 gives 1 - 0.3/0.6 = 0.5, so
        // "50", and anything at or below 12.0 gives "0".
        float v2=(float)(1-(max-curV)/0.6);
        if(v2>=1){
            v2=1;
        }
        if(v2<0){
            v2=0;
        }
        v2=v2*100;
        MLog.d("kevin:",""+ Math.round(v2));
        return String.valueOf(Math.round(v2));
    }

    public BatteryResult parseBatteryResult(String batteryType, String results) {
        BatteryResult data;
        MLog.d("kevin:", "" + batteryType);
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        NumberFormat decimalFormat = new DecimalFormat("#0.00",symbols);
        // Offsets are in hex characters: state at 17, voltage bytes 18-26, current 26-34,
        // resistance 34-42, and for named connections state and start count at 42-46.
        String qcaState=results.substring(17,18);
        MLog.d("kevin:", "getBatteryTestData:state:" + qcaState);

        String qcaVOL = "";
        String hex1hex2 = results.substring(18,20);
        double qcaV=parseVoltage(hex1hex2,results.substring(20,22),results.substring(22,24),results.substring(24,26));

        qcaVOL=decimalFormat.format(qcaV).replace(",",".");
        MLog.d("kevin:","getBatteryTestData:电压:"+qcaVOL);

        // Current uses whole place weights instead of fractional ones; see parseHexValue().
        double qcaV2=parseHexValue(
                results.substring(26,28),
                results.substring(28,30),
                results.substring(30,32),
                results.substring(32,34)
        );
        String formatValue=decimalFormat.format(qcaV2).replace(",",".");
        String currentVoltageStr = formatValue;

        MLog.d("kevin:","getBatteryTestData:电流:"+formatValue);

        double qcaV3=parseVoltage(
                results.substring(34,36),
                results.substring(36,38),
                results.substring(38,40),
                results.substring(40,42)
        );
        formatValue=decimalFormat.format(qcaV3).replace(",",".");

        MLog.d("kevin:","getBatteryTestData:电阻:"+formatValue);

        String resistanceStr = formatValue;

        if (!TextUtils.isEmpty(connection.getConnectName()) && connection.getConnectName().startsWith("")) {
            String qcaStateHex=results.substring(42,44);
            String qcaStartCountHex=results.substring(44,46);
            String qcaStateVal=String.valueOf(Integer.parseInt(qcaStateHex,16));
            String qcaStartCountVal=String.valueOf(Integer.parseInt(qcaStartCountHex,16));

            data=new BatteryResult(qcaState,qcaVOL,batteryType,currentVoltageStr,resistanceStr,qcaStateVal,qcaStartCountVal);
        }else{
            // In this branch both percentages are derived: voltage percent from the formatted
            // voltage, capacity percent with the battery type string as base and the current as
            // reading.
            data=new BatteryResult(qcaState,qcaVOL,batteryType,currentVoltageStr,resistanceStr,calcVoltagePercent(qcaVOL),calcCapacityPercent(batteryType,currentVoltageStr));
        }
        return data;
    }

    public double parseHexValue(String hex1, String hex2, String hex3, String hex4) {
        // Each hex byte is weighted 1000, 100, 10 and 1: "01","02","03","04" gives 1234.
        double qcaV=Integer.parseInt(hex1,16)*1000
                +Integer.parseInt(hex2,16)*100
                +Integer.parseInt(hex3,16)*10
                +Integer.parseInt(hex4,16);

        return qcaV;
    }

    public boolean sendCommand(byte[] data,int what) {
        // Clearing first makes each request start assembling a fresh frame in the Handler.
        buffer="";
        lastSendTime = System.currentTimeMillis();
        // Returns false without writing when disconnected, and also when the connection rejects
        // the write.
        if (connection.isConnected()) {
            if (connection.writeWithHandler(data, 0, data.length, what, handler, System.currentTimeMillis())) {
                return true;
            }
        }
        return false;
    }

    public boolean sendBytes(byte[] data) {
        boolean success = false;
        if (connection.isConnected()) {
            // A raw write with no buffer reset, timestamp or Handler attached.
            success = connection.writeBuffer(data, 0, data.length);
        }
        return success;
    }
}
