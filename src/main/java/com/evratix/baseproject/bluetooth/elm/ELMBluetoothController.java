/*
 * Drives an ELM-style OBD adapter over a Bluetooth link held by BluetoothServiceManager, through
 * one shared instance. initBluDevice must run first, because most other methods use the manager it
 * creates. On each new connection the class sends ATZ and then walks the initializeCommands, one
 * per received reply. Every text reply enters initMsg, which routes it by writeState to fault code
 * parsing, VIN decoding, ATRV polling or PID parsing. Request methods such as getFaultCod and
 * getCarVin set writeState before they write, results go to every registered ReadCallback, and
 * link states go to the single ConnectCallback.
 */
package com.evratix.baseproject.bluetooth.elm;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.evratix.baseproject.bluetooth.BleBroadcastReceiver;
import com.evratix.baseproject.bluetooth.BluetoothServiceManager;
import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public class ELMBluetoothController {
    //初始消息
    String[] initializeCommands = {"ATL0", "ATE1", "ATH1", "ATAT1", "ATSTFF", "ATI", "ATDP", "ATSP0", "0100", "0100"};

    /**
     * These are compared against the states the manager reports. This class also emits STATE_LOST
     * and STATE_FAILED to ConnectCallback itself.
     */
    public static final int STATE_NONE = 0; // we're doing nothing
    public static final int STATE_LISTEN = 1; // now listening for incoming connections
    public static final int STATE_CONNECTING = 2; // now initiating an outgoing connection
    public static final int STATE_CONNECTED = 3; // now connected to a remote device
    public static final int STATE_LOST = 4; // connection lost
    public static final int STATE_FAILED = 5; // connection failed

    /**
     * Counts automatic reconnects after a drop to STATE_NONE or STATE_LISTEN; connectDevice resets
     * it.
     */
    private int connectcount;

    private BleBroadcastReceiver receiver;


    private boolean isRead = false;
    /**
     * Selects how initMsg treats the next reply: 1 means fault codes, 3 means after clearing
     * codes, 4 means VIN, 5 means ATRV polling, and any other value means PID data. It is public,
     * so outside code can change the routing.
     */
    public int writeState;
    /**
     * Index of the next initializeCommands entry to send; clearInit resets it to 0.
     */
    private int initializedIndex;

    private static final String TAG = "BluetoothController";
    private BluetoothDevice currentdevice;
    /**
     * True while a connection is wanted, which lets the state callback reconnect after a drop. It
     * is cleared on success or after the third reconnect.
     */
    private boolean tryconnect;
    private BluetoothServiceManager mBluzConnectorDevice;
    private ConnectCallback connectCallback;
    /**
     * A HashSet, so adding the same listener twice keeps one entry. It stays null until the first
     * setReadCallback, hence the null checks before each loop.
     */
    private Set<ReadCallback> mCallbacks;

    public static ELMBluetoothController getInstance() {
        return Instance.instance;
    }

    //读取故障码等
    public void writeData(String msg) {
        // Does nothing unless initBluDevice has created the manager and the manager reports
        // STATE_CONNECTED, so a command sent before the link is up is lost, not queued.
        if (mBluzConnectorDevice == null) return;
        if (mBluzConnectorDevice.getState() != STATE_CONNECTED) return;
        try {
            // Check that there's actually something to send
            if (msg.length() > 0) {
                // Get the message bytes and write them
                msg += "\r";
                Log.e(TAG, "sendEcuMessage: " + msg);
                byte[] send = msg.getBytes();
                mBluzConnectorDevice.write(send);
            }
        } catch (Exception e) {
            // write failures are ignored
        }
    }

    /**
     * Holds the single instance, which is created when getInstance first touches this nested
     * class.
     */
    public static class Instance {
        public static ELMBluetoothController instance = new ELMBluetoothController();

        private Instance() {
        }
    }

    /**
     * Private so that callers go through getInstance; the Bluetooth side stays null until
     * initBluDevice runs.
     */
    private ELMBluetoothController() {

    }

    /**
     * 读取故障码
     */
    public void getFaultCod() {
        // writeState changes at once, but "03" goes out only after 1 s on the main thread, so any
        // reply that arrives within that second is also parsed as fault data.
        writeState = 1;
        new Handler(Looper.getMainLooper()).postDelayed(() -> ELMBluetoothController.this.writeData("03"),1000);
    }

    /**
     * 清除故障码
     */
    public void getClearFaultCod() {

        // The reply to "04" is not parsed; initMsg answers it with a delayed ATRV and switches
        // writeState to 5.
        writeState = 3;
        writeData("04");
    }

    /**
     * 获取车辆Vin
     */
    public void getCarVin() {
        // decodeVin handles the reply and then moves writeState to 5.
        writeState = 4;
        writeData("0902");
    }


    /**
     * 故障码类型字母
     */
    private char[] dtcLetters = {'P', 'C', 'B', 'U'};

    /**
     * Reused between reads and handed to callbacks directly, so a listener that keeps the
     * reference sees it cleared and refilled on the next fault read.
     */
    private List<String> dtcList;
    /**
     * False until every initializeCommands entry has been sent; while it is false, initMsg first
     * feeds each reply to initCommands.
     */
    private boolean initialized = false;


    /**
     * Cancels any scan first, then resets the reconnect count and turns auto-reconnect on.
     * cancel() uses the manager without a null check, so initBluDevice must have run.
     */
    public void connectDevice(BluetoothDevice device) {
        cancel();
        currentdevice = device;
        connectcount = 0;
        tryconnect = true;
        if (mBluzConnectorDevice != null) {
            mBluzConnectorDevice.connect(device);
        }
    }

    /**
     * Turns the reply to "03" into fault codes and passes the list to every callback. If neither
     * "43" nor "47" occurs anywhere in the message, the list is passed on without being cleared or
     * refilled.
     */
    private void getFaultInfo(String message) {
        MessageBean messageEmail = new MessageBean();
        messageEmail.setName("getFaultInfo");
        messageEmail.setStatus(message.replace("\r", "\\r"));
        StatisticsUtils.notifyClick("key_elm_read_fault_code", messageEmail);
        int start = message.indexOf("43");
        if (dtcList == null)
            dtcList = new ArrayList<>();
        if (start == -1) {
            start = message.indexOf("47");
        }
        if (start != -1) {
            StringBuilder builder = new StringBuilder();

            // Each reply line is handled on its own. A line whose first token has 3 characters
            // counts as carrying a header, and that sets multiMsg.
            String[] lines = message.split("\r");
            dtcList.clear();
            String beginMsg = "";

            boolean multiMsg = false;
            // A line with five equal tokens in a row is dropped. The fifth token pushes count to
            // 4, after which count is no longer reset, so the check after the loop skips the line.
            for (String line : lines) {
                String[] all = line.split(" ");
                String lastTmp = "";
                int count = 0;
                for (String next : all) {
                    if (lastTmp.equals(next)) {
                        count++;
                    } else {
                        if (count < 4) {
                            lastTmp = next;
                            count = 0;
                        } else {
                            lastTmp = next;
                        }
                    }
                    Log.e(TAG, "getFaultInfo: " + next);
                }
                if (count >= 4)
                    continue;

                // Example: "7E8 06 43 02 01 33 00 00" cleans to "7E806430201330000" and "43" is
                // found at index 5. substring(9) cuts the marker and the byte after it, leaving
                // "01330000", whose length is a multiple of 4, so it is appended whole.
                line = clearMsg(line);
                start = line.indexOf("43");
                if (start == -1) {
                    start = line.indexOf("47");
                }

                if (all[0].length() == 3) {
                    multiMsg = true;
                }
                if (start != -1) {
                    line = line.length() >= start + 4 ? line.substring(start + 4) : "";
                    // Codes take 4 hex digits each. When the tail is not a multiple of 4, its last
                    // 2 digits are held back and the line's last raw token goes into beginMsg, to
                    // be put in front of the next line.
                    if (line.length() % 4 == 0) {
                        builder.append(line);
                    } else if (line.length() > 2) {
                        builder.append(line.substring(0, line.length() - 2));
                        beginMsg = all[all.length - 1];
                        continue;
                    }
                    beginMsg = "";
                    continue;
                }
                // Continuation lines with a 3-character header lose their first 5 cleaned
                // characters before the carry is prefixed.
                if (all[0].length() == 3) {
                    line = line.substring(5);
                }
                line = beginMsg + line;
                if (line.length() % 4 != 0) {
                    builder.append(line.substring(0, line.length() - 2));
                    beginMsg = all[all.length - 1];
                    continue;

                } else {
                    beginMsg = "";
                }

                builder.append(line);

            }
            if (!multiMsg) {//没有7E8就是47或43不在每行第一

                // The first pass's output is thrown away and the lines are rebuilt. This pass cuts
                // only the 2-character marker, strips no header, and starts its carry from the
                // first pass's final beginMsg.
                builder = new StringBuilder();
                dtcList.clear();
                String beginMsg1 = beginMsg;
                for (String line1 : lines) {
                    String[] all = line1.split(" ");
                    String lastTmp = "";
                    int count = 0;
                    for (String next : all) {
                        if (lastTmp.equals(next)) {
                            count++;
                        } else {
                            if (count < 4) {
                                lastTmp = next;
                                count = 0;
                            } else {
                                lastTmp = next;
                            }
                        }
                        Log.e(TAG, "getFaultInfo: " + next);
                    }
                    if (count >= 4)
                        continue;

                    line1 = clearMsg(line1);
                    start = line1.indexOf("43");
                    if (start == -1) {
                        start = line1.indexOf("47");
                    }

                    if (start != -1) {
                        if (line1.length() > start + 2)
                            line1 = line1.substring(start + 2);
                        if (line1.length() % 4 == 0) {
                            builder.append(line1);
                        } else if (line1.length() >= 2) {
                            builder.append(line1.substring(0, line1.length() - 2));
                            beginMsg1 = all[all.length - 1];
                            continue;
                        }
                        beginMsg1 = "";
                        continue;
                    }

                    line1 = beginMsg1 + line1;
                    if (line1.length() % 4 != 0) {
                        builder.append(line1.substring(0, line1.length() - 2));
                        beginMsg1 = all[all.length - 1];
                        continue;

                    } else {
                        beginMsg1 = "";
                    }

                    builder.append(line1);

                }
            }

            // For each group of 4 digits, the upper two bits of the first hex digit pick the
            // letter and its lower two bits give the next digit. For example "0133" gives P0133,
            // and a first digit 'C' is 12: 12&12=12 picks index 3, 'U', and 12&3=0 gives "U0". The
            // other three digits are copied, and a trailing group shorter than 4 digits ends the
            // loop.
            message = clearMsg(builder.toString());
            int i = 0;
            int len;
            while (i < message.length()) {
                int DTC = Integer.parseInt(String.valueOf(message.charAt(i)), 16);

                int byte1 = DTC & 12;

                int x = byte1 / 4;
                String decode = dtcLetters[x] + "";
                DTC = DTC & 3;
                decode = decode + DTC;
                if (message.length() < i + 4) {
                    break;
                }
                len = i + 4;
                i++;
                String obdResult = decode + message.substring(i, len);
                //"P0000" 却什么都没有读出来
                if (!"P0000".equals(obdResult)) {
                    dtcList.add(obdResult);
                }
                i = len;
            }
            // The method returns after this notification, so the notification below runs only when
            // no marker was found.
            if (mCallbacks != null) {
                for (ReadCallback entry : mCallbacks) {
                    entry.readDataFault(dtcList);
                }
            }
            return;
        }
        if (mCallbacks != null) {
            for (ReadCallback entry : mCallbacks) {
                entry.readDataFault(dtcList);
            }
        }

    }

    /**
     * Strips whitespace, the prompt, the literal "null" and echoed AT commands in either case.
     * These patterns go through replaceAll, so each dot in "SEARCHING..." matches any character.
     */
    private String clearMsg(String tmpmsg) {
        tmpmsg = tmpmsg.replace("null", "");
        tmpmsg = tmpmsg.replaceAll("\\s", "");
        tmpmsg = tmpmsg.replaceAll(">", "");
        tmpmsg = tmpmsg.replaceAll("SEARCHING...", "");
        tmpmsg = tmpmsg.replaceAll("ATZ", "");
        tmpmsg = tmpmsg.replaceAll("ATI", "");
        tmpmsg = tmpmsg.replaceAll("atz", "");
        tmpmsg = tmpmsg.replaceAll("ati", "");
        tmpmsg = tmpmsg.replaceAll("ATDP", "");
        tmpmsg = tmpmsg.replaceAll("atdp", "");
        tmpmsg = tmpmsg.replaceAll("ATRV", "");
        tmpmsg = tmpmsg.replaceAll("atrv", "");
        return tmpmsg;
    }

    /**
     * Builds text from a multi-line reply to "0902". The first line that contains "10144902"
     * starts it with the hex after that marker, dropping a leading "01". Then a line with "21" and
     * a line with "22", at the same offset as that marker, add their decoded text. j enforces that
     * order, so a "22" line seen before any "21" line is ignored.
     */
    private void decodeVin(String message) {
        MessageBean messageEmail = new MessageBean();
        messageEmail.setName("decodeVin");
        messageEmail.setStatus(message.replace("\r", "\\r"));
        StatisticsUtils.notifyClick("key_elm_read_vin", messageEmail);
        Log.e(TAG, "decodeVin: vin = " + message);
        String[] vinMsg = message.split("\r");
        int j = 0;
        int start = 0;
        StringBuilder builder = new StringBuilder();
        for (String vin : vinMsg) {
            vin = clearMsg(vin);
            if (vin.toUpperCase().contains("10144902")) {
                if (j == 0) {
                    start = vin.indexOf("10144902");
                    if (start != -1) {
                        String tmp = vin.substring(start + "10144902".length());
                        if (tmp.indexOf("01") == 0)
                            tmp = tmp.substring(2);
                        String result = convertHexToString(tmp);
                        builder = new StringBuilder(result);
                        j++;
                    }
                }
            } else if (vin.length() > start + 2 && vin.toUpperCase().substring(start, start + 2).equals("21")) {
                if (j == 1) {
                    String code = vin.substring(start + 2);
                    String result = convertHexToString(code);
                    builder.append(result);
                    j++;
                }
            } else if (vin.length() > start + 2 && vin.toUpperCase().substring(start, start + 2).equals("22")) {
                if (j == 2) {
                    String code = vin.substring(start + 2);
                    String result = convertHexToString(code);
                    builder.append(result);
                }
            }
        }
        // Only a result of exactly 17 characters is delivered; any other length reaches callbacks
        // as an empty string. Null entries are skipped.
        if (mCallbacks != null) {
            for (ReadCallback entry : mCallbacks) {
                if (builder.length() == 17) {
                    if (entry != null)
                        entry.readVin(builder.toString());
                } else {
                    if (entry != null)
                        entry.readVin("");
                }
            }
        }
        // After this the controller falls into ATRV polling, because writeState 5 makes every
        // following reply request another ATRV.
        readATRV();
        writeState = 5;
    }

    /**
     * writeState 0 sends later replies to analysPIDS.
     */
    public void getDataStream() {
        DataStreamUtils.getInstance().clear();
        DataStreamUtils.getInstance().starDataStream();
        writeState = 0;
    }


    /**
     * Counts restarts of the whole handshake after a failed PID check; each new connection resets
     * it.
     */
    private int initializedPidCount = 0;
    /**
     * Takes sendMcuCommand's result in analysPIDS; once it is true, the pending 5 s check in
     * initCommands returns without doing anything.
     */
    private boolean initializedPid = false;

    /**
     * Each reply before initialization sends the next initializeCommands entry. The reply to the
     * last entry marks the handshake done and schedules a check 5 s later. If no PID reply has set
     * initializedPid by then, clearInit and ATZ restart the handshake, at most twice. On the third
     * failed check every callback gets readInit(false), so a link gets at most three handshake
     * passes.
     */
    private void initCommands(String message) {
        MessageBean messageEmail = new MessageBean();
        messageEmail.setName("decodeVin");
        messageEmail.setStatus(message.replace("\r", "\\r"));
        StatisticsUtils.notifyClick("key_elm_read_init", messageEmail);
        if (initializeCommands.length > initializedIndex) {
            writeData(initializeCommands[initializedIndex]);
            initializedIndex++;
            return;
        }
        initialized = true;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (initializedPid)
                return;
            if (initializedPidCount < 2) {
                clearInit();
                ELMBluetoothController.this.writeData("ATZ");
                initializedPidCount++;
            } else {
                if (mCallbacks != null) {
                    for (ReadCallback readCallback : mCallbacks) {
                        readCallback.readInit(false);
                    }
                }
            }
        }, 5000);
    }

    /**
     * Goes back to the state before the handshake. It also sets writeState to 0, which drops any
     * pending fault or VIN request.
     */
    private void clearInit() {
        writeState = 0;
        initializedIndex = 0;
        initialized = false;
        DataStreamUtils.getInstance().clearData();
    }

    public void closeRead() {
        isRead = false;
    }


    /**
     * Keeps a line whose first token has 3 characters only if that token is "7E8"; other lines are
     * kept as they are. The joined, cleaned text must be non-empty uppercase hex, or
     * DataStreamUtils is sent -1.
     */
    private void analysPIDS(String beginMessage) {
        StringBuilder builder = new StringBuilder();
        String[] messages = beginMessage.split("\r");
        for (String message : messages) {
            String[] lines = message.split(" ");
            if (TextUtils.isEmpty(lines[0]) || lines[0].length() != 3) {
                builder.append(message);
                continue;
            }
            if (!"7E8".equals(lines[0])){
                continue;
            }
            builder.append(message);
        }
        String message = builder.toString();
        message = clearMsg(message);
        if (message == null || !message.matches("^[0-9A-F]+$")) {
            DataStreamUtils.getInstance().sendMcuCommand(-1, "", "");
            return;
        }

        message = message.trim();
        // From the first "41", A is the byte after it and B to F are the bytes that follow, with C
        // to F set to 0 when the text ends early. For example "410C1AF8" gives A=12, B=26, C=248,
        // D=E=F=0 and the pid "010C".
        int start = message.indexOf("41");
        if (start != -1) {
            message = message.substring(start, message.length());
            if (message.substring(0, 2).equals("41")) {
                int A = Integer.parseInt(message.substring(2, 4), 16);
                int B = Integer.parseInt(message.substring(4, 6), 16);
                int C;
                if (message.length() > 6) {
                    C = Integer.parseInt(message.substring(6, 8), 16);
                } else {
                    C = 0;
                }
                int D;
                if (message.length() > 8) {
                    D = Integer.parseInt(message.substring(8, 10), 16);
                } else {
                    D = 0;
                }
                int E;
                if (message.length() > 10) {
                    E = Integer.parseInt(message.substring(10, 12), 16);
                } else {
                    E = 0;
                }
                int F;
                if (message.length() > 12) {
                    F = Integer.parseInt(message.substring(12, 14), 16);
                } else {
                    F = 0;
                }
                DataStream dataStream = DataStreamUtils.getInstance().calculate(A, B, C, D, E, F);
                dataStream.setPid("01" + message.substring(2, 4));
                // A reading goes to callbacks only when DataStreamUtils reports a command index
                // above 0 and a title was produced.
                if (mCallbacks != null && DataStreamUtils.getInstance().getCommandIndex() > 0 && !TextUtils.isEmpty(dataStream.getTitle())) {
                    for (ReadCallback entry : mCallbacks) {
                        entry.readDataStream(dataStream);
                    }
                }

                // An assignment, not a comparison: initializedPid takes sendMcuCommand's result. A
                // true result reports readInit(true) and disarms the retry check in initCommands.
                if (initializedPid = DataStreamUtils.getInstance().sendMcuCommand(A, message, beginMessage)) {
                    if (mCallbacks != null) {
                        for (ReadCallback entry : mCallbacks) {
                            entry.readInit(true);
                        }
                    }
                }
            }
        } else {
            // Text without "41" is reported to DataStreamUtils the same way as text that is not
            // hex.
            DataStreamUtils.getInstance().sendMcuCommand(-1, "", "");
        }
    }

    //十六进制转字符串

    public String convertHexToString(String hex) {

        // Reads the hex two digits at a time and keeps only ASCII digits and letters. Other bytes
        // vanish, so "41002D31" gives "A1", and an odd final digit is ignored.
        StringBuilder sb = new StringBuilder();

        //49204c6f7665204a617661 split into two characters 49, 20, 4c...

        for (int i = 0; i < hex.length() - 1; i += 2) {

            //grab the hex in pairs

            String output = hex.substring(i, (i + 2));
            //convert hex to decimal
            int decimal = Integer.parseInt(output, 16);
            //convert the decimal to character
            if ((decimal > 47 && decimal < 58) || (decimal > 64 && decimal < 91) || (decimal > 96 && decimal < 123))
                sb.append((char) decimal);
        }

        return sb.toString();

    }

    /**
     * 初始化蓝牙状态检测
     */
    public void initBluDevice(Context context) {

        // Each call replaces the manager with a new one wired to the callbacks below.
        mBluzConnectorDevice = new BluetoothServiceManager(context, new BluetoothServiceManager.BluetoothCallback() {

            @Override
            public void connectState(int state) {
                Log.e(TAG, "connectState: " + state);
                // ConnectCallback hears every raw state before this class reacts to it.
                if (connectCallback != null)
                    connectCallback.connectState(state);
                switch (state) {
                    case STATE_LISTEN:
                    case STATE_NONE:
                        // The third reconnect is still issued in the same call that reports
                        // STATE_FAILED and turns auto-reconnect off.
                        if (tryconnect) {
                            mBluzConnectorDevice.connect(currentdevice);
                            connectcount++;
                            if (connectcount >= 3) {
                                tryconnect = false;
                                if (connectCallback != null)
                                    connectCallback.connectState(STATE_FAILED);
                            }
                        }
                        break;

                    case STATE_CONNECTED:
                        // A new link resets all handshake counters and sends ATZ; its reply starts
                        // the initializeCommands sequence through initMsg.
                        tryconnect = false;
                        initializedPidCount = 0;
                        initializedPid = false;
                        clearInit();
                        writeData("ATZ");
                        break;

                }
            }

            @Override
            public void read(String message) {
                initMsg(message);
            }

            @Override
            public void read(byte[] readBuf) {

            }

            @Override
            public void write(boolean writeBuf) {
                Log.e(TAG, "write: " + writeBuf);
            }

            @Override
            public void connectionLost() {
                Log.e(TAG, "connectionLost: ");
                if (connectCallback != null)
                    connectCallback.connectState(STATE_LOST);
                // Listeners hear of the loss after ConnectCallback gets STATE_LOST; no reconnect
                // is started from here.
                if (mCallbacks != null) {
                    for (ReadCallback entry : mCallbacks) {
                        entry.connectionLost();
                    }
                }
            }
        });
    }

    /**
     * Before initialization a reply first drives the handshake and is then still routed by
     * writeState. clearInit left that at 0, so handshake replies also pass through analysPIDS.
     * State 5 is a loop: each reply asks for ATRV again 600 ms later, until writeState changes.
     */
    public void initMsg(String message) {
        Log.e(TAG, "read: " + message.replace("\r", "\\r"));
        if (!initialized) { //初始化命令
            initCommands(message);
        }
        if (writeState == 1) {
            getFaultInfo(message);
        } else if (writeState == 3) {
            readATRV();
            writeState = 5;
        } else if (writeState == 4) {
            decodeVin(message);
        } else if (writeState == 5) {
            readATRV();
        } else {
            analysPIDS(message);
        }

    }

    /**
     * Posts ATRV to the main thread after 600 ms through the shared instance.
     */
    public void readATRV() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> ELMBluetoothController.getInstance().writeData("ATRV"),600);
    }


    /**
     * Keeps the receiver that the manager created and gives it the device callback; callers undo
     * this with unregister.
     */
    public BleBroadcastReceiver registerBroadcastReceiver(Context context, Function1<BluetoothDevice, Unit> callback) {
        receiver = mBluzConnectorDevice.registerBroadcastReceiver(context);
        receiver.setCallback(callback);
        return receiver;
    }

    public void unregister(Context context, BroadcastReceiver btReceiver) {
        mBluzConnectorDevice.unregister(context, btReceiver);
    }

    public List<String> getCommands() {
        return DataStreamUtils.getInstance().getCommands();
    }

    public void setSelectCommands(List<String> selectCommands) {
        DataStreamUtils.getInstance().setSelectCommands(selectCommands);
    }

    /**
     * new Handler() binds to the calling thread's Looper, so call this from a thread that has one,
     * such as the main thread.
     */
    public void scan() {
        new Handler().postDelayed(() -> mBluzConnectorDevice.scanBluetooth(), 1000);
    }

    /**
     * A listener stays registered until removeCallback or removeAll.
     */
    public void setReadCallback(ReadCallback callback) {

        if (mCallbacks == null) {
            mCallbacks = new HashSet<>();
        }
        mCallbacks.add(callback);
    }

    /**
     * True when the manager's startBluetooth flag is false.
     */
    public boolean isCancel() {
        return !mBluzConnectorDevice.startBluetooth;
    }

    /**
     * 设置连接回调
     *
     * @param connectCallback
     */
    public void setConnectCallback(ConnectCallback connectCallback) {
        this.connectCallback = connectCallback;
    }

    /**
     * 移除读取数据回调
     *
     * @param callback
     */
    public void removeCallback(ReadCallback callback) {
        if (mCallbacks != null) {
            mCallbacks.remove(callback);
        }
    }

    /**
     * 移除所有观察者
     */
    public void removeAll() {
        if (mCallbacks != null) {
            mCallbacks.clear();
        }
    }

    /**
     * Has the same effect as stop; both end the link through the manager.
     */
    public void disconnectDevice() {
        mBluzConnectorDevice.stop();
    }

    /**
     * Stops any scan and returns the manager's result.
     */
    public boolean cancel() {
        return mBluzConnectorDevice.cancelScanBluetooth();
    }

    public void stop() {
        mBluzConnectorDevice.stop();
    }


    /**
     * readVin gets a 17-character text or "", readDataFault gets the shared dtcList, and readInit
     * gets the handshake outcome.
     */
    public interface ReadCallback {

        void readVin(String vin);

        void readDataStream(DataStream dataStream);

        void readDataFault(List<String> dataFaults);

        void readInit(boolean success);//初始化成功与否

        void connectionLost();
    }

    /**
     * Receives every state the manager reports, plus STATE_FAILED after the third reconnect and
     * STATE_LOST when the link drops.
     */
    public interface ConnectCallback {

        void connectState(int state);
    }

}
