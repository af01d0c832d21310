/*
 * Registers a pressure-sensor serial number against the current user. The confirm button first
 * checks the serial and an eight-character verify code. It then sends them, the stored user id
 * and, when one is cached, a diagnose device serial through the injected DataRepository. The
 * request runs on the io scheduler and its result is handled on the main thread. Result code 0
 * shows a success popup, stores the serial in preferences and notifies TpmsManager, while any
 * other code becomes a message through handleErrorCode. finishActivityWithResult, which
 * FinishHandler can call, closes the host activity with RESULT_OK.
 */
package com.renvenix.diagnose.activity.sn;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.DeviceListBean;
import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.baseproject.widget.button.LoadingButton;
import com.evratix.baseproject.widget.edittext.DeleteEditText;
import com.evratix.common.utils.SharePreferenceUtils;
import com.evratix.common.utils.SoftKeyboardUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.widget.popwindow.RegisterSnTpmsSuccessPopupWindow;

import app.network3.DataRepository;
import app.diagnose.config.StringUtils2;
import app.diagnose.common.di.component.DaggerRepositoryComponent;
import prefs.PreferenceHelper;
import app.diagnose.manager.TpmsManager;
import observer.ApiObserver;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Tpms 序列号填写
 *
 */
public class SnTpmsRegisterFragment extends TSFragment {
    @BindView(R.id.et_vertify_code)
    public DeleteEditText etVertifyCode;
    @BindView(R.id.et_sn)
    public DeleteEditText etSn;
    @BindView(R.id.bt_sure)
    public LoadingButton btSure;
    @BindView(R.id.sv_root)
    public NestedScrollView sv_root;
    private RegisterSnTpmsSuccessPopupWindow successPopup;
    /**
     * Filled by the Dagger injection in initView; onViewClicked uses it, so it must be injected
     * before the first click.
     */
    @Inject
    public DataRepository registerPresenter;

    public static SnTpmsRegisterFragment newInstance(Bundle bundle) {
        SnTpmsRegisterFragment register = new SnTpmsRegisterFragment();
        register.setArguments(bundle);
        return register;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Injection runs first so registerPresenter is set before any click; the verify-code field
     * then takes the serial field's typeface so both inputs look alike.
     */
    @Override
    public void initView(View rootView) {
        DaggerRepositoryComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .build().inject(this);
        etVertifyCode.setTypeface(etSn.getTypeface());
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Checks run in a fixed order: an empty serial first, then the verify code must be exactly 8
     * characters, and only then must the serial be exactly 12. For example, a 3-character serial
     * with an 8-character code gets the wrong-serial message. A 12-character serial with a
     * 7-character code gets the fill-in-code message from the final else branch.
     */
    @OnClick({R.id.bt_sure})
    public void onViewClicked(View view) {
        String sn = etSn.getText().toString();
        String verCode = etVertifyCode.getText().toString();
        if (TextUtils.isEmpty(sn)) {
            showSnackErrorMessage(mActivity.getString(com.fenrerix.video.R.string.connector_fill_in_serialno));
            return;
        }
        if (!TextUtils.isEmpty(verCode) && verCode.length() == 8) {
            if (sn.length() != 12) {
                showSnackErrorMessage(mActivity.getString(com.fenrerix.video.R.string.connector_serialno_wrong));
                return;
            }
            // The center loading shown here stays up until onComplete hides it.
            StatisticsUtils.click("key_home_activate_device");
            SoftKeyboardUtils.hide(getActivity());
            showCenterLoading(com.fenrerix.video.R.string.loading);

            // Reads the device list cached under "sns" followed by the current user's cc value.
            // The unchecked cast assumes that object is a List of DeviceListBean; null or empty
            // means no diagnose serial is sent.
            List<DeviceListBean> mlist = (List<DeviceListBean>) SharePreferenceUtils.getObject(getContext(),"sns"+ AppApplication.getCurrentUser().getCc());
            String DSN = "";
            if (mlist != null&&!mlist.isEmpty()){
                // Takes the first cached device whose serial starts with "97986"; if there is
                // none, DSN stays empty and diagnose_serial_number is left out of the map.
                for (DeviceListBean d: mlist) {
                    if (d.getDevice_sn().startsWith("97986")){
                        DSN = d.getDevice_sn();
                        break;
                    }
                }
            }
            String cc_user_id = PreferenceHelper.getInstance(getContext()).get("user_id");
            HashMap<String,String> map = new HashMap<>();
            map.put("cc_user_id", cc_user_id);
            map.put("pressure_serial_number", sn);
            if (!TextUtils.isEmpty(DSN)){
                map.put("diagnose_serial_number",DSN);
            }
            map.put("verify_code", verCode);
            // Location is always sent as the text "0" for both lat and lon.
            map.put("lat", "0");
            map.put("lon", "0");
            registerPresenter.submitMapRequest(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<BaseResult<Object>>() {
                        // Set in onSuccess and read in onComplete, so a completion that arrives
                        // without any success result still tells the user registration failed.
                        private boolean succeeded = false;

                        @Override
                        public void onSuccess(final BaseResult<Object> baseResult) {
                            succeeded = true;
                            // Only code 0 counts as registered. Only then is the serial stored
                            // under "SyteVexSerialNo" and TpmsManager told. Any other code goes to
                            // handleErrorCode with the generic failure text as the fallback.
                            if (baseResult.getCode() == 0) {
                                showSuccessPopup();
                                PreferenceHelper.getInstance(mActivity).put("SyteVexSerialNo",sn);
                                TpmsManager.getInstance().onTpmsRegistered();
                            } else {
                                handleErrorCode(baseResult.getCode(), getString(com.fenrerix.video.R.string.register_sn_tpsm_failed));
                            }
                        }

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            super.onSubscribe(d);
                            addSubscrebe(d);
                        }

                        // Loading is hidden here rather than in onSuccess, so it is cleared
                        // whether or not a result arrived.
                        @Override
                        public void onComplete() {
                            super.onComplete();
                            hideCenterLoading();
                            if (!succeeded) {
                                showSnackErrorMessage(getString(com.fenrerix.video.R.string.register_sn_tpsm_failed));
                            }
                        }
                    });
        } else {
            showSnackErrorMessage(mActivity.getString(com.fenrerix.video.R.string.connector_fill_in_vercode));
        }
    }

    /**
     * Server result codes matched in handleErrorCode; the mapped ones replace the caller's message
     * with their own string.
     */
    private final int codeUnauthorized = 401;
    private final int codeMethodNotAllowed = 405;
    private final int codeServerError = 500;// 服务端异常
    private final int codeNoSalesRecord = 650;// 无销售记录
    private final int codeAlreadyRegistered = 651;// 已经注册
    private final int codeSalesRecordMismatch = 652;
    private final int codeVerifyCodeError = 655;// 激活码错误
    private final int codeVendorCodeIncorrect = 656;
    private final int codeProductNotExists = 658;// 序列号不存在
    private final int codeRegisteredByOthers = 659;// 已被他人注册
    private final int codeConfigNull = 660;// 配置信息为空
    private final int codeSerialIncorrect = 10001;// 序列号错误
    /**
     * Turns a non-zero result code into a snackbar message. For 401 and the default branch, the
     * passed message is kept and a stored string is used only when it is empty. For 405,
     * activate_joint_fail is used when a message was passed and connector_product_notexists
     * otherwise. The remaining cases always use their own string. For example, 655 also clears the
     * verify-code field and focuses it so the user can retype the code.
     */
    private void handleErrorCode(int code, String message) {

        String msg = message;
        switch (code) {
            case codeUnauthorized:
                if (StringUtils2.isEmpty(message))
                    msg = getString(com.fenrerix.video.R.string.cy_error_code_tips_401);
                break;
            case codeMethodNotAllowed:
                if (!StringUtils2.isEmpty(msg)) {
                    msg = getString(com.fenrerix.video.R.string.activate_joint_fail);
                } else {
                    msg = getString(com.fenrerix.video.R.string.connector_product_notexists);
                }
                break;
            case codeServerError:
                msg = getString(com.fenrerix.video.R.string.server_error);
                break;
            case codeNoSalesRecord:
                msg = getString(com.fenrerix.video.R.string.connector_no_sales_record);
                break;
            case codeAlreadyRegistered:
                msg = getString(com.fenrerix.video.R.string.connector_registered);
                break;
            case codeVendorCodeIncorrect:
                msg = getString(com.fenrerix.video.R.string.vendercode_incorrect);
                break;
            case codeVerifyCodeError:
                etVertifyCode.setText("");
                etVertifyCode.requestFocus();
                msg = getString(com.fenrerix.video.R.string.connector_vercode_error);
                break;
            case codeProductNotExists:
                msg = getString(com.fenrerix.video.R.string.connector_product_notexists);
                break;
            case codeRegisteredByOthers:
                msg = getString(com.fenrerix.video.R.string.connector_registered_by_others);
                break;

            case codeConfigNull://configuration null
                msg = getString(com.fenrerix.video.R.string.connector_config_null);
                break;
            case codeSerialIncorrect:
                msg = getString(com.fenrerix.video.R.string.serial_incorrect);
                break;
            default:
                if (StringUtils2.isEmpty(msg)) {
                    msg = getString(com.fenrerix.video.R.string.activate_joint_fail);
                }
                break;
        }
        showSnackErrorMessage(msg);
    }


    @Override
    public String setCenterTitle() {
        return getString(com.fenrerix.video.R.string.device_activi);//设备激活
    }

    @Override
    public boolean showToolBarDivider() {
        return true;
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public int setLeftImg() {
        return com.zenmeno.core.R.mipmap.topbar_white;
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.sn_register_tpms_fragment;
    }

    /**
     * Dismisses the success popup if one was created, then reports RESULT_OK and finishes the host
     * activity. The isFinishing check keeps a repeated call from acting on an activity that is
     * already closing.
     */
    public void finishActivityWithResult() {
        if (successPopup != null) {
            successPopup.dismiss();
        }
        if (!mActivity.isFinishing()) {
            mActivity.setResult(Activity.RESULT_OK);// 注册成功
            mActivity.finish();
        }
    }

    /**
     * Holds the fragment only weakly so a pending message does not keep a closed fragment alive.
     * Any message it handles, whatever its content, calls finishActivityWithResult only while the
     * fragment is still attached to an activity.
     */
    public static class FinishHandler extends Handler {
        private WeakReference<SnTpmsRegisterFragment> activityRef;

        public FinishHandler(SnTpmsRegisterFragment activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final SnTpmsRegisterFragment activity = activityRef.get();
            if (activity != null && activity.getActivity() != null) {
                activity.finishActivityWithResult();
            }
        }
    }

    /**
     * Creates and shows the success popup, keeping it in successPopup so finishActivityWithResult
     * can dismiss it later.
     */
    public void showSuccessPopup() {
        successPopup = new RegisterSnTpmsSuccessPopupWindow(getActivity());
        successPopup.show();
        SnTpmsRegisterFragment.FinishHandler mHandler = new SnTpmsRegisterFragment.FinishHandler(this);
        mHandler.postDelayed(null, 3000);
    }
}
