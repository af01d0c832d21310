/*
 * Coordinates one process-wide remote diagnosis session. It holds the Activity context, the
 * DiagnoseView session, the serial number and mode flags, and it builds RemoteConfig objects from
 * stored host settings and hands them to SocketClient to connect. RemoteMessageHandler turns
 * numeric status codes posted to it into dialogs, session exits, listener events and broadcasts.
 * attachActivity has to run first because most paths use the stored context. Session teardown goes
 * through the session's exit(4) when a session is set, and through the exit broadcast otherwise.
 */
package app.connect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.renvenix.diagnose.module.bean.remote.User;
import com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback;
import com.renvenix.diagnose.widget.dialog.LoadingDialog3;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.socket.utils.RemoteConfig;
import com.evratix.common.R;
import com.evratix.common.utils.MLog;

import app.diag.callback.DiagnoseView;

import prefs.PreferenceHelper;

import app.diagnose.ui.DiagnoseManager;

import diag.packet.Diagnostics;

import app.config5.SocketClient;

import app.ui.ViewStyler;

import app.report2.ToastUtils2;

import app.remote.RemoteListener;

import obvevia.RemoteDiagManager;

import com.renvenix.remotediag.RemoteDiagCommands;

import org.json.JSONObject;

public class RemoteDiagnoseManager {
    /**
     * Event codes passed to the listener's onEvent: REQUEST_START comes from startRemote, and
     * REQUEST_CONNECT is sent when the handler receives code 12299 outside web mode.
     */
    public static final int REQUEST_CONNECT = 4114;
    public static final int REQUEST_START = 4113;
    public static volatile RemoteDiagnoseManager instance;
    public Context context;
    /**
     * Set true by startConnection and setSerialNumber and false by reconnect; broadcastDiagIntent
     * adds the package extras only while it is false.
     */
    public boolean connected = false;
    public Bundle remoteExtras = null;
    public DiagnoseView remoteSession = null;
    public String serialNumber = "";
    public boolean webMode = false;
    public boolean reconnecting = false;
    public RemoteListener listener = null;
    /**
     * Built by the field initializer with Handler's no-argument constructor, so it is bound to the
     * Looper of the thread that first calls getInstance, and that thread needs a prepared Looper.
     */
    public RemoteMessageHandler handler = new RemoteMessageHandler();

    /**
     * Double-checked locking; the volatile field lets other threads see the fully built manager
     * without taking the lock.
     */
    public static RemoteDiagnoseManager getInstance() {
        if (instance == null) {
            synchronized (RemoteDiagnoseManager.class) {
                if (instance == null) {
                    instance = new RemoteDiagnoseManager();
                }
            }
        }
        return instance;
    }

    /**
     * The bundle is kept for broadcastDiagIntent, which reads its softpackageid and serialNum
     * entries; with no listener set, storing it is the only step.
     */
    public void startRemote(Bundle bendles) {
        this.remoteExtras = bendles;
        RemoteListener remoteListener = this.listener;
        if (remoteListener != null) {
            remoteListener.onEvent(REQUEST_START);
        }
    }

    public void setRemoteSession(DiagnoseView remoteSession) {
        this.remoteSession = remoteSession;
    }

    /**
     * Resets local view state first, then ends the session with exit code 4 if one is attached, or
     * falls back to the exit broadcast.
     */
    public void stopRemote() {
        disconnectLocal();
        if (this.remoteSession != null) {
            this.remoteSession.exit(4);
            return;
        }
        sendExitBroadcast();
    }

    public void disconnectLocal() {
        ViewStyler.getInstance(this.context).reset();
    }

    public final void sendExitBroadcast() {
        Context context = this.context;
        // The cast needs the stored context to be an Activity, which attachActivity provides; a
        // missing or finishing Activity gets no broadcast.
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        Intent exitIntent = new Intent("tcar_remote_diagnose_exit");
        this.context.sendBroadcast(exitIntent);
    }

    public void postCancelMessage() {
        this.handler.obtainMessage(RemoteMessageHandler.MSG_DISMISS).sendToTarget();
    }

    public void reconnect() {
        Diagnostics.reset();
        // Acts only while reconnecting is set. It rebuilds the config from the stored ip, port,
        // serial and key with no user data, connects, and marks connected false. Any exception is
        // caught and printed, including the NumberFormatException from a blank stored port.
        if (this.reconnecting) {
            try {
                Thread.sleep(500L);
                String ip = PreferenceHelper.getInstance(this.context).getString("remote_host_ip");
                String port = PreferenceHelper.getInstance(this.context).getString("remote_host_port");
                String sn = PreferenceHelper.getInstance(this.context).getString("serialNo");
                String md5 = PreferenceHelper.getInstance(this.context).getString("remote_host_key", "");
                SocketClient.getInstance().setConfig(new RemoteConfig(ip, Integer.valueOf(port).intValue(), sn, md5));
                SocketClient.getInstance().connect();
                this.connected = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void connect(String sn) {
        startConnection(sn, false);
    }

    public void connectAsUser() {
        startConnection(this.serialNumber, true);
    }

    /**
     * Shared by connect and connectAsUser, passing bind through to RemoteConfig. serialNumber is
     * stored before anything else, so it changes even if the later setup throws. Only
     * InterruptedException is caught: a missing stored User or a non-numeric stored port throws to
     * the caller.
     */
    public final void startConnection(String sn, boolean bind) {
        Diagnostics.reset();
        try {
            this.serialNumber = sn;
            Thread.sleep(500L);
            User user = PreferenceHelper.getInstance(this.context).getObject(User.class);
            String userName = user.getUser_name();
            String mobile = user.getMobile();
            String ip = PreferenceHelper.getInstance(this.context).getString("remote_host_ip");
            String port = PreferenceHelper.getInstance(this.context).getString("remote_host_port");
            String md5 = PreferenceHelper.getInstance(this.context).getString("remote_host_key", "");
            String userId = PreferenceHelper.getInstance(this.context).getString("user_id");
            SocketClient.getInstance().setConfig(new RemoteConfig(ip, Integer.valueOf(port).intValue(), sn, md5, userId, userName, mobile, bind));
            SocketClient.getInstance().connect();
            this.connected = true;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * The relay connection the stored host settings name (ip, port, key) for the stored serial;
     * null while no relay address is stored.
     */
    public RemoteConfig getConnection() {
        PreferenceHelper prefs = PreferenceHelper.getInstance(this.context);
        String ip = prefs.getString("remote_host_ip");
        String port = prefs.getString("remote_host_port");
        // Right after attachActivity both values are empty, so this returns null; a stored port
        // that is not a number makes parseInt throw.
        if (ip == null || ip.isEmpty() || port == null || port.isEmpty()) {
            return null;
        }
        return new RemoteConfig(ip, Integer.parseInt(port), prefs.getString("serialNo"), prefs.getString("remote_host_key", ""));
    }

    public Bundle getExtras() {
        return this.remoteExtras;
    }

    public DiagnoseView getRemoteSession() {
        return this.remoteSession;
    }

    public RemoteMessageHandler getHandler() {
        return this.handler;
    }

    public RemoteListener getListener() {
        return this.listener;
    }

    public void setListener(RemoteListener listener) {
        this.listener = listener;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    /**
     * Also initialises UsbConnector and RemoteDiagManager with the Activity. Because the host
     * fields become empty strings, getConnection returns null and reconnect ends in its catch
     * block until new values are stored.
     */
    public void attachActivity(Activity activity) {
        this.context = activity;
        PreferenceHelper.getInstance(activity).putString("remote_host_key", "");
        PreferenceHelper.getInstance(activity).putString("remote_host_ip", "");
        PreferenceHelper.getInstance(activity).putString("remote_host_port", "");
        UsbConnector.getInstance().init(activity);
        RemoteDiagManager.getInstance(activity);
    }

    /**
     * Treats null, a non-Activity context and a finishing Activity alike as finished; the dialog
     * helpers use this check to skip showing.
     */
    public final boolean isContextFinished(Context context) {
        if (context == null) {
            return true;
        }
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return true;
        }
        return false;
    }

    public boolean isWebMode() {
        return this.webMode;
    }

    public void setWebMode(boolean webMode) {
        this.webMode = webMode;
    }

    public boolean isConnected() {
        return this.connected;
    }

    public boolean isReconnecting() {
        return this.reconnecting;
    }

    public boolean isReconnectingState() {
        return this.reconnecting;
    }

    public void setReconnecting(boolean reconnecting) {
        this.reconnecting = reconnecting;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    /**
     * More than a setter: it also marks the session connected and starts diagnosis on
     * UsbConnector.
     */
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
        this.connected = true;
        UsbConnector.getInstance().startDiagnose();
    }

    public void onStatusUpdate(String arg1, String arg2, String arg3) {
    }

    public void clearExtras() {
        this.remoteExtras = null;
    }

    /**
     * A special command of the remote side, split off its messages by
     * com.renvenix.remotediag.RemoteMessageHandler: "scroll_page" turns the diagnosis screen's
     * paged view (the graph page) to the message's "page", as CombinedGraphFragment sends it, on
     * this manager's handler thread. Others, or no diagnosis screen, are dropped.
     */
    public void handleSpecialCommand(String type, String cmd, JSONObject json) {
        // Captured before posting, so the runnable acts on the session present now even if
        // setRemoteSession replaces it before the post runs.
        final DiagnoseView session = this.remoteSession;
        if (session == null || !RemoteDiagCommands.SCROLL_PAGE.equalsIgnoreCase(cmd)) {
            return;
        }
        // optInt gives 0 when "page" is missing or not numeric, so such a message scrolls to page
        // 0.
        final int page = json.optInt("page");
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                session.getRemoteDispatcher().notifyScrollPage(page);
            }
        });
    }

    /**
     * Reacts to status codes on the manager's handler thread and owns one dialog field. Each show
     * path dismisses the dialog it holds before creating a new one, so at most one of its dialogs
     * is showing at a time.
     */
    @SuppressLint("HandlerLeak")
    public class RemoteMessageHandler extends Handler {
        public static final int MSG_DISMISS = 12;
        public static final int MSG_SHOW_REPLY = 14;
        public static final int MSG_WAITING = 13;
        public MessageDialog dialog = null;

        public RemoteMessageHandler() {
        }

        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            // default sits mid-switch, but placement does not matter in a Java switch; only codes
            // with no case label reach Handler's own handleMessage.
            switch (msg.what) {
                case MSG_WAITING:
                    if (this.dialog != null && this.dialog.isShowing()) {
                        this.dialog.dismiss();
                        this.dialog = null;
                    }
                    this.dialog = new MessageDialog(RemoteDiagnoseManager.this.context, R.string.remote_dialog_title, R.string.web_remote_waiting_notice, false);
                    // The exit button calls only ViewStyler.reset, the same step that
                    // disconnectLocal takes.
                    this.dialog.setAlphaOnClickListener(R.string.btn_exit, true, new View.OnClickListener() {
                        @Override // android.view.View.OnClickListener
                        public void onClick(View v) {
                            ViewStyler.getInstance(RemoteDiagnoseManager.this.context).reset();
                        }
                    });
                    this.dialog.setBetaOnClickListener(R.string.btn_wait_argin, true, new View.OnClickListener() {
                        @Override // android.view.View.OnClickListener
                        public void onClick(View v) {
                        }
                    });
                    this.dialog.show();
                    return;
                case MSG_DISMISS:
                    if (this.dialog != null && this.dialog.isShowing()) {
                        this.dialog.dismiss();
                        this.dialog = null;
                        return;
                    }
                    return;
                // msg.obj must be the report file path as a String.
                case MSG_SHOW_REPLY:
                    showReceiveReportDialog((String) msg.obj);
                    return;
                // The branch depends on the feedback flag, which the 12299 case sets outside web
                // mode. Example: while the flag is still false, code 12304 resets the local view,
                // shows the service-error dialog and sends the exit broadcast. Once 12299 has set
                // the flag, the same code shows the finished-by-technician message and then exits
                // the session with code 4 or broadcasts.
                case 12298:
                case 12304:
                    Log.e("RemoteEnd", "remote end=" + msg.what);
                    if (!DiagnoseLogAutoFeedback.isFeedbackFinished()) {
                        RemoteDiagnoseManager.this.disconnectLocal();
                        showErrorDialog(R.string.web_service_error);
                        RemoteDiagnoseManager.this.sendExitBroadcast();
                        return;
                    }
                    showErrorDialog(R.string.web_remote_finished_by_tech);
                    if (RemoteDiagnoseManager.this.remoteSession != null) {
                        RemoteDiagnoseManager.this.remoteSession.exit(4);
                        return;
                    } else {
                        RemoteDiagnoseManager.this.sendExitBroadcast();
                        return;
                    }
                // Same flag-dependent split as the end codes above; with the flag set it reports
                // the failure text before exiting.
                case 12293:
                    if (!DiagnoseLogAutoFeedback.isFeedbackFinished()) {
                        RemoteDiagnoseManager.this.disconnectLocal();
                        showErrorDialog(R.string.web_service_error);
                        RemoteDiagnoseManager.this.sendExitBroadcast();
                        return;
                    }
                    LoadingDialog3.dismissLoading(RemoteDiagnoseManager.this.context);
                    showErrorDialog(R.string.web_remote_failed);
                    if (RemoteDiagnoseManager.this.remoteSession != null) {
                        RemoteDiagnoseManager.this.remoteSession.exit(4);
                        return;
                    } else {
                        RemoteDiagnoseManager.this.sendExitBroadcast();
                        return;
                    }
                // These codes only show the generic failure dialog and take no other step.
                case 12295:
                case 12297:
                case 28931:
                    showErrorDialog(R.string.remote_diag_fail);
                    return;
                case 12296:
                case 28930:
                    // These codes need no handling
                    return;
                default:
                    super.handleMessage(msg);
                    return;
                // In web mode UsbConnector starts diagnosis and the feedback flag is left
                // untouched. Otherwise the listener gets REQUEST_CONNECT, the flag is set so that
                // later end codes take the finished-by-technician path, and the diagnosis intent
                // is broadcast.
                case 12299:
                    MLog.e("RemoteStart", "开始远程");
                    if (RemoteDiagnoseManager.this.webMode) {
                        UsbConnector.getInstance().startDiagnose();
                        return;
                    }
                    if (RemoteDiagnoseManager.this.listener != null) {
                        RemoteDiagnoseManager.this.listener.onEvent(RemoteDiagnoseManager.REQUEST_CONNECT);
                    }
                    DiagnoseLogAutoFeedback.setFeedbackFinished(true);
                    broadcastDiagIntent();
                    return;
                // Pairs with 12307, which puts up a loading dialog with the network error tip;
                // this case shows the reconnected toast and takes that loading dialog down.
                case 12306:
                    ToastUtils2.showToast(RemoteDiagnoseManager.this.context, R.string.web_remote_network_reconnected_tip);
                    LoadingDialog3.dismissLoading(RemoteDiagnoseManager.this.context);
                    return;
                case 12307:
                    LoadingDialog3.showLoadingDialog(RemoteDiagnoseManager.this.context, RemoteDiagnoseManager.this.context.getString(R.string.web_remote_network_error_tip), false);
                    return;
                case 25089:
                    DiagnoseManager.getInstance().sendCachedData();
                    return;
                // In web mode it shows a fixed confirmation text and tells SocketClient about the
                // pairing; otherwise it broadcasts the diagnosis intent, as the 12299 case does.
                case 25090:
                    MLog.e("XEE", "技师配对成功");
                    if (RemoteDiagnoseManager.this.webMode) {
                        showMessageDialog("远程连接成功");
                        SocketClient.getInstance().onTechnicianPaired();
                        return;
                    }
                    broadcastDiagIntent();
                    return;
                // Reconnects from stored settings as reconnect does, but unconditionally, without
                // the 500 ms pause and without changing connected. Nothing is caught here, so a
                // blank or non-numeric stored port throws on the handler thread.
                case 28936:
                    Diagnostics.reset();
                    String ip = PreferenceHelper.getInstance(RemoteDiagnoseManager.this.context).getString("remote_host_ip");
                    String port = PreferenceHelper.getInstance(RemoteDiagnoseManager.this.context).getString("remote_host_port");
                    String sn = PreferenceHelper.getInstance(RemoteDiagnoseManager.this.context).getString("serialNo");
                    String md5 = PreferenceHelper.getInstance(RemoteDiagnoseManager.this.context).getString("remote_host_key", "");
                    SocketClient.getInstance().setConfig(new RemoteConfig(ip, Integer.valueOf(port).intValue(), sn, md5));
                    SocketClient.getInstance().connect();
                    return;
            }
        }

        /**
         * Dismisses any loading dialog and the current dialog, then replaces the field with a new
         * MessageDialog in every case, but shows it only while the context is a live Activity.
         * Otherwise the field holds an unshown dialog, which MSG_DISMISS then skips because it is
         * not showing.
         */
        public final void showErrorDialog(int messageId) {
            LoadingDialog3.dismissLoading(RemoteDiagnoseManager.this.context);
            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
                this.dialog = null;
            }
            this.dialog = new MessageDialog(RemoteDiagnoseManager.this.context);
            if (RemoteDiagnoseManager.this.isContextFinished(RemoteDiagnoseManager.this.context)) {
                return;
            }
            this.dialog.showMessageWithButton(R.string.remote_dialog_title, messageId, R.string.btn_confirm);
        }

        /**
         * Same steps as showErrorDialog, but takes literal message text instead of a string
         * resource.
         */
        public final void showMessageDialog(String msg) {
            LoadingDialog3.dismissLoading(RemoteDiagnoseManager.this.context);
            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
                this.dialog = null;
            }
            this.dialog = new MessageDialog(RemoteDiagnoseManager.this.context);
            if (RemoteDiagnoseManager.this.isContextFinished(RemoteDiagnoseManager.this.context)) {
                return;
            }
            this.dialog.showMessageWithButtonText(RemoteDiagnoseManager.this.context.getString(R.string.remote_dialog_title), msg, RemoteDiagnoseManager.this.context.getString(R.string.btn_confirm));
        }

        /**
         * Shows the receive-report prompt for filePath: Yes hands the path to
         * RemoteDiagManager.peek().onHelpSent, and No only dismisses. Both listeners read the
         * dialog field at click time, so they dismiss whichever dialog the handler holds at that
         * moment.
         */
        public final void showReceiveReportDialog(final String filePath) {
            LoadingDialog3.dismissLoading(RemoteDiagnoseManager.this.context);
            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
                this.dialog = null;
            }
            this.dialog = new MessageDialog(RemoteDiagnoseManager.this.context, R.string.web_receive_remote_report);
            this.dialog.setButtonBackground(2);
            this.dialog.setBetaOnClickListener(R.string.no, false, new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    RemoteMessageHandler.this.dialog.dismiss();
                }
            });
            this.dialog.setAlphaOnClickListener(R.string.yes, true, new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    RemoteDiagManager.peek().onHelpSent(filePath);
                    RemoteMessageHandler.this.dialog.dismiss();
                }
            });
            if (RemoteDiagnoseManager.this.isContextFinished(RemoteDiagnoseManager.this.context)) {
                return;
            }
            this.dialog.show();
        }

        /**
         * While not connected, copies softpackageid and serialNum from the startRemote bundle, so
         * startRemote must have run first or the getExtras() result is null and the call fails.
         * When connected, the intent carries an empty bundle.
         */
        public final void broadcastDiagIntent() {
            Intent intent = new Intent("web_remote_diag");
            Bundle b = new Bundle();
            if (!RemoteDiagnoseManager.this.connected) {
                b.putString("package_id", RemoteDiagnoseManager.this.getExtras().getString("softpackageid"));
                b.putString("remote_sn", RemoteDiagnoseManager.this.getExtras().getString("serialNum"));
            }
            intent.putExtras(b);
            RemoteDiagnoseManager.this.context.sendBroadcast(intent);
        }
    }
}
