package com.renvenix.diagnosemodule.bean.MultiPageCompData;

import android.view.View;

import com.renvenix.diagnosemodule.bean.BasicBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One component of a multi-page screen page, by type: 1 process step, 2 static text, 3 button,
 * 4 input field, 5 combo input, 6 slider, 7 list, 8 check box, 9 picture, 10 HTML, 11 tree,
 * 12 progress bar, 13 test plan. It holds what the diagnosis program sent for it and what the
 * user did with it (typed text, button state, slider value, check, chosen tree node, test plan
 * button), which the program reads back; compView is the view showing it.
 */
public class BasicPageCompBean extends BasicBean {
    // Component attributes (compAttributes), one bit each.
    public static final int STDD_COMPATTR_ENABLE = 0x01;
    public static final int STDD_COMPATTR_DISABL = 0x02;
    public static final int STDD_COMPATTR_CENT = 0x04;
    /** A push button: released, it goes back to not pressed. */
    public static final int STDD_COMPBUTT_PUSH = 0x08;
    public static final int STDD_COMPCOMB_INPUT = 0x10;
    /** Laid out vertically (process steps), or round (progress bar). */
    public static final int STDD_COMPCOMB_VER = 0x20;
    /** A check box checked at first. */
    public static final int STDD_COMPCHK_SEL = 0x40;
    public static final int STDD_COMPTEXT_UPPER = 0x80;

    // Font attributes of the text (textAttributes), one bit each.
    public static final int STDD_COMPFONT_BOLD = 0x01;
    public static final int STDD_COMPFONT_UNDL = 0x02;
    public static final int STDD_COMPFONT_ITAL = 0x04;
    public static final int STDD_COMPFONT_CENT = 0x08;
    public static final int STDD_COMPFONT_LEFT = 0x10;
    public static final int STDD_COMPFONT_RED = 0x20;
    public static final int STDD_COMPFONT_BLUE = 0x40;
    /** An HTML component whose content is a file path. */
    public static final int STDD_COMPHTML_FILE = 0x80;

    // Keyboard of an input field (keyAttributes); 0 is plain text.
    public static final int STDD_COMPKEY_DEC = 1;
    public static final int STDD_COMPKEY_HEX = 2;
    public static final int STDD_COMPKEY_VIN = 3;

    /** The view showing the component, kept to be refreshed in place. */
    public transient View compView;

    private int compType;
    private int compAttributes;
    private int textAttributes;
    private int keyAttributes;
    private int horizontalSplitRadios;
    private int verticalRadios;
    private String title;
    private String content;
    private final ArrayList<String> arrCombInput = new ArrayList<>();
    private int btnClickStatus;
    private int sliderValue;
    private int sliderStep;
    private int sliderMin;
    private int sliderMax;
    private int sliderTimes = 1;
    private int columsForList;
    private final ArrayList<String> arrTitleForList = new ArrayList<>();
    private final ArrayList<Integer> arrTitleScaleForList = new ArrayList<>();
    private final ArrayList<ArrayList<String>> itemContent = new ArrayList<>();
    private final ArrayList<ArrayList<Integer>> itemTextAtt = new ArrayList<>();
    private boolean combChecked;
    private boolean ifCombCheckInit;
    private final HashMap<Integer, ArrayList<Integer>> mapFather2Child = new HashMap<>();
    private final HashMap<Integer, BasicMultiPageTreeBean> mapNodeSn2treeBean = new HashMap<>();
    private int currNodeSn;
    private int currNodeSNStatus;
    private int valueProgressBar;
    private BasicTestPlanBean testPlanBean;
    private int testPlanRetDiagBtnSN;

    public int getCompType() {
        return compType;
    }

    public void setCompType(int compType) {
        this.compType = compType;
    }

    public int getCompAttributes() {
        return compAttributes;
    }

    public int getTextAttributes() {
        return textAttributes;
    }

    public int getKeyAttributes() {
        return keyAttributes;
    }

    public int getHorizontalSplitRadios() {
        return horizontalSplitRadios;
    }

    public int getVerticalRadios() {
        return verticalRadios;
    }

    public void setVerticalRadios(int verticalRadios) {
        this.verticalRadios = verticalRadios;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<String> getArrCombInput() {
        return arrCombInput;
    }

    public void setBtnClickStatus(int btnClickStatus) {
        this.btnClickStatus = btnClickStatus;
    }

    public int getSliderValue() {
        return sliderValue;
    }

    public void setSliderValue(int sliderValue) {
        this.sliderValue = sliderValue;
    }

    public int getSliderStep() {
        return sliderStep;
    }

    public int getSliderMin() {
        return sliderMin;
    }

    public int getSliderMax() {
        return sliderMax;
    }

    public int getSliderTimes() {
        return sliderTimes;
    }

    public int getColumsForList() {
        return columsForList;
    }

    public ArrayList<String> getArrTitleForList() {
        return arrTitleForList;
    }

    public ArrayList<Integer> getArrTitleScaleForList() {
        return arrTitleScaleForList;
    }

    public ArrayList<ArrayList<String>> getItemContent() {
        return itemContent;
    }

    public ArrayList<ArrayList<Integer>> getItemTextAtt() {
        return itemTextAtt;
    }

    public boolean isCombChecked() {
        return combChecked;
    }

    public void setCombChecked(boolean combChecked) {
        this.combChecked = combChecked;
    }

    public boolean getIfCombCheckInit() {
        return ifCombCheckInit;
    }

    public void setIfCombCheckInit(boolean ifCombCheckInit) {
        this.ifCombCheckInit = ifCombCheckInit;
    }

    public HashMap<Integer, ArrayList<Integer>> getMapFather2Child() {
        return mapFather2Child;
    }

    public HashMap<Integer, BasicMultiPageTreeBean> getMapNodeSn2treeBean() {
        return mapNodeSn2treeBean;
    }

    public void setCurrNodeSn(int currNodeSn) {
        this.currNodeSn = currNodeSn;
    }

    public void setCurrNodeSNStatus(int currNodeSNStatus) {
        this.currNodeSNStatus = currNodeSNStatus;
    }

    public int getValueProgressBar() {
        return valueProgressBar;
    }

    public BasicTestPlanBean getTestPlanBean() {
        return testPlanBean;
    }

    public void setTestPlanRetDiagBtnSN(int testPlanRetDiagBtnSN) {
        this.testPlanRetDiagBtnSN = testPlanRetDiagBtnSN;
    }
}
