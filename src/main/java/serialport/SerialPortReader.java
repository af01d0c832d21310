/*
 * Reads bytes from a serial port on its own thread and gathers them into a buffer that starts at
 * the first 0x55 byte. Chunks that begin with the 0x55, 0xAA pair add an expected frame length to
 * a static table. Once the gathered byte count equals the first two lengths summed, the bytes are
 * split into zero-terminated strings, three of which are kept as port id, port number and version
 * and stored in preferences, and the thread interrupts itself to end its read loop. Buffer
 * position, frame count and length table are static, so they are shared by every instance and are
 * not reset here.
 */
package serialport;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.renvenix.physics.serialport.SerialPort;
import com.evratix.common.utils.MLog;

import prefs.PreferenceHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.sync.ByteUtils;

public class SerialPortReader extends Thread {

    public      InputStream  inputStream;
    public OutputStream outputStream;
    
    /**
     * One expected length per header-bearing chunk, at most eight; the first two slots decide when
     * collection is complete.
     */
    public static int[] arrayOfFrame = new int[8];
    public static int           frameTotal = 0;
    public        String        serialPortId = "";
    public        String        serialPortNO = "";
    public        String        downloadbinVersion = "";

    public Context context;

    /**
     * Next write position in buffer, shared across instances because it is static.
     */
    public static int index = 0;
    public byte[] buffer = new byte[1024];
    public ArrayList<String> devFrameList = new ArrayList<String>();
    
    public String deviceInfo = "";
    
    // 系统构建显示信息
    public static final String BUILD_DISPLAY = Build.DISPLAY;
    
    public SerialPortReader(final SerialPort serialPort, Context context) {
        inputStream = serialPort.getInputStream();
        outputStream = serialPort.getOutputStream();
        this.context = context;
    }
    
    
    /**
     * 解析帧信息，读取到0x00字节为止
     */
    public String parseFrameStr(byte[] pack, int offset) {
        // Each byte is cast to a char on its own, so only single-byte characters survive; for
        // example, bytes 'A','B',0 give "AB".
        StringBuffer strBuff = new StringBuffer();
        int length = 0;
        for (int index = offset; index < pack.length; index++) {
            byte b = pack[index];
            if (b != (byte) 0x00) {
                strBuff.append((char)b);
                length ++;
            } else {
                break;
            }
        }
        return strBuff.substring(0, length);
    }
    
    /**
     * 保存到SD卡文件
     */
    public void saveDeviceInfo() {
        MLog.e("SerialPortNoThread", "保存读取的串口信息"+serialPortId  +"  "+serialPortNO+" "+downloadbinVersion);

        // The three values are joined with underscores and written to a text file under external
        // storage, replacing any earlier content.
        String fileRP = Environment.getExternalStorageDirectory() + "/renvenix/" + "DeviceInfo.txt";
    	  String content = serialPortId+"_"+serialPortNO+"_"+downloadbinVersion;

    	String fileDP = Environment.getExternalStorageDirectory() + "/renvenix";
    	
    	MLog.e("SerialPortNoThread   ", "fileDP  "+fileDP );
    	
        final File file2 = new File(fileDP);
		if (!file2.exists()) {
			file2.mkdirs();
		}
    	
    	
        File file = new File(fileRP);
        if (!file.exists()) {
            FileOutputStream fos = null;
            try {
                // 创建文件
                file.createNewFile();
                // FileOutputStream without append truncates, so both branches overwrite the file;
                // getBytes uses the platform default charset.
                fos = new FileOutputStream(file);  // 写入文件
                byte[] bytes = content.getBytes();  // 把字符串转为字节数组
                fos.write(bytes);
            } catch(IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(fos);
            }
        } else {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                byte[] bytes = content.getBytes();
                fos.write(bytes);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(fos);
            }
        }
    }

    private static void closeQuietly(FileOutputStream fos) {
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 处理单帧数据,返回帧长度
     */
    public int frameLength(byte[] pack, int curOffset) {
        // Counts the bytes up to the zero terminator, then adds 3 so the caller steps past the
        // terminator and two more bytes.
        int length = 0;
        for (int i = curOffset; i < pack.length; i++) {
            byte b = pack[i];
            if (b != (byte) 0x00) {
                //首个0x55 判断是否为帧头
                if (b == (byte)0x55 && i + 3 < pack.length && pack[i+1] == (byte)0xAA &&
                        pack[i+2] == (byte)0xF8 && pack[i+3] == (byte)0xF0) {
                    length += 11;
                } else {
                    length ++;
                }
            } else {
                break;
            }
        }
        // For example, "AB" followed by a zero gives 2 + 3 = 5.
        return length += 3;
    }
    
    public ArrayList<String> parseFrames(byte[] man) {
        ArrayList<String> frames = new ArrayList<String>();
        // The first 11 bytes are skipped; each step advances by at least 3, so the loop always
        // ends, and a zero at the offset yields an empty string.
        int curOffset = 11;  // 开始处理的帧 起始位置
        while (curOffset < man.length) {
            String frame = parseFrameStr(man, curOffset);
            frames.add(frame);
            curOffset += frameLength(man, curOffset);
        }
        return frames;
    }
    
    /**
     * 获取serialPortId的值
     * @return serialPortId的值
     */
    public String getSerialPortId() {
        return this.serialPortId;
    }

    /**
     * 获取serialPortNO的值
     * @return serialPortNO的值
     */
    public String getSerialPortNO() {
        return this.serialPortNO;
    }

    /**
     * 获取outputStream的值
     * @return outputStream的值
     */
    public OutputStream getOutputStream() {
        return this.outputStream;
    }

    
    public void onBytesReceived(final byte[] buffer, final int size) {
        StringBuffer hexStr = new StringBuffer();
        for (int i = 0; i < size; i ++) {
            int hp = buffer[i] >> 4 & 0x0f;
            hexStr.append("0123456789ABCDEF".substring(hp, hp + 1));
            int lp = buffer[i] & 0x0f;
            hexStr.append("0123456789ABCDEF".substring(lp, lp + 1));
            hexStr.append("");
            if (index >= this.buffer.length) {
                break;
            }
            this.buffer[index ++] = buffer[i];

            // Until a 0x55 lands in slot 0, the position is stepped back, so earlier bytes keep
            // overwriting slot 0 and are discarded.
            if (this.buffer[0] != (byte) 0x55) {
                index --;
            }
        }
        
        // The expected length is the byte at position 5 plus 7; for example, 0x10 gives 16 + 7 =
        // 23.
        if (buffer[0] == (byte) 0x55 && buffer[1] == (byte) 0xAA && frameTotal < arrayOfFrame.length) {
            arrayOfFrame[frameTotal] += ((buffer[5] & 0xFF) + 7);
            frameTotal ++;
        }
        
        // Complete when two lengths are known and exactly their sum has been gathered; with
        // lengths 23 and 40, that happens at 63 bytes.
        if (frameTotal >= 2 && index == (arrayOfFrame[0] + arrayOfFrame[1])) {
            hexStr.setLength(0);
            for (int i = 0; i < index; i ++) {
                int hp = this.buffer[i] >> 4 & 0x0f;
                hexStr.append("0123456789ABCDEF".substring(hp, hp + 1));
                int lp = this.buffer[i] & 0x0f;
                hexStr.append("0123456789ABCDEF".substring(lp, lp + 1));
                hexStr.append("");
            }
            // The hex round trip yields an array of exactly index bytes, so parseFrames stops at
            // the gathered data, not at the end of the 1024-byte buffer.
            byte[] packs = ByteUtils.hexStringToBytes(hexStr.toString());
            devFrameList = parseFrames(packs);
            // At least nine strings are needed because the version is the ninth; the id is cut to
            // 12 characters, and preferences get trimmed values while the fields keep untrimmed
            // ones.
            if (devFrameList.size() > 8 && devFrameList.get(0).length() >= 12) {
                serialPortId = devFrameList.get(0).substring(0, 12);
               PreferenceHelper.getInstance(context).putString("serialPortID", serialPortId.trim());
                serialPortNO = devFrameList.get(1);
                PreferenceHelper.getInstance(context).putString("serialPortNO", serialPortNO.trim());
                downloadbinVersion = devFrameList.get(8);
                PreferenceHelper.getInstance(context).putString("downloadbinVersion", downloadbinVersion.trim());
            }

            // Sets the interrupt flag, so run leaves its loop at the next check.
            interrupt();
        }
    }
    
    public void setSerialPortId(String serialPortId) {
        this.serialPortId = serialPortId;
    }

    public void setSerialPortNO(String serialPortNO) {
        this.serialPortNO = serialPortNO;
    }

    public void setOutputStream(OutputStream outputStream) {
        this.outputStream = outputStream;
    }

    /**
     * Spaces are removed first, then each pair of characters forms one byte.
     */
    public byte[] hexToBytes(String hexStr) {
        hexStr = hexStr.replace(" ", "");
        byte[] bytes = new byte[hexStr.length() / 2];

        int temp;
        for (int i = 0; i < hexStr.length(); i = i + 2) {

            temp = hexStr.substring(i, i + 1).getBytes()[0];
            // ASCII offsets turn 'a'-'f' (over 96) and 'A'-'F' (over 64) into 10-15 and digits
            // into 0-9; for example, "1f" gives 1*16 + 15 = 31.
            if (temp > 96) {
                temp -= 87;
            } else if (temp > 64) {
                temp -= 55;
            } else {
                temp -= 48;
            }
            temp *= 16;
            int low = hexStr.substring(i + 1, i + 2).getBytes()[0];
            if (low > 96) {
                low -= 87;
            } else if (low > 64) {
                low -= 55;
            } else {
                low -= 48;
            }
            temp += low;
            bytes[i / 2] = (byte) temp;
        }
        return bytes;
    }

    @Override
    public void run() {
        super.run();
        while (!isInterrupted()) {
            try {
                // A fresh array per read, so onBytesReceived sees only the bytes of this read.
                byte[] buffer = new byte[1024];
                for (int i = 0; i < 256; i ++) {
                    buffer[i] = (byte) 0;
                }
                if (inputStream != null) {
                    int size = inputStream.read(buffer);
                    if (size > 0) {
                        onBytesReceived(buffer, size);
                    }
                } else
                    return;
            } catch (IOException e) {
                // Any read error ends the thread; no retry is attempted.
                e.printStackTrace();
                return;
            }
        }
    }
}
