package diag.packet;

import com.renvenix.socket.model.PackageData;

/**
 * Builds the keep-alive packet of the remote link: business id 1, the single byte 8 as body.
 */
public class KeepAlivePacketBuilder extends BasePacketBuilder {

    public PackageData buildHeartbeatPackage() {
        prepare(1);
        PackageData packageData = new PackageData();
        packageData.setBusinessID(1);
        buffer = new byte[]{8};
        length = buffer.length;
        packageData.setData(toBytes());
        return packageData;
    }
}
