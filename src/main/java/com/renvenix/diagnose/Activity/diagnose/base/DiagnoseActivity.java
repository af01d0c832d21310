package com.renvenix.diagnose.Activity.diagnose.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Messenger;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvenix.common.tools.model.ResultFromAutoSearch;
import com.renvenix.diagnose.Activity.BaseActivity;
import com.renvenix.diagnose.module.diagnose.model.CarVersionInfo;
import com.renvenix.diagnose.module.diagnose.model.RemoteDiagRunningInfo;
import com.renvenix.diagnose.widget.dialog.AbstractConfirmDialog;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.diagnose.widget.dialog.TipDialog;
import com.renvenix.diagnose.widget.dialog.VinSelectDialog;
import com.renvenix.diagnosemodule.DiagnoseEdgeParameters;
import com.renvenix.remotediag.RemoteDiagDispatcher;
import com.evratix.common.callback.DiagInterface;

import android.annotation.SuppressLint;
import binder.DiagnoseBinder;
import carlist.CarDataHelper;
import app.carlist.CarIconManager;
import devicelink.ConnectionController;
import app.diag.callback.DiagnoseCallback;
import diagcallback.DiagnoseRequest;
import app.diag.callback.DiagnoseView;
import app.diag.callback.KeyHandler;
import app.diag.callback.ProgressCallback;
import app.bluetooth2.StatusListener;
import app.diag.callback.TimeSyncListener;
import app.diag.callback.ValueCallback;
import diagreport.DiagnoseReporter;
import diagsupport.DiagTask;
import app.diagnose.config.StoragePaths;
import dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 *  诊断页面
 */
@SuppressLint(value = {"HandlerLeak"})
public class DiagnoseActivity extends BaseActivity implements DiagnoseView, TimeSyncListener, DiagInterface {

    public interface ResultCallback {
        void onSuccess2(Object paramObject);

        void onFailure2(Object paramObject);
    }

    /**
     * Fires the connection timeout handling on the activity.
     */
    public class TimeoutTask extends TimerTask {
        /**
         * Runs on the Timer's own background thread, not the main thread, so anything
         * handleTimeout does to views or dialogs has to be posted back to the UI thread.
         */
        @Override
        public void run() {
            // handleTimeout is static, so the outer activity is passed in explicitly; the task
            // keeps that activity reachable until the task is cancelled or has run.
            DiagnoseActivity.handleTimeout(DiagnoseActivity.this, true);
        }
    }

    public static final String ACTION_DIALOG_DISMISS = "android.intent.action.DIALOG_DISMISS";
    public static final String LOG_TAG = "ykw";
    // Static, so this flag is shared by every instance and outlives a recreated activity; it is
    // not reset when the page is rebuilt.
    public static boolean isDiagnosing;
    public static int diagnoseCount;
    public AbstractConfirmDialog confirmDialog;
    public CarIconManager carIconManager;
    public View contentView;
    public DiagnoseEdgeParameters edgeParameters;
    public TextView chatWindowName;
    public Window activityWindow;
    public Context mContext;
    public SoundPool soundPool;
    // Boxed Long that stays null until assigned; unboxing it for arithmetic before then throws
    // NullPointerException.
    public Long diagStartTime;
    public ConnectionController connectionController;
    public int soundId;
    public Timer timer;
    public String[] carIdList;
    public VinSelectDialog vinSelectDialog;
    public Long diagEndTime;
    // A TimerTask can be scheduled only once; scheduling the same instance again throws
    // IllegalStateException, so each new timeout needs a fresh TimeoutTask.
    public TimeoutTask timerTask;
    public MessageDialog exitDialog;
    public DiagnoseCallback diagnoseCallback;
    // Same null rule as the start and end times.
    public Long diagDuration;
    public ProgressCallback progressCallback;
    public ValueCallback valueCallback;
    public StoragePaths diagPathHelper;
    public CarDataHelper carDataHelper;
    public DiagnoseBinder diagBinder;
    public LoadingDialog loadingDialog;
    public ArrayList<CarVersionInfo> carVersions;
    public MessageDialog exitTipDialog;
    public Button actionButton;
    public String carModelName;
    public TipDialog tipDialog;
    public ResultCallback resultCallback;
    public FrameLayout rootLayout;
    public boolean activityDestroyed;
    public boolean exiting;
    public TextView statusTextView;
    public ImageView logoImageView;
    public ResultFromAutoSearch autoSearchResult;
    public RelativeLayout overlayLayout;
    public String pageTitle = "";
    public PowerManager powerManager = null;
    public RemoteDiagRunningInfo remoteRunningInfo = null;
    // Null until a wake lock is created, so release paths must check it first.
    public PowerManager.WakeLock wakeLock = null;
    public DiagnoseRequest diagnoseRequest = null;
    public DiagTask diagTask = null;
    public boolean isReady = false;
    public StatusListener statusListener = null;
    public boolean connected = false;
    // These final message and status codes have no initializer, so every constructor must assign
    // each one exactly once.
    public final int msgInitDiagnoseLib;
    public final int msgProgress;
    public final int msgDiagnoseLibExit;
    public final int msgConnectDeviceFail;
    public boolean connectFailed;
    public boolean hasVin;
    public String lastVehicleVin;
    public final int msgDeviceReady;
    public final int msgVinReqFail;
    public final int msgVinReqOk;
    public final int msgStop;
    public final int msgBusy;
    public final int statusDialogShow;
    public final int statusDialogDismiss;
    public final int statusActivityFinish;
    public final int statusDiagnoseExit;
    public final int statusBtReady;
    public final int statusReqVinExit;
    public String diagLibPath;
    public String diagLanguage;
    public String carSerial;
    public String serialNumber;
    public String areaId;
    public String carName;
    public int retryCount;
    public KeyHandler keyHandler;
    public int selectedIndex;
    public boolean isCarSelectShown;
    public boolean authorized;
    public boolean diagnosingFlag;
    public boolean authPassed;
    public boolean chatRoomOpen;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    public Messenger replyMessenger;
    public boolean bluetoothChecked;
    public boolean btInitPending;
    public int connectState;
    public boolean exitConfirmed;
    // Final as well, so it is fixed at construction and cannot be swapped later.
    public final BroadcastReceiver actionReceiver;
    public boolean diagRunning;
    public MessageDialog messageDialog;
    public boolean hasFaultCode;
    public boolean scriptRunCompleted;
    public int delayStopRetryCount;
    public Handler uiHandler;
    public RemoteDiagDispatcher remoteDiagManager;
    public DiagnoseReporter diagnoseReporter;
}
