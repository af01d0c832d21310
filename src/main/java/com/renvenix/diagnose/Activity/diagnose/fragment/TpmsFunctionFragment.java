/*
 * Shows a tire-pressure sensor screen in one of two modes chosen by the "diagType" argument:
 * programming ("0") or learning (any other value). Each tire's readings are drawn on a car diagram
 * and, in programming mode, also in a table whose units can be switched. onAttach copies the
 * mode's bean from the arguments into fields, initData builds the tab pager, and initView binds
 * the current tab's page, fills the lookup lists, draws tires and table, and registers a reconnect
 * receiver. Tire clicks, bottom buttons, tab changes and the back key become "93" commands built
 * by buildCommand and sent through the diagnose controller; tire clicks and unit changes can also
 * go to the device held by tpmsManager. The per-tire hasData and failed flags, plus the shared
 * pressureNormal and batteryNormal fields, link updateTireViews to the background choices made in
 * setTireSelected.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import diagnose.adapter.ViewPagerAdapter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.renvenix.diagnose.Activity.diagnose.adapter.IBuyDiagDialogService;
import com.renvenix.diagnose.Activity.diagnose.model.TpmsItemDataInfo;
import com.renvenix.diagnose.utils.AppBootstrap;
import com.renvenix.diagnose.widget.dialog.MyViewPager;
import com.renvenix.diagnose.widget.dialog.SpinnerDialog;
import com.renvenix.diagnosemodule.bean.BasicButtonBean;
import com.renvenix.diagnosemodule.bean.BasicTMPSActiveInfo;
import com.renvenix.diagnosemodule.bean.BasicTMPSItemBean;
import com.renvenix.diagnosemodule.bean.BasicTMPSLearningBean;
import com.renvenix.diagnosemodule.bean.BasicTMPSProgrammingBeam;
import com.renvenix.diagnosemodule.utils.ByteHexHelper;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.diagnose.module.diagnose.MeasureObject;
import com.renvenix.diagnosemodule.wiget.NToast;
import com.renvenix.feedback.widget.PagerSlidingTabStrip;
import com.renvenix.x431.diag.R;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.MLog;
import app.diagnose.config.AppState;
import app.diagnose.config.StoragePaths;
import app.diagnose.config.StringUtils2;
import telvedex.DeviceConnection;
import measure.MeasureUtils;
import app.sytevex.SyteVexManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * context, hostActivity, getDiagnoseController, setRightMenuIcon, setTitleMenuItems and isOperable
 * are used here but declared in the superclass, which also dispatches the onClick,
 * onBottomItemClick and onKeyDown hooks overridden below.
 */
public class TpmsFunctionFragment extends BaseDiagnoseFragment {

    public MyViewPager viewPager;
    public ArrayList<BasicButtonBean> tabs;
    public PagerSlidingTabStrip tabStrip = null;
    /**
     * One inflated page per tab, in tab order; initView binds only the page at currentTab, so
     * views on other pages never get listeners or data.
     */
    public ArrayList<View> pageViews = new ArrayList<>();
    public ArrayList<BasicButtonBean> buttons;
    public TextView tempValue;
    public TextView kpaValue;
    public boolean diagLibLoaded = false;
    /**
     * Stays false for the first 500 ms after initData; until then onKeyDown consumes every key, so
     * a back press that early does nothing.
     */
    public boolean canSend = false;
    /**
     * Tire position preselected by the bean; -1 means none, and initView copies any other value
     * into selectedTire.
     */
    public int defaultPos = -1;
    /**
     * 1-based tire position used in device commands and for the highlighted table row (row index
     * selectedTire - 1); -1 means nothing is selected yet.
     */
    public int selectedTire = -1;
    public ArrayList<BasicTMPSItemBean> tpmsItems;
    /**
     * Tab index taken from the bean; onPageSelected never changes it and sends a command instead,
     * so it keeps naming the tab whose page views were bound.
     */
    public int currentTab = 0;
    /**
     * isLearnMode treats every value except "0" as learning, while initTableInfo skips only for
     * "1".
     */
    public String diagType;//0-匹配模式; 1-学习模式
    public BasicTMPSProgrammingBeam programmingBean;
    public BasicTMPSLearningBean learningBean;
    public String title;

    public SyteVexManager tpmsManager;
    public DeviceConnection command;
    /**
     * Per-tire container layouts that receive an inflated itemLayout when a tire has two or more
     * info entries; updateTireViews empties each one before adding, so redraws do not stack
     * layouts.
     */
    public LinearLayout llContainerA, llContainerB, llContainerB1, llContainerB2, llContainerC, llContainerC1, llContainerC2, llContainerD, llContainerE;
    public View tireRf, tireRb, tireRb1, tireRb2, tireLf, tireLb, tireLb1, tireLb2, tireSt;
    /**
     * Per-tire title labels; setTireSelected also paints their backgrounds green or plain through
     * setCarBackground.
     */
    public TextView flATitle, rrBTitle, rrBTitle1, rrITitle, frCTitle, frCTitle1, rliTitle, rlDTitle, stETitle;
    /**
     * Per-tire plain text boxes used instead of the containers when a tire has at most one info
     * entry.
     */
    public TextView flAValue, rrBValue, rrBValue1, rrBValue2, frCValue, frCValue1, rlDValue, stEValue, rliValue;

    /**
     * Formats converted values with at most two decimals and drops trailing zeros, so 2.50 prints
     * as "2.5" and 3.0 as "3".
     */
    public DecimalFormat decimalFormat = new DecimalFormat("0.##");
    /**
     * Inclusive kPa range checked in appendTireValue against the raw reading, whatever unit is
     * shown: 250 passes, 175 and 331 fail.
     */
    public final static int PRESSURE_MIN_KPA = 180;
    public final static int PRESSURE_MAX_KPA = 330;
    /**
     * Maps a unit name such as "Psi" to the MeasureObject that converts a raw reading into it;
     * created lazily by convertValue, appendTireValue or initTableInfo.
     */
    public HashMap<String, MeasureObject> measureMap;
    public LinearLayout llFlA, llRrB, llRrB1, llRrB2, llFrC, llFrC1, llFrC2, llRlD, llStE;
    /**
     * Set by updateTireViews when a tire's text is non-empty and read by setTireSelected to choose
     * backgrounds; FL, FR, RR, RL and ST are shared by the four- and six-tire layouts, while RRI
     * and RLI are used only by the six-tire one.
     */
    public boolean flHasData = false, rrHasData = false, rriHasData = false, rlHasData = false, rliHasData = false, frHasData = false, stHasData = false;
    /**
     * True when a tire has the value "Failed", a single info entry, or an out-of-range pressure;
     * any of these keeps that tire off the success background.
     */
    public boolean frFailed = false, rrFailed = false, rriFailed = false, rlFailed = false, rliFailed = false, flFailed = false, stFailed = false;
    public String topText, bottomText;


    /**
     * Stays null in learning mode because initTableInfo returns early, which makes
     * refreshTireTable a no-op there.
     */
    public TableLayout tableInfo;
    /**
     * Option lists for the header spinners; the matching index fields below select the entry shown
     * and the conversion applied.
     */
    public ArrayList<String> idFormats, pressureUnits, tempUnits;
    /**
     * tirePositions maps a 1-based pos to its label, with five entries for the four-tire layout
     * and six for the six-tire one; tireStatuses maps pos to "0" for a failed tire, "1" for one
     * with data, or "" for one with none.
     */
    public SparseArray<String> tirePositions, tireStatuses;
    /**
     * True only when the bean carries exactly six tire items; it switches every drawing path to
     * the dual-rear-wheel views.
     */
    public boolean sixTireLayout;
    /**
     * Pressure and temperature indexes start from ApplicationConfig in onAttach and are written
     * back by setUnitIndex, so the choice carries over to later screens; the ID format always
     * restarts at HEX.
     */
    public int idFormatIndex = 0, pressureUnitIndex = 0, tempUnitIndex = 0;
    /**
     * Shared by all tires: pressureNormal is reset for each tire in updateTireViews, while
     * batteryNormal keeps the result of the last battery entry appended, and both feed every
     * background decision.
     */
    public boolean pressureNormal = true, batteryNormal = true;
    /**
     * Report rows rebuilt by initReportData; the list is cleared and refilled instead of being
     * replaced.
     */
    public ArrayList<TpmsItemDataInfo> reportItems;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the frame only; the pages are inflated later into pageViews by initViewPager.
        return inflater.inflate(R.layout.fragment_tpms_function, container, false);
    }

    @Override
    public void initData() {
        // Records whether the diagnose library file exists at DIAGNOSE_LIB_PATH.
        diagLibLoaded = StoragePaths.exists(DiagnoseConstants.DIAGNOSE_LIB_PATH);
        tpmsManager = SyteVexManager.getInstance(context);
        // The layout must already be attached because initViewPager looks its views up through the
        // activity.
        setRightMenuIcon(R.drawable.select_right_top_btn_home);
        initViewPager();
        // Opens the back-key gate after a 500 ms delay on a plain thread; an interrupt only prints
        // the trace and still sets canSend.
        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                canSend = true;
            }
        }.start();

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // With no arguments every bean field stays null, and only the unit indexes below get set.
        Bundle bundle = getArguments();
        if (bundle != null) {
            diagType = bundle.getString("diagType");
            // The arguments must carry "diagType"; an absent key would make equals throw here.
            if (diagType.equals("0")) {
                //匹配模式
                programmingBean = (BasicTMPSProgrammingBeam) bundle.getSerializable("tpmsProgramBean");
                // Returning on a missing bean also skips the six-tire check and the unit indexes.
                if (programmingBean == null) return;
                title = programmingBean.getTitle();
                buttons = programmingBean.getTMPSBtn();
                tpmsItems = programmingBean.getTMPSItem();
                tabs = programmingBean.getTMPSTab();
                currentTab = programmingBean.getDefultTab();
                defaultPos = programmingBean.getDefultPos();

            } else if (diagType.equals("1")) {
                //学习模式
                learningBean = (BasicTMPSLearningBean) bundle.getSerializable("tpmsLearnBean");
                if (learningBean == null) return;
                title = learningBean.getTitle();
                buttons = learningBean.getTMPSBtn();
                tpmsItems = learningBean.getTMPSItem();
                tabs = learningBean.getTMPSTab();
                currentTab = learningBean.getDefultTab();
                defaultPos = learningBean.getDefultPos();
                // Only the learning bean supplies the texts shown above and below the learning
                // page.
                topText = learningBean.getStrTopShow();
                bottomText = learningBean.getStrBottomShow();
            }
            // Exactly six items select the dual-rear layout; five or fewer items use the four-tire
            // layout, with a spare view shown for five.
            sixTireLayout = tpmsItems != null && tpmsItems.size() == 6;
            // The log calls size() on tabs, buttons and tpmsItems, so the bean must provide all
            // three lists.
            MLog.e("jdoe", "tpmsbean: defulttab:" + currentTab + ",defultTires:" + defaultPos
                    + ",title:" + title + ",tpmsTab:" + tabs.size() + ",btn:" + buttons.size() + ",tpmsitem:" + tpmsItems.size());

        }
        // Restores the last unit choices stored globally by setUnitIndex.
        tempUnitIndex = ApplicationConfig.currentTemp;
        pressureUnitIndex = ApplicationConfig.currentPre;
    }

    public final void initViewPager() {
        viewPager = (MyViewPager) getActivity().findViewById(R.id.tpms_viewpager);
        tabStrip = (PagerSlidingTabStrip) getActivity()
                .findViewById(R.id.tabs_tpmsfunction);
        tabStrip.setShouldExpand(true);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflates one page per tab, picking the programming or learning layout by mode, before
        // the adapter is built, because the adapter takes the finished list.
        for (int i = 0; i < tabs.size(); i++) {
            if (diagType.equals("0")) {
                pageViews.add(inflater.inflate(R.layout.tpms_function_program, null));
            } else {
                pageViews.add(inflater.inflate(R.layout.tpms_function_learn, null));
            }

        }
        // Titles come from the tab beans, not from the buttons.
        TpmsPagerAdapter pagerAdapter = new TpmsPagerAdapter(pageViews, tabs);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setTabPaddingLeftRight(2);
        tabStrip.setTextSize((int) context.getResources().getDimension(com.evratix.common.R.dimen.sp_14));
        tabStrip.setShouldExpand(true);
        tabStrip.setIndicatorHeight(4);
        tabStrip.setIndicatorColor(getResources().getColor(com.zenmeno.core.R.color.theme_color));
        tabStrip.setUnderlineHeight(0);
        tabStrip.setDividerColor(getResources().getColor(com.evratix.common.R.color.white));
        tabStrip.setIsdividerPaddingShow(false);
        // The strip must be bound to the pager before its listener is set and before the current
        // item is chosen.
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(pageChangeListener);
        // Shows the bean's default tab; initView then binds the views of that same page.
        viewPager.setCurrentItem(getCurrentTabIndex());
        initView();
    }
    /**
     * 当前标签页索引
     */
    public final int getCurrentTabIndex() {
        return currentTab;
    }

    private void initView() {
        // Buttons reach the title menu only when there are at least two.
        setButtons(buttons);
        if (defaultPos != -1) {
            selectedTire = defaultPos;
        }
        //轮胎
        tireLf = pageViews.get(getCurrentTabIndex()).findViewById(R.id.tv_tires_lf);
        tireRf = pageViews.get(getCurrentTabIndex()).findViewById(R.id.tv_tires_rf);
        tireRb = pageViews.get(getCurrentTabIndex()).findViewById(R.id.tv_tires_rb);
        tireRb1 = pageViews.get(getCurrentTabIndex()).findViewById(R.id.tv_tires_rb1);
        tireRb2 = pageViews.get(getCurrentTabIndex()).findViewById(R.id.tv_tires_rb2);
        tireLb = pageViews.get(getCurrentTabIndex()).findViewById(R.id.tv_tires_lb);
        tireLb1 = pageViews.get(getCurrentTabIndex()).findViewById(R.id.tv_tires_lb1);
        tireLb2 = pageViews.get(getCurrentTabIndex()).findViewById(R.id.tv_tires_lb2);
        tireSt = pageViews.get(getCurrentTabIndex()).findViewById(R.id.tv_tires_st);
        // 框背景
        flAValue = (TextView) pageViews.get(getCurrentTabIndex()).findViewById(R.id.tv_tire_fl_a_value);
        rrBValue = (TextView) pageViews.get(getCurrentTabIndex()).findViewById(R.id.tv_tire_rr_b_value);
        rrBValue1 = (TextView) pageViews.get(getCurrentTabIndex()).findViewById(R.id.tv_tire_rr_b_value1);
        rrBValue2 = (TextView) pageViews.get(getCurrentTabIndex()).findViewById(R.id.tv_tire_rr_b_value2);
        frCValue = (TextView) pageViews.get(getCurrentTabIndex()).findViewById(R.id.tv_tire_fr_c_value);
        frCValue1 = (TextView) pageViews.get(getCurrentTabIndex()).findViewById(R.id.tv_tire_fr_c_value1);
        // rliValue, rliTitle and llContainerC2 all come from the fr_c "2" ids, so those ids hold
        // the six-tire inner rear-left slot.
        rliValue = (TextView) pageViews.get(getCurrentTabIndex()).findViewById(R.id.tv_tire_fr_c_value2);
        rlDValue = (TextView) pageViews.get(getCurrentTabIndex()).findViewById(R.id.tv_tire_rl_d_value);
        stEValue = (TextView) pageViews.get(getCurrentTabIndex()).findViewById(R.id.tv_tire_st_e_value);
        // 标题
        flATitle = (TextView) pageViews.get(getCurrentTabIndex()).findViewById(R.id.tv_tire_fl_a_title);
        rrBTitle = (TextView) pageViews.get(getCurrentTabIndex()).findViewById(R.id.tv_tire_rr_b_title);
        rrBTitle1 = (TextView) pageViews.get(getCurrentTabIndex()).findViewById(R.id.tv_tire_rr_b_title1);
        rrITitle = (TextView) pageViews.get(getCurrentTabIndex()).findViewById(R.id.tv_tire_rr_b_title2);
        frCTitle = (TextView) pageViews.get(getCurrentTabIndex()).findViewById(R.id.tv_tire_fr_c_title);
        frCTitle1 = (TextView) pageViews.get(getCurrentTabIndex()).findViewById(R.id.tv_tire_fr_c_title1);
        rliTitle = (TextView) pageViews.get(getCurrentTabIndex()).findViewById(R.id.tv_tire_fr_c_title2);
        rlDTitle = (TextView) pageViews.get(getCurrentTabIndex()).findViewById(R.id.tv_tire_rl_d_title);
        stETitle = (TextView) pageViews.get(getCurrentTabIndex()).findViewById(R.id.tv_tire_st_e_title);
        //容器
        llContainerA = (LinearLayout) pageViews.get(getCurrentTabIndex()).findViewById(R.id.linear_acontainer);
        llContainerB = (LinearLayout) pageViews.get(getCurrentTabIndex()).findViewById(R.id.linear_bcontainer);
        llContainerB1 = (LinearLayout) pageViews.get(getCurrentTabIndex()).findViewById(R.id.linear_bcontainer1);
        llContainerB2 = (LinearLayout) pageViews.get(getCurrentTabIndex()).findViewById(R.id.linear_bcontainer2);
        llContainerC = (LinearLayout) pageViews.get(getCurrentTabIndex()).findViewById(R.id.linear_ccontainer);
        llContainerC1 = (LinearLayout) pageViews.get(getCurrentTabIndex()).findViewById(R.id.linear_ccontainer1);
        llContainerC2 = (LinearLayout) pageViews.get(getCurrentTabIndex()).findViewById(R.id.linear_ccontainer2);
        llContainerD = (LinearLayout) pageViews.get(getCurrentTabIndex()).findViewById(R.id.linear_dcontainer);
        llContainerE = (LinearLayout) pageViews.get(getCurrentTabIndex()).findViewById(R.id.linear_econtainer);

        //容器外层
        llFlA = (LinearLayout) pageViews.get(getCurrentTabIndex()).findViewById(R.id.ll_fl_a);
        llRrB = (LinearLayout) pageViews.get(getCurrentTabIndex()).findViewById(R.id.ll_rr_b);
        llRrB1 = (LinearLayout) pageViews.get(getCurrentTabIndex()).findViewById(R.id.ll_rr_b1);
        llRrB2 = (LinearLayout) pageViews.get(getCurrentTabIndex()).findViewById(R.id.ll_rr_b2);
        llFrC = (LinearLayout) pageViews.get(getCurrentTabIndex()).findViewById(R.id.ll_fr_c);
        llFrC1 = (LinearLayout) pageViews.get(getCurrentTabIndex()).findViewById(R.id.ll_fr_c1);
        llFrC2 = (LinearLayout) pageViews.get(getCurrentTabIndex()).findViewById(R.id.ll_fr_c2);
        llRlD = (LinearLayout) pageViews.get(getCurrentTabIndex()).findViewById(R.id.ll_rl_d);
        llStE = (LinearLayout) pageViews.get(getCurrentTabIndex()).findViewById(R.id.ll_st_e);
        // Each tire view calls back into onClick, which uses the view id to pick the tire.
        tireLf.setOnClickListener(this);
        tireRf.setOnClickListener(this);
        tireRb.setOnClickListener(this);
        tireRb1.setOnClickListener(this);
        tireRb2.setOnClickListener(this);
        tireLb.setOnClickListener(this);
        tireLb1.setOnClickListener(this);
        tireLb2.setOnClickListener(this);
        tireSt.setOnClickListener(this);
        // Lookup lists must exist before the table, text and selection steps that follow read
        // them.
        initTireData();
        checkTireKeys();
        initTableInfo();
        initLearningInfo();
        updateTireViews();
        updateTireSelection();
        // Keeps the current device handle for later commands; the reconnect receiver replaces it.
        command = tpmsManager.getDevice();
        registerReceiver();
        // Consumes the ready flag that onBottomItemClick sets on tab 1; if a tire is known, it
        // resends the download command and clears the flag so this runs once.
        if (tpmsManager.isSyteVexReady() && currentTab == 1 && selectedTire != -1) {
            if (command != null) {
                command.setCommandStatus(false);
            }
            // Builds the argument as text: on tab 1 with tire 3 it is "00020" + "2" + "0" + "3" =
            // "00020203".
            String baud = "00020" + (currentTab + 1) + "0" + selectedTire;
            tpmsManager.sendDownloadCommand(command, baud);
            tpmsManager.setSyteVexReady(false);
        }
        // Only the programming page has the unit labels above the diagram; tapping them opens the
        // same spinners as the table header.
        if (!isLearnMode()) {
            kpaValue = (TextView) pageViews.get(getCurrentTabIndex()).findViewById(R.id.tv_kpa);
            tempValue = (TextView) pageViews.get(getCurrentTabIndex()).findViewById(R.id.tv_tc);
            kpaValue.setOnClickListener((view) -> onPressureClick(view));
            tempValue.setOnClickListener((view) -> onTempClick(view));
            kpaValue.setText(pressureUnits.get(pressureUnitIndex));
            tempValue.setText(tempUnits.get(tempUnitIndex));
        }


    }

    public final void initTireData() {
        // Each list is built only once; later calls keep the first contents, so the tire labels
        // follow the layout set in onAttach.
        if (tirePositions == null) {
            tirePositions = new SparseArray<>();
            // The six-tire map gives positions 3 and 4 to the right rear pair and 5 and 6 to the
            // left rear pair; the four-tire map gives 3 to right rear, 4 to left rear and 5 to the
            // spare.
            if (sixTireLayout) {
                tirePositions.put(1, getResources().getString(com.evratix.common.R.string.tpms_tires_fl));
                tirePositions.put(2, getResources().getString(com.evratix.common.R.string.tpms_tires_fr));
                tirePositions.put(3, getResources().getString(com.evratix.common.R.string.tpms_tires_rr1));
                tirePositions.put(4, getResources().getString(com.evratix.common.R.string.tpms_tires_rr2));
                tirePositions.put(5, getResources().getString(com.evratix.common.R.string.tpms_tires_rl1));
                tirePositions.put(6, getResources().getString(com.evratix.common.R.string.tpms_tires_rl2));
            } else {
                tirePositions.put(1, getResources().getString(com.evratix.common.R.string.tpms_tires_fl));
                tirePositions.put(2, getResources().getString(com.evratix.common.R.string.tpms_tires_fr));
                tirePositions.put(3, getResources().getString(com.evratix.common.R.string.tpms_tires_rr));
                tirePositions.put(4, getResources().getString(com.evratix.common.R.string.tpms_tires_rl));
                tirePositions.put(5, getResources().getString(com.evratix.common.R.string.tpms_tires_st));
            }
        }
        if (tireStatuses == null) {
            tireStatuses = new SparseArray<>();
        }

        // List order is the index stored in idFormatIndex: 0 shows the ID as received and 1
        // converts it to decimal.
        if (idFormats == null) {
            idFormats = new ArrayList<>();
            idFormats.add("ID(HEX)");
            idFormats.add("ID(DEC)");
        }
        if (pressureUnits == null) {
            // Index 0 (kPa) is the raw unit and is never converted; the other entries are keys
            // looked up in measureMap.
            pressureUnits = new ArrayList<>();
            pressureUnits.add("kPa");
            pressureUnits.add("Psi");
            pressureUnits.add("Bar");
        }
        if (tempUnits == null) {
            tempUnits = new ArrayList<>();
            // The Celsius and Fahrenheit signs as single characters; index 0 (Celsius) passes
            // readings through unchanged.
            tempUnits.add("\u2103");
            tempUnits.add("\u2109");
        }

    }
    //显示底部学习步骤信息
    public final void initLearningInfo() {
        // Programming pages have no learning block, so only learning mode continues.
        if (diagType.equals("0")) return;
        TextView tvInfo = (TextView) pageViews.get(getCurrentTabIndex()).findViewById(R.id.tv_learning_info);
        TextView tvSteps = (TextView) pageViews.get(getCurrentTabIndex()).findViewById(R.id.tv_learning_steps);
        tvSteps.setMovementMethod(ScrollingMovementMethod.getInstance());
        View llInfo = (LinearLayout) pageViews.get(getCurrentTabIndex()).findViewById(R.id.ll_learning_steps);

        // An empty top text hides its view; an empty bottom text hides the whole steps block,
        // title included.
        if (!StringUtils2.isEmpty(topText)) {
            tvInfo.setText(topText);
        } else {
            tvInfo.setVisibility(View.GONE);
        }
        if (!StringUtils2.isEmpty(bottomText)) {
            // Certain brand words in the steps text are replaced by other words before display;
            // the replacements run in the order written, so the mixed-case and upper-case forms
            // are matched separately.
            bottomText = bottomText.replace("Northwind", "CONTOSO").replace("NORTHWIND", "CONTOSO")
                    .replace("X431", "ContosoDiag").replace("northwindcn", "CONTOSO");
            tvSteps.setText(bottomText);
        } else {
            llInfo.setVisibility(View.GONE);
        }
        tpmsItems.size();
    }


    public final void initTableInfo() {
        // Only mode "1" skips the table.
        if (diagType.equals("1")) return;
        measureMap = MeasureUtils.createMeasureMap();
        tableInfo = (TableLayout) pageViews.get(getCurrentTabIndex()).findViewById(R.id.table_tpmsinfo);
        refreshTireTable();
    }

    public final void refreshTireTable() {
        if (tableInfo != null) {
            // Clears everything, header included, so each call rebuilds the whole table from
            // tpmsItems and the current units.
            tableInfo.removeAllViews();
            //填充全部
            TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            addHeaderRow(params);
            if (tpmsItems != null && tpmsItems.size() > 0) {
                for (int i = 0; i < tpmsItems.size(); i++) {
                    TableRow r = new TableRow(getActivity());
                    // Highlights by list index, so tire 1 colours the first row whatever pos that
                    // item carries.
                    if (i == selectedTire - 1) {
                        r.setBackgroundColor(ContextCompat.getColor(getActivity(), com.fenrerix.video.R.color.yellow));
                    }
                    r.setShowDividers(TableRow.SHOW_DIVIDER_MIDDLE);
                    String tiresValue = tirePositions.get(tpmsItems.get(i).getPos());
                    ArrayList<BasicTMPSActiveInfo> infoList = tpmsItems.get(i).getArrTMPSActiveInfo();
                    MLog.e("jdoe", "tiresValue:" + tiresValue + ",infoList:" + infoList + ",infoList size:" + infoList.size());
                    if (infoList.size() > 0) {
                        // A single entry is the failure message: the row turns red and shows the
                        // label plus the message in a cell spanning the five data columns.
                        if (infoList.size() == 1) {//测试失败
                            for (int j = 0; j < 2; j++) {
                                TableRow.LayoutParams p = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                                r.setBackgroundColor(ContextCompat.getColor(getActivity(), com.renvenix.diagnosemodule.R.color.red));
                                TextView textView = createValueView();
                                textView.setTextColor(ContextCompat.getColor(getActivity(), com.evratix.common.R.color.white));
                                if (j == 0) {
                                    textView.setText(tiresValue);
                                } else {
                                    p.span = 5;
                                    textView.setText(infoList.get(0).getTitle());
                                }
                                r.addView(textView, p);
                            }
                        } else {
                            // One cell per entry; entry 0 shows the tire label instead of its own
                            // title, and entry j goes through convertValue with index j, so column
                            // 2 is pressure and column 4 temperature.
                            for (int j = 0; j < infoList.size(); j++) {
                                TextView textView = createValueView();
                                if (j == 0) {
                                    textView.setText(tiresValue);
                                } else {
                                    textView.setText(convertValue(infoList.get(j).getTitle(), j));
                                }
                                r.addView(textView, params);
                            }
                        }
                    } else {
                        // A tire with no entries still gets six cells, the label and five blanks,
                        // so the grid stays aligned under the six-column header.
                        for (int j = 0; j < 6; j++) {
                            TextView textView = createValueView();
                            if (j == 0) {
                                textView.setText(tiresValue);
                            }
                            r.addView(textView, params);
                        }
                    }
                    tableInfo.addView(r);
                }
            }


        }

    }

    public final void addHeaderRow(TableRow.LayoutParams params) {
        TableRow r = new TableRow(getActivity());
        // The header cells share one arrow drawable.
        r.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.content_item_normal_background));

        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.down_red_arrow);
        r.setShowDividers(TableRow.SHOW_DIVIDER_MIDDLE);
        int intrinsicWidth = drawable.getMinimumWidth();
        int intrinsicHeight = drawable.getMinimumHeight();
        // Bounds must be set because setCompoundDrawables draws the drawable at its bounds;
        // without them the arrow would not appear.
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);

        // Six header columns: blank, ID format, pressure unit, MHz, temperature unit, battery.
        // Each cell is tagged with its column index, which showSpinner passes on to setUnitIndex;
        // the temperature cell passes 3, setUnitIndex's temperature case, as onTempClick does.
        for (int j = 0; j < 6; j++) {
            TextView textView = createValueView();
            textView.setTag(j);
            switch (j) {
                case 1:
                    textView.setText(idFormats.get(idFormatIndex));
                    textView.setCompoundDrawables(null, null, drawable, null);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The ID column's tag is 1, which selects idFormatIndex in
                            // setUnitIndex.
                            showSpinner((TextView) view, (int) view.getTag(), idFormats);
                        }
                    });
                    break;
                case 2:
                    textView.setText(pressureUnits.get(pressureUnitIndex));
                    textView.setCompoundDrawables(null, null, drawable, null);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The pressure column's tag is 2, which selects pressureUnitIndex in
                            // setUnitIndex.
                            showSpinner((TextView) view, (int) view.getTag(), pressureUnits);
                        }
                    });
                    break;
                case 3:
                    // The frequency column has a fixed label and no spinner.
                    textView.setText("MHz");
                    break;
                case 4:
                    textView.setText(tempUnits.get(tempUnitIndex));
                    textView.setCompoundDrawables(null, null, drawable, null);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showSpinner((TextView) view, 3, tempUnits);
                        }
                    });
                    break;
                case 5:
                    textView.setText(getString(com.evratix.common.R.string.tpms_Battery_status));
                    break;
                default:
                    break;
            }
            r.addView(textView, params);
        }
        tableInfo.addView(r);
    }

    public final void showSpinner(final TextView anchor, final int index, final List<String> options) {
        // The drop-down width is taken from the anchor, so the spinner lines up with the header
        // cell or unit label it opens from.
        final SpinnerDialog dialog = new SpinnerDialog(context, R.layout
                .layout_dialog_tpms_spinner);
        dialog.setPopupWidth(anchor.getWidth());
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Writes the choice into the anchor first, then lets setUnitIndex store the index
                // and redraw everything.
                anchor.setText(options.get(position));
                setUnitIndex(index, position);

            }
        });
        dialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        dialog.showAsDropDown(anchor, options, Gravity.CENTER, R.layout
                .simple_spinner_tpms_item);

    }

    public final TextView createValueView() {
        // Every table cell gets the same black, single-line, centred text with a fixed minimum
        // height, so rows keep an even height.
        TextView view = new TextView(getActivity());
        view.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
        view.setTextSize(22);
        view.setMinHeight((int) getResources().getDimension(com.evratix.common.R.dimen.dp_60));
        view.setMaxLines(1);//可见范围内最大行数
        view.setGravity(Gravity.CENTER);
        return view;

    }

    /**
     * 整理报告数据
     */
    public final void initReportData() {
        MLog.d("jdoe", "init report data");
        // Reuses the list when it exists, so callers holding it see the new contents.
        if (reportItems == null) {
            reportItems = new ArrayList<>();
        } else {
            reportItems.clear();
        }
        if (tpmsItems != null && tpmsItems.size() > 0) {
            for (int i = 0; i < tpmsItems.size(); i++) {
                TpmsItemDataInfo itemInfo = new TpmsItemDataInfo();
                itemInfo.setPos(String.valueOf(tpmsItems.get(i).getPos()));
                ArrayList<BasicTMPSActiveInfo> infoList = tpmsItems.get(i).getArrTMPSActiveInfo();
                // Only tires with real readings make a report row; failed tires (one entry) and
                // empty tires are left out.
                if (infoList.size() > 1) {
                    for (int j = 0; j < infoList.size(); j++) {
                        BasicTMPSActiveInfo data = infoList.get(j);
                        // Entry positions map to fields: 1 sensor ID, 2 pressure, 3 rate, 4
                        // temperature, 5 battery; entry 0 is ignored and the position comes from
                        // getPos.
                        switch (j) {
                            case 1:
                                itemInfo.setSensor_id(data.getTitle());
                                break;
                            case 2:
                                itemInfo.setPressure(data.getTitle());
                                break;
                            case 3:
                                itemInfo.setRate(data.getTitle());
                                break;
                            case 4:
                                itemInfo.setTemperature(data.getTitle());
                                break;
                            case 5:
                                itemInfo.setBattery_status(data.getTitle());
                                break;
                            default:
                                break;
                        }
                    }
                    reportItems.add(itemInfo);
                }
            }
        }
    }

    /**
     * 更新轮胎气压、id号、温度等.
     *
     */
    public final void updateTireViews() {
        // With no items, nothing on the diagram changes.
        if (tpmsItems == null || tpmsItems.size() <= 0) return;
        // The spare is hidden for fewer than five items or the six-tire layout; otherwise its
        // visibility is left as it was.
        if (tpmsItems.size() <5 || sixTireLayout) {
            tireSt.setVisibility(View.GONE);
        }
        tireLf.setVisibility(View.VISIBLE);
        tireRf.setVisibility(View.VISIBLE);
        // Shows the dual rear wheels on each side and hides the single ones, or the reverse for
        // four tires.
        if (sixTireLayout) {
            tireRb.setVisibility(View.GONE);
            tireRb1.setVisibility(View.VISIBLE);
            tireRb2.setVisibility(View.VISIBLE);
            tireLb.setVisibility(View.GONE);
            tireLb1.setVisibility(View.VISIBLE);
            tireLb2.setVisibility(View.VISIBLE);
        } else {
            tireRb.setVisibility(View.VISIBLE);
            tireRb1.setVisibility(View.GONE);
            tireRb2.setVisibility(View.GONE);
            tireLb.setVisibility(View.VISIBLE);
            tireLb1.setVisibility(View.GONE);
            tireLb2.setVisibility(View.GONE);
        }
        // Each item is routed by the label that tirePositions gives its pos; every pos needs an
        // entry there for the switch to work.
        for (int i = 0; i < tpmsItems.size(); i++) {
            String id = tpmsItems.get(i).getValue();
            String tiresValue = tirePositions.get(tpmsItems.get(i).getPos());
            ArrayList<BasicTMPSActiveInfo> infoList = tpmsItems.get(i).getArrTMPSActiveInfo();
            MLog.e("asmith", "tiresValue:" + tiresValue + ",infoList:" + infoList + ",infoList size:" + infoList.size());
            StringBuilder builder = new StringBuilder();
            // The box text starts with the ID line, so a tire with an ID but no entries still
            // counts as having data.
            if (!StringUtils2.isEmpty(id)) {
                builder.append(getString(com.evratix.common.R.string.tpms_tires_id).concat(id));
                builder.append("\n");
            }
            // A tire counts as failed when its value is "Failed", when it carries exactly one
            // info entry, which is the failure message, or when its pressure is out of range.
            boolean failed = "Failed".equals(tpmsItems.get(i).getValue());
            // 轮胎框是否按有数据显示
            boolean selected = true;

            if (infoList.size() > 0) {
                // A fresh item layout is inflated per tire; appendTireValue fills its fields
                // through the itemLayout field, so the layout must exist before that call.
                itemLayout = (ConstraintLayout) getLayoutInflater().inflate(R.layout.tpms_show_item, null);
                if (infoList.size() == 1) {
                    builder.append(infoList.get(0).getTitle());
                    builder.append("\n");
                    TextView textView = itemLayout.findViewById(R.id.tv_id);
                    textView.setTextColor(context.getResources().getColor(com.evratix.common.R.color.black));
                    textView.setText(infoList.get(0).getTitle());
                    textView.setVisibility(View.VISIBLE);
                    failed = true;
                } else {
                    // Resets the shared flag per tire so one tire's bad pressure does not mark the
                    // next.
                    pressureNormal = true;
                    for (int j = 0; j < infoList.size(); j++) {
                        appendTireValue(builder, j, infoList.get(j), id);
                        if (j != infoList.size() - 1) {
                            builder.append("\n");
                        }
                    }
                    // A pressure outside 180 to 330 kPa marks this tire failed, then the flag is
                    // cleared again so the shared backgrounds are not darkened.
                    if (!pressureNormal) {
                        failed = true;
                        pressureNormal = true;
                    }
                }
            }
            // With zero or one entry the built text goes into the plain value box; with more, the
            // inflated itemLayout is shown instead.
            boolean isSelect = infoList.size() > 1 ? false : true;
            switch (tiresValue) {
                // The FL tire is drawn in the rl_d slot and the tireLf view with setTireSelected
                // index 3.
                case "FL":
                    flFailed = failed;
                    if (!StringUtils2.isEmpty(builder.toString())) {
                        llContainerD.removeAllViews();
                        llRlD.setVisibility(View.VISIBLE);
                        flHasData = true;
                        // Tab 2 leaves the tire titles untouched.
                        if (currentTab != 2) {
                            rlDTitle.setVisibility(View.VISIBLE);
                            rlDTitle.setText(tiresValue);
                        }
                        if (isSelect) {
                            rlDValue.setVisibility(View.VISIBLE);
                            rlDValue.setText(builder.toString());
                        } else {
                            if (itemLayout != null) {
                                // Detaches itemLayout from an earlier parent first, because adding
                                // a view that already has a parent throws.
                                if (itemLayout.getParent() != null) {
                                    ((LinearLayout) itemLayout.getParent()).removeView(itemLayout);
                                }
                                llContainerD.addView(itemLayout);
                            }
                        }
                    } else {
                        flHasData = false;
                        rlDValue.setVisibility(View.GONE);
                        selected = false;

                    }
                    // A tire with data is drawn selected here; updateTireSelection later redraws
                    // all tires when a tire is chosen, but when selectedTire is -1 every tire with
                    // data stays highlighted.
                    setTireSelected(tireLf, selected, 3);
                    break;
                // The FR tire is drawn in the fl_a slot and the tireRf view with index 0.
                case "FR":
                    frFailed = failed;
                    if (!StringUtils2.isEmpty(builder.toString())) {
                        llContainerA.removeAllViews();
                        llFlA.setVisibility(View.VISIBLE);
                        frHasData = true;
                        if (currentTab != 2) {
                            flATitle.setVisibility(View.VISIBLE);
                            flATitle.setText(tiresValue);
                        }
                        if (isSelect) {
                            flAValue.setText(builder.toString());
                            flAValue.setVisibility(View.VISIBLE);
                        } else {
                            if (itemLayout != null) {
                                if (itemLayout.getParent() != null) {
                                    ((LinearLayout) itemLayout.getParent()).removeView(itemLayout);
                                }
                                llContainerA.addView(itemLayout);
                            }

                        }
                    } else {
                        frHasData = false;
                        flAValue.setVisibility(View.GONE);
                        selected = false;
                    }
                    setTireSelected(tireRf, selected, 0);
                    break;
                // RL and RLO share one slot: C1 and tireLb1 in the six-tire layout, C and tireLb
                // otherwise, both with index 2.
                case "RL":
                case "RLO":
                    rlFailed = failed;
                    if (!StringUtils2.isEmpty(builder.toString())) {
                        if (sixTireLayout) {
                            llContainerC1.removeAllViews();
                        } else {
                            llContainerC.removeAllViews();
                        }
                        if (sixTireLayout) {
                            llFrC1.setVisibility(View.VISIBLE);
                        } else {
                            llFrC.setVisibility(View.VISIBLE);
                        }

                        rlHasData = true;
                        if (currentTab != 2) {
                            if (sixTireLayout) {
                                frCTitle1.setVisibility(View.VISIBLE);
                                frCTitle1.setText(tiresValue);
                            } else {
                                frCTitle.setVisibility(View.VISIBLE);
                                frCTitle.setText(tiresValue);
                            }
                        }
                        if (isSelect) {
                            if (sixTireLayout) {
                                frCValue1.setVisibility(View.VISIBLE);
                                frCValue1.setText(builder.toString());
                            } else {
                                frCValue.setVisibility(View.VISIBLE);
                                frCValue.setText(builder.toString());
                            }
                        } else {
                            if (itemLayout != null) {
                                if (itemLayout.getParent() != null) {
                                    ((LinearLayout) itemLayout.getParent()).removeView(itemLayout);
                                }
                                if (sixTireLayout) {
                                    llContainerC1.addView(itemLayout);
                                } else {
                                    llContainerC.addView(itemLayout);
                                }
                            }

                        }
                    } else {
                        rlHasData = false;
                        if (sixTireLayout) {
                            frCValue1.setVisibility(View.GONE);
                        } else {
                            frCValue.setVisibility(View.GONE);
                        }
                        selected = false;

                    }
                    setTireSelected(sixTireLayout ? tireLb1 : tireLb, selected, 2);
                    break;
                // RR and RRO share one slot: B1 and tireRb1 in the six-tire layout, B and tireRb
                // otherwise, both with index 1.
                case "RR":
                case "RRO":
                    rrFailed = failed;
                    if (!StringUtils2.isEmpty(builder.toString())) {
                        if (sixTireLayout) {
                            llContainerB1.removeAllViews();
                            llRrB1.setVisibility(View.VISIBLE);
                        } else {
                            llContainerB.removeAllViews();
                            llRrB.setVisibility(View.VISIBLE);
                        }

                        rrHasData = true;
                        if (currentTab != 2) {
                            if (sixTireLayout) {
                                rrBTitle1.setVisibility(View.VISIBLE);
                                rrBTitle1.setText(tiresValue);
                            } else {
                                rrBTitle.setVisibility(View.VISIBLE);
                                rrBTitle.setText(tiresValue);
                            }
                        }

                        if (isSelect) {
                            if (sixTireLayout) {
                                rrBValue1.setText(builder.toString());
                                rrBValue1.setVisibility(View.VISIBLE);
                            } else {
                                rrBValue.setText(builder.toString());
                                rrBValue.setVisibility(View.VISIBLE);
                            }

                        } else {
                            if (itemLayout != null) {
                                if (itemLayout.getParent() != null) {
                                    ((LinearLayout) itemLayout.getParent()).removeView(itemLayout);
                                }
                                if (sixTireLayout) {
                                    llContainerB1.addView(itemLayout);
                                } else {
                                    llContainerB.addView(itemLayout);
                                }
                            }

                        }
                    } else {
                        rrHasData = false;
                        if (sixTireLayout) {
                            rrBValue1.setVisibility(View.GONE);
                        } else {
                            rrBValue.setVisibility(View.GONE);
                        }
                        selected = false;

                    }
                    setTireSelected(sixTireLayout ? tireRb1 : tireRb, selected, 1);
                    break;
                case "ST"://备胎
                    // The spare is drawn in the st_e slot with index 4.
                    stFailed = failed;
                    if (!StringUtils2.isEmpty(builder.toString())) {
                        llContainerE.removeAllViews();
                        llStE.setVisibility(View.VISIBLE);
                        stHasData = true;

                        if (currentTab != 2) {
                            stETitle.setVisibility(View.VISIBLE);
                            stETitle.setText(tiresValue);
                        }
                        if (isSelect) {
                            stEValue.setText(builder.toString());
                            stEValue.setVisibility(View.VISIBLE);
                        } else {
                            if (itemLayout != null) {
                                if (itemLayout.getParent() != null) {
                                    ((LinearLayout) itemLayout.getParent()).removeView(itemLayout);
                                }
                                llContainerE.addView(itemLayout);
                            }

                        }
                    } else {
                        stHasData = false;
                        stEValue.setVisibility(View.GONE);
                        selected = false;

                    }
                    setTireSelected(tireSt, selected, 4);
                    break;
                // The inner rear-left tire uses the C2 slot and the tireLb2 view with index 6.
                case "RLI":
                    rliFailed = failed;
                    if (!StringUtils2.isEmpty(builder.toString())) {
                        llContainerC2.removeAllViews();
                        llFrC2.setVisibility(View.VISIBLE);

                        rliHasData = true;
                        if (currentTab != 2) {
                            rliTitle.setVisibility(View.VISIBLE);
                            rliTitle.setText(tiresValue);
                        }
                        if (isSelect) {
                            rliValue.setVisibility(View.VISIBLE);
                            rliValue.setText(builder.toString());
                        } else {
                            if (itemLayout != null) {
                                if (itemLayout.getParent() != null) {
                                    ((LinearLayout) itemLayout.getParent()).removeView(itemLayout);
                                }
                                llContainerC2.addView(itemLayout);
                            }

                        }
                    } else {
                        rliHasData = false;
                        rliValue.setVisibility(View.GONE);
                        selected = false;

                    }
                    setTireSelected(tireLb2, selected, 6);
                    break;
                // The inner rear-right tire uses the B2 slot and the tireRb2 view with index 5.
                case "RRI":
                    rriFailed = failed;
                    if (!StringUtils2.isEmpty(builder.toString())) {
                        llContainerB2.removeAllViews();
                        llRrB2.setVisibility(View.VISIBLE);


                        rriHasData = true;
                        if (currentTab != 2) {
                            rrITitle.setVisibility(View.VISIBLE);
                            rrITitle.setText(tiresValue);
                        }
                        if (isSelect) {
                            rrBValue2.setText(builder.toString());
                            rrBValue2.setVisibility(View.VISIBLE);
                        } else {
                            if (itemLayout != null) {
                                if (itemLayout.getParent() != null) {
                                    ((LinearLayout) itemLayout.getParent()).removeView(itemLayout);
                                }
                                llContainerB2.addView(itemLayout);
                            }

                        }
                    } else {
                        rriHasData = false;
                        rrBValue2.setVisibility(View.GONE);
                        selected = false;

                    }
                    setTireSelected(tireRb2, selected, 5);
                    break;
                default:
                    break;
            }

        }
    }


    /**
     * Fills one field of itemLayout and appends its text to builder. Index 0 is frequency, 1 is
     * ID, 2 is pressure, 4 is temperature and 5 is battery; index 3 adds nothing. itemLayout must
     * already be inflated.
     */
    public final void appendTireValue(StringBuilder builder, int index, BasicTMPSActiveInfo data, String id) {
        // Placeholder view that is never attached, so for index 3 the text set below has no
        // visible effect.
        TextView view = new TextView(context);
        if (measureMap == null) {
            measureMap = MeasureUtils.createMeasureMap();
        }
        String str = data.getTitle();
        String unit = null;
        try {
            switch (index) {
                case 0: //Fre
                    view = itemLayout.findViewById(R.id.tv_hz);
                    // The frequency is the part of the tire's value after a carriage return: a
                    // value "1A2B\r433" appends "433", and a value with no "\r" appends nothing.
                    String[] split = id.split("\r");
                    if (split.length > 1) {
                        str = split[1];
                        builder.append(str);
                    }
                    break;
                case 1: //ID
                    view = itemLayout.findViewById(R.id.tv_id);
                    unit = idFormats.get(idFormatIndex);
                    // IDs are appended here with their label. convertValue leaves HEX IDs as they
                    // are and converts DEC IDs by parsing the raw text as base 16, so "1A" shows
                    // as 26.
                    str = unit + ": " + convertValue(str, 1);
                    builder.append(str);
                    break;
                case 3:
                    break;
                case 4: //temperature
                    view = itemLayout.findViewById(R.id.tv_tm);
                    unit = tempUnits.get(tempUnitIndex);
                    // Both temperature units qualify, so the reading is always appended, for
                    // example "25" in Celsius as "25℃".
                    if (tempUnitIndex == 0 || tempUnitIndex == 1) {
                        str = convertValue(str, 4) + unit;
                        builder.append(str);
                    }
                    break;
                case 2: // kp
                    view = itemLayout.findViewById(R.id.tv_kp);
                    unit = pressureUnits.get(pressureUnitIndex);
                    // The raw reading is converted for display only; in Bar or Psi the text
                    // carries the converted number and unit, while the range check below still
                    // reads the kPa value.
                    String converted = convertValue(str, 2) + unit;
                    try {
                        // A non-integer reading such as "2.4" throws here and is caught, leaving
                        // pressureNormal at the true value set for this tire.
                        int kPa = Integer.parseInt(str);
                        // pressureNormal is one field for all tires. updateTireViews resets it
                        // for each tire and folds an out-of-range result into that tire's
                        // Failed flag.
                        pressureNormal = kPa >= PRESSURE_MIN_KPA && kPa <= PRESSURE_MAX_KPA;
                        if(!pressureNormal) {
                            view.setTextColor(context.getResources().getColor(com.fenrerix.video.R.color.graffitiRed));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    builder.append(converted);
                    str = converted;
                    break;
                case 5: // battery_status
                    view = itemLayout.findViewById(R.id.tv_battery);
                    // Battery code "0" means low and sets batteryNormal false; "1" and any other
                    // text set it true, and other text is shown as it arrives.
                    switch (str) {
                        case "0":
                            batteryNormal = false;
                            str = getString(com.evratix.common.R.string.tpms_Battery_status) + ": " + getString(com.evratix.common.R.string.tpms_Battery_status_low);
                            builder.append(str);
                            break;
                        case "1":
                            batteryNormal = true;
                            str = getString(com.evratix.common.R.string.tpms_Battery_status) + ": " + getString(com.evratix.common.R.string.tv_status_normal);
                            builder.append(str);
                            break;
                        default:
                            batteryNormal = true;
                            str = getString(com.evratix.common.R.string.tpms_Battery_status) + ": " + str;
                            builder.append(str);
                            break;
                    }
                    break;

            }
            // Shows the field only when it has text, so an empty reading leaves the layout's
            // default visibility.
            if (!TextUtils.isEmpty(str)) {
                view.setText(str);
                view.setVisibility(View.VISIBLE);
            }
            if (unit != null) {
                if (measureMap.containsKey(unit)) {
                    double value = measureMap.get(unit).toValue(str);
                    if (!TextUtils.isEmpty("")) {
                        MeasureUtils.putMeasure("", unit, measureMap);
                    }
                    builder.append(value == 0 ? "0" :decimalFormat.format(value));
                }
            }

        } catch (Exception e) {
            // Any failure, such as a missing view in itemLayout, is logged and the rest of this
            // entry is skipped; the builder keeps what was already appended.
            Log.e("MeasureConversionBean", "" + e.toString());
        }
    }

    /**
     * 转换单位
     *
     */
    public final String convertValue(String value, int index) {
        if (measureMap == null) {
            measureMap = MeasureUtils.createMeasureMap();
        }
        String unit = null;
        try {
            switch (index) {
                case 1: //ID
                    // The raw units (HEX ID, kPa, Celsius) return the input unchanged, so
                    // conversion runs only for the other entries.
                    if (idFormatIndex == 0) {
                        return value;
                    }
                    unit = idFormats.get(idFormatIndex);
                    break;
                case 2: // KP
                    if (pressureUnitIndex == 0) {
                        return value;
                    }
                    unit = pressureUnits.get(pressureUnitIndex);
                    break;
                case 4: //Temp
                    if (tempUnitIndex == 0) { //摄氏度
                        return value;
                    }
                    unit = tempUnits.get(tempUnitIndex);
                    break;
                case 5: //电池状态
                    // Battery code "0" and "1" map to localized words; any other code falls
                    // through to the default, leaves unit null and is returned as it is.
                    switch (value) {
                        case "0":
                            return getString(com.evratix.common.R.string.tpms_Battery_status_low);
                        case "1":
                            return getString(com.evratix.common.R.string.tv_status_normal);
                    }
                default:
                    break;
            }
            if (unit != null) {
                if (measureMap.containsKey(unit)) {
                    // toValue converts the raw reading into the chosen unit; an exact zero becomes
                    // "0", and anything else goes through decimalFormat, so 2.0 prints "2".
                    double val = measureMap.get(unit).toValue(value);
                    if (!TextUtils.isEmpty("")) {
                        MeasureUtils.putMeasure("", unit, measureMap);
                    }
                    return val == 0 ? "0" : decimalFormat.format(val);
                } else {
                    // A DEC ID not found in measureMap is parsed as base 16: "1A" gives 26 and
                    // prints "26".
                    if (unit.equals("ID(DEC)")) {
                        return decimalFormat.format(Long.parseLong(value, 16));
                    }
                }
            }

        } catch (Exception e) {
            // A parse or conversion failure is logged and the raw value is returned, so a non-hex
            // ID stays as received.
            Log.e("MeasureConversionBean", "" + e.toString());
        }
        return value;
    }

    public final void checkTireKeys() {
        if (tpmsItems == null || tpmsItems.size() <= 0)
            return;
        // Shows the spare view only when there are at least five items; in the six-tire layout
        // updateTireViews hides it again.
        if (tpmsItems.size()<5) {
            tireSt.setVisibility(View.GONE);
        } else {
            tireSt.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < tpmsItems.size(); i++) {
            String tiresValue = tirePositions.get(i + 1);
            String id = tpmsItems.get(i).getValue();
            if (!StringUtils2.isEmpty(id)) {
                getString(com.evratix.common.R.string.tpms_tires_id).concat(id);
                switch (tiresValue) {
                    case "FL":
                        break;
                    case "FR":
                        break;
                    case "RR":
                        break;
                    case "ST":
                        break;
                    case "RL":
                        break;
                }
            }

        }
    }

    /**
     * 更新轮胎状态图标.
     *
     */
    public final void updateTireStatuses(ArrayList<BasicTMPSItemBean> tpmsitems, boolean updateIcons) {
        // A null or empty list leaves the current statuses as they are.
        if (tpmsitems == null || tpmsitems.size() <= 0)
            return;
        if (tireStatuses == null) {
            tireStatuses = new SparseArray<>();
        } else {
            tireStatuses.clear();
        }
        for (BasicTMPSItemBean item : tpmsitems) {
            ArrayList<BasicTMPSActiveInfo> info = item.getArrTMPSActiveInfo();
            int pos = item.getPos();
            if (info.size() > 0) {
                // One entry means the read failed ("0"), several mean data ("1"), none means "",
                // which applyTireIcons skips.
                if (info.size() == 1) {//测试失败
                    tireStatuses.put(pos, "0");
                } else {
                    tireStatuses.put(pos, "1");
                }
            } else {
                tireStatuses.put(pos, "");
            }
        }
        if (updateIcons) {
            // Only redraws icons when asked, so callers can refresh the statuses alone.
            applyTireIcons(tpmsitems);
        }
    }

    /**
     * The item layout of the tire being drawn; updateTireViews sets it and appendTireValue writes
     * into it, so these two calls must run in that order on the UI thread.
     */
    public ConstraintLayout itemLayout;

    /**
     * 标题
     */
    @Override
    public String getPageTitle() {
        // An empty or null title returns null.
        if (!StringUtils2.isEmpty(title)) {
            return title;
        }
        return null;
    }

    /**
     * 轮胎点击响应
     */
    @Override
    public void onClick(View view) {
        // Clears all nine tire views first so exactly one ends up selected.
        super.onClick(view);
        setTireSelected(tireRf, false, 0);
        setTireSelected(tireRb, false, 1);
        setTireSelected(tireLb, false, 2);
        setTireSelected(tireLf, false, 3);
        setTireSelected(tireSt, false, 4);
        setTireSelected(tireRb1, false, 1);
        setTireSelected(tireLb1, false, 2);
        setTireSelected(tireRb2, false, 5);
        setTireSelected(tireLb2, false, 6);
        // Maps views to positions as updateTireSelection does: four-tire lf 1, rf 2, rb 3, lb 4,
        // st 5; six-tire rb1 3, rb2 4, lb1 5, lb2 6.
        int id = view.getId();
        if (id == R.id.tv_tires_lf) {
            selectedTire = 1;
            setTireSelected(tireLf, true, 3);
            refreshTireTable();
        } else if (id == R.id.tv_tires_rf) {
            selectedTire = 2;
            setTireSelected(tireRf, true, 0);
            refreshTireTable();
        } else if (id == R.id.tv_tires_rb) {
            selectedTire = 3;
            setTireSelected(tireRb, true, 1);
            refreshTireTable();
        } else if (id == R.id.tv_tires_lb) {
            selectedTire = 4;
            setTireSelected(tireLb, true, 2);
            refreshTireTable();
        } else if (id == R.id.tv_tires_st) {
            selectedTire = 5;
            setTireSelected(tireSt, true, 4);
            refreshTireTable();
        } else if (id == R.id.tv_tires_lb1) {
            selectedTire = 5;
            setTireSelected(tireLb1, true, 2);
            refreshTireTable();
        } else if (id == R.id.tv_tires_rb1) {
            selectedTire = 3;
            setTireSelected(tireRb1, true, 1);
            refreshTireTable();
        } else if (id == R.id.tv_tires_lb2) {
            selectedTire = 6;
            setTireSelected(tireLb2, true, 6);
            refreshTireTable();
        } else if (id == R.id.tv_tires_rb2) {
            selectedTire = 4;
            setTireSelected(tireRb2, true, 5);
            refreshTireTable();
        }
        // When enabled, also tells the device held by tpmsManager which tab and tire are chosen,
        // in the same "00020" format used by initView.
        if (AppBootstrap.isAlwaysEnabled()) {
            if (command != null) {
                command.setCommandStatus(false);
                String baud = "00020" + (currentTab + 1) + "0" + selectedTire;
                tpmsManager.sendDownloadCommand(command, baud);
            }
        }
    }

    /**
     * 底部按钮点击响应
     */
    @Override
    public void onBottomItemClick(int tab, View view) {
        super.onBottomItemClick(tab, view);
        MLog.e("jdoe", "---------------当前选择轮胎：" + selectedTire);
        // When enabled, marks the device command as active, and on tab 1 arms the ready flag that
        // initView consumes on its next run.
        if (AppBootstrap.isAlwaysEnabled()) {
            if (command != null) {
                command.setCommandStatus(true);
            }
            if (currentTab == 1) {
                tpmsManager.setSyteVexReady(true);
            }
        }
        // && binds before ||, so this resets to tire 1 when the value is negative, above 5 in the
        // four-tire layout, or above 6: -1 becomes 1, 6 becomes 1 with four tires and stays 6 with
        // six.
        if ((selectedTire < 0) || (selectedTire > 5) && !sixTireLayout || selectedTire > 6) {
            selectedTire = 1;
        }
        // In learning mode a configuration without diagnosis opens the purchase dialog instead of
        // sending.
        if(diagType.equals("1")) {//学习界面
            if (ApplicationConfig.noDiag) {
                showBuyDialog();
                return;
            }
        }
        // Sends no type (FF), the tire position and the button tab as the action value.
        byte[] message = buildCommand(-1, selectedTire, tab);
        getDiagnoseController().sendCommand("93", message);

    }

    public final boolean isLearnMode() {
        return !diagType.equals("0");
    }
    /**
     * The index picks which tire's flags and title label to use, not the view: 0 FR, 1 RR, 2 RL, 3
     * FL, 4 ST, 5 RRI, 6 RLI; the six-tire outer rears reuse indexes 1 and 2.
     */
    public final void setTireSelected(View tireView, Boolean select, int index) {
        switch (index) {
            case 0:
                setCarBackground(flATitle, frHasData, frFailed);
                setTireBackground(tireView, select, frHasData, frFailed);
                break;
            case 1:
                setCarBackground(rrBTitle, rrHasData, rrFailed);
                setTireBackground(tireView, select, rrHasData, rrFailed);
                break;
            case 2:
                setCarBackground(frCTitle, rlHasData, rlFailed);
                setTireBackground(tireView, select, rlHasData, rlFailed);
                break;
            case 3:
                setCarBackground(rlDTitle, flHasData, flFailed);
                setTireBackground(tireView, select, flHasData, flFailed);
                break;
            case 4: //ST
                setCarBackground(stETitle, stHasData, stFailed);
                setTireBackground(tireView, select, stHasData, stFailed);
                break;
            case 5: //rr_i
                setCarBackground(rrITitle, rriHasData, rriFailed);
                setTireBackground(tireView, select, rriHasData, rriFailed);
                break;
            case 6:
                setCarBackground(rliTitle, rliHasData, rliFailed);
                setTireBackground(tireView, select, rliHasData, rliFailed);
                break;
        }
        // Sets the selected state after the background, so the drawable chosen above shows that
        // state.
        tireView.setSelected(select);
    }

    public final void setCarBackground(View view, boolean hasData, boolean failed) {
        if (hasData) {//有数据
            // Green only when the tire has data, has not failed, and the shared pressure and
            // battery flags are both normal; otherwise the plain shape.
            if (!failed && pressureNormal && batteryNormal) {//测试成功
                view.setBackground(context.getDrawable(R.drawable.tpms_carbg_success_normal_shape));
            } else {
                view.setBackground(context.getDrawable(R.drawable.tpms_carbg_normal_shape));
            }
        } else {
            view.setBackground(context.getDrawable(R.drawable.tpms_carbg_normal_shape));
        }
    }

    public final void setTireBackground(View view, Boolean select, boolean hasData, boolean failed) {
        // Four results: selected and passing shows the green pressed shape; selected otherwise
        // shows the plain pressed shape; unselected shows the green or plain normal shape by the
        // same test as setCarBackground.
        if (select) {//被选中
            if (hasData) {//有数据
                if (!failed && pressureNormal && batteryNormal) {//测试成功
                    view.setBackground(context.getDrawable(R.drawable.tpms_carbg_success_click_shape));
                } else {
                    view.setBackground(context.getDrawable(R.drawable.tpms_carbg_click_shape));
                }
            } else {
                view.setBackground(context.getDrawable(R.drawable.tpms_carbg_click_shape));
            }
        } else {
            if (hasData) {//有数据
                if (!failed && pressureNormal && batteryNormal) {//测试成功
                    view.setBackground(context.getDrawable(R.drawable.tpms_carbg_success_normal_shape));
                } else {
                    view.setBackground(context.getDrawable(R.drawable.tpms_carbg_normal_shape));
                }
            } else {
                view.setBackground(context.getDrawable(R.drawable.tpms_carbg_normal_shape));
            }

        }
    }

    public final void updateTireSelection() {
        // With no tire chosen nothing is redrawn, so highlights from updateTireViews remain.
        if (selectedTire != -1) {
            setTireSelected(tireRf, false, 0);
            setTireSelected(tireRb, false, 1);
            setTireSelected(tireLb, false, 2);
            setTireSelected(tireLf, false, 3);
            setTireSelected(tireSt, false, 4);
            setTireSelected(tireRb1, false, 1);
            setTireSelected(tireLb1, false, 2);
            setTireSelected(tireRb2, false, 5);
            setTireSelected(tireLb2, false, 6);
            // Positions 3 to 5 mean different views by layout: in six-tire they are rb1, rb2 and
            // lb1, in four-tire rb, lb and the spare.
            switch (selectedTire) {
                case 1:
                    setTireSelected(tireLf, true, 3);
                    break;
                case 2:
                    setTireSelected(tireRf, true, 0);
                    break;
                case 3:
                    if (sixTireLayout) {
                        setTireSelected(tireRb1, true, 1);
                    } else {
                        setTireSelected(tireRb, true, 1);
                    }
                    break;
                case 4:
                    if (sixTireLayout) {
                        setTireSelected(tireRb2, true, 5);
                    } else {
                        setTireSelected(tireLb, true, 2);
                    }
                    break;
                case 5:
                    if (sixTireLayout) {
                        setTireSelected(tireLb1, true, 2);
                    } else {
                        setTireSelected(tireSt, true, 4);
                    }
                    break;
                case 6:
                    setTireSelected(tireLb2, true, 6);
                    break;
            }
        }
    }

    public final void applyTireIcons(ArrayList<BasicTMPSItemBean> tpmsItems) {
        // Without statuses, builds them and lets updateTireStatuses call back here with
        // updateIcons true, so the loop below runs with a filled map.
        if (tireStatuses == null) {
            updateTireStatuses(tpmsItems, true);
            return;
        }

        for (BasicTMPSItemBean item : tpmsItems) {
            item.getArrTMPSActiveInfo();
            int pos = item.getPos();
            String status;
            // Only positions 1 to 5 get icons, and always on the four-tire views; a "0" status
            // picks the failed variant, any other non-empty status the normal one.
            switch (pos) {
                case 1:
                    status = tireStatuses.get(1);
                    if (!StringUtils2.isEmpty(status)) {
                        if (status.equals("0")) {
                            tireLf.setBackground(ContextCompat.getDrawable(context, R.drawable.select_tpms_tires_aidiag2));
                        } else {
                            tireLf.setBackground(ContextCompat.getDrawable(context, R.drawable.select_tpms_tires_aidiag));
                        }
                        // The activated state lets the selector drawable show its data look; empty
                        // statuses leave both background and state unchanged.
                        tireLf.setActivated(true);
                    }
                    break;
                case 2:
                    status = tireStatuses.get(2);
                    if (!StringUtils2.isEmpty(status)) {
                        if (status.equals("0")) {
                            tireRf.setBackground(ContextCompat.getDrawable(context, R.drawable.select_tpms_tires_aidiag2));
                        } else {
                            tireRf.setBackground(ContextCompat.getDrawable(context, R.drawable.select_tpms_tires_aidiag));
                        }
                        tireRf.setActivated(true);
                    }
                    break;
                case 3:
                    status = tireStatuses.get(3);
                    if (!StringUtils2.isEmpty(status)) {
                        if (status.equals("0")) {
                            tireRb.setBackground(ContextCompat.getDrawable(context, R.drawable.select_tpms_tires_aidiag2));
                        } else {
                            tireRb.setBackground(ContextCompat.getDrawable(context, R.drawable.select_tpms_tires_aidiag));
                        }
                        tireRb.setActivated(true);
                    }
                    break;
                case 4:
                    status = tireStatuses.get(4);
                    if (!StringUtils2.isEmpty(status)) {
                        if (status.equals("0")) {
                            tireLb.setBackground(ContextCompat.getDrawable(context, R.drawable.select_tpms_tires_aidiag2));
                        } else {
                            tireLb.setBackground(ContextCompat.getDrawable(context, R.drawable.select_tpms_tires_aidiag));
                        }
                        tireLb.setActivated(true);
                    }
                    break;
                case 5: //ST
                    status = tireStatuses.get(5);
                    if (!StringUtils2.isEmpty(status)) {
                        if (status.equals("0")) {
                            tireSt.setBackground(ContextCompat.getDrawable(context, R.drawable.select_tpms_tires_aidiag_sp2));
                        } else {
                            tireSt.setBackground(ContextCompat.getDrawable(context, R.drawable.select_tpms_tires_aidiag_sp));
                        }
                        tireSt.setActivated(true);
                    }
                    break;
            }
        }
    }

    /**
     * 按钮栏初始化
     */
    private void setButtons(ArrayList<BasicButtonBean> buttons) {
        // None or a single button adds nothing to the title menu.
        if ((buttons == null ? 0 : buttons.size()) == 0) {
            return;
        } else if (buttons.size() == 1) {
            return;
        }
        setTitleMenuItems(1, buttons);
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {

        }


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Reselecting the bound tab sends nothing.
            if (currentTab == position) return;//如果滑动当前界面则返回
            if (ApplicationConfig.noDiag) {
                // Without diagnosis, tab 3 opens the purchase dialog and sends no command.
                if (position == 3) {
                    showBuyDialog();
                    return;
                }
            }
            // Sends only the new tab as the type; position and action are FF-filled.
            byte[] message = buildCommand(position, -1, -1);
            getDiagnoseController().sendCommand("93", message);

        }

    };

    public final void showBuyDialog() {
        // Looks up the purchase dialog service by its route path; the result code 2 closes the
        // host activity.
        IBuyDiagDialogService buyService = (IBuyDiagDialogService) ARouter.getInstance().build
                ("/buy/diag").navigation();
        buyService.showBuyDialog(hostActivity, new IBuyDiagDialogService.BuyResultListener() {
            @Override
            public void onBuyResult(int result) {
                if (result == 2) {
                    hostActivity.finish();
                }
            }
        });
    }

    /**
     * 组装 "93" 指令数据: 类型 + 位置 + FFFF + 操作值, 参数为 -1 时以 FF 填充
     */
    public final byte[] buildCommand(int type, int position, int actionBit) {
        byte[] stype;
        byte[] spos;
        byte[] sbit;
        // Any argument of -1 is replaced by FF filler: one byte for type, two for position and
        // action.
        if (type != -1) {
            stype = ByteHexHelper.intToHexBytes(type);
        } else {
            stype = new byte[]{(byte) 0xFF};
        }
        if (position != -1) {
            spos = ByteHexHelper.intToTwoHexBytes(position);
        } else {
            spos = new byte[]{(byte) 0xFF, (byte) 0xFF};
        }
        if (actionBit != -1) {
            sbit = ByteHexHelper.intToTwoHexBytes(actionBit);
        } else {
            sbit = new byte[]{(byte) 0xFF, (byte) 0xFF};
        }

        // The fixed FF FF pair always sits between the position and the action.
        byte[] separator = new byte[]{(byte) 0xFF, (byte) 0xFF};
        byte[] stels = ByteHexHelper.appendByteArray(stype, spos);
        stels = ByteHexHelper.appendByteArray(stels, separator);
        MLog.e("jdoe", "发送指令-----------:" + ByteHexHelper.bytesToHexString(ByteHexHelper.appendByteArray(stels, sbit)));
        return ByteHexHelper.appendByteArray(stels, sbit);
    }

    /**
     * 发送清空指令
     *
     *
     */
    public final void sendClearCommand() {
        if(reportItems != null) {
            reportItems.size();
        }


        // All three arguments are -1, so the message is seven 0xFF bytes: FF, FF FF, the FF FF
        // separator, FF FF.
        byte[] clear = buildCommand(-1, -1, -1);
        getDiagnoseController().sendCommand("93", clear);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallows every key until the 500 ms gate in initData opens.
        if (!canSend) return true;
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 返回键.
            // When the base class reports the screen as not operable, back sends the clear command
            // and the key is consumed.
            if (!isOperable()) {
                sendClearCommand();
                return true;
            }
            // While status 1 is active, back only shows a toast unless direct exit is allowed; in
            // every branch the back key is consumed and the clear command is what leaves the
            // screen.
            if (getDiagnoseController().getDiagnoseInfo().getDiagnoseStatue() == 1) {
                if (!AppState.allowDirectExit) {
                    NToast.longToast(context, com.evratix.common.R.string.dialog_exit_function, Gravity
                            .CENTER);
                } else {
                    sendClearCommand(); // 退出界面
                }
                return true;
            } else { // 退出界面.
                sendClearCommand();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("WrongConstant")
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ReconnectedSytevexSuccess");
        // From API 26 the flags overload is used with RECEIVER_EXPORTED, so the broadcast from the
        // app's own sender arrives on newer releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(reconnectReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(reconnectReceiver, filter);
        }
    }


    public BroadcastReceiver reconnectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equalsIgnoreCase("ReconnectedSytevexSuccess")) {

                // Ignores the broadcast if the manager still has no device; otherwise adopts the
                // new handle and marks its command idle.
                if (SyteVexManager.getInstance(TpmsFunctionFragment.this.context).getDevice() == null) {
                    return;
                }
                command = SyteVexManager.getInstance(TpmsFunctionFragment.this.context).getDevice();
                if (command != null) {
                    command.setCommandStatus(false);
                }
            }

        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (reconnectReceiver != null) {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered, so the catch lets onDestroyView finish when initView never ran.
                context.unregisterReceiver(reconnectReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public final void setUnitIndex(int index, int position) {
        switch (index) {
            case 1:
                idFormatIndex = position;
                // When enabled, pushes the ID format to the device as code "01" with the 1-based
                // index: DEC gives "02".
                if (AppBootstrap.isAlwaysEnabled()) {
                    if (command != null) {
                        command.setCommandStatus(false);
                        String code = "01";
                        String baud = "0" + (idFormatIndex + 1);
                        tpmsManager.sendGunCommandWithArgs(command, code, baud);
                    }
                }
                break;
            case 2:
                pressureUnitIndex = position;
                // Stores the choice globally, which onAttach reads on the next screen; Bar, index
                // 2, is sent as code "02" with "03".
                ApplicationConfig.currentPre = pressureUnitIndex;
                if (AppBootstrap.isAlwaysEnabled()) {
                    if (command != null) {
                        command.setCommandStatus(false);
                        String code = "02";
                        String baud = "0" + (pressureUnitIndex + 1);
                        tpmsManager.sendGunCommandWithArgs(command, code, baud);
                    }
                }
                break;
            case 3:
                tempUnitIndex = position;
                // Also stored globally; Fahrenheit, index 1, is sent as code "03" with "02".
                ApplicationConfig.currentTemp = tempUnitIndex;
                if (AppBootstrap.isAlwaysEnabled()) {
                    if (command != null) {
                        command.setCommandStatus(false);
                        String code = "03";
                        String baud = "0" + (tempUnitIndex + 1);
                        tpmsManager.sendGunCommandWithArgs(command, code, baud);
                    }
                }
                break;
            default:
                break;

        }
        // Redraws the tire boxes, table and selection in the new units.
        updateTireViews();
        refreshTireTable();
        updateTireSelection();
    }


    public final void onPressureClick(View view) {
        // Uses index 2 so the choice updates pressureUnitIndex, the same as the table's pressure
        // header.
        showSpinner(kpaValue, 2, pressureUnits);
    }
    public final void onTempClick(View view) {
        // Uses index 3, the temperature case in setUnitIndex.
        showSpinner(tempValue, 3, tempUnits);
    }
    /**
     * Pager adapter that adds a title per page to the views handled by ViewPagerAdapter.
     */
    public class TpmsPagerAdapter extends ViewPagerAdapter {
        public String[] titles;

        public TpmsPagerAdapter(ArrayList<View> views,
                                ArrayList<BasicButtonBean> btns) {
            super(views);
            // Titles follow the tab beans in order; a null list gives no titles.
            if (btns != null) {
                titles = new String[btns.size()];
                for (int i = 0; i < btns.size(); i++) {
                    titles[i] = btns.get(i).getTitle();
                }
            } else {
                titles = new String[0];
            }
        }

        public void setTitles(String... titles) {
            // A null argument keeps the old titles, but the pager is still refreshed.
            if (titles != null)
                this.titles = titles;
            notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions beyond the title count return a fixed placeholder text instead of a title.
            if (position > titles.length)
                return "NULL TITLE";
            return titles[position];
        }

    }

}
