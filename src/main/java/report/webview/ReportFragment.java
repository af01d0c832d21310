/*
 * Shows a diagnostic report page in a WebView, lets the user share it through a rewritten share
 * address, and can build a PDF from cloud diagnostic records passed in its arguments. onCreate
 * reads the arguments and counts distinct viewed report URLs in preferences to decide on comment
 * prompts. initView wires the views, then initData sets up the WebView before getNet toggles the
 * page or offline view. A PDF click runs openPdfReport and generatePdf, which parse the records on
 * an IO thread through buildReportInfo and fillReportInfo into shared report fields and then start
 * ReportIntentService. The service's completion arrives as event 145 in receiveEvent, which opens
 * the file at pdfPath.
 */
package report.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jakewharton.rxbinding4.view.RxView;
import cn.jzvd.R;

import com.renvenix.diagnose.Activity.fragment.IsNeedComment;
import com.renvenix.diagnose.module.cloud.model.CloudData;
import com.renvenix.diagnose.module.diagnose.model.DiagReportOrHistoryInfo;
import com.renvenix.diagnose.pdf.DiagnoseAllResultBean;
import com.renvenix.diagnose.pdf.PDFReportsUtils;
import com.renvenix.diagnose.pdf.PDF_Preview_Activity;
import com.renvenix.diagnose.pdf.ReportIntentService;
import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;
import com.renvenix.diagnosemodule.bean.BasicFaultCodeBean;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;
import com.google.gson.Gson;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.baseproject.share.activity.SystemShareActivity;
import com.evratix.baseproject.widget.EmptyView;
import com.evratix.common.utils.AndroidBug5497Workaround;
import com.evratix.common.utils.SharePreferenceUtils;
import com.evratix.common.utils.StatusBarUtils;

import androidx.annotation.Nullable;

import schedulers.IoSchedulers;

import io.reactivex.rxjava3.disposables.Disposable;

import prefs.PreferenceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.diagnose.config.ChartStyleHelper;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.FileUtils2;

import kotlin.Unit;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import router.Router;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

import com.evratix.common.utils.StringUtils;

import executors.BackgroundExecutor;

import io.reactivex.rxjava3.functions.Consumer;

import android.annotation.SuppressLint;

public class ReportFragment extends TSFragment {
    public String title;
    public String url;
    public ProgressBar progressBar;
    public WebView webView;
    public EmptyView emptyView;
    /**
     * Stays true unless the arguments contain "share"; when false, initData hides the toolbar's
     * right share icon, but the iv_share_report button in the body is still wired.
     */
    public boolean shareEnabled = true;
    /**
     * The report and car fields are read from the arguments in onCreate and forwarded unchanged as
     * share extras; the int ones default to -1 when absent.
     */
    public int reportTag;
    public String carBrand;
    public String carStyle;
    public String carYear;
    public String carVin;
    public int faultCount;
    public int reportId;
    /**
     * CloudData List
     */
    public ArrayList<CloudData> cloudDataList;
    public DiagnoseAllResultBean diagnoseResult;
    public TextView pdfButton; //pdf 文件;
    /**
     * Empty until buildReportInfo meets a type "3" record and sets the full PDF file path;
     * openPdfReport, generatePdf and receiveEvent all check this path for an existing file.
     */
    public String pdfPath = "";
    /**
     * Rebuilt by every buildReportInfo call on the IO thread and then read by the PDF observer
     * callbacks to choose the service request.
     */
    public DiagReportOrHistoryInfo reportInfo;

    //故障码列表
    public ArrayList<BasicFaultCodeBean> faultCodes = null;
    /**
     * systemStates is rebuilt as all error systems followed by all normal systems; the error and
     * normal lists are new per build and grow by one entry per system record.
     */
    public ArrayList<BasicSystemStatusBean> systemStates;
    public ArrayList<BasicSystemStatusBean> errorStatuses;
    public ArrayList<BasicSystemStatusBean> normalStatuses;
    /**
     * Only set when a record carries data streams; it holds the filtered list that goes into the
     * PDF report info.
     */
    public ArrayList<BasicDataStreamBean> dataStreams;

    /**
     * The bundle's keys (title, url, car fields, data, share, is_report) are read back in
     * onCreate.
     */
    public static ReportFragment newInstance(Bundle bundle) {
        ReportFragment reportFragment = new ReportFragment();
        reportFragment.setArguments(bundle);
        return reportFragment;
    }

    /**
     * These overrides configure the base fragment: themed status bar, no default toolbar, white
     * back icon, the webview layout, a loading dialog and event bus registration for receiveEvent.
     */
    @Override
    public boolean setStatusBarView() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return com.evratix.common.R.color.themeColor;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public int setLeftImg() {
        return com.evratix.baseproject.R.mipmap.topbar_white;
    }

    @Override
    public int getBodyLayoutId() {
        return com.renvenix.x431.diag.R.layout.webview_activity;
    }

    /**
     * Rewrites the current page URL into a share address and opens the system share screen; an
     * empty url does nothing and shows no message.
     */
    private void openShareReport() {
        String shareUrl = url;
        if (!StringUtils.isEmpty(shareUrl)) {
            // Example: a url ending in "?diagnose_record_id=42" becomes the fixed share address
            // followed by "diagnose_record_id=42", since the substring starts at the marker.
            if (url.contains("diagnose_record_id")) {
                int index = shareUrl.indexOf("diagnose_record_id");
                if (index != -1) {
                    shareUrl = "http://reports.example/Home/Index/shareReport/" + shareUrl.substring(index);
                }
            } else if (url.contains("thinkdriver_report")) {
                // For these two URL kinds, everything from the first "id" onward is appended after
                // a fixed query prefix; if no marker matches, the original url is shared as is.
                int index = shareUrl.indexOf("id");
                if (index != -1) {
                    shareUrl = "http://reports.example/Home/Index/shareReport?app_from=ThinkDriver&" + shareUrl.substring(index);
                }
            } else if (url.contains("records.example")) {
                int index = shareUrl.indexOf("id");
                if (index != -1) {
                    shareUrl = "http://reports.example/Home/Index/shareReportNew?" + shareUrl.substring(index);
                }
            }
            Log.e("ShareDebug", "shareUrl=" + shareUrl);
            // shareUrl starts as a non-empty url and is only ever replaced by a longer string, so
            // the share screen opens in every case that reaches this check.
            if (!StringUtils.isEmpty(shareUrl)) {
                getActivity().startActivity(new Intent(getActivity(), SystemShareActivity.class)
                        .putExtra("url", shareUrl)
                        .putExtra("report_tag", reportTag)
                        .putExtra("car_brand", carBrand)
                        .putExtra("car_style", carStyle)
                        .putExtra("car_year", carYear)
                        .putExtra("car_vin", carVin)
                        .putExtra("fault_count", faultCount)
                        .putExtra("report_id", reportId));
            } else {
                showSnackErrorMessage(getString(R.string.no_url));
            }
        }
    }


    @Override
    public int setRightImg() {
        return com.renvenix.x431.diag.R.drawable.share_white;
    }

    /**
     * The toolbar's right icon shares the same way as the body's share button.
     */
    @Override
    public void setRightClick() {
        super.setRightClick();
        openShareReport();
    }

    /**
     * Only switches visibility between the page and the offline view; it does not reload, so
     * callers that need fresh content reload themselves.
     */
    public final void getNet() {
        ConnectivityManager cm = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Connecting counts as online, so the page stays visible while a connection is still being
        // set up.
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            emptyView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setErrorImag(com.evratix.baseproject.R.mipmap.img_default_internet);
            emptyView.setErrorMessage(getString(com.evratix.common.R.string.err_net_not_work));
            webView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        setCenterText(title);

        // initWebView must run before getNet, because getNet changes the visibility of webView,
        // which is only assigned inside initWebView.
        initWebView();
        getNet();

        // mToolbarRight comes from the base fragment and is hidden only after the base setup has
        // run in super.initData.
        if (!shareEnabled) {
            mToolbarRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        //设置状态栏模式(亮和暗)
        StatusBarUtils.setDarkMode(mActivity);
        //解决输入法对布局的影响
        AndroidBug5497Workaround.assistActivity(getActivity());
        // The back and share buttons and the empty view come from this fragment's layout, whereas
        // initWebView looks its views up through the activity.
        emptyView = rootView.findViewById(com.evratix.baseproject.R.id.emptyview);
        rootView.findViewById(com.renvenix.x431.diag.R.id.iv_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.finish();
                    }
                });//返回

        // Shares directly from the body button, with the same URL rewriting as the toolbar icon.
        rootView.findViewById(com.renvenix.x431.diag.R.id.iv_share_report)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openShareReport();
                    }
                });//分享

        emptyView.setNeedTextTip(false);
        emptyView.setNeedClickLoadState(false);
        // Tapping the offline view retries: clicks within one second of a handled one are dropped,
        // and the subscription ends with the fragment lifecycle.
        RxView.clicks(emptyView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Throwable {
                        getNet();
                        //最好清楚缓存
                        webView.clearCache(true);
                        // Clearing the cache including disk files before reloading keeps a stale
                        // page from being shown after connectivity returns.
                        webView.reload();
                    }
                });
    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Reads every argument before initView and initData use them; a missing title falls back to
     * the default report title.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            url = getArguments().getString("url");
            carBrand = getArguments().getString("car_brand");
            carStyle = getArguments().getString("car_style");
            carYear = getArguments().getString("car_year");
            carVin = getArguments().getString("car_vin");
            // -1 marks an absent value for these ints and is passed on to the share screen as is.
            faultCount = getArguments().getInt("fault_count", -1);
            reportTag = getArguments().getInt("report_tag", -1);
            reportId = getArguments().getInt("report_id", -1);
            cloudDataList = getArguments().getParcelableArrayList("data");
            // Checking for the key keeps the default true when the caller did not set "share",
            // because getBoolean would otherwise return false.
            if (getArguments().containsKey("share")) {
                shareEnabled = getArguments().getBoolean("share");
            }

            // Only views opened outside a report flow (is_report false or absent) are counted
            // toward comment prompts.
            if (!getArguments().getBoolean("is_report", false)) {
                String urls = PreferenceHelper.get(getActivity()).getString("diagnose_report_url");
                // The stored value is a comma-joined list of viewed URLs; its piece count before
                // appending decides which prompt, if any, appears.
                String[] urlArray = urls.split(",");
                //如果不包含，则追加
                if (urlArray.length <= 20 && !urls.contains(url)) {
                    // Once the split gives more than 20 pieces, nothing more is stored and no
                    // prompt is shown again.
                    String newUrls = urls.concat(",").concat(url);
                    //保存
                    PreferenceHelper.get(getActivity()).putString("diagnose_report_url", newUrls);

                    // Example: a stored value with three comma-separated entries that does not yet
                    // contain this url gives length 3, so prompt type 0 is shown when the brand is
                    // non-empty and not EOBD2.
                    if (urlArray.length == 1 || urlArray.length == 3 || urlArray.length == 5) {
                        if (!StringUtils.isEmpty(carBrand)) {
                            if (!carBrand.equals("EOBD2")) {
                                IsNeedComment isNeedComment = (IsNeedComment) Router.get().path("/app/isComment").navigation();
                                isNeedComment.showComment(0, carBrand, getActivity());
                            }
                        }
                    }
                    // Prompt type 1 appears at piece counts 6, 10, 15 or 20 unless the jumpMarket
                    // flag is set, and it does not depend on the brand.
                    if (!SharePreferenceUtils.getBoolean(getActivity(), "jumpMarket", false)) {
                        if (urlArray.length == 6 || urlArray.length == 10 || urlArray.length == 15 || urlArray.length == 20) {
                            IsNeedComment isNeedComment = (IsNeedComment) Router.get().path("/app/isComment").navigation();
                            isNeedComment.showComment(1, carBrand, getActivity());
                        }
                    }
                }
            }


        }

        // Runs whether or not arguments exist, so the toolbar always gets some title text.
        if (StringUtils.isEmpty(title)) {
            title = getString(com.evratix.common.R.string.carproblem_report_title_view);
        }

        //标识用户在诊断中看到过报告
        PreferenceHelper.get(getActivity()).putBoolean("diagnose_over_saw_report", true);


    }

    /**
     * Destroying the WebView releases its resources when the fragment goes away; it stays null if
     * initData never ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * Holds a context and declares no methods of its own; initWebView registers an instance with
     * page scripts.
     */
    public class JsBridge {
        public Context context;

        public JsBridge(Context context) {
            this.context = context;
        }
    }

    /**
     * Looks its views up in the host activity's hierarchy, configures the WebView, and loads url
     * if it is set.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public final void initWebView() {
        // The PDF button is shown only when cloud records were passed in; otherwise it keeps its
        // layout visibility and no click handler is attached.
        pdfButton = (TextView) getActivity().findViewById(com.renvenix.x431.diag.R.id.tv_create_pdf);
        if (cloudDataList != null && cloudDataList.size() > 0) {
            pdfButton.setVisibility(View.VISIBLE);
            RxView.clicks(pdfButton)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(unit -> openPdfReport(unit));
        }
        // progressBar and webView are looked up through the activity, so they must exist in the
        // activity's view tree by the time initData runs.
        progressBar = (ProgressBar) getActivity().findViewById(com.renvenix.x431.diag.R.id.progressBar);
        webView = (WebView) getActivity().findViewById(com.renvenix.x431.diag.R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Page scripts see the bridge under the name "android".
        webView.addJavascriptInterface(new JsBridge(getActivity()), "android");

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //High rendering priority
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //Support zooming
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        //high degree of automatic loading of graphics and real-time
        webView.getSettings().setLoadsImagesAutomatically(true);
        //If the page contains both HTTPS and HTTP page elements, both HTTPS and HTTP resources can be loaded.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setDomStorageEnabled(true);
        // Pages are always fetched from the network rather than from the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);


        // onPageStarted and onPageFinished only call the default behaviour.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures replace the page with the offline view; failed images
                // or scripts inside a loaded page leave it visible.
                if (request.isForMainFrame()) {
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setErrorImag(com.evratix.baseproject.R.mipmap.img_default_internet);
                    emptyView.setErrorMessage(getString(com.evratix.common.R.string.err_net_not_work));
                    webView.setVisibility(View.GONE);
                }
            }

            // Loads every link inside this WebView and returns true, so navigation never leaves
            // the app for a browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);

                return true;

            }

        });


        // The progress bar tracks loading and is hidden once the page reports 100.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                /*设置进度条隐藏*/
                if (newProgress == 100) {
                    // isShown also requires the parents to be visible, so the bar is only hidden
                    // if it is actually on screen.
                    if (progressBar.isShown()) {
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        // An empty url leaves the WebView blank while still showing it if the device is online.
        if (!StringUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }

    }

    /**
     * 前往pdf报告
     */
    public final void openPdfReport(Unit unit) throws Throwable {
        // A PDF already built at pdfPath is previewed directly; otherwise generation starts, and
        // generatePdf checks the path again.
        File pdfFileTry = new File(pdfPath);
        if (pdfFileTry.exists()) {
            PDF_Preview_Activity.newInstance(mActivity, pdfPath, "Report");
        } else {
            generatePdf(cloudDataList);
        }
    }

    /**
     * Walks every cloud record and sorts it by data type: "1" gives the sub report type, "3" gives
     * the car details and the PDF path, and any other type is one system's result. Always returns
     * true; malformed JSON makes Gson throw, which reaches generatePdf's onError.
     */
    public final Boolean buildReportInfo(List<CloudData> cloudDataList, String pdfFileNameEnd) throws Exception {
        //封装报告内容
        reportInfo = new DiagReportOrHistoryInfo();
        // The lists are fresh for each build, so a second generation does not repeat systems from
        // an earlier one.
        systemStates = new ArrayList<>();
        errorStatuses = new ArrayList<>();
        normalStatuses = new ArrayList<>();
        for (int i = 0; i < cloudDataList.size(); i++) {
            String data;
            data = cloudDataList.get(i).getJson();
            // Each record's JSON is parsed on its own, so every record must carry a complete
            // DiagnoseAllResultBean payload.
            DiagnoseAllResultBean diagnoseResult = new Gson().fromJson(data, DiagnoseAllResultBean.class);

            BasicSystemStatusBean systemStatusBean;
            if ("1".equals(cloudDataList.get(i).getDataType())) {
                reportInfo.setSub_report_type(diagnoseResult.getSub_report_type());
            } else if ("3".equals(cloudDataList.get(i).getDataType())) {
                // The file name uses whichever sub report type has been read so far, so a type "1"
                // record has to come before the type "3" record in the list.
                reportInfo.setStrSerialNo(cloudDataList.get(i).getSerialNo());
                reportInfo.setStrcarType(diagnoseResult.getCar_series());
                reportInfo.setStrCarMode(diagnoseResult.getCar_model());
                reportInfo.setStrCarYear(diagnoseResult.getCar_producing_year());
                reportInfo.setStrCarVin(diagnoseResult.getVin());
                reportInfo.setStrTime(diagnoseResult.getTestTime());
                reportInfo.setMileage(diagnoseResult.getMileage());
                // Example: directory "/x/ReportPDF/", sub type 1, series "A/B", model "C", year
                // "2015", VIN V, serial S, tag T gives "/x/ReportPDF/1,A B,C,2015,V,S,T,.pdf";
                // slashes in the car text become spaces so they cannot create subdirectories.
                pdfPath = pdfFileNameEnd + reportInfo.getSub_report_type()
                        + ","
                        + (diagnoseResult.getCar_series()).replace("/", " ")
                        + ","
                        + (diagnoseResult.getDiag_car_mode()).replace("/", " ")
                        + ","
                        + (diagnoseResult.getCar_producing_year()).replace("/", " ")
                        + ","
                        + diagnoseResult.getVin()
                        + ","
                        + cloudDataList.get(i).getSerialNo()
                        + ","
                        + cloudDataList.get(i).getFileTag()
                        + "," + ".pdf";
                reportInfo.setPdfFileName(pdfPath);
            } else {
                //Default:数据流，故障报告或者全路报告，按各自的格式
                List<DiagnoseAllResultBean.DtcsBean> dtcs = diagnoseResult.getDtcs();
                // Each system record gets its own status bean, which fillReportInfo files under
                // error or normal systems.
                systemStatusBean = new BasicSystemStatusBean();
                String systemName = diagnoseResult.getSystem();
                systemStatusBean.setSystemName(systemName);
                systemStatusBean.setSystemID(diagnoseResult.getSystem_uid());

                //数据流判断
                if (diagnoseResult.getDatastreams() != null && diagnoseResult.getDatastreams().size() > 0) {
                    // Any non-empty data stream list marks the report as a data stream report;
                    // otherwise it is a fault code report.
                    reportInfo.setType(2);
                } else {
                    reportInfo.setType(0);
                }
                //故障码报告、全路报告整合
                switch (reportInfo.getType()) {
                    // The fault code path stores type 1 and files the system's trouble codes
                    // through fillReportInfo.
                    case 0:
                    case 3: {
                        //全路诊断报告（故障码诊断报告）
                        reportInfo.setTitle(mActivity.getResources().getString(com.evratix.common.R.string.report_full_inspection));
                        reportInfo.setType(1);
                        fillReportInfo(reportInfo, dtcs, systemStatusBean);
                        break;
                    }
                    // Stores type 0 and fills the same fault code data as the case above.
                    case 1:
                        //故障码诊断报告
                        reportInfo.setTitle(mActivity.getResources().getString(com.zenmeno.core.R.string.print_automobile_fault_diagnosis_test_report));
                        reportInfo.setType(0);
                        fillReportInfo(reportInfo, dtcs, systemStatusBean);
                        break;
                    case 2: {
                        //数据流诊断报告
                        reportInfo.setTitle(mActivity.getResources().getString(com.evratix.common.R.string.data_stream_diagnosis_report));
                        List<DiagnoseAllResultBean.DatastreamsBean> datastreamsBean = diagnoseResult.getDatastreams();
                        // A missing stream list exits here without touching dataStreams, so the
                        // report keeps the streams from an earlier record.
                        if (datastreamsBean == null || datastreamsBean.isEmpty()) {
                            break;
                        }
                        // Each record with streams starts a new list, so the report ends up with
                        // the streams of the last such record.
                        dataStreams = new ArrayList<>();
                        for (int j = 0; j < datastreamsBean.size(); j++) {
                            DiagnoseAllResultBean.DatastreamsBean bean = datastreamsBean.get(j);
                            List<DiagnoseAllResultBean.DatastreamsBean.SubDatastreamsBean> subDatastreams = bean.getSub_datastreams();
                            BasicDataStreamBean dataStreamBean = new BasicDataStreamBean();
                            dataStreamBean.setId(bean.getId());
                            dataStreamBean.setTitle(bean.getTitle());
                            dataStreamBean.setUnit(bean.getUnit());
                            dataStreamBean.setValue(bean.getValue());
                            // Sub-streams are kept as a JSON string inside the bean rather than as
                            // objects.
                            dataStreamBean.setSubdatastreams(new Gson().toJson(subDatastreams));
                            dataStreamBean.doConversion();
                            dataStreams.add(dataStreamBean);
                        }
                        // The filtered result is cast back to ArrayList, so filterDataStreams must
                        // return an ArrayList for this line to succeed.
                        dataStreams = (ArrayList<BasicDataStreamBean>) ChartStyleHelper.filterDataStreams(DeviceUtils2.getDeviceType(mActivity), dataStreams);
                        reportInfo.setDataStreamBeenListPDF(dataStreams);
                        break;
                    }
                    default:
                        reportInfo.setTitle(mActivity.getResources().getString(com.evratix.common.R.string.report_full_inspection));
                        break;
                }
                // The final title depends only on the sub report type: 1 gives the all-systems
                // title, any other value the OBD title.
                if (reportInfo.getSub_report_type() == 1) {
                    reportInfo.setTitle(mActivity.getResources().getString(com.evratix.common.R.string.PDF_ALL_SYS_REPORT));
                } else {
                    reportInfo.setTitle(mActivity.getResources().getString(com.evratix.common.R.string.PDF_OBD_REPORT));
                }
            }
        }
        return true;
    }

    /**
     * Adds one system to the error or normal list depending on whether it has trouble codes, then
     * pushes all the lists onto the report. faultCodes is replaced only for systems that have
     * codes, so after a fault-free system the report keeps the codes of the last faulty one, or
     * null if none.
     */
    public final void fillReportInfo(DiagReportOrHistoryInfo reportInfo, List<DiagnoseAllResultBean.DtcsBean> dtcs, BasicSystemStatusBean systemStatusBean) {
        if (dtcs != null && !dtcs.isEmpty()) {
            //故障码KEY --> value   可能会存在多个故障
            faultCodes = new ArrayList<>();
            BasicFaultCodeBean faultCodeBean;
            // Example: a code P0300 with description "Misfire" and status "Current" becomes title
            // "P0300" and context "Misfire" + newline + "Current"; an empty status adds nothing.
            for (int i = 0; i < dtcs.size(); i++) {
                DiagnoseAllResultBean.DtcsBean dtc = dtcs.get(i);
                faultCodeBean = new BasicFaultCodeBean();
                String fullStatus = TextUtils.isEmpty(dtc.getStatus()) ? "" : ("\n" + dtc.getStatus());
                faultCodeBean.setContext(dtc.getFault_description() + fullStatus);
                faultCodeBean.setTitle(dtc.getCode());
                faultCodeBean.setSys(dtc.getShowsystem());
                faultCodes.add(faultCodeBean);
            }
            //systemStatusBean系统详情数据模型
            systemStatusBean.setSystemFaultCodeBean(faultCodes);
            //故障系统
            errorStatuses.add(systemStatusBean);
        } else {
            //正常系统
            normalStatuses.add(systemStatusBean);
        }
        // Rebuilt on each call so errors come first. Example: systems A with codes, B without, C
        // with codes give [A, C, B].
        systemStates.clear();
        systemStates.addAll(errorStatuses);
        systemStates.addAll(normalStatuses);
        reportInfo.setFaultCodeBeanList(faultCodes);
        reportInfo.setSystemStateBeanList(systemStates);
        reportInfo.setSystemStatusListErr(errorStatuses);
        reportInfo.setSystemStatusListNormal(normalStatuses);
        reportInfo.setSystemStateBeanList(systemStates);
        // Also marks the report as local rather than remote before the service reads it.
        reportInfo.setImDataType("133");
        reportInfo.setRemoteReport(false);
    }

    /**
     * Previews an existing PDF, or builds the report data off the main thread and asks
     * ReportIntentService to write the file. The button stays unclickable from the start of a
     * build until the outer onError or event 145 in receiveEvent.
     */
    public final void generatePdf(List<CloudData> cloudDataList) {
        //pdf存放的目录
        String fileDirectory = mActivity.getExternalFilesDir("ReportPDF").getPath() + "/";
        // Checks again so that a file already written for this report opens instead of being
        // rebuilt.
        if ((!TextUtils.isEmpty(pdfPath) && new File(pdfPath).exists())) {
            PDF_Preview_Activity.newInstance(mActivity, pdfPath, "Report");
        } else {
            // 可用容量小于50时不生成PDF
            long romSize = FileUtils2.freeSpace();
            // The early return shows no message and leaves the button clickable.
            if (romSize < 50) {
                return;
            }
            //异步生成pdf
            pdfButton.setClickable(false);
            // buildReportInfo runs on the IO scheduler and fills reportInfo and pdfPath before
            // onNext reads them on the background executor's scheduler.
            Observable.fromCallable(() -> buildReportInfo(cloudDataList, fileDirectory))
                    .subscribeOn(IoSchedulers.io())
                    .observeOn(BackgroundExecutor.scheduler())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The loading dialog stays up until an error or event 145 hides it.
                            showCenterLoading("");
                        }

                        @Override
                        public void onNext(Boolean isCreated) {
                            if (isCreated) {
                                // Data stream reports are serialized first and the service is told
                                // only the report type; fault reports travel inside the intent as
                                // an extra.
                                if (reportInfo.getType() == 2) {
                                    PDFReportsUtils.serializeReportInfo(mActivity, reportInfo)
                                            .subscribeOn(IoSchedulers.io())
                                            .observeOn(BackgroundExecutor.scheduler())
                                            .subscribe(new Observer<Boolean>() {
                                                @Override
                                                public void onSubscribe(Disposable d) {

                                                }

                                                @Override
                                                public void onNext(Boolean rightReport) {
                                                    // The save request starts once serialization emits;
                                                    // the emitted value is not checked.
                                                    Intent pdfIntent = new Intent(mActivity, ReportIntentService.class);
                                                    pdfIntent.setAction("com.renvenix.report.action_save");
                                                    pdfIntent.putExtra("reprot_type", "data_stream");
                                                    pdfIntent.putExtra("if_has_standard_value", "0");
                                                    mActivity.startService(pdfIntent);
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    e.printStackTrace();
                                                    // A serialization failure hides the loading dialog,
                                                    // but the button stays unclickable.
                                                    hideCenterLoading();
                                                    showSnackErrorMessage(getActivity().getString(com.evratix.common.R.string.diagnose_report_create_pdf_file_err));
                                                }

                                                @Override
                                                public void onComplete() {

                                                }
                                            });
                                } else {
                                    //故障生成
                                    Intent pdfIntent = new Intent(mActivity, ReportIntentService.class);
                                    // Passes reportInfo as the "fault_code_report_content" extra
                                    // and "pdf" as the report type.
                                    pdfIntent.setAction("com.renvenix.report.action_save");
                                    pdfIntent.putExtra("fault_code_report_content", reportInfo);
                                    pdfIntent.putExtra("reprot_type", "pdf");
                                    mActivity.startService(pdfIntent);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            hideCenterLoading();
                            // A build failure makes the button usable again so the user can retry.
                            pdfButton.setClickable(true);
                            showSnackErrorMessage(getActivity().getString(com.evratix.common.R.string.diagnose_report_create_pdf_file_err));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * 接收通信
     *
     * @param commonEvent
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent commonEvent) {
        // Events that are null or unsuccessful are ignored, so a failed PDF save leaves the
        // loading dialog and the disabled button as they are.
        if (commonEvent == null || !commonEvent.isSuccessful()) {
            return;
        }
        // Type 133 reports a finished share and type 145 a finished PDF; other types are ignored.
        if (commonEvent.getEventType() == 133) {
            showSnackSuccessMessage(getString(com.evratix.common.R.string.share_finish));
        } else if (commonEvent.getEventType() == 145) { //完成生成PDF
            // The button now opens the PDF, and openPdfReport previews it because the file exists
            // at pdfPath.
            pdfButton.setText(getString(com.evratix.common.R.string.OPEN_PDF));
            pdfButton.setClickable(true);
            File newFile = new File(pdfPath);
            // Opens the preview at once only if the service actually wrote the file at the path
            // built earlier.
            if (newFile.exists()) {
                PDF_Preview_Activity.newInstance(mActivity, pdfPath, "Report");
            }
            hideCenterLoading();
        }

    }

}
