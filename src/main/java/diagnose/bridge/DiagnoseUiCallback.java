/*
 * Implements the callback set as a process-wide singleton that turns calls from the loaded middle
 * layer into messages for DiagnoseBusiness. The text methods take two paths in a fixed order:
 * setDataToSo passes the text with a numeric command to setDataFromUI2So, then a JSON frame is
 * built through NewFrameData2JsonUtil and its root string is handed to sendUIData. Dialog and menu
 * calls only build frames, while function selection does both steps. The remaining methods do
 * nothing and answer 0 or an empty string. The shared business field is set in getInstance and
 * read by every sender.
 */
package diagnose.bridge;

import android.content.Context;

import com.renvenix.diagnosemodule.DiagnoseBusiness;
import com.renvenix.diagnosemodule.JsonConstText;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.diagnosemodule.utils.NewFrameData2JsonUtil;

import diagnostics.DataStreamItem;
import diagnostics.DiagnoseItem;
import diagnostics.Fault;
import diagnostics.MenuItem2;
import diagnostics.StatusInfo;
import diagnostics.SystemItem;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiagnoseUiCallback implements DiagnoseCallback {
    public static DiagnoseUiCallback instance;
    public DiagnoseBusiness business = null;

    /**
     * The instance is filled on the first call, so the Context passed then decides which
     * DiagnoseBusiness is bound, and contexts passed later are ignored.
     */
    public static DiagnoseUiCallback getInstance(Context context) {
        if (instance == null) {
            instance = new DiagnoseUiCallback();
            instance.setBusiness(DiagnoseBusiness.getInstance(context));
        }
        return instance;
    }

    /**
     * Builds a frame object for the given id and puts the value in it, then sends the string from
     * getRootObjStrAddReset, which is taken after the put. The filled object itself is not passed
     * on. Any exception is swallowed and nothing is sent, and a null business also sends nothing.
     */
    public final void sendUiValue(String id, String value) {
        try{
            JSONObject data = NewFrameData2JsonUtil.AddDataJsonObjToNewJson("1900", id);
            data.put(JsonConstText.Const_Text_Value, value);
            String rootString = NewFrameData2JsonUtil.getRootObjStrAddReset();
            if(business != null) {
                business.sendUIData(rootString);
            }
        }catch(Exception e){}
    }

    /**
     * num must parse as an int ("8" gives 8) and business must already be set, since neither is
     * guarded here; a failure throws to the caller.
     */
    public final void setDataToSo(String num, String data){
        int cmd = Integer.valueOf(num);
        business.setDataFromUI2So(cmd, data);
    }

    @Override
    public void showInfo(String line) {
        // This runs before sendUiValue, so if setDataToSo throws, no UI frame is sent.
        setDataToSo("8", line);
        sendUiValue("1906",line);
    }

    @Override
    public void showWarning(String line) {
        setDataToSo("7", line);
        sendUiValue("1905",line);
    }

    @Override
    public void showPrompt(String line) {
        setDataToSo("3", line);
        sendUiValue("1901",line);
    }

    @Override
    public void showTip(String line) {
        setDataToSo("4", line);
        sendUiValue("1902",line);
    }

    @Override
    public void showDialog(String info1, String info2) {
        try{
            JSONObject data = NewFrameData2JsonUtil.AddDataJsonObjToNewJson("100", "100");
            data.put(JsonConstText.Const_Text_Title, info1);
            data.put(JsonConstText.Const_Text_Content, info2);
            // The dialog frame is always marked not cancelable.
            data.put(JsonConstText.Const_Text_Cancelable, false);
            String rootString = NewFrameData2JsonUtil.getRootObjStrAddReset();
            if(business != null) {
                business.sendUIData(rootString);
            }
        }catch(Exception e){}
    }

    public String getMiddlePath() {
        return MiddleLoader.getInstance().getLibPath();
    }

    @Override
    public String getMatchedLanguage() {
        // The instance is only checked for null; the language itself comes from the static
        // DiagnoseBusiness method.
        if(business == null) {
            return "";
        }else {
            return DiagnoseBusiness.getMatchedLanguage();
        }
    }

    public static String getVehicleVersionPath(){
        return DiagnoseConstants.APP_VEHICLE_VERSION_PATH;
    }

    @Override
    public void showList(List<Fault> list) {

    }

    @Override
    public void selectFunction(String version) {
        // As in the text methods, the value goes to setDataToSo first and then into the frame as
        // the function name id.
        setDataToSo("11", version);
        try{
            JSONObject data = NewFrameData2JsonUtil.AddDataJsonObjToNewJson("2000", "2000");
            data.put(JsonConstText.Const_Text_Funtype, 20);
            data.put(JsonConstText.Const_Text_Funnameid, version);
            data.put(JsonConstText.Const_Text_Funstatus, 0);
            String rootString = NewFrameData2JsonUtil.getRootObjStrAddReset();
            if(business != null) {
                business.sendUIData(rootString);
            }
        }catch(Exception e){}
    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void updateList(List<DiagnoseItem> list, int action, int count) {

    }

    @Override
    public void updateDataStream(List<SystemItem> list, boolean flag, int action, int count) {

    }

    @Override
    public int queryCode(String info) {
        return 0;
    }

    @Override
    public int runCheck(String vin, String menuPath, String funcCode, String funcName) {
        return 0;
    }

    @Override
    public String getCurrentText() {
        return "";
    }

    @Override
    public void showActions(List<DataStreamItem> list, boolean isSelectAll) {

    }

    @Override
    public int checkStatus(String status) {
        return 0;
    }

    @Override
    public void setStatus(StatusInfo info) {

    }

    @Override
    public void showHelp(String systemName, String multiTraject, String languageInfo) {

    }

    @Override
    public void showMenu(List<MenuItem2> menuList) {
        // A null menuList throws inside the try and nothing is sent; an empty list sends an empty
        // array. Each item contributes only its title, in list order.
        try{
            JSONObject data = NewFrameData2JsonUtil.AddDataJsonObjToNewJson("300", "300");
            JSONArray array = new JSONArray();
            for (int i = 0; i < menuList.size(); i++) {
                JSONObject object = new JSONObject();
                object.put(JsonConstText.Const_Text_Title, menuList.get(i).getTitle());
                array.put(object);
            }
            data.put(JsonConstText.Const_Text_Menudata, array);
            String rootString = NewFrameData2JsonUtil.getRootObjStrAddReset();
            if(business != null) {
                business.sendUIData(rootString);
            }
        }catch(Exception e){}
    }

    @Override
    public void setMenuItems(List<MenuItem2> menuList) {

    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public int getResultCode(String code) {
        return 0;
    }

    @Override
    public int getCount(String line) {
        return 0;
    }

    @Override
    public int getIndex(String info) {
        return 0;
    }

    @Override
    public int getLength(String line) {
        return 0;
    }

    public void setBusiness(DiagnoseBusiness business) {
        this.business = business;
    }

    /**
     * Uses the same two-step send as showInfo and the others, so a throw from setDataToSo stops
     * the UI frame here too.
     */
    public void sendUiUpdate(String per){
        setDataToSo("10", per);
        sendUiValue("1917", per);
    }
}
