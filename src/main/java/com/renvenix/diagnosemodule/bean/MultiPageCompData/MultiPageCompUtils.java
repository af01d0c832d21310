package com.renvenix.diagnosemodule.bean.MultiPageCompData;

import android.content.Context;

import java.util.HashMap;

/**
 * State of the multi-page display of a diagnosis session: its pages by serial number, the page
 * the program shows first, and what the screen hands back to the program (the page the user
 * turned to, a back press, the packet the page's web view returned last).
 */
public class MultiPageCompUtils {
    private static MultiPageCompUtils instance;
    private Context mContext;
    private final HashMap<Integer, BasicPageBean> arrPageBean = new HashMap<>();
    private int currPageSn;
    private int currUIPageSn;
    private boolean bKeyCode_BackOnclick;
    private byte[] htmlJsRet;

    public static synchronized MultiPageCompUtils getInstance() {
        if (instance == null) {
            instance = new MultiPageCompUtils();
        }
        return instance;
    }

    public void setmContext(Context context) {
        mContext = context;
    }

    public HashMap<Integer, BasicPageBean> getArrPageBean() {
        return arrPageBean;
    }

    public int getCurrPageSn() {
        return currPageSn;
    }

    public void setCurrUIPageSn(int currUIPageSn) {
        this.currUIPageSn = currUIPageSn;
    }

    public void setbKeyCode_BackOnclick(boolean backOnclick) {
        bKeyCode_BackOnclick = backOnclick;
    }

    public void setHtmlJsRet(byte[] htmlJsRet) {
        this.htmlJsRet = htmlJsRet;
    }

    /** Forgets the session's multi-page state when the session ends. */
    public void clear() {
        arrPageBean.clear();
        currPageSn = 0;
        currUIPageSn = 0;
        bKeyCode_BackOnclick = false;
        htmlJsRet = null;
        mContext = null;
    }
}
