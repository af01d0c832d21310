/*
 * Supplies the heartbeat for a MINA keep-alive filter. One heartbeat frame is built when the
 * factory is constructed, and every getRequest hands out that same object's bytes. Incoming frames
 * are parsed as XrrPacket. Only frames with version 128 and business id 0x80 count as keep-alive
 * requests, and getResponse returns null for them, so no reply is sent.
 */
package diag.packet;

import com.renvenix.socket.model.PackageData;
import com.evratix.common.utils.MLog;

import java.io.UnsupportedEncodingException;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.keepalive.KeepAliveMessageFactory;

import util.DeviceInfoUtils;

/**
 * Description： 心跳包工厂类
 */

 public class KeepAliveFactory implements KeepAliveMessageFactory {

    public static final String TAG = "KeepAlivePackageFactory";

    public KeepAlivePacketBuilder keepAliveHelper;
    public PackageData packageData;

    public KeepAliveFactory(){
        keepAliveHelper = new KeepAlivePacketBuilder();
        // Built once here; getRequest returns this object's data on every call instead of building
        // a new frame.
        packageData = keepAliveHelper.buildHeartbeatPackage();
    }

    @Override
    public boolean isRequest(IoSession session, Object message) {
        MLog.d(TAG,"【isRequest】:"+message.toString());
        // The cast expects byte arrays, which is what PacketDecoder delivers.
        XrrPacket packet = XrrPacket.parse((byte[]) message);
        if(packet == null){
            return false;
        }
        if(packet.getVersion() == 128){
            MLog.d(TAG,"返回业务ID："+packet.getBusinessId()+" - 0x80 = "+ (packet.getBusinessId()- 0x80));
            // Subtracting 0x80 and comparing with zero means the id must equal 0x80 exactly; 0x81
            // gives 1 and is rejected.
            if(packet.getBusinessId() - 0x80 == 0x00){
                return true;
            }
        }else {
            MLog.d(TAG,"返回版本号异常："+packet.getVersion());
        }
        return false;
    }

    @Override
    public boolean isResponse(IoSession ioSession, Object o) {
        return false;
    }

    @Override
    public Object getRequest(IoSession ioSession) {
        String data = "";
        try {
            // The string exists only for the log line; if decoding fails, the trace is printed and
            // the raw bytes are still returned.
            data = new String(packageData.getData(),"utf-8");
            MLog.d(TAG,"~~~~~~>发出心跳包"+data+ DeviceInfoUtils.formatBytes(packageData.getData()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return packageData.getData();
    }

    @Override
    public Object getResponse(IoSession ioSession, Object o) {
        return null;
    }
}
