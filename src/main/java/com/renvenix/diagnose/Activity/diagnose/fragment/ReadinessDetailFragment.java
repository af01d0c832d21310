/*
 * Shows one vehicle's readiness details: a header with VIN, make, model, year and date, four
 * dedicated rows for the entries whose currNo is "1", "2", "18" or "19", and a list of all other
 * entries. Data arrives as a list of BasicAITHDIMData, either from the fragment arguments in
 * onAttach or from the diagnose controller through onAithdimData. splitData divides that list by
 * displayedNos, buildDisplayItems fills the dedicated rows and buildReportItems feeds the list
 * adapter, with localized names taken from titleMap. initData must run fillTitleMap before
 * initView, and initView needs the pager created in onCreateContentView. Vehicle identity comes
 * from DiagnoseConstants, the cached cloud VIN record and an asynchronous VIN query;
 * refreshInfoViews pushes it to the views, the DiagnoseInfo singleton and the bottom menu, and
 * uploads a JSON report while syncEnabled is set.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.renvenix.diagnose.module.cloud.model.CloudVINInfo;
import com.renvenix.diagnose.widget.dialog.DiagnoseReportDialog;
import com.renvenix.diagnosemodule.bean.BasicAITHDIMData;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.diagnosemodule.utils.DiagnoseInfo;
import com.evratix.common.R;

import app.diag.callback.ActivityResultHandler;
import app.diag.callback.DiagnosePageListener;
import app.diag.callback.StateSaver;
import app.diag.callback.TimeSyncListener;
import app.diagnose.config.DateFormats;
import app.diagnose.config.DateUtils;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.StringUtils2;
import app.diagnose.ui.DiagnoseManager;
import app.diagnose.ui.ResultCallback;
import app.dialog.DrawerController;
import app.util2.AppUtils;
import calveno.dao.CloudVinManager;
import diagnose.adapter.ImDataAdapter2;
import diagnose.adapter.ViewPagerAdapter;
import prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReadinessDetailFragment extends BaseDiagnoseFragment implements ActivityResultHandler, DiagnosePageListener {

    /**
     * Created lazily by loadData and then reused, so activity results and the dismiss broadcast
     * reach the same instance that started the request.
     */
    public ResultCallback requestHelper;
    /**
     * Dismissed in onDestroyView and whenever the dismiss broadcast arrives.
     */
    public DiagnoseReportDialog dialog;
    /**
     * Local broadcast action that the receiver registered in initData listens for.
     */
    public static final String DIALOG_DISMISS_ACTION = "android.intent.action.DIALOG_DISMISS";
    public String vin = ""; //车辆信息
    public String licensePlate = "";
    public String make = "";
    public String model = "";
    public String year = "";
    public String autoCode = "";
    public String date = "";//日期
    /**
     * Overwritten by the fragment arguments and by each onAithdimData event key, then passed to
     * ImDataAdapter2 when initView builds the list adapter.
     */
    public String dataType = "133";
    /**
     * Holds the currNo values that get dedicated rows instead of list rows, as filled by
     * initDisplayIds; it must match the branches in buildDisplayItems.
     */
    public ArrayList<String> displayedNos = new ArrayList<>();
    /**
     * Replaced as a whole in onAttach and onAithdimData; it is the source for the split, for the
     * JSON report and for the status beans.
     */
    public ArrayList<BasicAITHDIMData> inputData = new ArrayList<>();
    public ArrayList<BasicAITHDIMData> selectedData = new ArrayList<>();
    public ArrayList<BasicAITHDIMData> otherData = new ArrayList<>();
    public ArrayList<BasicAITHDIMData> displayItems = new ArrayList<>();    // 选择之后的对象
    /**
     * The rows the list adapter shows; they are built from otherData only.
     */
    public ArrayList<BasicAITHDIMData> reportItems = new ArrayList<>();
    public View contentView;
    public ViewPager viewPager = null;
    public ImDataAdapter2 listAdapter = null;
    public ViewPagerAdapter pagerAdapter;
    public TextView vinView;  //车辆信息
    public TextView brandView; // 品牌
    public TextView modeView; // 车型
    public TextView yearView;
    public TextView dateView;  //日期
    public TextView dtcValueView; //故障码值
    public LinearLayout dtcLayout; //故障码布局
    public TextView milValueView; //故障灯
    public LinearLayout milLayout; //故障灯布局
    public TextView voltageValueView; //电压
    public LinearLayout voltageLayout;
    public TextView agreementValueView;    //协议
    public LinearLayout agreementLayout;
    public ListView dataList;
    public TimeSyncListener reportHost = null;
    /**
     * While true, every refreshInfoViews call uploads the report again.
     */
    public boolean syncEnabled = false;
    public PreferenceHelper preferenceHelper;
    public String requestTime;
    /**
     * Insertion-ordered map from currNo "1".."21" to a localized name; a currNo outside those keys
     * yields a null title.
     */
    public Map<String, String> titleMap = new LinkedHashMap<String, String>();
    /**
     * Cleared when bottom item 0 starts a request and set again in onResume; while it is false,
     * incoming data is dropped.
     */
    public boolean updatesEnabled = true;
    public boolean useCachedData = false;
    public String pendingDataType;
    /**
     * Kept in a field so onDestroyView can unregister the same instance.
     */
    public BroadcastReceiver dismissReceiver;

    @Override
    public long getTimestamp() {
        return 0;
    }

    /**
     * The static accessors below are what the anonymous callbacks in initData use to read and
     * write this fragment's fields.
     */
    public static String getVin2(ReadinessDetailFragment fragment) {
        return fragment.vin;
    }

    public static void setMake2(ReadinessDetailFragment fragment, String make) {
        fragment.make = make;
    }

    public static void setModel2(ReadinessDetailFragment fragment, String model) {
        fragment.model = model;
    }

    public static void setAutoCode(ReadinessDetailFragment fragment, String autoCode) {
        fragment.autoCode = autoCode;
    }

    public static void setPlate(ReadinessDetailFragment fragment, String plate) {
        fragment.licensePlate = plate;
    }

    public static void setYear2(ReadinessDetailFragment fragment, String year) {
        fragment.year = year;
    }

    public static String getMake2(ReadinessDetailFragment fragment) {
        return fragment.make;
    }

    public static String getModel2(ReadinessDetailFragment fragment) {
        return fragment.model;
    }

    public static String getYear2(ReadinessDetailFragment fragment) {
        return fragment.year;
    }

    public static DiagnoseReportDialog getDialog(ReadinessDetailFragment fragment) {
        return fragment.dialog;
    }

    public static ResultCallback getRequestHelper(ReadinessDetailFragment fragment) {
        return fragment.requestHelper;
    }

    public static void setSyncEnabled(ReadinessDetailFragment fragment, boolean enabled) {
        fragment.syncEnabled = enabled;
    }

    public static String getPlate(ReadinessDetailFragment fragment) {
        return fragment.licensePlate;
    }

    public static void refreshInfo(ReadinessDetailFragment fragment) {
        fragment.refreshInfoViews();
    }

    /**
     * When DeviceUtils2 reports blocking, only a tip is shown. Otherwise the request starts with
     * event type 0, which stamps a fresh request time.
     */
    private void startDiagnose() {
        if (DeviceUtils2.isReportBlocked()) {
            showReportBlockedTip();
        } else {
            loadData(0);
        }
    }

    /**
     * Builds the page contents into the single pager page. It runs from initData and again on
     * every configuration change, so each call re-inflates the layout, rebinds every view field
     * and replaces both adapters.
     */
    private void initView() {
        setTitle(R.string.im_readiness_main_title);
        setViewVisible(headerView, false);
        // Inflated without a parent, because the ViewPagerAdapter places this view in the pager.
        LayoutInflater inflater = getActivity().getLayoutInflater();
        contentView = inflater.inflate(com.renvenix.x431.diag.R.layout.fragment_readiness_info_detail, null);
        vinView = (TextView) contentView.findViewById(com.renvenix.x431.diag.R.id.tv_im_readiness_vin);
        brandView = (TextView) contentView.findViewById(com.renvenix.x431.diag.R.id.tv_im_readiness_brand);
        modeView = (TextView) contentView.findViewById(com.renvenix.x431.diag.R.id.tv_im_readiness_mode);
        yearView = (TextView) contentView.findViewById(com.renvenix.x431.diag.R.id.tv_im_readiness_year);
        dateView = (TextView) contentView.findViewById(com.renvenix.x431.diag.R.id.tv_im_readiness_date);
        dtcValueView = (TextView) contentView.findViewById(com.renvenix.x431.diag.R.id.tv_im_dtc_value);
        voltageValueView = (TextView) contentView.findViewById(com.renvenix.x431.diag.R.id.tv_im_voltage_value);
        agreementValueView = (TextView) contentView.findViewById(com.renvenix.x431.diag.R.id.tv_im_agreement_value);
        milValueView = (TextView) contentView.findViewById(com.renvenix.x431.diag.R.id.iv_im_mil_value);
        dataList = (ListView) contentView.findViewById(com.renvenix.x431.diag.R.id.lv_im_data);
        dtcLayout = (LinearLayout) contentView.findViewById(com.renvenix.x431.diag.R.id.ll_im_dtc);
        milLayout = (LinearLayout) contentView.findViewById(com.renvenix.x431.diag.R.id.ll_im_mil);
        voltageLayout = (LinearLayout) contentView.findViewById(com.renvenix.x431.diag.R.id.ll_im_voltage);
        agreementLayout = (LinearLayout) contentView.findViewById(com.renvenix.x431.diag.R.id.ll_im_agreement);
        // Must come after the view fields are bound, because building display items writes
        // straight into the DTC, MIL, voltage and protocol rows.
        displayItems = buildDisplayItems();
        reportItems = buildReportItems();
        // The list shows only the entries that are not in displayedNos; the dedicated entries
        // appear in their own rows instead.
        listAdapter = new ImDataAdapter2(reportItems, context, dataType);
        dataList.setAdapter(listAdapter);
        // The pager holds exactly one page, the inflated content view.
        ArrayList<View> listViews = new ArrayList<View>();
        listViews.add(contentView);
        pagerAdapter = new ViewPagerAdapter(listViews);
        viewPager.setAdapter(pagerAdapter);
        refreshInfoViews();
    }


    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the pager is created here; initView adds its content later, once titleMap is
        // filled.
        View view = inflater.inflate(com.renvenix.x431.diag.R.layout.layout_viewpager, container, false);
        viewPager = (ViewPager) view.findViewById(com.renvenix.x431.diag.R.id.pager);
        return view;
    }

    @Override
    public void onAithdimData(String eventKey, ArrayList<BasicAITHDIMData> list) {
        // Data that arrives while a request is running is ignored entirely, and dataType is left
        // unchanged too.
        if (!updatesEnabled) {
            return;
        }
        dataType = eventKey;
        // The caller's list becomes inputData itself rather than a copy.
        inputData = list;
        // The split must run before the rebuild below, because both builders read the freshly
        // divided lists.
        splitData();
        if (!useCachedData) {
            getDiagnoseController().sendCommand("82", new byte[]{});
        } else {
            getDiagnoseController().sendCommand("82", new byte[]{});
        }
        // This rebuild also updates the dedicated rows. listAdapter must already exist, so
        // initView has to have run before any data event arrives.
        displayItems = buildDisplayItems();
        reportItems = buildReportItems();
        listAdapter.setData(reportItems);
    }


    /**
     * Maps each non-dedicated entry to a new object with its fields moved: the source value
     * becomes useValue, the source title becomes value, and title is the localized name for the
     * currNo. For example, {currNo "5", title "3", value "1"} becomes {currNo "5", value "3",
     * useValue "1", title titleMap("5")}.
     */
    public final ArrayList<BasicAITHDIMData> buildReportItems() {
        ArrayList<BasicAITHDIMData> allList = new ArrayList<BasicAITHDIMData>();
        //显示参数之外的数据流
        for (int i = 0; i < otherData.size(); i++) {
            BasicAITHDIMData data = otherData.get(i);
            BasicAITHDIMData newData = new BasicAITHDIMData();
            String currNo = data.getCurrNo();
            newData.setCurrNo(currNo);
            newData.setUseValue(data.getValue());
            newData.setValue(data.getTitle());
            newData.setTitle(titleMap.get(currNo));
            allList.add(newData);
        }
        return allList;
    }

    /**
     * Divides inputData in its original order, and duplicates are kept in both parts. inputData
     * must be non-null here, because it is iterated directly.
     */
    public final void splitData() {
        selectedData.clear();
        otherData.clear();
        for (int i = 0; i < inputData.size(); i++) {
            BasicAITHDIMData data = inputData.get(i);
            // An entry goes to selectedData only if its currNo is one of the ids set by
            // initDisplayIds.
            if (displayedNos.contains(data.getCurrNo())) {
                selectedData.add(data);
            } else {
                otherData.add(data);
            }
        }
    }

    /**
     * Uses the same field move as buildReportItems and, as a side effect, fills the dedicated
     * rows. A row made visible stays visible on later calls; only the MIL row can be hidden again.
     * currNo must be non-null, because equals is called on it.
     */
    public final ArrayList<BasicAITHDIMData> buildDisplayItems() {
        ArrayList<BasicAITHDIMData> allList = new ArrayList<BasicAITHDIMData>();
        // 显示想要显示的参数
        for (int i = 0; i < selectedData.size(); i++) {
            BasicAITHDIMData data = selectedData.get(i);
            BasicAITHDIMData newData = new BasicAITHDIMData();
            String currNo = data.getCurrNo();
            newData.setCurrNo(currNo);
            newData.setUseValue(data.getValue());
            String title = data.getTitle();
            newData.setValue(title);
            if (currNo.equals("1")) {
                newData.setTitle(titleMap.get(currNo));
                dtcLayout.setVisibility(View.VISIBLE);
                // For the DTC row, the raw source title is shown as is.
                dtcValueView.setText(title);
            } else if (currNo.equals("2")) {
                milLayout.setVisibility(View.VISIBLE);
                newData.setTitle(titleMap.get(currNo));
                // A MIL title of "16" shows the on string and "17" shows the off string. Any other
                // title hides the row, although the item is still added to the returned list.
                if (title.equals("16")) {//on
                    milValueView.setText(R.string.im_mil_value_on);
                } else if (title.equals("17")) {
                    milValueView.setText(R.string.im_mil_value_off);
                } else {
                    milLayout.setVisibility(View.GONE);
                }
            } else if (currNo.equals("18")) {
                voltageLayout.setVisibility(View.VISIBLE);
                newData.setTitle(titleMap.get(currNo));
                voltageValueView.setText(title);
            } else if (currNo.equals("19")) {
                agreementLayout.setVisibility(View.VISIBLE);
                newData.setTitle(titleMap.get(currNo));
                agreementValueView.setText(title);
            }
            allList.add(newData);
        }
        return allList;
    }

    @androidx.annotation.NonNull
    public final ArrayList<BasicSystemStatusBean> buildSystemStatusBeans() {
        ArrayList<BasicSystemStatusBean> list = new ArrayList<>();
        if (inputData != null) {
            BasicSystemStatusBean systemStatusBean;
            for (int i = 0; i < inputData.size(); i++) {
                systemStatusBean = new BasicSystemStatusBean();
                String currNo = inputData.get(i).getCurrNo();
                String title = inputData.get(i).getTitle();
                String value = inputData.get(i).getValue();
                systemStatusBean.setSystemName(titleMap.get(currNo));
                if ("1".equals(currNo)) {
                    systemStatusBean.setSystemType(title);
                } else if ("2".equals(currNo)) {
                    // Uses the im_on and im_off strings, which differ from those the MIL row
                    // shows; an unrecognized title leaves the type empty.
                    if ("16".equals(title)) {
                        systemStatusBean.setSystemType(getString(R.string.im_on));
                    } else if ("17".equals(title)) {
                        systemStatusBean.setSystemType(getString(R.string.im_off));
                    } else {
                        systemStatusBean.setSystemType("");
                    }
                } else if ("18".equals(currNo)) {
                    systemStatusBean.setSystemType(title);
                } else if ("19".equals(currNo)) {
                    systemStatusBean.setSystemType(title);
                } else {
                    // Status codes "1" to "8" and "255" each have a string, and any other code
                    // falls back to the "255" string. The title must be non-null, because
                    // switching on a null String throws.
                    switch (title) {
                        case "1":
                            systemStatusBean.setSystemType(getString(R.string.im_value_status_1));
                            break;
                        case "2":
                            systemStatusBean.setSystemType(getString(R.string.im_value_status_2));
                            break;
                        case "3":
                            systemStatusBean.setSystemType(getString(R.string.im_value_status_3));
                            break;
                        case "4":
                            systemStatusBean.setSystemType(getString(R.string.im_value_status_4));
                            break;
                        case "5":
                            systemStatusBean.setSystemType(getString(R.string.im_value_status_5));
                            break;
                        case "6":
                            systemStatusBean.setSystemType(getString(R.string.im_value_status_6));
                            break;
                        case "7":
                            systemStatusBean.setSystemType(getString(R.string.im_value_status_7));
                            break;
                        case "8":
                            systemStatusBean.setSystemType(getString(R.string.im_value_status_8));
                            break;
                        case "255":
                            systemStatusBean.setSystemType(getString(R.string.im_value_status_255));
                            break;
                        default:
                            systemStatusBean.setSystemType(getString(R.string.im_value_status_255));
                            break;
                    }
                    // Value "0" gives an empty ID, and the other codes map the same way as the
                    // title. The value must be non-null for the same reason.
                    switch (value) {
                        case "0":
                            systemStatusBean.setSystemID("");
                            break;
                        case "1":
                            systemStatusBean.setSystemID(getString(R.string.im_value_status_1));
                            break;
                        case "2":
                            systemStatusBean.setSystemID(getString(R.string.im_value_status_2));
                            break;
                        case "3":
                            systemStatusBean.setSystemID(getString(R.string.im_value_status_3));
                            break;
                        case "4":
                            systemStatusBean.setSystemID(getString(R.string.im_value_status_4));
                            break;
                        case "5":
                            systemStatusBean.setSystemID(getString(R.string.im_value_status_5));
                            break;
                        case "6":
                            systemStatusBean.setSystemID(getString(R.string.im_value_status_6));
                            break;
                        case "7":
                            systemStatusBean.setSystemID(getString(R.string.im_value_status_7));
                            break;
                        case "8":
                            systemStatusBean.setSystemID(getString(R.string.im_value_status_8));
                            break;
                        case "255":
                            systemStatusBean.setSystemID(getString(R.string.im_value_status_255));
                            break;
                        default:
                            systemStatusBean.setSystemID(getString(R.string.im_value_status_255));
                            break;
                    }
                }
                list.add(systemStatusBean);
            }

        }
        return list;
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }

    //重写按下功能回退键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Bundle bundle = new Bundle();
            bundle.putString("DataType", "134");
            bundle.putSerializable("InputData", inputData);
            replaceFragmentWithArgs(ImReadinessFragment2.class.getName(), bundle);
            return true;
        }
        return false;
    }

    /**
     * Converts the input data to a JSON string for the report upload.
     */
    public final String dataToJson() {
        if (inputData != null && inputData.size() > 0) {
            JSONArray arrayData = new JSONArray();// array
            JSONObject objMain = new JSONObject();// obj data
            try {
                for (int i = 0; i < inputData.size(); i++) {
                    BasicAITHDIMData basicIMData = inputData.get(i);
                    JSONObject objData = new JSONObject();
                    objData.put("title", basicIMData.getTitle());
                    objData.put("currNo", basicIMData.getCurrNo());
                    objData.put("value", basicIMData.getValue());
                    arrayData.put(objData);
                }
                objMain.put("data", arrayData);
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
            return objMain.toString();
        }
        return "";
    }


    /**
     * Event type 0 stamps requestTime and passes the vehicle identity along. Types 1 to 4 pass
     * only the type, and any other value does nothing apart from creating the helper.
     */
    public void loadData(int eventType) {
        if (requestHelper == null) {
            requestHelper = new ResultCallback();
        }
        switch (eventType) {
            case 0:
                requestTime = DateUtils.getCurrentTime(DateFormats.DATE_TIME_FORMAT);
                requestHelper.onItemSelected(this, 3, eventType, requestTime, vin, make, model, year);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                requestHelper.onItemSelected(this, 3, eventType);
                break;
        }
    }


    /**
     * Reads the cached cloud record for the current VIN, if there is one. A non-blank model, year
     * or car brand overwrites the current field. diagnose_model is used only when model is still
     * empty after that: with a blank cloud model and an empty current model, a diagnose_model of
     * "A" becomes the model, while a non-empty model already taken from DiagnoseInfo is kept.
     */
    public final void applyCloudVinInfo() {
        CloudVINInfo cloudvininfo = CloudVinManager.getInstance(context).getVinInfo(vin);
        if (cloudvininfo != null) {
            if (!AppUtils.isBlankOrNullText(cloudvininfo.getModel())) {
                model = cloudvininfo.getModel();
            }
            if (!AppUtils.isBlankOrNullText(cloudvininfo.getDiagnose_model())) {
                if (StringUtils2.isEmpty(model)) {
                    model = cloudvininfo.getDiagnose_model();
                }
            }
            if (!AppUtils.isBlankOrNullText(cloudvininfo.getYear())) {
                year = cloudvininfo.getYear();
            }
            AppUtils.isBlankOrNullText(cloudvininfo.getVender());
            AppUtils.isBlankOrNullText(cloudvininfo.getDisplacement());
            AppUtils.isBlankOrNullText(cloudvininfo.getTrans());
            if (!AppUtils.isBlankOrNullText(cloudvininfo.getCar_brand())) {
                make = cloudvininfo.getCar_brand();
            }
            AppUtils.isBlankOrNullText(cloudvininfo.getEngine());
        }
    }

    /**
     * Must run before initView and before any builder, since every title lookup reads this map.
     */
    public final void fillTitleMap() {
        titleMap.clear();
        titleMap.put("1", getString(R.string.im_rediness_Title_1));
        titleMap.put("2", getString(R.string.im_rediness_Title_2));
        titleMap.put("3", getString(R.string.im_rediness_Title_3));
        titleMap.put("4", getString(R.string.im_rediness_Title_4));
        titleMap.put("5", getString(R.string.im_rediness_Title_5));
        titleMap.put("6", getString(R.string.im_rediness_Title_6));
        titleMap.put("7", getString(R.string.im_rediness_Title_7));
        titleMap.put("8", getString(R.string.im_rediness_Title_8));
        titleMap.put("9", getString(R.string.im_rediness_Title_9));
        titleMap.put("10", getString(R.string.im_rediness_Title_10));
        titleMap.put("11", getString(R.string.im_rediness_Title_11));
        titleMap.put("12", getString(R.string.im_rediness_Title_12));
        titleMap.put("13", getString(R.string.im_rediness_Title_13));
        titleMap.put("14", getString(R.string.im_rediness_Title_14));
        titleMap.put("15", getString(R.string.im_rediness_Title_15));
        titleMap.put("16", getString(R.string.im_rediness_Title_16));
        titleMap.put("17", getString(R.string.im_rediness_Title_17));
        titleMap.put("18", getString(R.string.im_rediness_Title_18));
        titleMap.put("19", getString(R.string.im_rediness_Title_19));
        titleMap.put("20", getString(R.string.im_rediness_Title_20));
        titleMap.put("21", getString(R.string.im_rediness_Title_21));
    }

    /**
     * Called in onAttach before splitData, so the first split already uses these four ids.
     */
    public final void initDisplayIds() {
        displayedNos.clear();
        displayedNos.add("1");
        displayedNos.add("2");
        displayedNos.add("18");
        displayedNos.add("19");
    }

    /**
     * Writes the identity to the header views and to the DiagnoseInfo singleton, which
     * loadFromDiagnoseInfo reads back later. Each call while syncEnabled is set uploads the report
     * once more. The bottom menu shows the plate, then "make model year" (make A, empty model and
     * year C give "A  C"), then the VIN label and VIN, or an empty string when there is no VIN.
     */
    public final void refreshInfoViews() {
        vinView.setText(vin);
        brandView.setText(make);
        modeView.setText(model);
        yearView.setText(year);
        dateView.setText(date);
        DiagnoseInfo.getInstance().setVin(vin);
        DiagnoseInfo.getInstance().setMake(make);
        DiagnoseInfo.getInstance().setModel(model);
        DiagnoseInfo.getInstance().setYear(year);

        if (syncEnabled) {
            DiagnoseManager.getInstance().uploadImReport(autoCode, make, dataToJson());
        }
        setBottomMenuTexts(new String[]{licensePlate, make + " " + model + " " + year,
                TextUtils.isEmpty(vin) ? "" : (context.getResources().getString(R.string.vin_code) + " " + vin)});
    }

    /**
     * Only non-empty singleton values replace the current fields. The refresh that follows uploads
     * immediately if enabled is true.
     */
    public void loadFromDiagnoseInfo(Boolean enabled) {
        syncEnabled = enabled;
        if (!StringUtils2.isEmpty(DiagnoseInfo.getInstance().getVin())) {
            vin = DiagnoseInfo.getInstance().getVin();
        }
        if (!StringUtils2.isEmpty(DiagnoseInfo.getInstance().getMake())) {
            make = DiagnoseInfo.getInstance().getMake();
        }
        if (!StringUtils2.isEmpty(DiagnoseInfo.getInstance().getModel())) {
            model = DiagnoseInfo.getInstance().getModel();
        }
        if (!StringUtils2.isEmpty(DiagnoseInfo.getInstance().getYear())) {
            year = DiagnoseInfo.getInstance().getYear();
        }
        refreshInfoViews();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        vin = DiagnoseConstants.VIN_CODE;
        // Must come before splitData so that the partition uses the dedicated ids.
        initDisplayIds();
        Bundle extras = getArguments();
        if (extras != null) {
            inputData = (ArrayList<BasicAITHDIMData>) extras.getSerializable("InputData");
            dataType = extras.getString("DataType");
            splitData();
        } else {
            Bundle bunlde = getFragmentArgs();
            if (bunlde != null) {
                inputData = (ArrayList<BasicAITHDIMData>) bunlde.getSerializable("InputData");
                dataType = bunlde.getString("DataType");
                splitData();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initView();
    }

    @Override
    public void onDestroyView() {
        if (dialog != null) {
            dialog.dismiss();
        }
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(dismissReceiver);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the pause that bottom item 0 sets, then sends command "82" through the diagnose
        // controller on every resume.
        updatesEnabled = true;
        getDiagnoseController().sendCommand("82", new byte[]{});
    }

    @Override
    public void onActivityResult(int which, int result, Intent intent) {
        if (requestHelper != null) {
            requestHelper.onResult(which, result, intent);
        }
    }

    @Override
    public void onBottomItemClick(int nIndex, View v) {
        super.onBottomItemClick(nIndex, v);
        switch (nIndex) {
            case 0:
                updatesEnabled = false;
                startDiagnose();
                break;
            default:
                break;

        }
    }

    @Override
    public void initData() {
        //设置窗口软键盘的显示属性
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        String[] texts = new String[0];
        setBottomMenuItems(texts, R.string.btn_report);
        DrawerController.getInstance().setMode(DrawerController.MODE_TWO_PANE);
        DrawerController.getInstance().initDrawer(getActivity(), true);
        DrawerController.getInstance().setLocked(true);
        // Stamped once per initData and shown in the header.
        date = DateUtils.getCurrentTime(DateFormats.DATE_TIME_FORMAT);
        preferenceHelper = PreferenceHelper.getInstance(context);
        // A stored plate wins and is also copied into the global DiagnoseConstants; otherwise the
        // global value is used.
        String plate = preferenceHelper.getString("licensePlateNumberDiagnew");
        if (!TextUtils.isEmpty(plate)) {
            DiagnoseConstants.LICENSEPLATE = plate;
            licensePlate = plate;
        } else {
            licensePlate = DiagnoseConstants.LICENSEPLATE;
        }
        // Registers this fragment with the diagnose controller so that data events reach
        // onAithdimData.
        getDiagnoseController().setUiCallback(this);
        fillTitleMap();
        initView();
        //查询云端VIN
        if (!AppUtils.isBlankOrNullText(vin)) {
            applyCloudVinInfo();
            refreshInfoViews();
            // The query answers asynchronously, and onSaveState receives the resolved vehicle
            // fields in a Bundle.
            DiagnoseManager.getInstance().queryVinInfo(getActivity(), vin, new StateSaver() {
                @Override
                public void onStart() {
                    if (isAdded()) {
                        if (!StringUtils2.isEmpty(getVin2(ReadinessDetailFragment.this))) {
                            if (!TextUtils.isEmpty(getMake2(ReadinessDetailFragment.this))
                                    && !TextUtils.isEmpty(getModel2(ReadinessDetailFragment.this))
                                    && !TextUtils.isEmpty(getYear2(ReadinessDetailFragment.this))) {
                            }
                        }
                    }
                }

                @Override
                public void onSaveState(Bundle outState) {
                    // isAdded guards against the answer arriving after the fragment has been
                    // detached. Bundle values overwrite the fields unconditionally, nulls
                    // included, but the plate is copied to the global only when it is non-blank.
                    // Sync is then turned on, so the refresh that follows uploads the report.
                    if (isAdded()) {
                        setAutoCode(ReadinessDetailFragment.this, outState.getString("autoCode"));
                        setMake2(ReadinessDetailFragment.this, outState.getString("carBrand"));
                        setModel2(ReadinessDetailFragment.this, outState.getString("market_car_model"));
                        setYear2(ReadinessDetailFragment.this, outState.getString("year"));
                        setPlate(ReadinessDetailFragment.this, outState.getString("plate"));
                        if (!AppUtils.isBlankOrNullText(getPlate(ReadinessDetailFragment.this))) {
                            DiagnoseConstants.LICENSEPLATE = getPlate(ReadinessDetailFragment.this);
                        }
                        setSyncEnabled(ReadinessDetailFragment.this, true);
                        refreshInfo(ReadinessDetailFragment.this);
                        if (!TextUtils.isEmpty(getVin2(ReadinessDetailFragment.this))) {
                            if (!TextUtils.isEmpty(getMake2(ReadinessDetailFragment.this))
                                    && !TextUtils.isEmpty(getModel2(ReadinessDetailFragment.this))
                                    && !TextUtils.isEmpty(getYear2(ReadinessDetailFragment.this))) {
                            }
                        }
                    }
                }
            });
        }
        try {
            // If the host activity is not a TimeSyncListener, the cast throws, the exception is
            // printed, and no result handler is registered.
            reportHost = (TimeSyncListener) getActivity();
            if (reportHost != null) {
                reportHost.setActivityResultHandler(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LocalBroadcastManager receiverHelper = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction(DIALOG_DISMISS_ACTION);
        // The receiver is stored while it is registered. On each broadcast it dismisses the
        // dialog, if there is one, and notifies the request helper.
        receiverHelper.registerReceiver(dismissReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (getDialog(ReadinessDetailFragment.this) != null) {
                    getDialog(ReadinessDetailFragment.this).dismiss();
                }
                if (getRequestHelper(ReadinessDetailFragment.this) != null) {
                    getRequestHelper(ReadinessDetailFragment.this).onDismiss();
                }
            }
        }, filter);
    }
}
