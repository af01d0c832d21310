/*
 * Coordinates a remote diagnosis session from one shared instance: it finds the host address,
 * shows dialogs, and sends accept, help and exit messages through RemoteMessenger. The constructor
 * starts a background base-URL fetch and registers remoteListener with RemoteDiagnoseManager, and
 * release undoes that registration. Each start method sets host or client mode, then
 * checkAndShowDialog shows a loading dialog and calls fetchHostInfo. fetchHostInfo uses cached
 * host values or a network lookup guarded by a 15-second timeout. When the web side reports it is
 * ready, remoteListener reconnects and sends the message that matches the mode.
 */
package obvevia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.module.base.DataLoadTask;
import com.renvenix.diagnose.module.base.ResultCallback;
import com.renvenix.diagnose.module.bean.remote.DiagCarPathInfo;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback;
import com.renvenix.diagnose.widget.dialog.LoadingDialog3;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.framework.network.http.HttpException;
import com.renvenix.remotediag.ExplainResult;
import com.renvenix.remotediag.RemoteMessenger;
import com.evratix.common.R;
import com.evratix.common.utils.MLog;

import com.evratix.common.utils.ActivityHandler;
import prefs.PreferenceHelper;

import app.carlist.CarIconManager;
import app.cloud.RemoteServerLocator;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.NetworkUtils3;
import app.diagnose.config.StoragePaths;
import app.connect.HostLookupTask;
import app.connect.RemoteDiagnoseManager;
import app.remote.RemoteListener;
import locale.LocaleUtils;
import app.report2.ToastUtils2;
import app.config5.SocketClient;
import app.ui.ViewStyler;

public class RemoteDiagManager extends DataLoadTask {
    /**
     * Set by the first getInstance call and cleared by release; peek returns it without creating
     * one.
     */
    public static RemoteDiagManager instance;

    public Activity activity;
    public Activity exitActivity;
    public Context activityContext;

    public RemoteWaitDialog waitingDialog;
    public MessageDialog dialog;
    public Context dialogContext;

    public ExplainResult explainResult;
    public String explainText, helpUrl;
    public RemoteCallback remoteCallback;
    public boolean isHost;
    public boolean isClient;
    public boolean hostKnown;
    public String carName = "";
    public String serialNo;
    public String hostIp;
    public String hostPort;
    public String hostKey;
    public String remoteToken;
    public String extraInfo;

    public final int requestCode = 40993;

    /**
     * Settles the race between the timeout and the lookup result. startTimeout sets it to false,
     * and whichever outcome comes first sets it to true. Lookup callbacks that arrive after that
     * are ignored, and the ones that act also remove the pending timeout message.
     */
    public boolean connecting = false;
    public final int timeoutWhat =  0x2100;
    /**
     * Milliseconds, so the lookup gets 15 seconds before failConnect runs.
     */
    public final int timeoutMillis = 15000;
    /**
     * The no-argument Handler uses the looper of the thread that builds this object, so the
     * timeout runs on that thread.
     */
    public Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case timeoutWhat:
                    connecting = true;
                    failConnect();
                    break;
            }
        }
    };

    public RemoteListener remoteListener = new RemoteListener() {
        @Override
        public void onEvent(int state) {
            switch (state) {
                case RemoteDiagnoseManager.REQUEST_START: { // 网页远程就绪
                    BaseBundle extras = RemoteDiagnoseManager.getInstance().getExtras();
                    // Without extras there is no car name or serial number to send, so the event
                    // is reported and dropped.
                    if (extras == null) {
                        RemoteMessenger.getInstance().reportMissingExtras();
                        return;
                    }
                    // The network check runs only while an activity is held; with no network the
                    // session is not resumed.
                    if (activity != null && !NetworkUtils3.isNetworkAvailable(activityContext)) {
                        ToastUtils2.showToast(activityContext, R.string.common_network_unavailable);
                        return;
                    } else {
                        // A Chinese locale reads the carname_zh extra, and any other language
                        // reads carname.
                        if (LocaleUtils.getLanguage().equalsIgnoreCase("zh"))
                            carName = extras.getString("carname_zh");
                        else
                            carName = extras.getString("carname");
                        serialNo = extras.getString("serialNum");
                        // The reconnecting flag is set before reconnect is called; the waiting
                        // dialog's timeout sets it back to false.
                        RemoteDiagnoseManager.getInstance().setReconnecting(true);
                        RemoteDiagnoseManager.getInstance().reconnect();
                        // Host mode needs explainResult to be set, because its id addresses the
                        // accept message; client mode uses helpUrl instead.
                        if (isHost) {
                            RemoteMessenger.getInstance().sendAcceptMessage(explainResult.id, R.string.web_remote_accept_message, serialNo,carName);
                        } else if (isClient) {
                            RemoteMessenger.getInstance().sendHelpRequest(helpUrl, R.string.web_remote_request_help, serialNo,carName);
                        }
                    }
                    break;
                }
                case RemoteDiagnoseManager.REQUEST_CONNECT: { // 网页远程请求退出
                    if (waitingDialog != null)
                        waitingDialog.dismiss();
                    // Closes only the activity registered through initWaitingDialog, since
                    // startRemoteSession clears it.
                    closeActivity();
                    break;
                }
            }

        }
    };

    /**
     * load(requestCode) starts the background fetch whose result onSuccess stores in remoteToken.
     * The cached host values are read now, and fetchHostInfo reads them again.
     */
    public RemoteDiagManager(Activity activity) {
        super(activity);
        this.activity = activity;
        activityContext = activity;
        load(requestCode, false);
        hostIp = PreferenceHelper.getInstance(activityContext).getString("remote_host_ip");
        hostPort = PreferenceHelper.getInstance(activityContext).getString("remote_host_port");
        hostKey = PreferenceHelper.getInstance(activityContext).getString("remote_host_key", "");
        RemoteDiagnoseManager.getInstance().setListener(remoteListener);
    }

    public static RemoteDiagManager peek() {
        return instance;
    }

    /**
     * Only the first call uses its activity argument; later calls return the existing object until
     * release clears it.
     */
    public static RemoteDiagManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new RemoteDiagManager(activity);
        }
        return instance;
    }

    public interface RemoteCallback {
        void onFail();
        void onSuccess();
    }

    /**
     * Resets both modes and sets hostKnown to false, so a successful host lookup reports to the
     * callback given here. The waiting dialog's refuse action sends a waiting-exit message.
     */
    public void startRemoteSession(RemoteCallback callback) {
        remoteCallback = callback;
        isHost = false;
        hostKnown = false;
        isClient = false;
        exitActivity = null;
        dialogContext = activityContext;
        waitingDialog = new RemoteWaitDialog(activity, activity.getString(R.string.tab_menu_remote)) {
            @Override
            public void onRefuse() {
                sendWaitingExit();
            }
        };
        checkAndShowDialog();
    }

    public void startRemote() {
        startRemoteMode(false, false,null, "");
    }

    public void startRemoteWithResult(ExplainResult result) {
        startRemoteMode(true, false, result, "");
    }

    public void startRemoteWithUrl(String url) {
        startRemoteMode(false, true,null, url);
    }

    /**
     * Clears remoteCallback, so a host lookup started from here reports to no callback.
     */
    public void startRemoteMode(boolean isHost, boolean isClient, ExplainResult result, String helpUrl) {
        // With hostKnown true, a successful network lookup clears the extras and returns without
        // reporting to any callback.
        hostKnown = true;
        remoteCallback = null;
        this.isHost = isHost;
        this.isClient = isClient;
        this.helpUrl = helpUrl;
        explainResult = result;
        checkAndShowDialog();
    }

    public String getExplainText() {
        return explainText;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void onHelpSent(String message) {

    }

    /**
     * Each call resets connecting and posts another timeout message, 15000 ms ahead.
     */
    public void startTimeout() {
        connecting = false;
        Message message = new Message();
        message.what = timeoutWhat;
        timeoutHandler.sendMessageDelayed(message, timeoutMillis);
    }

    public void closeActivity() {
        // exitActivity is cleared after finishing, so a repeated call does nothing.
        if (exitActivity != null) {
            ActivityHandler.getInstance().removeActivity(exitActivity);
            exitActivity.finish();
            exitActivity = null;
        }
    }

    public void dismissDialog() {
        try {
            // dialog is set to null only when it was showing; a hidden dialog keeps its reference.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getCarNameValue() {
        return carName;
    }

    /**
     * Dialogs attach to the top activity so they appear over the current screen. The fallback
     * activityContext is null after release.
     */
    public final Context getDialogContext() {
        if (ActivityHandler.getInstance().getTopActivity() != null)
            return ActivityHandler.getInstance().getTopActivity();
        return activityContext;
    }

    /**
     * The toast and loading dismissal need an activity, but the callback is notified either way.
     */
    public final void failConnect() {
        if (activity != null) {
            LoadingDialog3.dismissLoading(activityContext);
            ToastUtils2.showToast(activityContext, R.string.get_transit_service_address_failed);
        }
        if (remoteCallback != null)
            remoteCallback.onFail();
    }

    /**
     * The given activity becomes both the dialog owner and the exitActivity that a later
     * closeActivity finishes.
     */
    public void initWaitingDialog(Activity activity) {
        exitActivity = activity;
        dialogContext = activity;
        waitingDialog = new RemoteWaitDialog(activity, activity.getString(R.string.tab_menu_remote)) {
            @Override
            public void onRefuse() {
                sendWaitingExit();
            }
        };
    }

    /**
     * The target activity gets the title, the URL under common_url, and showShare set to false in
     * its extras.
     */
    public void startWebActivity(String url, Class<?> cls) {
        Bundle bundle = new Bundle();
        bundle.putString("title", activityContext.getString(R.string.diagcard_pub_add_report));
        bundle.putString("common_url", url);
        bundle.putBoolean("showShare", false);
        Intent intent = new Intent(activityContext, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public void requestDefault() {
        requestWebUrl("");
    }

    /**
     * The address is fetched again through a new RemoteAddressLoader each time. seriesId goes into
     * the extras next to it, and requestDefault passes an empty one.
     */
    public void requestWebUrl(final String seriesId) {
        new RemoteAddressLoader(activityContext).requestAddress(new RemoteAddressLoader.AddressCallback() {
            @Override
            public void onSuccess(String address) {
                Bundle bundle = new Bundle();
                bundle.putString("web_remote_urlkey", address);
                bundle.putString("seriesId", seriesId);
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
    }

    public final void fetchHostInfo() {
        // The cached path is taken only when IP, port and key are all non-empty. For example, with
        // an IP and port stored but an empty key, the code still runs the network lookup.
        hostIp = PreferenceHelper.getInstance(activityContext).getString("remote_host_ip");
        hostPort = PreferenceHelper.getInstance(activityContext).getString("remote_host_port");
        hostKey = PreferenceHelper.getInstance(activityContext).getString("remote_host_key", "");
        if (!TextUtils.isEmpty(hostIp) && !TextUtils.isEmpty(hostPort) && !TextUtils.isEmpty(hostKey)) {
            LoadingDialog3.dismissLoading(activityContext);
            // The cached path clears hostKnown and calls the callback, even when a start method
            // has set hostKnown.
            hostKnown = false;
            if (remoteCallback != null)
                remoteCallback.onSuccess();
            return;
        }

        // The timeout is posted before the lookup starts, so a lookup that never answers still
        // ends in failConnect.
        startTimeout();
        // The lookup is keyed by the serialNo stored in preferences, not by the serialNo field
        // that remoteListener fills.
        new HostLookupTask(activityContext).requestRemoteLookup(PreferenceHelper.getInstance(activityContext).getString("serialNo"), new ResultCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                MLog.d("XEE", "getRemoteInetAddress onSuccess" );
                if (!connecting) {
                    connecting = true;
                    timeoutHandler.removeMessages(timeoutWhat);
                    LoadingDialog3.dismissLoading(activityContext);
                    // After a successful lookup, the host values are read again from preferences
                    // rather than from the result bundle.
                    hostIp = PreferenceHelper.getInstance(activityContext).getString("remote_host_ip");
                    hostPort = PreferenceHelper.getInstance(activityContext).getString("remote_host_port");
                    hostKey = PreferenceHelper.getInstance(activityContext).getString("remote_host_key", "");
                    // A start method that set hostKnown gets no callback here; the flag is cleared
                    // and the stored extras are dropped.
                    if (hostKnown) {
                        hostKnown = false;
                        RemoteDiagnoseManager.getInstance().clearExtras();
                        return;
                    }
                    if (remoteCallback != null)
                        remoteCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(int code) {
                MLog.d("XEE", "getRemoteInetAddress onFailure" );
                // Ignored when the timeout or a success has already settled this attempt.
                if (connecting)
                    return;
                connecting = true;
                timeoutHandler.removeMessages(timeoutWhat);
                failConnect();
            }
        });
    }

    public final void checkAndShowDialog() {
        // While feedback is being sent, the address fetch does not start. The user is asked to
        // confirm, and confirming opens DiagnoseActivity.
        if (DiagnoseLogAutoFeedback.isSendingFeedback()) {
            // Skipped when activityContext is null, is not an Activity, or is finishing.
            if (isContextInvalid(activityContext))
                return;
            final MessageDialog confirmDialog = new MessageDialog(activityContext, R.string.dialog_title_default, R.string.exit_diag_notice_before_remote_diag, true);
            confirmDialog.setAlphaOnClickListener(R.string.btn_confirm, false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                    DeviceUtils2.launchActivity(activity, DiagnoseActivity.class, null);
                }
            });
            confirmDialog.show();
        } else {
            // This loading dialog is dismissed by fetchHostInfo on success or by failConnect on
            // failure or timeout.
            LoadingDialog3.showLoadingDialog(activityContext, activityContext.getString(R.string.get_service_address_info), true);
            fetchHostInfo();
        }
    }

    public void setDialogContext(Context context) {
        this.dialogContext = context;
    }

    public void showExplainDialog(final ExplainResult result, int checkState) {
        if (result == null)
            return;
        // dialogContext gets a default here, but the dialog itself is built on getDialogContext.
        if (dialogContext == null)
            dialogContext = activityContext;
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
            // The brand is shown in parentheses; a brand of "Foo" gives " (Foo)", and an empty
            // brand gives an empty string.
            String brandInfo = !TextUtils.isEmpty(result.vehicle_brand) ? " (" + result.vehicle_brand + ")" : "";
            dialog = new MessageDialog(getDialogContext(), activityContext.getString(R.string.remote_dialog_title), brandInfo, false);
            dialog.setAlphaOnClickListener(R.string.btn_confirm, false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Confirming starts the web URL request with the result's serial number as the
                    // seriesId.
                    requestWebUrl(result.serialNum);
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMessageDialog(String message, int checkState) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
            dialog = new MessageDialog(getDialogContext());
            // With checkState 0 and the waiting dialog showing, the next countdown timeout skips
            // the refuse message once. reset is also called on the ViewStyler that the countdown
            // view is bound to.
            if (checkState == 0) {
                if (waitingDialog != null && waitingDialog.isShowing()) {
                    waitingDialog.setNeedRefuse(false);
                    ViewStyler.getInstance(activityContext).reset();
                }
            }
            dialog.showMessageWithButtonText(activityContext.getString(R.string.remote_dialog_title), message, activityContext.getString(R.string.btn_confirm));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showConfirmDialog(String message, final ResultCallback callback) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
            // Goes through the static instance, so this must not run after release has cleared it.
            RemoteDiagManager.peek().closeActivity();
            dialog = new MessageDialog(getDialogContext(), message, false, false);
            dialog.setAlphaOnClickListener(R.string.yes, true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Yes reports success with a null bundle, and No reports failure with code 1.
                    callback.onSuccess(null);
                }
            });
            dialog.setBetaOnClickListener(R.string.no, true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onFailure(1);
                }
            });
            dialog.show();
            // State 5 is set after show, so isDialogShowingWithState(5) can identify this dialog.
            dialog.setCheckState(5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openCar(CarIcon car, Bundle bundle, String serialNo) {
        // The library path is found from the serial number and the car's soft package id. When it
        // is found, the static SocketClient.libPath is set before the remote session starts.
        DiagCarPathInfo carPathInfo = CarIconManager.getInstance(activityContext).getCarPathInfo(serialNo, car.getSoftPackageId());
        if (carPathInfo != null)
            SocketClient.libPath = StoragePaths.resolve(carPathInfo.getLib_path());
        RemoteDiagnoseManager.getInstance().startRemote(bundle);
    }

    public final boolean isContextInvalid(Context c) {
        // True for null, for a Context that is not an Activity, or for an Activity that is
        // finishing.
        return c == null || !(c instanceof Activity) || ((Activity) c).isFinishing();
    }

    public boolean isDialogShowingWithState(int checkState) {
        return (dialog != null && dialog.isShowing() && dialog.getCheckState() == checkState);
    }

    public boolean isWaitingShowing() {
        // && binds tighter than ||, so this is also true whenever feedback is finished, whatever
        // the dialog state.
        return (waitingDialog != null && waitingDialog.isShowing() || DiagnoseLogAutoFeedback.isFeedbackFinished());
    }

    /**
     * The listener is unregistered, and activityContext and the static reference are cleared. Methods
     * that use activityContext must not be called on this object afterwards.
     */
    public void release() {
        RemoteDiagnoseManager.getInstance().setListener(null);
        activityContext = null;
        // The next getInstance call builds a new manager with the activity it is given.
        instance = null;
    }

    public void sendExit() {
        // Neither mode set means no message is sent.
        if (isHost)
            RemoteMessenger.getInstance().sendExitMessage(explainResult.id, R.string.web_remote_exit_message, serialNo);
        else if (isClient)
            RemoteMessenger.getInstance().sendExitMessage(helpUrl, R.string.web_remote_exit_message, serialNo);
    }

    public final void sendWaitingExit() {
        // Called from the waiting dialog's onRefuse. As in sendExit, host mode addresses
        // explainResult.id and client mode addresses helpUrl.
        if (isHost)
            RemoteMessenger.getInstance().sendWaitingExitMessage(explainResult.id, R.string.web_remote_exit_waiting_message, serialNo);
        else if (isClient)
            RemoteMessenger.getInstance().sendWaitingExitMessage(helpUrl, R.string.web_remote_exit_waiting_message, serialNo);
    }

    @Override
    public Object doInBackground(int code) throws HttpException {
        Object ret = null;
        switch (code) {
            // The same base-URL lookup as RemoteAddressLoader, but the result goes to remoteToken
            // through onSuccess.
            case 40993:
                ret = new RemoteServerLocator(activityContext).getRemoteBaseUrl();
                break;
        }
        return ret;
    }

    @Override
    public void onSuccess(int code, Object result) {
        switch (code) {
            case 40993:
                remoteToken = (String) result;
                break;
        }
    }

}
