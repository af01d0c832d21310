/*
 * Declares the calls through which the object loaded by MiddleLoader reaches the UI side.
 * DiagnoseUiCallback implements it, and MiddleLoader writes that implementation into a field of
 * the loaded object.
 */
package diagnose.bridge;

import diagnostics.DataStreamItem;
import diagnostics.DiagnoseItem;
import diagnostics.Fault;
import diagnostics.MenuItem2;
import diagnostics.StatusInfo;
import diagnostics.SystemItem;

import java.util.List;

/**
 * Callbacks the dynamically loaded middle layer uses to reach the UI.
 */
public interface DiagnoseCallback {
    void showPrompt(String line);

    /**
     * The int results here and in the other query methods are whatever the implementation returns;
     * DiagnoseUiCallback answers 0 for each of them.
     */
    int runCheck(String vin, String menuPath, String funcCode, String funcName);

    void showDialog(String info1, String info2);

    void updateList(List<DiagnoseItem> itemList, int flag, int count);

    void showWarning(String line);

    int queryCode(String info);

    void showInfo(String line);

    void showTip(String line);

    int checkStatus(String status);

    void selectFunction(String version);

    int getResultCode(String code);

    void showMenu(List<MenuItem2> menuList);

    void updateDataStream(List<SystemItem> itemList, boolean flag, int action, int count);

    void setLoading(boolean busy);

    void setMenuItems(List<MenuItem2> items);

    void showActions(List<DataStreamItem> list, boolean isSelectAll);

    int getCount(String line);

    int getIndex(String info);

    int getState();

    void showHelp(String systemName, String multiTraject, String languageInfo);

    int getLength(String line);

    void showList(List<Fault> list);

    String getCurrentText();

    void setStatus(StatusInfo info);

    /**
     * DiagnoseUiCallback returns an empty string here when it has no business object.
     */
    String getMatchedLanguage();
}
