/*
 * Shows a vehicle readiness screen built from a list of BasicAITHDIMData items, together with the
 * vehicle's VIN, brand, model and year. The items arrive through the fragment arguments in
 * onAttach or later through onAithdimData. splitData divides them by currNo: the ids in supportIDs
 * fill dedicated header rows through getImStatusDataDisp, and the rest become list rows through
 * getImReadinessDataDisp. Vehicle fields come from DiagnoseInfo, the local cloud VIN cache and a
 * server query, and refreshUi writes them back to DiagnoseInfo and the bottom menu. The calls must
 * run in this order: onAttach fills the ids and splits the data, createView creates the pager, and
 * initData fills the titles and builds the page.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

import base.BaseFragment2;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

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
import app.carlist.CarIconManager;
import app.dialog.DrawerController;
import app.util2.AppUtils;
import calveno.dao.CloudVinManager;
import com.renvenix.diagnose.module.cloud.model.CloudVINInfo;
import com.renvenix.diagnose.utils.AppBootstrap;
import com.renvenix.diagnose.widget.dialog.DiagnoseReportDialog;
import com.renvenix.diagnosemodule.bean.BasicAITHDIMData;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.diagnosemodule.utils.DiagnoseInfo;
import com.evratix.common.R;
import com.evratix.common.utils.MLog;

import diagnose.adapter.ImDataAdapter;
import diagnose.adapter.ImDataPairAdapter;
import diagnose.adapter.ViewPagerAdapter;

import prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class ImReadinessFragment2 extends BaseDiagnoseFragment implements ActivityResultHandler, DiagnosePageListener {
    /**
     * Cleared when bottom item 2 starts the report, so onAithdimData then ignores incoming data;
     * onResume sets it again for data type "134".
     */
    public boolean active = true;
    public static final String DIALOG_DISMISS_ACTION = "android.intent.action.DIALOG_DISMISS";
    /**
     * The currNo values that go to the header rows instead of the list. fillSupportIDs fills it,
     * and that must happen before splitData runs, because with an empty list every item lands in
     * unsupportData.
     */
    public ArrayList<String> supportIDs = new ArrayList<>();
    public PreferenceHelper prefs;
    public String vin = "";
    public String plate = "";//LICENSEPLATE
    public String brand = "";
    public String model = "";
    public String year = "";
    public String updateTime;
    public String autoCode = "";
    public String date = "";
    /**
     * Starts as "133" and is replaced from the arguments or the data callback; initData and
     * onResume only act when it equals "134".
     */
    public String dataType = "133";
    /**
     * Raw items as received. supportData and unsupportData partition it, and statusDatas and
     * allDatas hold display copies rebuilt from those two lists.
     */
    public ArrayList<BasicAITHDIMData> inputDatas = new ArrayList<>();
    public ArrayList<BasicAITHDIMData> supportData = new ArrayList<>();
    public ArrayList<BasicAITHDIMData> unsupportData = new ArrayList<>();
    public ArrayList<BasicAITHDIMData> statusDatas = new ArrayList<>();
    public ArrayList<BasicAITHDIMData> allDatas = new ArrayList<>();
    public ViewPager viewPager = null;
    public ImDataAdapter listAdapter = null;
    public ImDataPairAdapter listAdapterNew = null;
    public ListView dataList;
    public LinearLayout dtcLayout;
    public LinearLayout milLayout;
    public LinearLayout voltageLayout;
    public LinearLayout agreementLayout;
    public TextView vinText;
    public TextView brandText;
    public TextView modeText;
    public TextView yearText;
    public TextView dateText;
    public TextView dtcText;
    public TextView voltageText;
    public TextView agreementValue;
    public ImageView milImage;
    public TextView milText;
    public ViewPagerAdapter pagerAdapter;
    public ResultCallback activityHelper;
    public TimeSyncListener host = null;
    /**
     * Set after the server answers the VIN query (or passed in through updateVehicleInfo);
     * refreshUi uploads the report preview only while it is true.
     */
    public boolean vinQuery = false;
    public DiagnoseReportDialog dialog;
    /**
     * Maps currNo "1" to "21" to localized titles. The display builders read titles from it, so an
     * id outside that range gets a null title.
     */
    public Map<String, String> linkedHashMap = new LinkedHashMap<>();  //自定义添加为了维护顺序,每次都从这里取
    public View rootView;
    public String dateStamp;
    public boolean ready = false;
    public final String EMPTY = "";
    /**
     * Built in the constructor; its onSaveState sends the dismiss broadcast only while the
     * fragment is still added.
     */
    public StateSaver loadCallback;
    /**
     * Registered in initData and unregistered in onDestroyView through the same
     * LocalBroadcastManager.
     */
    public BroadcastReceiver dismissReceiver;

    public ImReadinessFragment2() {
        loadCallback = new StateSaver() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSaveState(Bundle arg) {
                if (isAdded()) {
                    sendDismissBroadcast();
                }
            }
        };
    }

    /**
     * Builds list rows from unsupportData by shifting fields: the source value becomes useValue,
     * the source title becomes value, and the title is looked up by currNo. For example, {currNo
     * "5", title "3", value "0"} becomes {currNo "5", useValue "0", value "3", title = entry for
     * "5"}. Input order is kept, and an empty unsupportData gives an empty list.
     */
    private ArrayList<BasicAITHDIMData> getImReadinessDataDisp(){
        ArrayList<BasicAITHDIMData> identificationData = new ArrayList<BasicAITHDIMData>();
        for (int i=0;i<unsupportData.size();i++){
            BasicAITHDIMData data = unsupportData.get(i);
            BasicAITHDIMData imRediness = new BasicAITHDIMData();
            String currNo = data.getCurrNo();
            imRediness.setCurrNo(currNo);

            imRediness.setUseValue(data.getValue());
            imRediness.setValue(data.getTitle());
            imRediness.setTitle(linkedHashMap.get(currNo));

            identificationData.add(imRediness);
        }

        return identificationData;
    }


    /**
     * 分拣可支持数据和无支持数据
     */
    private void splitData() {
        // Both lists are cleared first, so calling this again after new data does not duplicate
        // items. The partition keeps input order.
        supportData.clear();
        unsupportData.clear();

        for (int i = 0; i < inputDatas.size(); i++) {
            BasicAITHDIMData data = inputDatas.get(i);
            if (supportIDs.contains(data.getCurrNo()))
                supportData.add(data);
            else
                unsupportData.add(data);
        }
    }

    /**
     * Copies each supported item the same way as the list rows and also updates the header views,
     * so the views must already be bound by initView. Id "1" shows the DTC row, "2" the MIL row,
     * "18" the voltage row and "19" the agreement row, each showing the item's title field as its
     * value.
     */
    private ArrayList<BasicAITHDIMData> getImStatusDataDisp(){
        ArrayList<BasicAITHDIMData> identificationData = new ArrayList<BasicAITHDIMData>();
        for(int i=0;i<supportData.size();i++){
            BasicAITHDIMData data = supportData.get(i);

            BasicAITHDIMData imStatus = new BasicAITHDIMData();
            String currNo = data.getCurrNo();
            imStatus.setCurrNo(currNo);
            imStatus.setUseValue(data.getValue());

            String value = data.getTitle();
            imStatus.setValue(value);

            if (currNo.equals("1")){
                imStatus.setTitle(linkedHashMap.get(currNo));
                dtcLayout.setVisibility(View.VISIBLE);
                dtcText.setText(value);
            }else if (currNo.equals("2")){
                milLayout.setVisibility(View.VISIBLE);
                imStatus.setTitle(linkedHashMap.get(currNo));
                // Value "16" selects the on text or image and "17" the off one, depending on the
                // UI flag. Any other value hides the MIL row again, even though it was made
                // visible just above.
                if (value.equals("16")){
                    if(AppBootstrap.isEnableImNewUi()){
                        milText.setText(R.string.im_mil_value_on);
                    }else {
                        milImage.setBackgroundResource(com.renvenix.x431.diag.R.drawable.im_mil_on);
                    }
                }
                else if (value.equals("17")){
                    if(AppBootstrap.isEnableImNewUi()){
                        milText.setText(R.string.im_mil_value_off);
                    }else {
                        milImage.setBackgroundResource(com.renvenix.x431.diag.R.drawable.im_mil_off);
                    }
                }
                else {
                    milLayout.setVisibility(View.GONE);
                }
            }else if (currNo.equals("18")){
                voltageLayout.setVisibility(View.VISIBLE);
                imStatus.setTitle(linkedHashMap.get(currNo));
                voltageText.setText(value);
            }else if (currNo.equals("19")){
                agreementLayout.setVisibility(View.VISIBLE);
                imStatus.setTitle(linkedHashMap.get(currNo));
                agreementValue.setText(value);
            }

            identificationData.add(imStatus);
        }
        return identificationData;
    }

    /**
     * Builds one status bean per input item, with the name from linkedHashMap. Ids 1, 18 and 19
     * use the raw title as the type. Id 2 maps "16" and "17" to the on and off strings and
     * anything else to "". Other ids map the title codes "1" to "8" and "255" to status strings,
     * and any other code falls back to the "255" string. The ID field is mapped from the value the
     * same way, except that "0" gives "". For example, title "3" with value "0" gives type
     * status_3 and an empty ID.
     */
    private @NonNull ArrayList<BasicSystemStatusBean> getSystemStatusBeans() {
        ArrayList<BasicSystemStatusBean> identificationData = new ArrayList<BasicSystemStatusBean>();
        if(inputDatas!=null) {

            for (int i = 0; i < inputDatas.size(); i++) {
                BasicSystemStatusBean bean = new BasicSystemStatusBean();
                String currNo = inputDatas.get(i).getCurrNo();
                String value = inputDatas.get(i).getTitle();
                String myValue = inputDatas.get(i).getValue();

                bean.setSystemName(linkedHashMap.get(currNo));
                if ("1".equals(currNo)) {
                    bean.setSystemType(value);
                }  else if ("2".equals(currNo)) {
                    if ("16".equals(value)) bean.setSystemType(getString(R.string.im_on));
                    else if ("17".equals(value)) bean.setSystemType(getString(R.string.im_off));
                    else bean.setSystemType("");
                } else if ("18".equals(currNo)) {
                    bean.setSystemType(value);
                } else if ("19".equals(currNo)) {
                    bean.setSystemType(value);
                } else {
                    switch (value) {
                        case "1":
                            bean.setSystemType(getString(R.string.im_value_status_1));
                            break;
                        case "2":
                            bean.setSystemType(getString(R.string.im_value_status_2));
                            break;
                        case "3":
                            bean.setSystemType(getString(R.string.im_value_status_3));
                            break;
                        case "4":
                            bean.setSystemType(getString(R.string.im_value_status_4));
                            break;
                        case "5":
                            bean.setSystemType(getString(R.string.im_value_status_5));
                            break;
                        case "6":
                            bean.setSystemType(getString(R.string.im_value_status_6));
                            break;
                        case "7":
                            bean.setSystemType(getString(R.string.im_value_status_7));
                            break;
                        case "8":
                            bean.setSystemType(getString(R.string.im_value_status_8));
                            break;
                        case "255":
                            bean.setSystemType(getString(R.string.im_value_status_255));
                            break;
                        default:
                            bean.setSystemType(getString(R.string.im_value_status_255));
                            break;
                    }

                    switch (myValue) {
                        case "0":
                            bean.setSystemID("");
                            break;
                        case "1":
                            bean.setSystemID(getString(R.string.im_value_status_1));
                            break;
                        case "2":
                            bean.setSystemID(getString(R.string.im_value_status_2));
                            break;
                        case "3":
                            bean.setSystemID(getString(R.string.im_value_status_3));
                            break;
                        case "4":
                            bean.setSystemID(getString(R.string.im_value_status_4));
                            break;
                        case "5":
                            bean.setSystemID(getString(R.string.im_value_status_5));
                            break;
                        case "6":
                            bean.setSystemID(getString(R.string.im_value_status_6));
                            break;
                        case "7":
                            bean.setSystemID(getString(R.string.im_value_status_7));
                            break;
                        case "8":
                            bean.setSystemID(getString(R.string.im_value_status_8));
                            break;
                        case "255":
                            bean.setSystemID(getString(R.string.im_value_status_255));
                            break;
                        default:
                            bean.setSystemID(getString(R.string.im_value_status_255));
                            break;
                    }
                }

                identificationData.add(bean);
            }
        }
        return identificationData;
    }

    /**
     * 构造上传服务器的数据
     *
     * @return Json
     */
    private String getUploadJsonData() {
        // Returns "" for null or empty input and also when JSON building fails, so callers get
        // either a full document or nothing.
        if (inputDatas == null || inputDatas.size() <= 0) {
            return "";
        }

        // The result has the shape {"data":[{"title","currNo","value"},...]}, with one object per
        // input item in input order.
        JSONArray dids = new JSONArray();
        JSONObject data = new JSONObject();
        try {
            for (int i = 0; i < inputDatas.size(); i++) {
                BasicAITHDIMData bean = inputDatas.get(i);
                JSONObject obj = new JSONObject();
                obj.put("title", bean.getTitle());
                obj.put("currNo", bean.getCurrNo());
                obj.put("value", bean.getValue());
                dids.put(obj);
            }
            data.put("data", dids);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }

        return data.toString();
    }

    /**
     * 从存储中重新获取车辆信息
     */
    private void loadCloudVin() {
        // Looks up the cached cloud record for the current vin. Each field is overwritten only
        // with a non-blank cached value; otherwise the existing value is kept.
        CloudVINInfo cvi = CloudVinManager.getInstance(context).getVinInfo(vin);
        if (cvi != null) {
            // 车型
            if (!AppUtils.isBlankOrNullText(cvi.getModel())) {
                model = cvi.getModel();
            }

            // The diagnose model is a fallback, used only when the model is still empty after the
            // market model check above.
            if (!AppUtils.isBlankOrNullText(cvi.getDiagnose_model())
                    && StringUtils2.isEmpty(model)) {
                model = cvi.getDiagnose_model();
            }

            // 年份
            if (!AppUtils.isBlankOrNullText(cvi.getYear())) {
                year = cvi.getYear();
            }

            // 制造商
            if (!AppUtils.isBlankOrNullText(cvi.getVender())) {
            }

            // 排气量
            if (!AppUtils.isBlankOrNullText(cvi.getDisplacement())) {
            }
            // 变速箱
            if (!AppUtils.isBlankOrNullText(cvi.getTrans())) {
            }
            // 所属品牌
            if (!AppUtils.isBlankOrNullText(cvi.getCar_brand())) {
                brand = cvi.getCar_brand();
            }
            // 引擎类型
            if (!AppUtils.isBlankOrNullText(cvi.getEngine())) {
            }
        }
    }

    /**
     * The map is cleared and refilled in insertion order. This needs string resources, so it runs
     * in initData before initView, whose builders read the titles.
     */
    private void fillTitleMap(){
        linkedHashMap.clear();
        linkedHashMap.put("1", getString(R.string.im_rediness_Title_1));
        linkedHashMap.put("2", getString(R.string.im_rediness_Title_2));
        linkedHashMap.put("3", getString(R.string.im_rediness_Title_3));
        linkedHashMap.put("4", getString(R.string.im_rediness_Title_4));
        linkedHashMap.put("5", getString(R.string.im_rediness_Title_5));
        linkedHashMap.put("6", getString(R.string.im_rediness_Title_6));
        linkedHashMap.put("7", getString(R.string.im_rediness_Title_7));
        linkedHashMap.put("8", getString(R.string.im_rediness_Title_8));
        linkedHashMap.put("9", getString(R.string.im_rediness_Title_9));
        linkedHashMap.put("10", getString(R.string.im_rediness_Title_10));
        linkedHashMap.put("11", getString(R.string.im_rediness_Title_11));
        linkedHashMap.put("12", getString(R.string.im_rediness_Title_12));
        linkedHashMap.put("13", getString(R.string.im_rediness_Title_13));
        linkedHashMap.put("14", getString(R.string.im_rediness_Title_14));
        linkedHashMap.put("15", getString(R.string.im_rediness_Title_15));
        linkedHashMap.put("16", getString(R.string.im_rediness_Title_16));
        linkedHashMap.put("17", getString(R.string.im_rediness_Title_17));
        linkedHashMap.put("18", getString(R.string.im_rediness_Title_18));
        linkedHashMap.put("19", getString(R.string.im_rediness_Title_19));
        linkedHashMap.put("20", getString(R.string.im_rediness_Title_20));
        linkedHashMap.put("21", getString(R.string.im_rediness_Title_21));

    }

    /**
     * Clearing first keeps a repeated onAttach from adding duplicate ids, which would not change
     * contains() but would grow the list.
     */
    private void fillSupportIDs(){
        supportIDs.clear();
        supportIDs.add("1");    //dtc
        supportIDs.add("2");    //mil
        supportIDs.add("18");   //voltage
        supportIDs.add("19");   //agreement
    }

    // 报告：走另一条报告路径的设备在此不出报告（给提示），否则按索引 0 启动报告
    private void startReadiness() {
        if (DeviceUtils2.useAlternateReport()) {
            showReportBlockedTip();
        } else {
            // Index 0 passes a fresh timestamp and the current vehicle fields to the report
            // helper.
            requestData(0);
        }
    }

    /**
     * Pushes the vehicle fields to the header, enables the max_fix button only when a VIN exists,
     * and writes the fields back to DiagnoseInfo so other screens see them. It needs the views
     * bound by initView and runs from initView, initData, updateVehicleInfo and the server
     * callback.
     */
    private void refreshUi() {
        vinText.setText(vin);
        setButtonEnabledByText(getString(R.string.max_fix), !TextUtils.isEmpty(vin));
        brandText.setText(brand);
        modeText.setText(model);
        yearText.setText(year);
        dateText.setText(date);

        DiagnoseInfo.getInstance().setVin(vin);
        DiagnoseInfo.getInstance().setMake(brand);
        DiagnoseInfo.getInstance().setModel(model);
        DiagnoseInfo.getInstance().setYear(year);

        //上传诊断报告预览信息给服务端
        if (vinQuery)
            DiagnoseManager.getInstance().uploadImReport(autoCode, brand, getUploadJsonData());

        // Three bottom-menu lines: the plate, "brand model year", and the VIN label with the VIN,
        // or EMPTY when there is no VIN. Blank parts leave their spaces, so brand "X" with an
        // empty model and year gives "X  ".
        final String[] strInfos = new String[]{plate,
                brand + " " + model + " " + year,
                TextUtils.isEmpty(vin) ? EMPTY : (context.getResources().getString(R.string.vin_code) + " " + vin)};
        setBottomMenuTexts(strInfos);

        String timeStamp = DateUtils.formatNow(DateFormats.DATE_FORMAT);
        updateTime = DateUtils.convertFormat(timeStamp, DateFormats.OUTPUT_FORMAT);
    }

    /**
     * Inflates the new or old layout according to the UI flag, binds the views, rebuilds the
     * header rows and the list, and wraps rootView as the only page of the pager. It needs
     * viewPager from createView and the filled title map. Because onConfigurationChanged calls it
     * again, the views and adapters are replaced each time.
     */
    private void initView() {
        setTitle(R.string.im_readiness_main_title);
        setViewVisible(headerView, false);
        LayoutInflater listContainer = this.getActivity().getLayoutInflater();

        if (AppBootstrap.isEnableImNewUi()) {
            rootView = listContainer.inflate(com.renvenix.x431.diag.R.layout.fragment_readiness_info_new, null);
        }else {
            rootView = listContainer.inflate(com.renvenix.x431.diag.R.layout.fragment_readiness_info, null);
        }
        vinText = rootView.findViewById(com.renvenix.x431.diag.R.id.tv_im_readiness_vin);
        brandText = rootView.findViewById(com.renvenix.x431.diag.R.id.tv_im_readiness_brand);
        modeText = rootView.findViewById(com.renvenix.x431.diag.R.id.tv_im_readiness_mode);
        yearText = rootView.findViewById(com.renvenix.x431.diag.R.id.tv_im_readiness_year);
        dateText = rootView.findViewById(com.renvenix.x431.diag.R.id.tv_im_readiness_date);
        dtcText = rootView.findViewById(com.renvenix.x431.diag.R.id.tv_im_dtc_value);
        voltageText = rootView.findViewById(com.renvenix.x431.diag.R.id.tv_im_voltage_value);
        agreementValue = rootView.findViewById(com.renvenix.x431.diag.R.id.tv_im_agreement_value);
        milImage = rootView.findViewById(com.renvenix.x431.diag.R.id.iv_im_mil_value);
        // Only the new layout has the MIL text view. The old layout uses milImage, and
        // getImStatusDataDisp checks the same flag before touching either view.
        if (AppBootstrap.isEnableImNewUi()) {
            milText = rootView.findViewById(com.renvenix.x431.diag.R.id.tv_im_mil_value);
        }

        dataList = rootView.findViewById(com.renvenix.x431.diag.R.id.lv_im_data);
        dtcLayout = rootView.findViewById(com.renvenix.x431.diag.R.id.ll_im_dtc);
        milLayout = rootView.findViewById(com.renvenix.x431.diag.R.id.ll_im_mil);
        voltageLayout = rootView.findViewById(com.renvenix.x431.diag.R.id.ll_im_voltage);
        agreementLayout = rootView.findViewById(com.renvenix.x431.diag.R.id.ll_im_agreement);

        // Built after the header views are bound, because building it sets their visibility and
        // text.
        statusDatas = getImStatusDataDisp();

        allDatas = getImReadinessDataDisp();

        // The adapter type follows the same flag that onAithdimData checks before calling setData,
        // so only the matching adapter field is non-null.
        if (AppBootstrap.isEnableImNewUi()) {
            listAdapterNew = new ImDataPairAdapter(allDatas,context, dataType);
            dataList.setAdapter(listAdapterNew);
        }
        else {
            listAdapter = new ImDataAdapter(allDatas,context, dataType);
            dataList.setAdapter(listAdapter);
        }
        ArrayList<View> views = new ArrayList<>();
        views.add(rootView);
        pagerAdapter = new ViewPagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);
        refreshUi();
    }


    /**
     * 展示车辆信息对话框
     */
    public final void showInfoDialogInternal(String vin, String brand, String model, String year) {
        // Keeps the newest dialog in the field so that onDestroyView and the dismiss receiver can
        // close it. A touch outside does not cancel it, and this fragment receives its result.
        dialog = new DiagnoseReportDialog(getActivity(), vin, brand, model, year);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCallback(ImReadinessFragment2.this);
        dialog.show();

    }

    /**
     * 根据车标下载状态决定是否取消等待指示对话框
     */
    public final void checkDownloadAndBroadcast() {
        // 如果车标头像已也下载完成
        CarIconManager mCarIconManager = CarIconManager.getInstance(context);
        if (mCarIconManager.getIcon("").getIsDownload()) {
            //取消数据流等待指示对话框对话框
            sendDismissBroadcast();
        }
    }

    /**
     * 发送 取消对话框的广播
     */
    public final void sendDismissBroadcast() {
        Intent intent = new Intent("");
        context.sendBroadcast(intent);
    }

    /**
     * Records whether the data came from a query, then takes each vehicle field from DiagnoseInfo
     * only when it is non-empty, so blank shared values never erase local ones. refreshUi then
     * uploads the preview if query is true.
     */
    public void updateVehicleInfo(Boolean query) {
        vinQuery = query;
        if (!StringUtils2.isEmpty(DiagnoseInfo.getInstance().getVin())) {
            vin = DiagnoseInfo.getInstance().getVin();
        }
        if (!StringUtils2.isEmpty(DiagnoseInfo.getInstance().getMake())) {
            brand = DiagnoseInfo.getInstance().getMake();
        }
        if (!StringUtils2.isEmpty(DiagnoseInfo.getInstance().getModel())) {
            model = DiagnoseInfo.getInstance().getModel();
        }
        if (!StringUtils2.isEmpty(DiagnoseInfo.getInstance().getYear())) {
            year = DiagnoseInfo.getInstance().getYear();
        }
        refreshUi();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only a pager shell; initView adds the content page later, so viewPager must be
        // set before initData runs.
        View v = inflater.inflate(com.renvenix.x431.diag.R.layout.layout_viewpager, container, false);
        viewPager = v.findViewById(com.renvenix.x431.diag.R.id.pager);
        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The VIN starts from the shared constant. Support ids are filled before any split, and
        // the data comes from the arguments or else from getFragmentArgs. If neither exists,
        // inputDatas stays the empty list and dataType stays "133".
        vin = DiagnoseConstants.VIN_CODE;
        fillSupportIDs();
        Bundle arg = getArguments();
        if (arg != null) {
            inputDatas = (ArrayList<BasicAITHDIMData>) arg.getSerializable("InputData");
            dataType = arg.getString("DataType");
            splitData();
        } else {
            Bundle saveBundle = getFragmentArgs();
            if(saveBundle != null){
                inputDatas = (ArrayList<BasicAITHDIMData>) saveBundle.getSerializable("InputData");
                dataType = saveBundle.getString("DataType");
                splitData();
            }
        }
    }

    @Override
    public void onAithdimData(String type, ArrayList<BasicAITHDIMData> inputData) {
        // Ignored while inactive, that is, after the report button was pressed until onResume
        // reactivates.
        if (!active) return;
        dataType = type;
        inputDatas = inputData;
        // The whole input is replaced and split again rather than merged.
        splitData();

        byte[] cmdData = {};
        if (ready) {
            getDiagnoseController().sendCommand("82", cmdData);
        } else {
            getDiagnoseController().sendCommand("82", cmdData);
        }

        // Rebuilding also refreshes the header rows. The adapters must exist, so this relies on
        // initView having run; initData registers this listener only for data type "134".
        statusDatas = getImStatusDataDisp();

        allDatas = getImReadinessDataDisp();

        if(AppBootstrap.isEnableImNewUi()){
            listAdapterNew.setData(allDatas);
        }else {
            listAdapter.setData(allDatas);
        }
    }

    @Override
    public long getTimestamp() {
        return 0;
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // Key events are not consumed here; onKeyDown handles back separately.
        return false;
    }

    /**
     * Creates the helper lazily. Index 0 sends five extras, indexes 1 to 4 send none, and any
     * other index does nothing.
     */
    public void requestData(int index) {
        if (activityHelper == null)
            activityHelper = new ResultCallback();

        switch (index) {
            case 0:
                String[] extra = new String[5];
                // The chained assignment also stores the timestamp in dateStamp.
                extra[0] = dateStamp = DateUtils.formatNow(DateFormats.DATE_FORMAT);
                extra[1] = vin;
                extra[2] = brand;
                extra[3] = model;
                extra[4] = year;
                activityHelper.onItemSelected(this, 3, index, extra);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                activityHelper.onItemSelected(this, 3, index);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the whole page from the fields so that the layout is inflated again for the new
        // configuration.
        initView();
    }

    @Override
    public void onDestroyView() {
        // Restores the one-pane drawer mode that initData switched to two panes for the new UI.
        if (AppBootstrap.isEnableImNewUi()) {
            DrawerController.getInstance().setMode(DrawerController.MODE_ONE_PANE);
        }

        if (dialog != null)
            dialog.dismiss();
        if (activityHelper != null) {
            activityHelper.onDismiss();
        }
        // Unregisters the receiver registered in initData through the same manager.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(dismissReceiver);
        super.onDestroyView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and passed to the controller's goBack; other keys fall through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getDiagnoseController().goBack(0);
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // For live data, reactivates updates paused by the report button and sends command "82"
        // again with an empty payload.
        if (dataType.equals("134")) {
            active = true;
            byte[] cmdData = {};
            getDiagnoseController().sendCommand("82", cmdData);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded only if requestData has already created the helper.
        if (activityHelper != null) {
            activityHelper.onResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBottomItemClick(int which, View anchor) {
        super.onBottomItemClick(which, anchor);

        // Item 1 opens the detail screen in the new UI, passing the raw data and vehicle fields,
        // and runs checkDownloadAndBroadcast in the old UI. Item 2 stops live updates before
        // starting the report. Other items get only the base handling.
        switch (which) {
            case 1:
                if (AppBootstrap.isEnableImNewUi()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("input_type", "7");
                    bundle.putString("DataType", dataType);
                    bundle.putSerializable("InputData", inputDatas);
                    bundle.putString("", vin);
                    bundle.putString("m_Brand", brand);
                    bundle.putString("m_Model", model);
                    bundle.putString("m_Plate", plate);
                    bundle.putString("m_Year", year);
                    openFragmentWithArgs(ReadinessDetailFragment.class.getName(), bundle);
                } else {
                    checkDownloadAndBroadcast();
                }
                break;
            case 2:
                active = false;
                startReadiness();

                break;
        }


    }

    @Override
    public void initData() {
        // The order here matters: menu setup, max_fix disabled until refreshUi sees a VIN, plate,
        // callback registration, titles, view build, vehicle lookup, host hookup, then the
        // receiver.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        if (AppBootstrap.isEnableImNewUi()) {
            setBottomMenuItems(new String[]{},
                    R.string.max_fix,
                    R.string.im_bottom_button_detail,
                    R.string.btn_report);
            DrawerController.getInstance().setMode(DrawerController.MODE_TWO_PANE);
            DrawerController.getInstance().initDrawer(getActivity(), true);
            DrawerController.getInstance().setLocked(false);
        }else {
            setBottomMenuItems(new String[]{},
                    R.string.max_fix,
                    R.string.btn_obd,
                    R.string.btn_report);
        }

        setButtonEnabledByText(getString(R.string.max_fix), false);
        date = DateUtils.formatNow(DateFormats.DATE_FORMAT);

        prefs = PreferenceHelper.getInstance(context);
        // A saved plate wins and is also copied into the shared constant; otherwise the constant
        // supplies the plate.
        String plateNumber = prefs.getString("licensePlateNumberDiagnew");
        if (!TextUtils.isEmpty(plateNumber)) {
            DiagnoseConstants.LICENSEPLATE = plateNumber;
            plate = plateNumber;
        } else {
            plate = DiagnoseConstants.LICENSEPLATE;
        }

        MLog.e("tester", "onActivityCreated imDataType:" + dataType);
        // Only data type "134" registers for live updates through onAithdimData.
        if (dataType.equals("134")) {
            getDiagnoseController().setUiCallback(this);
        }

        // Titles must exist before initView, because the header and list builders look them up.
        fillTitleMap();

        initView();

        // The local cache is read first and shown at once, then the server is queried. Both
        // callbacks return early if the fragment was detached in the meantime.
        if (!AppUtils.isBlankOrNullText(vin)) {
            // 本地读取车辆信息
            loadCloudVin();
            // 刷新UI
            refreshUi();

            // 获取服务器车辆信息
            DiagnoseManager.getInstance().queryVinInfo(getActivity(), vin, new StateSaver() {
                @Override
                public void onStart() {
                    if (!isAdded()) {
                        return;
                    }

                    // Before the answer arrives, the info dialog opens if any vehicle field is
                    // missing.
                    if ((StringUtils2.isEmpty(vin)) ||
                            (TextUtils.isEmpty(brand)) ||
                            (TextUtils.isEmpty(model)) ||
                            (TextUtils.isEmpty(year))) {
                        showInfoDialogInternal(vin, brand, model, year);
                    }
                }

                @Override
                public void onSaveState(Bundle arg) {
                    if (!isAdded()) {
                        return;
                    }

                    // The server fills only blank fields, so locally known values take precedence.
                    autoCode = arg.getString("autoCode");
                    if (AppUtils.isBlankOrNullText(brand)) {
                        brand = arg.getString("carBrand");
                    }
                    if (AppUtils.isBlankOrNullText(model)) {
                        model = arg.getString("market_car_model");
                    }

                    if (AppUtils.isBlankOrNullText(year)) {
                        year = arg.getString("year");
                    }

                    if (AppUtils.isBlankOrNullText(plate)) {
                        plate = arg.getString("plate");
                    }
                    // The plate is copied back to the shared constant only when non-blank.
                    if (!AppUtils.isBlankOrNullText(plate))
                        DiagnoseConstants.LICENSEPLATE = plate;

                    // Set before refreshUi so that this refresh uploads the preview with the new
                    // autoCode.
                    vinQuery = true;
                    refreshUi();

                    // The dialog opens again if the fields are still incomplete after the server
                    // answer.
                    if ((TextUtils.isEmpty(vin)) ||
                            (TextUtils.isEmpty(brand)) ||
                            (TextUtils.isEmpty(model)) ||
                            (TextUtils.isEmpty(year))) {
                        showInfoDialogInternal(vin, brand, model, year);
                    }
                }
            });
        }

        try {
            // If the activity does not implement TimeSyncListener, the cast throws and is caught,
            // leaving host null.
            host = (TimeSyncListener) getActivity();
            if (host != null) host.setActivityResultHandler(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction(DIALOG_DISMISS_ACTION);
        // On DIALOG_DISMISS_ACTION, closes the vehicle dialog and the report helper if either
        // exists.
        manager.registerReceiver(dismissReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (dialog != null)
                    dialog.dismiss();
                if (activityHelper != null)
                    activityHelper.onDismiss();
            }
        }, filter);


    }

}
