/*
 * Drives a two-page VIN screen. Page 0 has an OBD scan button, which launches an external scanner
 * app, and a manual-input button, which opens VinInputFragment. Page 1 shows a four-step progress
 * chart. initData reads the fragment arguments, may start diagnosis at once, and then calls
 * initView, which registers this fragment with the diagnose activity and builds the pager. The
 * connection result arrives through setLoading, and later steps arrive through onFlowChart, which
 * moves to SystemInfoFragment once the last step completes. disconnectDevice and onDestroyView
 * clear the registered listeners.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.renvenix.diagnosemodule.bean.BasicFlowChartBean;
import com.renvenix.diagnosemodule.bean.BasicFlowChartData;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.x431.diag.R;
import com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback;
import com.evratix.common.utils.MLog;

import app.diag.callback.ActivityResultHandler;
import app.diag.callback.DiagnoseCallback;
import app.diag.callback.DiagnosePageListener;
import app.diag.callback.StringCallback;
import app.diag.callback.TimeSyncListener;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.NetworkUtils3;
import app.diagnose.ui.DiagnoseManager;
import app.util2.AppUtils;
import diagnose.adapter.ViewPagerAdapter;
import vin.input.VinInputFragment;

import java.util.ArrayList;

public class AutoWriteVinFragment extends BaseDiagnoseFragment implements DiagnoseCallback, ActivityResultHandler, DiagnosePageListener {

    /**
     * Step widgets of autoWriteVinView, looked up in initView and null until it runs. Step 1 is
     * the connection, and steps 2 to 4 follow the first three flow points.
     */
    public ImageView imageConnecter;
    public ImageView imageAllowStep1;
    public ImageView imageAllowStep2;
    public ImageView imageAllowStep3;
    public ImageView imageReadVin;
    public ImageView imageAutoDiag;
    public ImageView imageAutoSaveData;
    public ProgressBar progressStep1;
    public ProgressBar progressStep2;
    public ProgressBar progressStep3;
    public ProgressBar progressStep4;
    public TextView tvStep1;
    public TextView tvStep2;
    public TextView tvStep3;
    public TextView tvStep4;
    public TextView titleStep2;
    public TextView titleStep3;
    public TextView titleStep4;
    public TextView tvMessageTip;

    /**
     * Buttons and flow points from the last onFlowChart; buttonList is passed to
     * onButtonListLoaded, which does nothing here.
     */
    public ArrayList<BasicFlowChartData> buttonList;
    public ArrayList<BasicFlowChartData> flowPoints;
    /**
     * Fragment arguments kept by initData, null when the fragment had none. They are reused for
     * VinInputFragment and for starting diagnosis after a scan.
     */
    public Bundle argsBundle;
    /**
     * Message code handled by timeoutHandler; setLoading(false) removes pending ones before
     * disconnecting.
     */
    public final int MSG_AUTOSEARCH = 0x2100;
    public final int MSG_AUTOSEARCH_RETRY = 0x2101;
    public final int MSG_AUTOSEARCH_CHECK = 0x2102;
    public final int SHORT_DELAY = 10000;
    public final int LONG_DELAY = 30000;
    /**
     * Only a MSG_AUTOSEARCH message whose obj's toString equals this tag is acted on.
     */
    public final String TIME_OUT_TAG = "AUTOSEARCH_TIME_OUT";
    /**
     * Set once the device reports a connection; setLoading ignores repeated true reports, and
     * initView replays it onto new views.
     */
    public boolean connected = false;

    public View autoWriteVinView;
    public View vinScanView;
    public ViewPager viewPager = null;
    public ViewPagerAdapter pagerAdapter;
    /**
     * Request code for the scanner activity; onActivityResult acts only on results carrying it.
     */
    public final int REQUEST_CODE_SCAN_VIN = 0x0012;
    /**
     * The attached activity when it implements TimeSyncListener, else null.
     */
    public TimeSyncListener parentCallback = null;
    /**
     * Start page from the arguments: 0 is the scan page and 1 the progress page; getPageTitle also
     * reads it.
     */
    public int position = 0;
    /**
     * Read from the arguments; a value of 1 starts diagnosis directly in initData.
     */
    public int flag = 0;
    /**
     * Set by the back key and not reset in this class, so from then on each flow update first
     * sends command 93 with payload 0.
     */
    public boolean backPressed = false;

    public AutoWriteVinFragment() {

    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only the pager shell is inflated here; its pages are built in initView.
        final View rootView = inflater.inflate(R.layout.layout_viewpager, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        return rootView;
    }

    /**
     * Marks step 1 (connection) as passed or failed. On success, the step-1 arrow takes the
     * horizontal or vertical image by screen orientation, and step 2's progress and text appear.
     * On failure, step 1's text turns red. Both paths hide any tip shown by showMessage.
     */
    private void setConnectResult(boolean state) {

        if (state) {
            progressStep1.setVisibility(View.INVISIBLE);
            tvStep1.setText(com.evratix.common.R.string.success);
            tvMessageTip.setVisibility(View.INVISIBLE);
            if (AppUtils.isLandscape(context)) {
                imageAllowStep1.setImageResource(R.drawable.vin_scan_allow_normal_h);
            } else {
                imageAllowStep1.setImageResource(R.drawable.vin_scan_allow_normal_v);
            }
            progressStep2.setVisibility(View.VISIBLE);
            imageReadVin.setImageResource(R.drawable.vin_scan_step2_normal);
            tvStep2.setVisibility(View.VISIBLE);
        } else {
            progressStep1.setVisibility(View.INVISIBLE);
            tvStep1.setText(com.evratix.common.R.string.failed);
            tvStep1.setTextColor(context.getResources().getColor(com.evratix.common.R.color.red_500));
            tvMessageTip.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showDialog(String cmd, String path, String msg, boolean avaliable) {

    }

    /**
     * Resets the manager's state and extra bundle and detaches this fragment as callback and page
     * listener before the activity finishes. With state true, the finish waits 1000 ms on the
     * current thread's looper and is skipped if the fragment has lost its activity by then.
     */
    public void disconnectDevice(boolean state) {
        DiagnoseManager.getInstance().resetDiagState();
        DiagnoseManager.getInstance().setExtraBundle(null);
        getDiagnoseActivity().setPageListener(null);
        getDiagnoseActivity().setDiagnoseCallback(null);
        if (state) {
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        finishActivity();
                    }
                }
            }, 1000);
        } else {
            finishActivity();
        }
    }

    @Override
    public void setLoading(boolean connected2) {
        MLog.e("dev", "AutoWriteVinDiagnoseFragment   connectDevice");
        if (connected && connected2) {
            return;
        }
        if (connected2) {
            connected = true;
        } else {
            timeoutHandler.removeMessages(MSG_AUTOSEARCH);
            disconnectDevice(true);
        }
        setConnectResult(connected);
    }

    /**
     * getActivity is null once the fragment is detached, so the delayed caller checks it before
     * calling this.
     */
    public void finishActivity() {
        getActivity().finish();
    }

    /**
     * Starts the scanner app, whose VIN comes back through onActivityResult. If the launch helper
     * returns false, a tip about the scanner app is shown instead.
     */
    public final void checkScanAppInstalled() {
        if (!AppUtils.startScannerActivity(getActivity(), REQUEST_CODE_SCAN_VIN, 0)) {
            DeviceUtils2.showTip(getActivity(), getActivity().getString(com.evratix.common.R.string.vin_scanapk));
        }
    }

    /**
     * Must run after onCreateContentView because it fills viewPager. The two pages are inflated
     * without a parent and handed to the adapter in order, so page index 0 is the scan choice and
     * 1 is the progress chart.
     */
    public void initView() {
        getDiagnoseActivity().setDiagnoseCallback(this);
        getDiagnoseActivity().setPageListener(this);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        autoWriteVinView = inflater.inflate(R.layout.auto_write_vin_fragment, null);

        imageAllowStep1 = (ImageView) autoWriteVinView.findViewById(R.id.image_allow_step1);
        imageAllowStep2 = (ImageView) autoWriteVinView.findViewById(R.id.image_allow_step2);
        imageAllowStep3 = (ImageView) autoWriteVinView.findViewById(R.id.image_allow_step3);
        imageConnecter = (ImageView) autoWriteVinView.findViewById(R.id.image_connecter);
        imageReadVin = (ImageView) autoWriteVinView.findViewById(R.id.image_read_vin);
        imageAutoDiag = (ImageView) autoWriteVinView.findViewById(R.id.image_auto_diag);
        imageAutoSaveData = (ImageView) autoWriteVinView.findViewById(R.id.image_auto_save_data);

        progressStep1 = (ProgressBar) autoWriteVinView.findViewById(R.id.progressbar_step1);
        progressStep2 = (ProgressBar) autoWriteVinView.findViewById(R.id.progressbar_step2);
        progressStep3 = (ProgressBar) autoWriteVinView.findViewById(R.id.progressbar_step3);
        progressStep4 = (ProgressBar) autoWriteVinView.findViewById(R.id.progressbar_step4);
        tvStep1 = (TextView) autoWriteVinView.findViewById(R.id.tv_step1);
        tvStep2 = (TextView) autoWriteVinView.findViewById(R.id.tv_step2);
        tvStep3 = (TextView) autoWriteVinView.findViewById(R.id.tv_step3);
        tvStep4 = (TextView) autoWriteVinView.findViewById(R.id.tv_step4);
        titleStep2 = (TextView) autoWriteVinView.findViewById(R.id.title2);
        titleStep3 = (TextView) autoWriteVinView.findViewById(R.id.title3);
        titleStep4 = (TextView) autoWriteVinView.findViewById(R.id.title4);
        tvMessageTip = (TextView) autoWriteVinView.findViewById(R.id.tv_message_tip);
        vinScanView = inflater.inflate(R.layout.vinscan_viewpage, null);
        vinScanView.findViewById(R.id.img_vinscan_obd).setOnClickListener(clickListener);
        vinScanView.findViewById(R.id.img_vinscan_input).setOnClickListener(clickListener);

        ArrayList<View> routeViews = new ArrayList<View>();
        routeViews.add(vinScanView);
        routeViews.add(autoWriteVinView);
        pagerAdapter = new ViewPagerAdapter(routeViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(position);

        // Replays a connection reported earlier onto the newly built views; a false state is not
        // replayed.
        boolean connected1 = this.connected;
        if (connected1) {
            setConnectResult(connected1);
        }
    }

    @Override
    public String getPageTitle() {
        if (position == 0) {
            return getString(com.evratix.common.R.string.vin_input);
        }
        return getString(com.evratix.common.R.string.flow_chart_fragment_title);
    }

    /**
     * Maps flow points by index: 0 to step 2, 1 to step 3 and 2 to step 4. Further points are
     * ignored, and with fewer points the later steps are left as they are. Status 1 shows the step
     * running, with its progress bar and image; status 2 shows it as success; other values change
     * only the title. For example, statuses 2 then 1 mark step 2 a success and start step 3.
     */
    public final void updateFlowChart(ArrayList<BasicFlowChartData> flowPoint) {

        // the back key was pressed while the flow was running
        if (backPressed) {
            getDiagnoseController().sendCommand("93", new byte[]{0});
        }
        int flowSize = flowPoint.size();
        for (int i = 0; i < flowSize; i++) {
            BasicFlowChartData flow = flowPoint.get(i);
            int status = flow.getStatus();
            if (i == 0) {
                titleStep2.setText("2." + flow.getTitle());
                if (status == 1) {
                    imageReadVin.setImageResource(R.drawable.vin_scan_step2_normal);
                    if (AppUtils.isLandscape(context)) {
                        imageAllowStep1.setImageResource(R.drawable.vin_scan_allow_normal_h);
                    } else {
                        imageAllowStep1.setImageResource(R.drawable.vin_scan_allow_normal_v);
                    }
                    progressStep2.setVisibility(View.VISIBLE);
                    tvStep2.setVisibility(View.VISIBLE);
                    MLog.e("dev", "writh vin");
                } else if (status == 2) {
                    progressStep2.setVisibility(View.GONE);
                    tvStep2.setText(com.evratix.common.R.string.success);
                }
            }
            if (i == 1) {
                titleStep3.setText("3." + flow.getTitle());
                if (status == 1) {
                    progressStep2.setVisibility(View.GONE);
                    tvStep3.setVisibility(View.VISIBLE);
                    imageAutoDiag.setImageResource(R.drawable.vin_diag_step3_normal);
                    imageAllowStep2.setImageResource(R.drawable.vin_scan_allow_normal_h);
                    progressStep3.setVisibility(View.VISIBLE);
                    MLog.e("dev", "diag");
                } else if (status == 2) {
                    progressStep3.setVisibility(View.GONE);
                    tvStep3.setText(com.evratix.common.R.string.success);
                }
            }
            if (i == 2) {
                titleStep4.setText("4." + flow.getTitle());
                if (status == 1) {
                    tvStep4.setVisibility(View.VISIBLE);
                    imageAutoSaveData.setImageResource(R.drawable.vin_save_step4_normal);
                    imageAllowStep3.setImageResource(R.drawable.vin_scan_allow_normal_h);
                    progressStep4.setVisibility(View.VISIBLE);
                    MLog.e("dev", "save data");
                } else if (status == 2) {
                    progressStep4.setVisibility(View.GONE);
                    tvStep4.setText(com.evratix.common.R.string.success);
                    // Waits 3000 ms before switching to SystemInfoFragment.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // isAdded skips the switch if the fragment was removed during the
                            // wait.
                            if (isAdded()) {
                                replaceFragmentWithArgs(SystemInfoFragment.class.getName(), null);
                            }
                        }
                    }, 3000);
                }
            }
        }
        // Sent after every update, whatever the statuses, with payload 0xFF.
        getDiagnoseController().sendCommand("93", new byte[]{(byte) 0xFF});
    }


    /**
     * Handles the two buttons of the scan page. Both require that DeviceUtils2.isNotAllowed is
     * false and that checkPermission passes.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.img_vinscan_obd:
                    // The scan also requires NetworkUtils3 not to be busy. Without a stored serial
                    // number, the manager checks the serial first and launches the scanner from
                    // its callback.
                    if (!NetworkUtils3.isBusy() && !DeviceUtils2.isNotAllowed(context) && DeviceUtils2.checkPermission(getActivity())) {
                        if (DeviceUtils2.hasSerialNumber(context)) {
                            checkScanAppInstalled();
                        } else {
                            DiagnoseManager.getInstance().checkSerialThen(context, new StringCallback() {

                                @Override
                                public void onString(String serial) {

                                    checkScanAppInstalled();
                                }
                            });
                        }
                    }
                    break;

                case R.id.img_vinscan_input:
                    if (!DeviceUtils2.isNotAllowed(context) && DeviceUtils2.checkPermission(getActivity())) {
                        // Records VinInputFragment as current before showing it with the kept
                        // arguments, which may be null.
                        DiagnoseManager.getInstance().setCurrentFragment(VinInputFragment.class.getName());
                        showFragment(VinInputFragment.class.getName(), argsBundle, true);
                    }
                    break;
            }
        }
    };

    /**
     * Hook for the flow chart's buttons; it does nothing here.
     */
    public final void onButtonListLoaded(ArrayList<BasicFlowChartData> buttonArray) {

    }


    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs the fragment. Messages arriving after the fragment is removed are dropped by the
     * isAdded check, and codes other than MSG_AUTOSEARCH are ignored.
     */
    public Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (!isAdded()) {
                return;
            }

            switch (msg.what) {
                case MSG_AUTOSEARCH:
                    // msg.obj must be non-null, because toString is called on it. Only the tagged
                    // timeout acts, and it finishes the diagnose activity only outside the
                    // AI diag type (entered from the car icon) while feedback is being sent.
                    if (TIME_OUT_TAG.equals(msg.obj.toString())) {
                        if (!DiagnoseManager.getInstance().isCurrentDiagType(DiagnoseManager.AI_DIAG_FROM_CAR_ICON) && DiagnoseLogAutoFeedback.isSendingFeedback()) {
                            DiagnoseManager.getInstance().finishDiagActivity();
                        }
                    }
                    break;
            }

        }
    };

    @Override
    public void onFlowChart(BasicFlowChartBean flowChart) {
        // The flow chart's buttons and points are stored in fields before the step views are
        // updated.
        buttonList = flowChart.getArrBtn();
        flowPoints = flowChart.getArrFlowPoint();
        onButtonListLoaded(buttonList);
        updateFlowChart(flowPoints);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An activity that does not implement TimeSyncListener throws ClassCastException, which is
        // logged and leaves parentCallback null. Otherwise this fragment receives the activity's
        // results through it.
        try {
            parentCallback = (TimeSyncListener) activity;
            if (parentCallback != null) {
                parentCallback.setActivityResultHandler(this);
            }
        } catch (Exception e) {
            MLog.e("XEE", "BaseDiagnoseFragment infaceFragmentParent Error:" + e.toString());
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public long getTimestamp() {
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DiagnoseManager.getInstance().setAutoDiagnose(false);
        if (getDiagnoseActivity() != null) {
            getDiagnoseActivity().setPageListener(null);
            getDiagnoseActivity().setDiagnoseCallback(null);
        }
        if (parentCallback != null) {
            parentCallback.setActivityResultHandler(null);
        }
        DiagnoseManager.getInstance().setScanMode(0);
        DiagnoseManager.getInstance().setVinReady(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and only recorded in backPressed; it does not leave the screen
        // here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backPressed = true;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        getPageTitle();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful scan result is used; a cancelled scan or another request code changes
        // nothing.
        if (requestCode == REQUEST_CODE_SCAN_VIN && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();

            // Previous diagnosis info is cleared even when the result carries no extras.
            DiagnoseManager.getInstance().clearDiagInfo();
            if (bundle != null) {
                // The VIN from the result extra goes into the global DiagnoseConstants.VIN_CODE,
                // and the pager then moves to the progress page.
                DiagnoseConstants.VIN_CODE = bundle.getString("result");
                MLog.e("dev", "REQUESTCODE_SCAN_VIN   vin:" + DiagnoseConstants.VIN_CODE);
                viewPager.setCurrentItem(1);
                getPageTitle();
                // argsBundle is set only when the fragment was given arguments; without them
                // there is no package to start.
                if (argsBundle != null) {
                    DeviceUtils2.startDiagnose(getActivity(), argsBundle.getString("serialNum"), argsBundle.getString("softpackageid"));
                }
            }
        }

    }

    @Override
    public void updateStatus(String message1, String message2, String status) {

    }

    @Override
    public void showMessage(String message) {

        // The tip stays visible until setConnectResult hides it.
        tvMessageTip.setVisibility(View.VISIBLE);
        tvMessageTip.setText(message);
    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void initData() {
        // position must be read before initView, which this calls last, because it picks the start
        // page.
        Bundle bundle = getFragmentArgs();
        if (bundle != null) {
            argsBundle = bundle;
            position = bundle.getInt("position");
            flag = bundle.getInt("flag");
        }
        // flag is set only from arguments, so without them it stays 0 and the bundle is not
        // dereferenced here.
        if (flag == 1) {
            DeviceUtils2.startDiagnose(getActivity(), bundle.getString("serialNum"), bundle.getString("softpackageid"));
        }
        initView();
    }

}
