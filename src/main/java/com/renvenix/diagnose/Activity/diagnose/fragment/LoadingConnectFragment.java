/*
 * Shows a loading screen while it starts a diagnosis session chosen by the "guard_Type" argument.
 * onAttach takes the host as a DiagnoseView and reads the arguments. initData registers on the
 * event bus, marks DiagnoseManager as remote and registers this fragment as the host's
 * DiagnoseCallback. It then posts a delayed message, and the handler uses that message to launch
 * the soft-package diagnosis from the saved bundle data. While the screen is up, bus events and
 * the back key report state changes to the host, and onDestroyView undoes the setup.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.diag.callback.DiagnoseCallback;
import app.diag.callback.DiagnoseView;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.StringUtils2;
import app.diagnose.ui.DiagnoseManager;

import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.x431.diag.R;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.common.utils.MLog;

import android.annotation.SuppressLint;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@SuppressLint("HandlerLeak")
public class LoadingConnectFragment extends BaseDiagnoseFragment implements DiagnoseCallback {
    /**
     * Bound in initView, so showMessage works only after initData has run.
     */
    public TextView loadingText;
    public DiagnoseView callback = null;
    /**
     * Read from the "guard_Type" argument in onAttach. It picks both the launch path in the
     * handler and the page title.
     */
    public String guardType;
    /**
     * Set only when the arguments contain "bundle_data"; otherwise it stays null.
     */
    public Bundle bundleData;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment. Only
     * message 0 is handled, and only initView posts it.
     */
    public Handler handler = new Handler() {// 相当于回调方法
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                MLog.e("ykw", "OBD buff fragment grardType:" + guardType);
                // With a null or empty guardType the switch is skipped and no diagnosis starts.
                if (!StringUtils2.isEmpty(guardType))
                    switch (guardType){
                        // The VIN is stored globally before the launch. With no bundle, or an
                        // empty "softpackage_id", nothing is launched.
                        case "fullscan_diag":
                            String vinCode = "";
                            String SPID = "";
                            if (bundleData != null) {
                                vinCode = bundleData.getString("vin_code");
                                SPID = bundleData.getString("softpackage_id");
                                DiagnoseConstants.VIN_CODE = vinCode;
                                if (StringUtils2.isEmpty(SPID))
                                    break;
                                DeviceUtils2.startSoftPackageDiagnose(getActivity(), "", SPID, 5);
                            }
                            break;
                        // Without bundleData both values stay empty strings. With bundleData, a
                        // missing key yields null, and the launch still runs.
                        case "car_diag":
                            String soft_p_id = "";
                            String model = "";
                            if (bundleData != null) {
                                soft_p_id = bundleData.getString("soft_p_id");
                                model = bundleData.getString("model");
                            }
                            DeviceUtils2.startSoftPackageDiagnose(getActivity(), "", soft_p_id, model);
                            break;
                        case "obd_diag":
                            // The default "6" holds when there is no bundle data or the bundle
                            // lacks "diag_model".
                            String diag_model = "6";
                            if (bundleData != null) {
                                diag_model = bundleData.getString("diag_model", diag_model);
                            }
                            // The package id is fixed, so only the model varies for this path.
                            DeviceUtils2.startSoftPackageDiagnose(getActivity(), "", "EOBD2", diag_model);
                            break;
                        default:
                            break;
                    }
            }

        }
    };

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.loading_connect_fragment, container, false);
    }

    @Override
    public void showMessage(String text) {
        loadingText.setText(text);
    }

    @Override
    public void updateStatus(String test_name, String message, String last_result) {
    }

    @Override
    public void showDialog(String message, String cancel_text, String confirm_text, boolean isConfirmButton) {
    }

    @Override
    public void dismissDialog() {
    }

    @Override
    public void setLoading(boolean isLoading) {
        // setLoading(true) is ignored. false resets the diagnose state and closes the host, but
        // only while an activity is attached.
        if (!isLoading && getActivity() != null) {
            // 停止连接
            DiagnoseManager.getInstance().resetDiagState();
            getActivity().finish();
        }
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public String getPageTitle() {
        // Any other guardType, or none, falls back to the base title.
        if (!StringUtils2.isEmpty(guardType)) {
            if (guardType.equals("obd_diag"))
                return getResources().getString(com.evratix.common.R.string.launch_obd);
            else if (guardType.equals("fullscan_diag"))
                return "Full System Scan";
            else if (guardType.equals("car_diag"))
                return "Diagnose";
        }
        return super.getPageTitle();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must implement DiagnoseView, because initData, receiveEvent and onKeyDown
            // all call through callback.
            callback = (DiagnoseView) activity;
        } catch (final ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement FragmentCallback.OnMenuOnClickListener");
        }
        // The arguments are read here, before initData, so the handler and getPageTitle can see
        // them.
        Bundle mArgs = getArguments();
        if (mArgs != null ) {
            guardType = mArgs.getString("guard_Type");
            if (mArgs.containsKey("bundle_data"))
                bundleData = mArgs.getBundle("bundle_data");

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching both callbacks stops the host from calling into a fragment whose views are
        // gone.
        if (callback != null) {
            callback.setValueCallback(null);
            callback.setDiagnoseCallback(null);
        }
        // Drops the pending launch message if the view is torn down within the 500 ms delay.
        handler.removeCallbacksAndMessages(null);
        // Reverses setRemote(true) from initData.
        DiagnoseManager.getInstance().setRemote(false);
    }

    @Override
    public void initData() {
        // Order: bus registration, remote flag, then callback registration. callback must already
        // be set by onAttach.
        EventBus.getDefault().register(this);
        DiagnoseManager.getInstance().setRemote(true);
        callback.setDiagnoseCallback(this);
        initView();
    }

    private void initView() {
        setToolbarVisible(false);
        loadingText = (TextView) getActivity().findViewById(R.id.tv_connect_loading);
        // The handler acts on this message after 500 ms and starts the diagnosis for guardType.
        handler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * 处理事件总线上的命令事件，相隔不足 500 毫秒的重复事件不再跳转
     *
     * @param event
     */

    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent event) {
        if (event != null) {
            MLog.e("ykw", "obdbuffer fragment eventbus 监听:" + (event.getEventType()));
            if (event.isSuccessful()) {
                // Only successful events of type 52 reach the host, and only when a host callback
                // exists.
                if (event.getEventType() == 52)
                    if (callback != null) {
                        // lastEventTime starts at 0, so the first event always passes. The
                        // timestamp is updated on every event, even a suppressed one. Example:
                        // events at 1000, 1300 and 1700 ms give gaps of 300 and 400, so only the
                        // first fires.
                        if (System.currentTimeMillis() - lastEventTime > 500)
                            callback.onDiagStateChange(3);
                        lastEventTime = System.currentTimeMillis();
                    }
            }
        }
    }


    /**
     * Time of the last type-52 event in milliseconds, used by receiveEvent.
     */
    public long lastEventTime = 0L;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always asks the host to leave the diagnosis (state 0) and consumes the key.
            callback.onDiagStateChange(0);
            return true;
        }
        // Other keys are not consumed.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
