package app.diag.callback;

import androidx.fragment.app.Fragment;

import com.renvenix.diagnose.module.diagnose.model.DiagnoseRunningInfo;
import com.renvenix.diagnose.module.diagnose.model.RemoteDiagRunningInfo;
import com.renvenix.remotediag.RemoteDiagDispatcher;

import java.util.ArrayList;

/**
 * 诊断回调: the diagnose screen as its pages, dialogs and the remote session see it.
 */
public interface DiagnoseView {

    /**
     * Every callback setter below takes one implementation of its interface.
     *
     * sendRaw takes bytes only; sendData also takes a command type, and sendCommand a function
     * code.
     */
    void sendRaw(byte[] data);

    void sendData(String dataId, byte[] data);

    void sendCommand(int cmd, byte[] data);

    /**
     * A command with a text payload; sendType 3 answers the page the engine is showing.
     */
    void forwardCommand(String type, String data, int sendType);

    void forwardCommandWithExtra(String type, String data, int sendType, int extra);

    void sendUiMessage(String uiType, String msgType, String title, String message, int action);

    void sendDatastreamRecord(boolean open, int tag);

    void sendMessageToDevice(String packetContent, ArrayList<String> commands, int sendType);

    void onDiagnoseMessage(String libPath, String language);

    void onDiagStateChange(int state);

    void onDiagnoseStop();

    void onNetworkStateChanged(int state);

    boolean isReady();

    void connectBluetoothDevice();

    void connectDeviceByType(int deviceType, String libPath, String languageCode);

    /**
     * Leaves the diagnosis; code tells why (1 the user, 4 the remote side).
     */
    void exit(int code);

    /**
     * addStack decides whether the fragment goes on the back stack.
     */
    void showFragment(Fragment fragment, String tag, boolean addStack);

    void setKeyHandler(KeyHandler handler);

    void setDiagnoseCallback(DiagnoseCallback diagnoseCallback);

    void setProgressCallback(ProgressCallback progressCallback);

    void setValueCallback(ValueCallback valueCallback);

    void setPageListener(DiagnosePageListener diagnosePageListener);

    RemoteDiagDispatcher getRemoteDispatcher();

    RemoteDiagRunningInfo getRemoteRunningInfo();

    void setRunningInfo(DiagnoseRunningInfo runningInfo);

    DiagnoseRunningInfo getRunningInfo();
}
