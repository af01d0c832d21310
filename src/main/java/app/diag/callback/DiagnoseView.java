package app.diag.callback;

import androidx.fragment.app.Fragment;

import com.renvenix.diagnose.module.diagnose.model.DiagnoseRunningInfo;
import com.renvenix.diagnose.module.diagnose.model.RemoteDiagRunningInfo;
import com.renvenix.remotediag.RemoteDiagDispatcher;

import java.util.ArrayList;

/**
 * 诊断回调
 */
public interface DiagnoseView {

    /**
     * Every callback setter below takes one implementation of its interface.
     */
    void setTitle(String title);

    void openPage(String title, String html, int rightBtnVisible);

    void openSizedPage(String title, String html, int width, int height);

    void showList(String title, ArrayList<String> list, int index);

    void showText(int pageId, String name, String values);

    void openDataPage(String title, String html, String soName, String times, int rightBtnVisible);

    /**
     * Returns an int state looked up by name.
     */
    int queryState(String name);

    void clear();

    void reset();

    /**
     * sendRaw takes bytes only; sendData also takes an id, and sendCommand also takes an int
     * command.
     */
    void sendRaw(byte[] data);

    void setPage(int page);

    void setPageType(int page);

    boolean isRunning();

    void setProgress(int progress);

    void sendData(String dataId, byte[] data);

    void sendCommand(int cmd, byte[] data);

    /**
     * Voltage is given as whole millivolts, for example 12600 for 12.6 V.
     */
    void setPowerState(boolean on, int millivolts);

    void setInfo(String key, String value);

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
