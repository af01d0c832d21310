/*
 * Shows a pageable list of cloud diagnosis reports for one vehicle inside a single-page ViewPager,
 * and lets the user reselect the vehicle or re-enter diagnosis from the newest report. Vehicle
 * fields come from fragment arguments or the current car info, and blank ones are then filled from
 * the newest record. Each query is named by a tag handed to refreshBottomItemState. doInBackground
 * runs the query for that tag, and onSuccess or onFailure merges the result into reportList,
 * recomputes pageIndex and toggles the empty view and title-bar flags. A registered broadcast
 * receiver queries the first page again after a successful upload, and reportList outlives the
 * view rebuilds done on each resume.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.renvenix.diagnose.module.cloud.model.CloudDiagSystemInfo;
import com.renvenix.diagnose.module.cloud.model.CloudReportListInfo;
import com.renvenix.diagnose.module.cloud.model.CloudReportListResponse;
import com.renvenix.diagnose.utils.DiagnoseFragmentController;
import com.renvenix.diagnose.widget.dialog.LoadingDialog3;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.diagnose.widget.view.pulltorefresh.PullToRefreshBase;
import com.renvenix.diagnose.widget.view.pulltorefresh.PullToRefreshListView;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.framework.network.http.HttpException;
import com.renvenix.socket.utils.DiagCarInfo;
import com.evratix.common.R;
import com.evratix.common.utils.MLog;

import java.util.ArrayList;
import java.util.List;

import diagnose.adapter.RepairRecordAdapter;
import diagnose.adapter.ViewPagerAdapter;
import base.BaseFragment2;
import app.cloud.CloudReportApi;
import app.diagnose.config.DeviceUtils2;
import app.dialog.DrawerController;
import android.annotation.SuppressLint;
import app.diagnose.ui.DiagnoseManager;
import pager.PagerController;
import diag.report.CloudReportHelper;
import app.report2.ToastUtils2;
import app.util2.AppUtils;

/**
 * 云诊断报告列表
 */
public class CloudReportHistoryFragment extends BaseFragment2 implements PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * Records shown by the adapter, assumed newest first by mergeReportList. It is kept as a field
     * so a rebuilt view can show them again before the network answers, and it may be replaced by
     * a response's own list object rather than a copy.
     */
    public List<CloudReportListInfo> reportList = new ArrayList<CloudReportListInfo>();
    /**
     * Diagnosed systems from the latest response whose system_list was non-null; together with the
     * newest report it drives the quick-enter button.
     */
    public List<CloudDiagSystemInfo> systemList = new ArrayList<CloudDiagSystemInfo>();
    public LinearLayout emptyView;
    public RepairRecordAdapter reportAdapter;
    public View recordLayout;

    /**
     * Next page to request, 1-based. It is recomputed after each successful load as full pages
     * plus one, e.g. 13 records give 13 / 6 + 1 = 3.
     */
    public int pageIndex = 1;
    public final int pageSize = 6;

    /**
     * Vehicle identity used as query keys and as bottom and right menu text. initView sets these,
     * and refreshVehicleInfo later fills blank ones from the newest record.
     */
    public String vin = "", plate = "", brand = "", model = "", year = "", packageId = "";
    // 报告列表分页请求
    public final int REQUEST_PAGE = 0x3104;
    // 上传诊断数据后，刷新诊断列表请求队列值
    public final int REQUEST_UPLOAD_REFRESH = 0x3106;
    /**
     * Tag for the first query when nothing is cached; its success handling always follows up with
     * a REQUEST_UPLOAD_REFRESH.
     */
    public final int REQUEST_INITIAL = 0x3107;
    public ViewPagerAdapter pagerAdapter;
    /**
     * Holds a single page, the inflated record layout, which is replaced on every initView call.
     */
    public ViewPager viewPager = null;

    public PullToRefreshListView refreshListView;

    @Override
    public View onCreateContentView(LayoutInflater inflater,
                                    ViewGroup container, Bundle savedInstanceState) {
        // Only the pager is inflated here; the list itself is built in initView, which runs on
        // each resume.
        View contentView = inflater.inflate(com.renvenix.x431.diag.R.layout.layout_viewpager, container,
                false);
        viewPager = (ViewPager) contentView.findViewById(com.renvenix.x431.diag.R.id.pager);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setRightMenuIcon(com.renvenix.x431.diag.R.drawable.select_right_top_btn_home);
        // Registered on each activity creation; onDestroyView unregisters it and swallows any
        // exception.
        registerUploadReceiver();
        setTitleRes(R.string.repari_record);
        DiagnoseManager.getInstance().setVinReady(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DrawerController.getInstance().initDrawer(getActivity(), false);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds the list, adapter and bottom menu every time the fragment returns, then fills
        // blank vehicle fields from cached records.
        initView();
        refreshVehicleInfo();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change rebuilds the whole view the same way resume does, and the cached
        // reportList is shown again.
        initView();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Any failure to unregister, such as a receiver that is not registered, is caught and
        // ignored.
        try {
            getActivity().unregisterReceiver(uploadResultReceiver);
        } catch (Exception e) {
            e.toString();
        }
    }


    private void initView() {
        // A fresh layout and adapter are made on each call. The adapter gets this fragment as its
        // listener and receives the cached records straight away.
        recordLayout = getActivity().getLayoutInflater().inflate(com.renvenix.x431.diag.R.layout.fragment_repair_record, null);
        emptyView = (LinearLayout) recordLayout.findViewById(com.renvenix.x431.diag.R.id.view_no_record_tip);
        refreshListView = (PullToRefreshListView) recordLayout.findViewById(com.renvenix.x431.diag.R.id.lv_diagnose_history);
        reportAdapter = new RepairRecordAdapter(getActivity());
        refreshListView.setAdapter(reportAdapter);
        refreshListView.setOnRefreshListener(this);
        // Only a pull past the end of the list triggers onRefresh, so the gesture loads the next
        // page rather than reloading.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ArrayList<View> views = new ArrayList<View>();
        views.add(recordLayout);
        pagerAdapter = new ViewPagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);
        reportAdapter.setListener(this);
        // 显示有网络缓存的列表
        reportAdapter.setRecords(reportList);
        Bundle bundle = getFragmentArgs();
        // Arguments take priority over the current car info. A key missing from the bundle leaves
        // that field null, which TextUtils.isEmpty later treats as empty.
        if (bundle != null) {
            vin = bundle.getString("vin");
            plate = bundle.getString("plate");
            brand = bundle.getString("brand");
            model = bundle.getString("model");
            year = bundle.getString("year");
            packageId = bundle.getString("package_id");
        } else {
            DiagCarInfo info = DiagnoseManager.getInstance().getCarInfo();
            if (info != null) {
                // Blank car-info fields become empty strings so the menu never shows them;
                // packageId is taken as it is.
                vin = AppUtils.isBlankOrNullText(info.getVin()) ? "" : info.getVin();
                plate = AppUtils.isBlankOrNullText(info.getPlate()) ? "" : info.getPlate();
                model = AppUtils.isBlankOrNullText(info.getModel()) ? "" : info.getModel();
                year = AppUtils.isBlankOrNullText(info.getYear()) ? "" : info.getYear();
                brand = AppUtils.isBlankOrNullText(info.getCar_series()) ? "" : info.getCar_series();
                packageId = info.getPackageId();
            }
        }
        // These are published to the shared DiagnoseConstants before the menu is built, and
        // refreshVehicleInfo updates them again when it fills them from a record.
        DiagnoseConstants.LICENSEPLATE = plate;
        DiagnoseConstants.VIN_CODE = vin;
        // Tablets show plate, brand and a VIN line. Phones join brand, model and year into one
        // line and also publish model and year to DiagnoseConstants.
        if (DeviceUtils2.isTabletLayout(context)) {
            setBottomMenuItems(
                    new String[]{plate, brand, TextUtils.isEmpty(vin) ? ""
                            : context.getResources().getString(R.string.vin_code)
                            + " " + vin},
                    R.string.tab_menu_diagnose, R.string.quick_enter);
        } else {
            DiagnoseConstants.MARKET_CAR_MODEL =model ;
            DiagnoseConstants.RECORD_YEAR = year;
            setBottomMenuItems(
                    new String[]{plate, brand + " " + model +" "+
                            year,
                            TextUtils.isEmpty(vin) ? "" : context
                                    .getResources().getString(R.string.vin_code)
                                    + " " + vin},
                    R.string.tab_menu_diagnose, R.string.quick_enter);
        }
        setTitleBarVisibleFlag(0, false);
        setTitleBarVisibleFlag(1, false);

        // With no cached records, the initial query is named and a loading dialog is shown until
        // that query returns data. Otherwise the cached list is shown at once with title-bar flag
        // 1 on.
        if (reportList.size() == 0) {
            // 没有历史缓存诊断记录，等网络请求结果
            refreshBottomItemState(REQUEST_INITIAL, false);
            LoadingDialog3.showLoadingMessage(context, context.getString(R.string.refresh_txt));
        } else {
            setTitleBarVisibleFlag(0, false);
            setTitleBarVisibleFlag(1, true);
        }
        DiagnoseManager.getInstance().setCurrentFragment(
                CloudReportHistoryFragment.class.getName());
    }

    @SuppressLint("WrongConstant")
    private void registerUploadReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.renvenix.cloudreport.action.result");
        // The registerReceiver overload taking a flag argument exists only from API 26, so older
        // releases use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(uploadResultReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(uploadResultReceiver, filter);
        }
    }

    public final BroadcastReceiver uploadResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the upload-result action is handled. A missing upload_result extra counts as
            // failure and shows the failure toast.
            if (intent != null && intent.getAction().equalsIgnoreCase("com.renvenix.cloudreport.action.result")) {
                if (intent.getBooleanExtra("upload_result", false)) {
                    // The wait runs on a new thread so the receiver returns at once; after it, the
                    // first page is queried again.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // 上传诊断数据后等待3s再刷新

                                Thread.sleep(3000);
                                refreshBottomItemState(REQUEST_UPLOAD_REFRESH, true);

                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                } else {
                    ToastUtils2.showToast(CloudReportHistoryFragment.this.getView(), CloudReportHistoryFragment.this.context, R.string.cloud_report_upload_failed);
                }
            }
        }
    };

    /**
     * Appends a newer page to the end of reportList, assuming both lists are newest first by
     * rec_date. Incoming items at the start that are not older than the current last record are
     * skipped, and from the first older one on, every item is appended. For example, a last stored
     * date of 50 and incoming dates 60, 50, 40, 30 append 40 and 30; if none is older, nothing is
     * added. rec_date must parse as an int, or Integer.valueOf throws NumberFormatException. With
     * nothing stored, the incoming list object itself becomes reportList.
     */
    public final void mergeReportList(List<CloudReportListInfo> list) {
        if (list == null)
            return;
        boolean insertComplete = false;
        if (reportList.size() == 0) {
            reportList = list;
        } else {
            CloudReportListInfo info1 = reportList.get(reportList.size() - 1);
            int date1 = Integer.valueOf(info1.getRec_date());
            for (int i = 0; i < list.size(); i++) {
                if (insertComplete) {
                    reportList.add(list.get(i));
                } else {
                    CloudReportListInfo info2 = list.get(i);
                    int date2 = Integer.valueOf(info2.getRec_date());
                    if (date2 < date1) {
                        reportList.add(list.get(i));
                        insertComplete = true;
                    }
                }
            }
        }
    }

    /**
     * Returns the response for the tag that onSuccess and onFailure then switch on; other tags
     * fall back to the base class.
     */
    @Override
    public Object doInBackground(int tag) throws HttpException {
        switch (tag) {
            case REQUEST_PAGE:
                return new CloudReportApi(context).queryReportList(vin, plate,
                        "", "", "", pageIndex, pageSize, 0L, 0L);
            case REQUEST_UPLOAD_REFRESH:
                // 上传诊断数据后，只要刷新第一页
                pageIndex = 1;
                return new CloudReportApi(context).queryReportList(vin, plate,
                        "", "", "", pageIndex, pageSize, 0L, 0L);
            case REQUEST_INITIAL:
                // 重新初始化历史记录

                return new CloudReportApi(context).queryInitialReports(vin,
                        plate);
        }
        return super.doInBackground(tag);
    }

    @Override
    public void onSuccess(int tag, Object result) {

        switch (tag) {
            case REQUEST_PAGE:
                // The dialog is dismissed even when the fragment is detached; the rest of the UI
                // work runs only while the fragment is added.
                LoadingDialog3.dismissLoading(context);
                if (isAdded()) {
                    refreshListView.onRefreshComplete();
                    CloudReportListResponse reportListResponse = (CloudReportListResponse) result;
                    if (reportListResponse != null
                            && reportListResponse.getData() != null && reportListResponse.getData().size() > 0) {
                        // When data is present, the new items are merged and pageIndex then
                        // follows the new size, e.g. 6 + 6 records give 3.
                        mergeReportList(reportListResponse.getData());
                        refreshVehicleInfo();
                        pageIndex = (reportList.size() / pageSize) + 1;
                        reportAdapter.setRecords(reportList);

                        setTitleBarVisibleFlag(0, false);
                        setTitleBarVisibleFlag(1,
                                true);
                        // A null system_list keeps the previous systemList.
                        if (reportListResponse.getSystem_list() != null) {
                            systemList = reportListResponse.getSystem_list();
                        }
                    } else {
                        // 获取数据失败，显示“暂无数据”
                        if (reportList.size() == 0) {
                            // This is reached only with no cached records, so a later page that
                            // comes back empty leaves the shown list as it is.
                            emptyView.setVisibility(View.VISIBLE);
                            setTitleBarVisibleFlag(0, true);
                            setTitleBarVisibleFlag(1,
                                    false);
                        }
                    }
                }
                break;

            case REQUEST_UPLOAD_REFRESH:// 上传数据成功后更新列表
                LoadingDialog3.dismissLoading(context);
                // Unlike REQUEST_PAGE, the list is replaced, not merged, so older pages drop out
                // and pageIndex restarts from the first page's size, e.g. 6 records give 2.
                CloudReportListResponse reportListResponse = (CloudReportListResponse) result;
                if (reportListResponse != null
                        && reportListResponse.getData() != null && reportListResponse.getData().size() > 0) {
                    if (isAdded()) {
                        reportList.clear();
                        reportList = reportListResponse.getData();
                        pageIndex = (reportList.size() / pageSize) + 1;
                        reportAdapter.setRecords(reportList);

                        setTitleBarVisibleFlag(0, false);
                        setTitleBarVisibleFlag(1,
                                true);
                        if (reportListResponse.getSystem_list() != null) {
                            systemList.clear();
                            systemList = reportListResponse.getSystem_list();
                        }
                        refreshVehicleInfo();
                    }
                } else {

                    // 获取数据失败，显示“暂无数据”
                    if (reportList.size() == 0) {
                        // Same empty-state rule as REQUEST_PAGE: applied only when no records are
                        // cached.
                        MLog.e("XEE", "查询不到历史记录");
                        emptyView.setVisibility(View.VISIBLE);
                        setTitleBarVisibleFlag(0, true);
                        setTitleBarVisibleFlag(1,
                                false);
                    }

                }
                break;
            case REQUEST_INITIAL:
                // There is no isAdded check here, and the loading dialog shown by initView is
                // dismissed only when data arrives.
                CloudReportListResponse initialListResponse = (CloudReportListResponse) result;
                if (initialListResponse != null && initialListResponse.getData() != null
                        && initialListResponse.getData().size() > 0) {
                    mergeReportList(initialListResponse.getData());
                    refreshVehicleInfo();

                    pageIndex = (reportList.size() / pageSize) + 1;
                    reportAdapter.setRecords(reportList);
                    setTitleBarVisibleFlag(0, false);
                    setTitleBarVisibleFlag(1,
                            true);
                    if (initialListResponse.getSystem_list() != null) {
                        systemList = initialListResponse.getSystem_list();
                    }
                    LoadingDialog3.dismissLoading(context);

                }
                // The first-page query is named whether or not the initial query returned data.
                refreshBottomItemState(REQUEST_UPLOAD_REFRESH, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int tag, int type, Object result) {
        // A detached fragment ignores failures entirely, without calling the base handler.
        if (!isAdded()) {
            return;
        }
        switch (tag) {
            case REQUEST_PAGE:
                // No break: REQUEST_PAGE falls through, so it also dismisses the dialog and
                // applies the empty-state rule.
                refreshListView.onRefreshComplete();
            case REQUEST_UPLOAD_REFRESH:
                LoadingDialog3.dismissLoading(context);
                // 获取数据失败，显示“暂无数据”
                if (reportList.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    setTitleBarVisibleFlag(0, true);
                    setTitleBarVisibleFlag(1, false);
                }
                break;
            default:
                // Other tags, including REQUEST_INITIAL, get only the base handling; the return
                // keeps that handling from running twice.
                super.onFailure(tag, type, result);
                return;
        }
        super.onFailure(tag, type, result);
    }

    public void openReportUrl(int index) {
        CloudReportListInfo info = reportList.get(index);
        Bundle b = new Bundle();
        b.putString("urlkey", info.getReport_url());

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key, so this fragment consumes none.
        return false;
    }

    /**
     * Any dialog still held is dismissed first, so at most one message dialog is kept; its confirm
     * button closes it.
     */
    public final void showDialog(String message) {
        if (messageDialog != null) {
            messageDialog.dismiss();
            messageDialog = null;
        }

        messageDialog = new MessageDialog(getActivity(),
                getString(R.string.dialog_title_default), message, true);
        messageDialog.setAlphaOnClickListener(R.string.btn_confirm, false,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                    }
                });
        messageDialog.show();
    }

    public MessageDialog messageDialog;

    public final int MSG_DOWNLOAD_TIP = 0x2200;
    public final int MSG_DOWNLOAD_OK = 0x2201;
    /**
     * Created with no looper argument, so the handler binds to the looper of the thread that
     * constructs the fragment. Both messages show packageId in a dialog and are dropped once the
     * fragment is detached.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isAdded()) {
                return;
            }
            switch (msg.what) {
                case MSG_DOWNLOAD_TIP:
                    showDialog(getString(R.string.soft_download_tip, packageId));
                    break;
                case MSG_DOWNLOAD_OK:
                    showDialog(getString(R.string.soft_download_ok_tip,
                            packageId));
                    break;

                default:
                    break;
            }
        }

        ;
    };


    /**
     * 刷新车辆信息
     */
    public final void refreshVehicleInfo() {
        // Only acts in DIAG_FRAGMENT2 mode. Fields are filled from the newest record only while
        // blank, and model is never filled from a record.
        if (!DiagnoseManager.getInstance().isCurrentDiagType(DiagnoseManager.DIAG_FRAGMENT2)) {
            return;
        }
        // With no records nothing changes, not even the menu. Record 0 is treated as the newest.
        if (reportList.size() > 0) {
            CloudReportListInfo info = reportList.get(0);
            if (TextUtils.isEmpty(plate) && !TextUtils.isEmpty(info.getPlate_number())) {
                plate = info.getPlate_number();
                DiagnoseConstants.LICENSEPLATE = plate;
            }
            if (TextUtils.isEmpty(brand) && !TextUtils.isEmpty(info.getVehicle_series())) {
                brand = info.getVehicle_series();
            }
            if (TextUtils.isEmpty(year) && !TextUtils.isEmpty(info.getModel_years())) {
                year = info.getModel_years();
            }
            if (TextUtils.isEmpty(vin) && !TextUtils.isEmpty(info.getVin())) {
                vin = info.getVin();
                DiagnoseConstants.VIN_CODE = vin;
            }
            // Having any record hides the empty view that a failed load may have shown.
            emptyView.setVisibility(View.GONE);

            // Uses the same tablet and phone split as initView, but through setRightMenuTexts;
            // model is still set only by initView.
            if (DeviceUtils2.isTabletLayout(context)) {
                // 平板
                setRightMenuTexts(new String[]{plate, brand,
                        TextUtils.isEmpty(vin) ? "" : context.getResources().getString(R.string.vin_code) + " " + vin});

            } else {
                setRightMenuTexts(new String[]{plate, brand + " " + model + " " + year,
                        TextUtils.isEmpty(vin) ? "" : context.getResources().getString(R.string.vin_code) + " " + vin});

            }
        }

    }

    @Override
    public void onBottomItemClick(int position, View view) {
        super.onBottomItemClick(position, view);
        switch (position) {
            case 0:// 点击重新选择车型
                // Both buttons act only when DiagnoseManager reports isFresh. Without a package,
                // the car-icon marker is set, pager page 2 is selected and the diag fragment from
                // DiagnoseFragmentController is put in place; with a package, that package's
                // diagnosis opens directly.
                if (DiagnoseManager.getInstance().isFresh()) {
                    if (AppUtils.isBlankOrNullText(packageId)) {
                        DiagnoseManager.getInstance().setCurrentFragment("RepairFragmentGotoCarIconFragmentForAll");
                        PagerController.getInstance(getActivity())
                                .setCurrentPage(2);
                        replaceFragment(DiagnoseFragmentController.getDiagClassName(),
                                null, true);
                    } else {
                        DeviceUtils2.openPackageDiagnose(getActivity(), "", packageId);
                    }
                }
                break;
            case 1:// 点击快速进入
                if (DiagnoseManager.getInstance().isFresh()) {
                    // The newest report with its system list is preferred, then packageId; with
                    // neither, nothing happens.
                    if (reportList.size() > 0 && systemList.size() > 0) {
                        MLog.e("XEE", " 通过历史记录的系统列表进入诊断 ");

                        CloudReportHelper.submitReport(getActivity(), reportList.get(0), systemList);
                    } else if (!TextUtils.isEmpty(packageId)) {
                        MLog.e("XEE", " 通过packageid进入诊断 ");
                        DeviceUtils2.openPackageDiagnose(getActivity(), "", packageId);
                    }

                }
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The request is skipped, and the spinner just closes after 1000 ms, when pageIndex equals
        // the count of full pages. For example, 6 cached records after an upload refresh that
        // returned no data leave pageIndex at 1, and 6 / 6 = 1. Otherwise the next page is queried
        // with the current pageIndex.
        if (pageIndex == reportList.size() / pageSize) {
            refreshListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshListView.onRefreshComplete();
                }
            }, 1000);
            return;
        }
        refreshBottomItemState(REQUEST_PAGE, true);
    }

}
