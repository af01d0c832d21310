/*
 * Bridges the diagnose activity to the device connection: it finds edge-logic classes listed in an
 * XML config, closes or disconnects the shared ConnectionManager, and reports device information
 * to the service. Each report is a Message with what 25 whose Bundle carries a
 * "device_information_key" naming the item and a "device_information_value" holding it, forwarded
 * by activity.sendMessageToService. The activity is stored twice, as activity and as context, and
 * context is what getLinkMode passes to ConnectionManager.
 */
package app.diagnose.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnosemodule.IDiagnoseEdgeLogic;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.x431.diag.R;
import com.evratix.common.utils.MLog;

import java.util.ArrayList;
import java.util.List;

import app.reflect.ReflectionsUtils;
import app.diagnose.config.DeviceUtils2;
import connection.ConnectionManager;

public class DeviceInfoNotifier {
    public static final String tag = "g";
    public Context context;
    public DiagnoseActivity activity;

    public DeviceInfoNotifier(DiagnoseActivity activity) {
        this.activity = activity;
        context = activity;
    }

    /**
     * 获取配置中实现 IDiagnoseEdgeLogic 的类的集合
     */
    public List<Class> getEdgeLogicClasses(Context context) {

        List<Class> list = new ArrayList<>();
        List<String> diagnoseEdgeLogic = ReflectionsUtils.readImplementClasses(context,
            R.xml.diagnose_edge_logic_chain_config);
        if (MLog.isDebug) {
            MLog.d(tag, "ReflectionsUtils.getDiagnoseEdgeLogicChain=" + diagnoseEdgeLogic);
        }
        // Names are checked in config order, and a class is kept only if DeviceUtils2.isValid
        // accepts the name, the class loads, and it implements IDiagnoseEdgeLogic without being
        // that interface itself; the result keeps config order.
        for (int i = 0; i < diagnoseEdgeLogic.size(); i++) {
            try {
                if (DeviceUtils2.isValid(diagnoseEdgeLogic.get(i))) {
                    Class<IDiagnoseEdgeLogic> logicClass = IDiagnoseEdgeLogic.class;
                    Class<?> aClass = Class.forName(diagnoseEdgeLogic.get(i));
                    if (logicClass.isAssignableFrom(aClass) && !IDiagnoseEdgeLogic.class.equals(aClass)) {
                        list.add(aClass);
                    }
                }
            } catch (ClassNotFoundException e) {
                // A class that cannot be loaded is only logged, so the names after it are still
                // checked.
                e.printStackTrace();
            }

        }
        return list;
    }

    public void disconnectDevice() {
        // The global connection flag is cleared before the manager call, so it already reads false
        // even if the disconnect call throws.
        DiagnoseConstants.driviceConnStatus = false;
        ConnectionManager.getInstance().disconnect();
    }

    public void closeDevice() {
        // Same order as disconnectDevice, but ending with close on the manager.
        DiagnoseConstants.driviceConnStatus = false;
        ConnectionManager.getInstance().close();
    }

    public void sendDisconnected(boolean status) {
        Message sendMsg = Message.obtain(null, 25);
        Bundle b = new Bundle();
        b.putString("device_information_key", "device_information_disconnect");
        // Unlike the status and link-mode reports, this value is a boolean, so the receiver must
        // read it with getBoolean.
        b.putBoolean("device_information_value", status);
        sendMsg.setData(b);
        activity.sendMessageToService(sendMsg);
    }

    public void sendConnectState() {
        Message sendMsg = Message.obtain(null, 25);
        Bundle b = new Bundle();
        b.putString("device_information_key", "device_information_status");
        // Reads the live state from the current connector. sendStateCode sends a given code under
        // the same key instead. A TPMS session on the gun has no dongle connector: state 0 (none).
        telvedex.DeviceConnection connector = ConnectionManager.getInstance().getConnector();
        int connectState = connector != null ? connector.getState() : 0;
        b.putInt("device_information_value", connectState);
        sendMsg.setData(b);
        activity.sendMessageToService(sendMsg);
    }

    public void sendStateCode(int code) {
        Message sendMsg = Message.obtain(null, 25);
        Bundle b = new Bundle();
        b.putString("device_information_key", "device_information_status");
        int connectState = code;
        b.putInt("device_information_value", connectState);
        sendMsg.setData(b);
        activity.sendMessageToService(sendMsg);
    }

    public void sendLinkMode() {
        Message sendMsg = Message.obtain(null, 25);
        Bundle b = new Bundle();
        b.putString("device_information_key", "device_information_linkmode");
        int linkMode = getLinkMode();
        b.putInt("device_information_value", linkMode);
        sendMsg.setData(b);
        activity.sendMessageToService(sendMsg);
    }

    public final int getLinkMode() {
        int linkMode = ConnectionManager.getInstance().getLinkMode();
        // Link mode 3 is reported as 4 when either can-zero check on the manager returns true for
        // this context; e.g. manager 3 with isCanZero true gives 4, 3 with both false stays 3, and
        // any other mode passes through unchanged.
        if (linkMode == 3) {
            if (ConnectionManager.getInstance().isCanZero(context)
                || ConnectionManager.getInstance().isCanZeroUsable(context)) {
                linkMode = 4;
            }
        }
        return linkMode;
    }
}
