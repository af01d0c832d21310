/*
 * Builds the argument Bundles for the diagnose screens: each static method makes a new Bundle,
 * puts its inputs under fixed string keys and returns it, with no shared state between calls. A
 * receiving screen must read the same keys with the same types, so renaming a key or changing a
 * put type here breaks that reader without any error at this point. Several keys are reused across
 * methods with different meanings, for example "FirstItem", "MenuType" and "Title", so the key
 * alone does not tell which builder made a bundle.
 */
package app.diagnose.ui;

import android.os.Bundle;

import com.renvenix.diagnosemodule.bean.BasicButtonBean;
import com.renvenix.diagnosemodule.bean.BasicCombineMenuBean;
import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;
import com.renvenix.diagnosemodule.bean.BasicFaultCodeBean;
import com.renvenix.diagnosemodule.bean.BasicMenuBean;
import com.renvenix.diagnosemodule.bean.BasicSelectMenuBean;
import com.renvenix.diagnosemodule.bean.BasicSpecMenuBean;
import com.renvenix.diagnosemodule.bean.BasicSpeciaFunctionBean;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;

import java.util.ArrayList;

public class BundleFactory {
    /**
     * The status list goes in as a Serializable, so the receiver reads it back with
     * getSerializable under "SystemStatus" and casts it to the list type.
     */
    public static Bundle systemStatusBundle(String code_type, String data_type, ArrayList<BasicSystemStatusBean> list) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("SystemStatus", list);
        bundle.putString("Code_Type", code_type);
        bundle.putString("DataType", data_type);
        return bundle;
    }

    /**
     * "CheckAll" is a boolean entry and must be read with getBoolean.
     */
    public static Bundle dataStreamSelectBundle(ArrayList<BasicSelectMenuBean> list, boolean checkAll) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DataStreamSelect", list);
        bundle.putBoolean("CheckAll", checkAll);
        return bundle;
    }
    public static Bundle dataStreamShowBundle(String code_type,ArrayList<BasicDataStreamBean> list, String title, String
            pageCount, String diagFlag) {
        Bundle bundle = new Bundle();
        // The value-status flag is derived from the first bean only: "1" when its value status
        // string is non-empty, "0" otherwise, and "0" for an empty list; e.g. a first bean with
        // status "" gives "0" even if later beans have one. list must be non-null, and the first
        // bean's value status must be non-null for isEmpty to run.
        if (list.size() > 0) {
            if (!list.get(0).getValuestatus().isEmpty()) {
                bundle.putString("DataStreamShow_HaveValueStatus", "1");
            }else{
                bundle.putString("DataStreamShow_HaveValueStatus", "0");
            }
        } else {
            bundle.putString("DataStreamShow_HaveValueStatus", "0");
        }
        bundle.putSerializable("DataStreamShow", list);
        bundle.putString("DataStreamShow_Type", code_type);
        bundle.putString("DataStreamShow_Title", title);
        bundle.putString("DataStreamShow_PageCount", pageCount);
        // diagFlag is stored under "DataStreamShow_Count", so readers of that key get the flag
        // passed here, not a count taken from the list.
        bundle.putString("DataStreamShow_Count", diagFlag);
        return bundle;
    }

    public static Bundle speciaBundle(String code_type, ArrayList<BasicSpeciaFunctionBean> speciaTitle,
                                      ArrayList<ArrayList<BasicSpeciaFunctionBean>> speciaValue, ArrayList<BasicButtonBean> speciaButton, String title, int colums) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("SpeciaTitle", speciaTitle);
        bundle.putSerializable("SpeciaValue", speciaValue);
        bundle.putSerializable("SpeciaButton", speciaButton);
        bundle.putString("Specia_Type", code_type);
        bundle.putString("Specia_Title", title);
        // speciaValue is a list of lists stored as one Serializable entry, and the column count is
        // the only int in this bundle.
        bundle.putInt("Specia_colums", colums);
        return bundle;
    }

    public static Bundle messageBundle(String code_type, String title, String msg, int ratio) {
        Bundle bundle = new Bundle();
        bundle.putString("MessageTitle", title);
        bundle.putString("MessageContent", msg);
        bundle.putInt("MessageRatio", ratio);
        return bundle;
    }

    public static Bundle argingBundle(String msg) {
        Bundle bundle = new Bundle();
        bundle.putString("ArgingContent", msg);
        return bundle;
    }

    public static Bundle activeTestBundle(String code_type, String titleContent,
                                          ArrayList<BasicDataStreamBean> list, ArrayList<BasicButtonBean> buttonList) {
        Bundle bundle = new Bundle();
        bundle.putString("ActiveTestType", code_type);
        bundle.putString("ActiveTitle", titleContent);
        bundle.putSerializable("ActiveTestList", list);
        bundle.putSerializable("ActiveTestButton", buttonList);
        return bundle;
    }

    public static Bundle faultCodeBundle(String action, ArrayList<BasicFaultCodeBean> list) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("FaultCode", list);
        bundle.putString("FaultCode_Type", action);
        return bundle;
    }

    public static Bundle combineMenuBundle(String titleMsg, int firstItem, ArrayList<BasicCombineMenuBean> list,
                                           int confirm) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("CombineMenuList", list);
        bundle.putString("CombineMenuTitle", titleMsg);
        bundle.putInt("FirstItem", firstItem);
        bundle.putInt("ConfirmBtnState", confirm);
        return bundle;
    }

    /**
     * Stores both the current menu list and the history list; level goes under "Level" here,
     * whereas menuBundle puts its level argument under "FirstItemForDiag".
     */
    public static Bundle historyMenuBundle(String action, String titleMsg, int level, int firstItem, int firstItemForDiag, ArrayList<BasicMenuBean> list, ArrayList<BasicSpecMenuBean> historyList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("MenuList", list);
        bundle.putSerializable("HistoryMenuList", historyList);
        bundle.putString("MenuType", action);
        bundle.putInt("FirstItem", firstItem);
        bundle.putInt("FirstItemForDiag", firstItemForDiag);
        bundle.putString("MenuTitle", titleMsg);
        bundle.putInt("Level", level);
        return bundle;
    }

    public static Bundle carIconBundle(String menuTitle, String menuHelp, int firstItem, ArrayList<BasicMenuBean>
            list) {
        Bundle carIconBundle = new Bundle();
        carIconBundle.putString("Title", menuTitle);
        carIconBundle.putString("Help", menuHelp);
        carIconBundle.putInt("FirstItem", firstItem);
        carIconBundle.putSerializable("CarIconList", list);
        return carIconBundle;
    }

    /**
     * action goes under "Type" and typeCode under "MenuType", while menuBundle and
     * historyMenuBundle put their action under "MenuType", so a reader of "MenuType" must know
     * which builder produced the bundle.
     */
    public static Bundle menuWithNormalBundle(String action, String titleMsg, String normalMsg,
                                              String typeCode, int firstItem, ArrayList<BasicMenuBean> list) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("MenuList", list);
        bundle.putString("Type", action);
        bundle.putString("MenuType", typeCode);
        bundle.putInt("FirstItem", firstItem);
        bundle.putString("MenuTitle", titleMsg);
        bundle.putString("MenuNormal", normalMsg);
        return bundle;
    }

    /**
     * The type and level arguments are stored under "FirstItem" and "FirstItemForDiag", the same
     * keys historyMenuBundle uses for firstItem and firstItemForDiag.
     */
    public static Bundle menuBundle(String action, String titleMsg, String helpMsg, int type, int level,
                                    ArrayList<BasicMenuBean> list) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("MenuList", list);
        bundle.putString("MenuType", action);
        bundle.putInt("FirstItem", type);
        bundle.putInt("FirstItemForDiag", level);
        bundle.putString("MenuTitle", titleMsg);
        bundle.putString("MenuHelp", helpMsg);
        return bundle;
    }

    /**
     * Keys do not follow parameter names: isAll goes under "Limit", titleIndex under "FirstCount",
     * firstIndex under "SecondCount", min and max under "FirstMin" and "FirstMax", and firstList
     * and lastList become "FirstList" and "SecondList".
     */
    public static Bundle dataStreamBundle(String titleMsg, boolean isAll, int titleIndex, int firstIndex, int min,
                                          int max, ArrayList<BasicDataStreamBean> firstList, ArrayList<BasicDataStreamBean> lastList) {
        Bundle bundle = new Bundle();
        bundle.putString("Title", titleMsg);
        bundle.putBoolean("Limit", isAll);
        bundle.putInt("FirstCount", titleIndex);
        bundle.putInt("SecondCount", firstIndex);
        bundle.putInt("FirstMin", min);
        bundle.putInt("FirstMax", max);
        bundle.putSerializable("FirstList", firstList);
        bundle.putSerializable("SecondList", lastList);
        return bundle;
    }

}
