/*
 * Connects DiagnoseActivity to the bound DiagnoseService and turns the diagnosis engine's records
 * into pages, dialogs and replies. startDiagnoseSession stores the library path and language, then
 * binds the service. When the connection arrives, onServiceConnected builds the
 * DiagnoseUIDataBusiness that feeds engine data to dataListener, and either starts a local
 * diagnosis or sends a remote launch message. The dispatch and handle methods receive record lists
 * by type and either show a fragment or dialog, or answer the engine through the sendCommand
 * family, which wraps payloads in Messages that reply to the activity's messenger. The running
 * info, a few flags and the Funcfg result are static, so every controller instance shares them
 * until stopDiagnose or resetRunningInfo clears them.
 */
package com.renvenix.diagnose.Activity.diagnose.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.renvenix.diagnose.Activity.diagnose.fragment.BaseDiagnoseFragment;
import com.renvenix.diagnose.Activity.diagnose.fragment.DiagnoseDataFragment;
import com.renvenix.diagnose.Activity.diagnose.fragment.FaultCodeFragment;
import com.renvenix.diagnose.Activity.diagnose.fragment.ImReadinessFragment2;
import com.renvenix.diagnose.Activity.diagnose.fragment.ShowHtmlDataFragment;
import com.renvenix.diagnose.Activity.diagnose.fragment.SystemScanFragment;
import com.renvenix.diagnose.module.FCAModel.FCALogic;
import com.renvenix.diagnose.module.diagnose.model.CarConsInfomationBean;
import com.renvenix.diagnose.module.diagnose.model.DiagnoseRunningInfo;
import com.renvenix.diagnose.module.diagnose.model.RemoteDiagRunningInfo;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.utils.AppBootstrap;
import com.renvenix.diagnose.utils.DataStreamParser;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback;
import com.renvenix.diagnose.utils.ScanProgressManager;
import com.renvenix.diagnose.widget.dialog.BaseDialog;
import com.renvenix.diagnose.widget.dialog.ButtonListDialog;
import com.renvenix.diagnose.widget.dialog.LoadingDialog3;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import app.download.ui.ProgressDialog2;
import com.renvenix.diagnose.widget.dialog.SoftIdSelectDialog;
import com.renvenix.diagnosemodule.BasicFCADataBean;
import com.renvenix.diagnosemodule.DiagnoseUIDataBusiness;
import com.renvenix.diagnosemodule.bean.BasicAITHDIMData;
import com.renvenix.diagnosemodule.bean.BasicBean;
import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;
import com.renvenix.diagnosemodule.bean.BasicFaultCodeBean;
import com.renvenix.diagnosemodule.bean.BasicGetFTSysCfg;
import com.renvenix.diagnosemodule.bean.BasicHTMLDialogBean;
import com.renvenix.diagnosemodule.bean.BasicJLDatastreamBean;
import com.renvenix.diagnosemodule.bean.BasicOnlineArithBean;
import com.renvenix.diagnosemodule.bean.BasicOnlineCodeLib;
import com.renvenix.diagnosemodule.bean.BasicQueryArgToWebSiteBean;
import com.renvenix.diagnosemodule.bean.BasicQueryWebSiteBean;
import com.renvenix.diagnosemodule.bean.BasicSelectMenuBean;
import com.renvenix.diagnosemodule.bean.BasicSoftIDBean;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;
import com.renvenix.diagnosemodule.bean.SDefDSData.BasicDefDataStreamBean;
import com.renvenix.diagnosemodule.bean.SDefDSData.BasicDefDataStreamInfoBean;
import com.renvenix.diagnosemodule.bean.SDefDSData.BasicDefDataStreamValueBean;
import com.renvenix.diagnosemodule.bean.SDefDSData.BasicSelectDSWithClsBean;
import com.renvenix.diagnosemodule.listener.OnDiagnoseDataListener;
import com.renvenix.diagnosemodule.service.DiagnoseService;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.diagnosemodule.utils.DiagnoseInfo;
import com.renvenix.diagnosemodule.utils.DiagnoseProcessInfoUtil;
import com.renvenix.diagnosemodule.wiget.DiagnoseAlertDialog;
import com.renvenix.diagnosemodule.wiget.LoadDialog;
import com.renvenix.socket.utils.DiagCarInfo;
import com.evratix.common.R;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.MLog;

import app.diag.callback.DiagnosePageListener;
import app.dialog.RemoteDiagHandler;
import app.carlist.CarIconManager;
import app.config5.SocketClient;
import app.datastream.graph.DataStreamManager;
import app.diagnose.config.AppState;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.FileUtils2;
import app.diagnose.config.NetworkUtils3;
import app.diagnose.config.StoragePaths;
import app.diagnose.config.StringUtils2;
import app.diagnose.ui.BundleFactory;
import app.diagnose.ui.DiagnoseManager;
import app.diagnose.ui.TranslateCallback;
import app.diagnose.ui.TranslateTask;
import app.report2.ToastUtils2;
import app.util2.AppUtils;

import locale.LocaleUtils;

import prefs.PreferenceHelper;

import binding.BindingHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DiagnoseServiceController {
    /**
     * Cached result of parseSoftPackageNumber; -1000 means the Funcfg file has not been read yet,
     * and once it holds any other value funcConfigAvailable reuses it instead of reading the file
     * again.
     */
    public static int funcfgResult = -1000;
    public DiagnoseActivity activity;
    /**
     * The same object as activity, kept as a Context for preferences, dialogs and resources.
     */
    public Context context;
    /**
     * Static flag shared by all instances; it is changed only through setActive.
     */
    public static boolean active = false;
    public BindingHelper bindingHelper;

    public DataStreamParser dataHelper;

    /**
     * Null until onServiceConnected wraps the service binder; DiagnoseUIDataBusiness is built on
     * this same messenger.
     */
    public Messenger serviceMessenger = null;
    /**
     * Replaced on every bindDiagnoseService call, so stopDiagnose unbinds only the most recent
     * connection.
     */
    public ServiceConnection serviceConnection = null;
    /**
     * Created in onServiceConnected and null before that, so getUiDataBusiness returns null until
     * the service is bound.
     */
    public DiagnoseUIDataBusiness uiDataBusiness = null;

    /**
     * When set, the record dispatchers pass data to this page listener instead of opening a new
     * fragment; clearUiCallback resets it.
     */
    public DiagnosePageListener uiCallback = null;
    public ArrayList<CarConsInfomationBean> carConsInfos;
    /**
     * Maps the two-digit codes read from a Funcfg file to maintenance names that
     * parseSoftPackageNumber compares with DiagnoseConstants.MAINTENANCE_SOFT_PACKAGE_ID; codes
     * mapped to an empty name can never be selected there, because of the isEmpty check.
     */
    public static final Map<String, String> resetCommandNames = new HashMap<>();
    static {
        resetCommandNames.put("09", "");
        resetCommandNames.put("11", "RESETCOMPRESS");
        resetCommandNames.put("12", "RESETOIL");
        resetCommandNames.put("13", "RESETINJEC");
        resetCommandNames.put("20", "RESETADBLUE");
        resetCommandNames.put("24", "RESETBRAKE");
        resetCommandNames.put("26", "RESETNOXSENSOR");
        resetCommandNames.put("28", "RESETPMS");
        resetCommandNames.put("29", "RESETBLEED");
        resetCommandNames.put("31", "RESETIMMO");
        resetCommandNames.put("32", "RESETSAS");
        resetCommandNames.put("33", "RESETSUS");
        resetCommandNames.put("34", "RESETETS");
        resetCommandNames.put("35", "RESETWINDOW");
        resetCommandNames.put("36", "RESETODO");
        resetCommandNames.put("37", "RESETLANGUAGE");
        resetCommandNames.put("38", "RESETAFS");
        resetCommandNames.put("39", "RESETTYRE");
        resetCommandNames.put("41", "RESETTURBO");
        resetCommandNames.put("43", "RESETCLUTCH");
        resetCommandNames.put("44", "RESETBOX");
        resetCommandNames.put("45", "RESETBMS");
        resetCommandNames.put("46", "RESETSUN");
        resetCommandNames.put("47", "RESETEGR");
        resetCommandNames.put("48", "RESETSEAT");
        resetCommandNames.put("49", "RESETAIRFUEL");
        resetCommandNames.put("50", "RESETCOOLANT");
        resetCommandNames.put("51", "RESETTRANSPORT");
        resetCommandNames.put("52", "RESETSTOPSTART");
        resetCommandNames.put("53", "RESETACINI");
        resetCommandNames.put("54", "RESETICCS");
        resetCommandNames.put("55", "RESETENGPBM");
        resetCommandNames.put("56", "");
        resetCommandNames.put("57", "RESETMOTANG");
        resetCommandNames.put("58", "RESETHVOLBAT");
        resetCommandNames.put("59", "RESETGEAR");
        resetCommandNames.put("60", "RESETAIRBAG");
        resetCommandNames.put("61", "RESETFRM");
        resetCommandNames.put("62", "RESETRLSENSOR");
        resetCommandNames.put("63", "RESETGATE");
        resetCommandNames.put("64", "RESETECU");
        resetCommandNames.put("65", "");
        resetCommandNames.put("70", "");
        resetCommandNames.put("72", "RESETHIDE");
        resetCommandNames.put("73", "RESETTPWT");
        resetCommandNames.put("74", "RESETTRAI");
        resetCommandNames.put("75", "RESETFUELAIR");
    }

    public static boolean isActive() {
        return active;
    }

    public static void setActive(boolean active) {
        DiagnoseServiceController.active = active;
    }

    /**
     * Besides storing the activity, the constructor sets two global DiagnoseConstants values, so
     * building a controller changes state seen by the whole diagnose module.
     */
    public DiagnoseServiceController(DiagnoseActivity activity) {
        super();
        this.activity = activity;
        this.context = activity;
        bindingHelper = new BindingHelper(activity);
        // The device district comes from preferences and is "0" when it was never stored.
        DiagnoseConstants.isDiagInputDiaglog2UI = true;
        DiagnoseConstants.CurrentDEVICE_DISTRICT = PreferenceHelper.getInstance(context).getString("current_device_district", "0");
    }

    /**
     * For a seed within 16 bits this is a 16-bit rotate right by n followed by an XOR with n; for
     * example value 0x1234 and n 4 give 0x1234000 | 0x123 = 0x1234123, then XOR 4 gives 0x1234127,
     * whose low 16 bits are 0x4127.
     */
    public static int rotateLeftXor(int value, int n) {
        return ((value << (16 - n)) | (value >> n)) ^ n;
    }
    /**
     * Takes bits 8 to 15 of rotateLeftXor; for value 0x1234 and n 4 this is 0x41, so any bits
     * above 16 that the left shift produced are dropped.
     */
    public static byte highByteOfRotate(int value, int n) {
        return (byte) ((rotateLeftXor(value, n)>>8) & 0xFF);
    }
    /**
     * Takes bits 0 to 7 of rotateLeftXor; for value 0x1234 and n 4 this is 0x27, so together with
     * highByteOfRotate it yields the pair 0x41, 0x27.
     */
    public static byte lowByteOfRotate(int value, int n) {
        return (byte) (rotateLeftXor(value, n) & 0xFF);
    }
    /**
     * Static, so the running diagnosis survives controller re-creation; setRunningInfo replaces it
     * and resetRunningInfo clears it so the getter builds a fresh one.
     */
    public static DiagnoseRunningInfo runningInfo;
    /**
     * Creates the running info lazily on first use and records the app version name, prefixed with
     * V when it does not already start with V or v, so "2.1" is stored as "V2.1" and "v2.1" is
     * kept unchanged.
     */
    public DiagnoseRunningInfo getDiagnoseRunningInfo2() {
        if(null == runningInfo) {
            runningInfo = new DiagnoseRunningInfo();
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                StringBuffer appVersion = new StringBuffer(pi.versionName);
                if(appVersion.charAt(0) != 'V' && appVersion.charAt(0) != 'v') {
                    appVersion.insert(0, 'V');
                }
                runningInfo.setAppVersion(appVersion.toString());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return runningInfo;
    }

    /**
     * Returns 15 bytes: a fixed 7-byte header followed by high/low rotate pairs of the seed for n
     * = 1, 2, 3 and 7, each pair in high-then-low order.
     */
    public final byte[] buildInitPacket(int seed) {
       return new byte[] {
           0x00, 0x00, 0x0C, (byte) 0xFF, (byte) 0xFF, 0x00, 0x04,
           highByteOfRotate(seed, 1), lowByteOfRotate(seed, 1),
           highByteOfRotate(seed, 2), lowByteOfRotate(seed, 2),
           highByteOfRotate(seed, 3), lowByteOfRotate(seed, 3),
           highByteOfRotate(seed, 7), lowByteOfRotate(seed, 7)
       };
    }

    /**
     * Returns 33 bytes made of two groups: a 5-byte head with pairs for n = 1, 2, 3, 4, 5, 8 and
     * 11, then two fixed bytes followed by pairs for n = 1 to 6.
     */
    public byte[] buildLongPacket(int seed) {
        return new byte[] { 0, 0, (byte) 0x1E, 0, 7, highByteOfRotate(seed, 1),
                lowByteOfRotate(seed, 1), highByteOfRotate(seed, 2), lowByteOfRotate(seed, 2),
                highByteOfRotate(seed, 3), lowByteOfRotate(seed, 3), highByteOfRotate(seed, 4),
                lowByteOfRotate(seed, 4), highByteOfRotate(seed, 5), lowByteOfRotate(seed, 5),
                highByteOfRotate(seed, 8), lowByteOfRotate(seed, 8), highByteOfRotate(seed, 11),
                lowByteOfRotate(seed, 11),
                0, 6, highByteOfRotate(seed, 1),
                lowByteOfRotate(seed, 1), highByteOfRotate(seed, 2), lowByteOfRotate(seed, 2),
                highByteOfRotate(seed, 3), lowByteOfRotate(seed, 3), highByteOfRotate(seed, 4),
                lowByteOfRotate(seed, 4), highByteOfRotate(seed, 5), lowByteOfRotate(seed, 5),
                highByteOfRotate(seed, 6), lowByteOfRotate(seed, 6) };
    }


    /**
     * Chooses one of five seed-derived layouts: input type "5" gives 15 or 17 bytes depending on
     * the current car's package, a special device gives 21 bytes, and otherwise 19 bytes, or 37
     * bytes for an SN type 3 device; handleSystemConfig sends the result with the ROM number as
     * seed.
     */
    public final byte[] buildDiagnosePacket(int seed) {
        byte[] ret;
        // Input type "5" returns from inside this block in every case, so the device-type checks
        // below apply only to other input types.
        if (DiagnoseConstants.DIAG_INPUT_TYPE.equals("5")) {
            DiagCarInfo diagCarInfo = DiagnoseManager.getInstance().getCarInfo();
            if (diagCarInfo != null) {
                String softPackageId = diagCarInfo.getPackageId();
                MLog.e("", "当前诊断车型软件:" + softPackageId);
                // The short 15-byte variant, with pairs for n = 2 to 5, is returned only when the
                // car's package id is not blank and its normalized brand passes the check below;
                // every other case falls through to the 17-byte packet.
                if (!StringUtils2.isBlank(softPackageId)) {
                    softPackageId = AppUtils.normalizeBrand(softPackageId);
                    if (softPackageId.equalsIgnoreCase("")) {
                        MLog.e("", "");
                        return new byte[]{0x00, 0x00, 0x0C, (byte) 0xFF, (byte) 0xFF, 0x00, 0x04,
                                highByteOfRotate(seed, 2), lowByteOfRotate(seed, 2),
                                highByteOfRotate(seed, 3), lowByteOfRotate(seed, 3),
                                highByteOfRotate(seed, 4), lowByteOfRotate(seed, 4),
                                highByteOfRotate(seed, 5), lowByteOfRotate(seed, 5)
                        };
                    }
                }
            }
            MLog.e("", "");
            // Default packet for input type "5": a 7-byte header and pairs for n = 1 to 5, 17
            // bytes in all.
            return new byte[]{0x00, 0x00, 0x0E, (byte) 0xFF, (byte) 0xFF, 0x00, 0x05,
                    highByteOfRotate(seed, 1), lowByteOfRotate(seed, 1),
                    highByteOfRotate(seed, 2), lowByteOfRotate(seed, 2),
                    highByteOfRotate(seed, 3), lowByteOfRotate(seed, 3),
                    highByteOfRotate(seed, 4), lowByteOfRotate(seed, 4),
                    highByteOfRotate(seed, 5), lowByteOfRotate(seed, 5)
            };
        }
        MLog.e("", "诊断功能系统配置");
        // Special devices get a 21-byte packet: a 7-byte header and pairs for n = 1 to 6 and 8.
        if (DeviceTypeUtils.isSpecialDevice()) {
            ret = new byte[]{0x00, 0x00, 0x12, (byte) 0xFF, (byte) 0xFF, 0x00, 0x07,
                    highByteOfRotate(seed, 1), lowByteOfRotate(seed, 1),
                    highByteOfRotate(seed, 2), lowByteOfRotate(seed, 2),
                    highByteOfRotate(seed, 3), lowByteOfRotate(seed, 3),
                    highByteOfRotate(seed, 4), lowByteOfRotate(seed, 4),
                    highByteOfRotate(seed, 5), lowByteOfRotate(seed, 5),
                    highByteOfRotate(seed, 6), lowByteOfRotate(seed, 6),
                    highByteOfRotate(seed, 8),
                    lowByteOfRotate(seed, 8)
            };
        } else {
            // Ordinary devices get a 19-byte packet: a 7-byte header and pairs for n = 1 to 6.
            if(!DeviceTypeUtils.isSnType3()) {
                ret = new byte[]{0x00, 0x00, 0x10, (byte) 0xFF, (byte) 0xFF, 0x00, 0x06,
                        highByteOfRotate(seed, 1), lowByteOfRotate(seed, 1),
                        highByteOfRotate(seed, 2), lowByteOfRotate(seed, 2),
                        highByteOfRotate(seed, 3), lowByteOfRotate(seed, 3),
                        highByteOfRotate(seed, 4), lowByteOfRotate(seed, 4),
                        highByteOfRotate(seed, 5), lowByteOfRotate(seed, 5),
                        highByteOfRotate(seed, 6), lowByteOfRotate(seed, 6),
                };
            } else {
                // SN type 3 devices get a 37-byte packet with two groups: pairs for n = 1, 2, 3,
                // 4, 5, 8, 11, 12 and 13 after a 5-byte head, then two fixed bytes and pairs for n
                // = 1 to 6.
                ret = new byte[]{0x00, 0x00, 0x22, 0x00, 0x09,
                        highByteOfRotate(seed, 1), lowByteOfRotate(seed, 1),
                        highByteOfRotate(seed, 2), lowByteOfRotate(seed, 2),
                        highByteOfRotate(seed, 3), lowByteOfRotate(seed, 3),
                        highByteOfRotate(seed, 4), lowByteOfRotate(seed, 4),
                        highByteOfRotate(seed, 5), lowByteOfRotate(seed, 5),
                        highByteOfRotate(seed, 8), lowByteOfRotate(seed, 8),
                        highByteOfRotate(seed, 11), lowByteOfRotate(seed, 11),
                        highByteOfRotate(seed, 12), lowByteOfRotate(seed, 12),
                        highByteOfRotate(seed, 13), lowByteOfRotate(seed, 13),
                        0x00, 0x06, highByteOfRotate(seed, 1), lowByteOfRotate(seed, 1),
                        highByteOfRotate(seed, 2), lowByteOfRotate(seed, 2),
                        highByteOfRotate(seed, 3), lowByteOfRotate(seed, 3),
                        highByteOfRotate(seed, 4), lowByteOfRotate(seed, 4),
                        highByteOfRotate(seed, 5), lowByteOfRotate(seed, 5),
                        highByteOfRotate(seed, 6), lowByteOfRotate(seed, 6)};
            }
        }
        return ret;
    }

    public DiagnoseUIDataBusiness getUiDataBusiness() {
        return uiDataBusiness;
    }

    /**
     * Remote-diagnosis dialog handler; when set, showHtmlDialog and dismissAllDialogs close its
     * dialogs first.
     */
    public RemoteDiagHandler popupController = null;

    public BaseDialog getDialog() {
        return dialog;
    }

    /**
     * @return 服务消息对象
     */
    public Messenger getServiceMessenger() {
        return serviceMessenger;
    }

    public OnDiagnoseDataListener getDataListener() {
        return dataListener;
    }

    /**
     * Dialog references stay set after dismissAllDialogs dismisses them; only dismissSelectDialog
     * nulls selectDialog.
     */
    public BaseDialog dialog;
    public ProgressDialog2 infoDialog;
    public SoftIdSelectDialog selectDialog;
    /**
     * Created on the first FCA record by dispatchFcaData and reused for every later one.
     */
    public FCALogic fcaController;
    /**
     * True only when the running diagnosis status equals 1; the data-stream and FCA handlers skip
     * their replies or sub-modes in that state.
     */
    public final boolean isDiagnosing() {
        return getDiagnoseRunningInfo2() != null
                && getDiagnoseRunningInfo2().getDiagnoseStatue() == 1;
    }

    /**
     * Static flag set once showFaultCodeFragment has opened the fault code page.
     */
    public static boolean faultCodeShown;

    /**
     * Reads a Funcfg file line by line and returns the first code whose mapped maintenance name
     * equals DiagnoseConstants.MAINTENANCE_SOFT_PACKAGE_ID, parsed as an int; it returns -1 when
     * the file is missing, cannot be read, or has no matching line.
     */
    public final int parseSoftPackageNumber(String filePath) {
        File file = new File(filePath);

        // A directory or a missing path is treated like a file with no match.
        if (!file.exists() || !file.isFile()) {
            return -1;
        }

        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = br.readLine()) != null) {
                line = line.trim();

                // 跳过空行或以分号开头的行
                if (line.isEmpty() || line.startsWith(";")) {
                    continue;
                }

                Pattern pattern = Pattern.compile("");
                Matcher matcher = pattern.matcher(line);

                if (matcher.find()) {
                    String number = matcher.group(1);
                    // The extracted code is used as a key into resetCommandNames; an unknown code
                    // gives null, which the isEmpty check below rejects.
                    String softName = resetCommandNames.get(number);

                    // Both conditions must hold; a code such as "12" is returned as the int 12
                    // only when its name, here RESETOIL, equals the current maintenance package
                    // id.
                    if (!TextUtils.isEmpty(softName) &&
                            DiagnoseConstants.MAINTENANCE_SOFT_PACKAGE_ID.equals(softName)) {
                        return Integer.parseInt(number);
                    }

                    System.out.println("提取到的数字: " + number);
                } else {
                     System.out.println("");
                }
            }
        } catch (IOException e) {
            System.err.println("读取文件失败：" + e.getMessage());
            // Read errors give the same -1 as "no match", so funcConfigAvailable cannot tell them
            // apart.
            return -1;
        }

        // 如果没有找到符合条件的数字，返回 -1
        return -1;
    }

    /**
     * Hidden, not dismissed, by dismissAllDialogs.
     */
    public DiagnoseAlertDialog.Builder alertDialogBuilder;

    /**
     * Starts a session: the global path and language must be stored before binding, because
     * onServiceConnected reads them back for enterDiagnose in the local case.
     */
    public void startDiagnoseSession(String path, String language) {
        DiagnoseConstants.DIAGNOSE_LIB_PATH = path;
        DiagnoseConstants.DIAGNOSE_LANGUAGE = language;

        // The helper binds a second, external service once; isBound keeps a repeated start from
        // binding it twice.
        if (bindingHelper != null && !bindingHelper.isBound()) {
            bindingHelper.bindService(
                    "com.renvenix.Service.DIAGBASESERVICE",
                    "com.renvenix.DiagBaseService",
                    "com.renvenix.DiagBaseService.DiagBaseService");
        }

        // Status 0 binds for a local diagnosis (identify 0); any other status binds with identify
        // 1, which onServiceConnected treats as a remote launch.
        if (getDiagnoseRunningInfo2().getDiagnoseStatue() == 0) {
            bindDiagnoseService(0);
        } else {
            bindDiagnoseService(1);
        }
    }

    /**
     * Returns true only when the current dialog is a ButtonListDialog that is showing and a button
     * with this title was clicked; otherwise it returns false without touching the dialog.
     */
    public boolean submitDialogInput(String content) {
        if (dialog == null || !(dialog instanceof ButtonListDialog)
                || !dialog.isShowing()) {
            return false;
        }
        return ((ButtonListDialog) dialog).clickButtonByTitle(content);
    }

    /**
     * Ends a session in a fixed order: unbind the helper service, unbind and stop DiagnoseService,
     * clear DiagnoseInfo, close dialogs, then reset all DiagnoseConstants.
     */
    public void stopDiagnose() {
        if (bindingHelper != null) {
            try {
                bindingHelper.unbindService();
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
        if (MLog.isDebug) {
            MLog.d("DiagnoseDataBusinessUtil", "getDiagnoseRunningInfo().isBinding() not check");
        }

        // Exceptions here are swallowed, and if unbindService throws, the binding flag and
        // stopService in the same block are skipped as well.
        try {
            activity.unbindService(serviceConnection);
            this.getDiagnoseRunningInfo2().setBinding(false);
            Intent diagnoseServiceIntent = new Intent(activity, DiagnoseService.class);
            activity.stopService(diagnoseServiceIntent);
        } catch (Exception ignored) {
        }
        // Cleanup continues after a failed unbind, so the shared info and constants are reset
        // either way.
        DiagnoseInfo.getInstance().clear();
        dismissAllDialogs();
        // 重置常量:
        DiagnoseConstants.ResetAllDiagnoseConstantsData();
    }

    /**
     * Also drops dataPage, so data-stream refreshes go to new fragments until a page registers
     * again.
     */
    public void clearUiCallback() {
        uiCallback = null;
        dataPage = null;
    }

    /**
     * Opens the activity menu for the key with the request flag set to true.
     */
    public void launchRequest(int key) {
        launchRequestWithFlag(key, true);
    }

    public void launchRequestWithFlag(int key, boolean isRequest) {
        activity.openMenu(key, isRequest);
    }

    /**
     * Sends a command "82" payload laid out as 0, two body-length bytes, two bytes giving the
     * converted length, the bytes from FileUtils2.toBytes, two bytes giving the name length plus
     * one, then the name characters.
     */
    public final void sendFileNamePacket(String str) {
        byte[] bytes = FileUtils2.toBytes(str);

        int len = bytes.length;
        int nameLen = str.length();
        // The body counts both length fields, both contents and one trailing byte; if toBytes
        // returns 4 bytes and str has 2 characters, the body is (2+4)+(2+2+1) = 11 and the array
        // is 14 bytes long.
        int messageBodyLength = (2 + len) + (2 + nameLen + 1);
        byte[] intArray = new byte[messageBodyLength+3];
        int offset = 0;

        intArray[offset++] = 0;
        intArray[offset++] = (byte) ((messageBodyLength >> 8) & 0xFF);
        intArray[offset++] = (byte) (messageBodyLength & 0xFF);
        intArray[offset++] = (byte) ((len>>8) &0xFF); // 高位
        intArray[offset++] = (byte) (len & 0xFF); // 低位

        System.arraycopy(bytes, 0, intArray, offset, len);
        offset += len;

        intArray[offset++] = (byte) (((nameLen + 1)>>8) &0xFF);
        intArray[offset++] = (byte) ((nameLen + 1) & 0xFF);

        // The last array byte is never written, so it stays 0 after the name; this extra byte is
        // the +1 in the name length.
        System.arraycopy(str.getBytes(), 0, intArray, offset, nameLen);

        sendCommand("82", intArray);
    }

    /**
     * A null argument is ignored, so the current running info is kept.
     */
    public void setRunningInfo(DiagnoseRunningInfo info) {
        if (info != null) {
            runningInfo = info;
        }

    }

    /**
     * Sends the stored user id and token as a command "82" payload: 0, two content-length bytes, a
     * 1, two user-id length bytes, the id, two token length bytes, then the token.
     */
    public final void sendUserToken() {
        String userId = PreferenceHelper.getInstance(context).getString("user_id");
        String token = PreferenceHelper.getInstance(context).getString("token");
        int tokenLen = token.length();
        // For user id "42" and token "abc", the content is 3+3+2+2 = 10 and the array is 13 bytes:
        // index 3 holds 1, indexes 6 to 7 hold "42", and indexes 10 to 12 hold "abc"; for lengths
        // under 255 each first length byte is 0.
        int lengthOfContent = tokenLen + 3 + userId.length() + 2;
        byte[] byteToken = new byte [lengthOfContent + 3];
        byteToken[0] = 0;
        byteToken[1] = (byte) (lengthOfContent / 255 & 0xFF);
        byteToken[2] = (byte) (lengthOfContent & 0xFF);
        byteToken[3] = (byte) 1;
        byteToken[4] = (byte) (userId.length()/255 & 0xff);
        byteToken[5] = (byte) (userId.length() & 0xff);
        System.arraycopy(userId.getBytes(), 0, byteToken, 6, userId.length());
        byteToken[6 + userId.length()] = (byte) (token.length()/255 & 0xff);
        byteToken[7 + userId.length()] = (byte) (token.length() & 0xff);
        System.arraycopy(token.getBytes(), 0, byteToken,
                8 + userId.length(), token.length());
        sendCommand("82", byteToken);
    }

    /**
     * A set callback makes the fault code, readiness and JL stream handlers update the existing
     * page instead of opening a new one.
     */
    public void setUiCallback(DiagnosePageListener callback) {
        uiCallback = callback;
    }

    /** The data page showing (data stream or dashboard); it gets the refreshed data. */
    public BaseDiagnoseFragment dataPage = null;

    /**
     * Only a DiagnoseDataFragment that is still added receives JL data-stream updates through this
     * field.
     */
    public void registerDataListener(BaseDiagnoseFragment page) {
        dataPage = page;
    }

    /**
     * Created on the first translation request and reused afterwards.
     */
    public TranslateTask translator;
    /**
     * Does nothing unless DiagnoseConstants.FAULTCODE_REFRESH is set; if a page callback exists
     * and the fault code page is already open, the new statuses go to the callback, otherwise a
     * new FaultCodeFragment is opened and the page is marked as open.
     */
    public void showFaultCodeFragment(String actionType, String funType,
                                      ArrayList<BasicSystemStatusBean> list,
                                      String userEnterData) {
        if (DiagnoseConstants.FAULTCODE_REFRESH) {
            if (uiCallback != null && getDiagnoseRunningInfo2().isFaultCode()) {
                // userEnterData "1" is passed as true and any other value as false.
                uiCallback.onSystemStatus(list, userEnterData.equals("1"));
                return;
            }
            getDiagnoseRunningInfo2().setFaultCode(true);
            Fragment fragment = new FaultCodeFragment();
            Bundle args = BundleFactory.systemStatusBundle(
                    actionType, funType, list);
            // Only function type "26" carries the continue flag to the page.
            if (funType.equals("26")) {
                args.putString("HasContinue", userEnterData);
            }
            fragment.setArguments(args);
            showFragment(fragment, null, false);
            faultCodeShown = true;
        }
    }

    /**
     * Sends a type and byte payload as message what 24, with replies going to the activity's
     * messenger.
     */
    public void sendCommand(String type, byte[] byteArray) {
        sendCommandTo(type, byteArray, activity.getReplyMessenger());
    }

    /**
     * When type and byte array are both null, an empty what 24 message is sent with the given
     * handler as its reply target; a message with data always replies to the activity's messenger
     * instead.
     */
    public void sendCommandTo(String type, byte[] byteArray,
                              Messenger handler) {
        Message msg;
        // Both arguments must be null for the empty form; a null type with a payload still goes
        // into the Bundle.
        if (type == null && byteArray == null) {
            msg = Message.obtain(null, 24);
            msg.replyTo = handler;
            activity.sendMessageToService(msg);
            return;
        }
        msg = Message.obtain(null, 24);
        msg.replyTo = activity.getReplyMessenger();
        Bundle b = new Bundle();
        b.putString("type", type);
        b.putByteArray("cmd", byteArray);
        msg.setData(b);
        activity.sendMessageToService(msg);

    }

    /**
     * Same pattern as sendCommandTo with a string list and a chosen what: the handler is the reply
     * target only for the empty message.
     */
    public void sendStringListMessage(String type,
                                      ArrayList<String> strList, int what, Messenger handler) {

        Message msg;
        if (type == null && strList == null) {
            msg = Message.obtain(null, what);
            msg.replyTo = handler;
            activity.sendMessageToService(msg);
            return;
        }
        msg = Message.obtain(null, what);
        msg.replyTo = activity.getReplyMessenger();
        Bundle b = new Bundle();
        b.putString("type", type);
        b.putStringArrayList("cmd", strList);
        msg.setData(b);
        activity.sendMessageToService(msg);
    }

    /**
     * Text form of sendCommand; the what value chooses the service action, and the data-stream
     * handlers use 3 for their replies.
     */
    public void sendStringMessage(String type, String str, int what) {
        sendStringMessageTo(type, str, what, activity.getReplyMessenger());
    }

    /**
     * The handler is used only when type and str are both null; otherwise replies go to the
     * activity's messenger and the text is stored under "cmd".
     */
    public void sendStringMessageTo(String type, String str, int what,
                                    Messenger handler) {
        Message msg;
        if (type == null && str == null) {
            msg = Message.obtain(null, what);
            msg.replyTo = handler;
            activity.sendMessageToService(msg);
            return;
        }
        msg = Message.obtain(null, what);
        msg.replyTo = activity.getReplyMessenger();
        Bundle b = new Bundle();
        b.putString("type", type);
        b.putString("cmd", str);
        msg.setData(b);
        activity.sendMessageToService(msg);
    }

    /**
     * Unlike the other senders, the given handler is the reply target in both cases, and only a
     * null type selects the empty message.
     */
    public void sendPagedMessage(String type, String str, int pageIndex, int what, Messenger handler) {
        Message msg;
        if (type == null) {
            msg = Message.obtain(null, what);
            msg.replyTo = handler;
            activity.sendMessageToService(msg);
            return;
        }
        msg = Message.obtain(null, what);
        msg.replyTo = handler;
        Bundle b = new Bundle();
        b.putString("type", type);
        b.putString("cmd", str);
        b.putInt("page", pageIndex);
        msg.setData(b);
        activity.sendMessageToService(msg);
    }

    /**
     * Delegates to the activity; the string is the fragment tag and the flag is passed through
     * unchanged.
     */
    public void showFragment(Fragment f, String tag, boolean b) {
        activity.showFragment(f, tag, b);

    }

    /**
     * Builds the Funcfg path from the stored serial number and the car icon for the package, reads
     * it at most once through funcfgResult, and when no maintenance code matches tells the
     * activity state 6 and returns false.
     */
    public boolean funcConfigAvailable(String softPackageId) {
        String serialNumber = PreferenceHelper.getInstance(ApplicationConfig.context).getString("serialNo");
        CarIcon carIcon = CarIconManager.getInstance(context).getCarIconBySoftPackageId(softPackageId);
        String dirParentPath;
        if (TextUtils.isEmpty(carIcon.getParentSoftPackageId())) {
            dirParentPath = StoragePaths.getSoftDir(serialNumber, false) + File.separator + softPackageId;
        } else {
            dirParentPath = StoragePaths.getSoftDir(serialNumber, false) + File.separator + carIcon.getParentSoftPackageId();
        }
        // For serial "S1", package "X" with no parent and version "V1.00", the path is the soft
        // dir for "S1" followed by /X/V1.00/Funcfg.so; with a parent package id, the parent id
        // takes the place of "X".
        dirParentPath += File.separator + carIcon.getVersionNo() + File.separator + "Funcfg.so";
        // Only the first call reads the file; later calls reuse the cached code, even for another
        // package id.
        if (funcfgResult == -1000) {
            funcfgResult = parseSoftPackageNumber(dirParentPath);
        }
        if (funcfgResult == -1) {
            activity.onDiagStateChange(6);
            return false;
        }

        return true;
    }

    /**
     * Creates a fresh connection for this identify value and binds DiagnoseService with
     * BIND_AUTO_CREATE; the identify value decides what onServiceConnected sends once the binder
     * arrives.
     */
    public void bindDiagnoseService(final int diagIdentify) {
        serviceConnection = createServiceConnection(diagIdentify);
        AppState.prepare(context);
        boolean result = activity.bindService(
                new Intent(activity, DiagnoseService.class),
                serviceConnection,
                Context.BIND_AUTO_CREATE);
        // If binding is refused, a message dialog is shown whose button resets the diagnosis in
        // the activity.
        if (result == false) {
            new MessageDialog(context) {

                @Override
                public void doningAlphaClick(View v, int tag) {
                    activity.resetDiagnose();
                    dismiss();
                }
            }.showStringMessageCancelable(activity.getResources().getString(R.string.dialog_title_default), activity.getResources().getString(R.string.start_diag_service_fail_process_tips), false);
        } else {
            // On a successful bind the activity schedules its delayed status message.
            activity.sendDelayedStatusMessage();
        }
    }

    /**
     * Clears the shared static, so the next getDiagnoseRunningInfo2 call builds new info with a
     * fresh app version.
     */
    public void resetRunningInfo(){
        runningInfo = null;
    }

    /**
     * Closes and forgets the soft-id dialog, but only while the diagnosis status is 1.
     */
    public final void dismissSelectDialog() {
        if (getDiagnoseRunningInfo2().getDiagnoseStatue() == 1) {
            if (selectDialog != null) {
                selectDialog.dismiss();
                selectDialog = null;
            }
        }
    }

    /**
     * Answers the engine's system-config record with a seed-derived packet built from its ROM
     * number; in the mode-128 case checked below, with the shared running info present, the reply
     * is an empty "82" command.
     */
    public final void handleSystemConfig(ArrayList<BasicBean> recordsList) {
        BasicGetFTSysCfg getFTSysCfg = (BasicGetFTSysCfg) recordsList.get(0);
        getFTSysCfg.getRomNum();
        int model = getFTSysCfg.getMode();
        MLog.e("","---28--- mode:" + getFTSysCfg.getMode() + " rodom:" + getFTSysCfg.getRomNum());
        // runningInfo is read directly here, so when it is null the packet branch is taken.
        if (runningInfo != null && runningInfo.getSoftPackageid().equals("") &&
                model == 128) {
            sendCommand("82", new byte[]{});
        } else {
            sendCommand("82", buildDiagnosePacket(getFTSysCfg.getRomNum()));
        }
    }

    /**
     * The class of the first record selects the branch and every record is cast to that class, so
     * a list that mixes bean types fails on the cast; a null or empty list does nothing.
     */
    public final void dispatchDataStreamBeans(ArrayList<BasicBean> recordsList) {
        if (recordsList != null && recordsList.size() > 0) {
            // Classified selection records are flattened: each record's own select list is
            // appended in order, giving one menu list.
            if (recordsList.get(0) instanceof BasicSelectDSWithClsBean) {
                ArrayList<BasicSelectMenuBean> inputData = new ArrayList<>();
                for (int i = 0; i < recordsList.size(); i++) {
                    inputData.addAll(
                            ((BasicSelectDSWithClsBean) recordsList.get(i))
                                    .getArrayListSelect());
                }
                dataListener.onDiagnoseDatastreamSelectMenuDataCallback(DiagnoseConstants.UI_TYPE_DATA_STREAM_SELECT_NEW, inputData, false);
            } else if (recordsList.get(0) instanceof BasicSelectMenuBean) {
                ArrayList<BasicSelectMenuBean> inputData = new ArrayList<>();
                for (int i = 0; i < recordsList.size(); i++) {
                    inputData.add((BasicSelectMenuBean) recordsList.get(i));
                }
                dataListener.onDiagnoseDatastreamSelectMenuDataCallback(DiagnoseConstants.UI_TYPE_DATA_STREAM_SELECT_NEW, inputData, false);
            }
            else if (recordsList.get(0) instanceof BasicDefDataStreamInfoBean) {
                ArrayList<BasicDataStreamBean> inputData = new ArrayList<>();
                DiagnoseProcessInfoUtil.getInstance().setDefDataStreamInfoBean((BasicDefDataStreamInfoBean) recordsList.get(0));
                ArrayList<BasicDefDataStreamBean> inputArrays = ((BasicDefDataStreamInfoBean) recordsList.get(0)).getArrDs();
                for (int i = 0; i < inputArrays.size(); i++) {
                    inputData.add(inputArrays.get(i).toDataStreamBean());
                }
                // The item count is stored in the running info and sent to the page as a string,
                // so 12 items give "12"; the reply what 3 follows the page update, and only when
                // the status is not 1.
                int size = inputData.size();
                getDiagnoseRunningInfo2().setDataStreamCount(size);
                dataListener.onDiagnoseDatastreamCallback(DiagnoseConstants.UI_TYPE_DATA_STREAM_ALL_INFO_NEW, inputData, "",
                        "0", size + "");
                if (!isDiagnosing()) {
                    sendStringMessage("82", DiagnoseProcessInfoUtil.getInstance().getReturnForDSAllInfor(0, AppState.getDataStreamMode()), 3);
                }

            } else if (recordsList.get(0) instanceof BasicDefDataStreamValueBean) {
                // Value records are merged through DiagnoseProcessInfoUtil into display beans;
                // here the reply is sent before the page update.
                ArrayList<BasicDefDataStreamValueBean> inputData = new ArrayList<BasicDefDataStreamValueBean>();
                for (int i = 0; i < recordsList.size(); i++) {
                    inputData
                            .add((BasicDefDataStreamValueBean) recordsList.get(i));
                }
                ArrayList<BasicDataStreamBean> inputArray = DiagnoseProcessInfoUtil.getInstance().setValueInfoForNewDataStream(inputData);
                // The reply reports both the running info's record flag and whether the current
                // graph is recording, and the recording flag is false when no graph exists.
                if (!isDiagnosing()) {
                    boolean isRecording = false;
                    if (DataStreamManager.getCurrentGraph() != null) {
                        isRecording = DataStreamManager.getCurrentGraph().isRecordingEnabled();
                    }
                    sendStringMessage("82", DiagnoseProcessInfoUtil
                            .getInstance().getRefDsRet(getDiagnoseRunningInfo2()
                                    .isDatastreamRecord(), isRecording), 3);
                }
                dataListener.onDiagnoseDatastreamCallback(
                        DiagnoseConstants.UI_TYPE_DATA_STREAM_ALL_INFO_NEW,
                        inputArray, "", "", "");

            }

        }
    }

    /**
     * Creates FCALogic on first use, logs the record, then either registers the listener while the
     * status is 1 or runs the sub-mode from the first bean's function type, 1 to 10; any other
     * number is ignored.
     */
    public final void dispatchFcaData(String action, String funType, ArrayList<BasicBean> recordsList) {
        if (fcaController == null) {
            fcaController = new FCALogic(activity);
            fcaController.setTransport(activity);
        }
        if (recordsList != null && recordsList.size() > 0) {
            BasicFCADataBean bean = (BasicFCADataBean) recordsList.get(0);
            fcaController.logDebug("------FCA START---------子模式:" + bean.getFunType() + "----");
            fcaController.logDebug("****dealFCADiagnoseData FunType:" + bean.getFunType() + "" + bean.getVin()
                    + " Certificate:" + bean.getHexCertificate() + ""
                    + bean.getHexUUID() + " PolicyType:" + bean.getPolicyType()
                    + "" + bean.getSgwSn() + "***");
            // While the status is 1, none of the sub-modes below run.
            if (isDiagnosing()) {
                fcaController.registerListener();
            } else {
                if (1 == bean.getFunType()) { // 子模式为1
                    fcaController.startAutoAuth();
                } else if (2 == bean.getFunType()) { // 子模式为2
                    // Each text field is trimmed, and an empty or null field is replaced by ""
                    // before it is passed on.
                    String vin = "";
                    if (!TextUtils.isEmpty(bean.getVin())) {
                        vin = bean.getVin().trim();
                    }
                    String policyStr = "";
                    if (!TextUtils.isEmpty(bean.getPolicyType())) {
                        policyStr = bean.getPolicyType().trim();
                    }
                    String uuidStr = "";
                    if (!TextUtils.isEmpty(bean.getHexUUID())) {
                        uuidStr = bean.getHexUUID().trim();
                    }
                    String sgwSnStr = "";
                    if (!TextUtils.isEmpty(bean.getSgwSn())) {
                        sgwSnStr = bean.getSgwSn().trim();
                    }
                    fcaController.fetchOemBuffer(vin, uuidStr, policyStr, sgwSnStr);
                } else if (3 == bean.getFunType()) { // 子模式为3
                    String hexCert = "";
                    if (!TextUtils.isEmpty(bean.getHexCertificate())) {
                        hexCert = bean.getHexCertificate().trim();
                    }
                    fcaController.fetchSgwChallenge(hexCert);
                } else if (4 == bean.getFunType()) { // 子模式为4
                    // Sub-mode 4 reads its frame text from the VIN field of the bean.
                    String frameHex = "";
                    if (!TextUtils.isEmpty(bean.getVin())) {
                        frameHex = bean.getVin().trim();
                    }
                    fcaController.forwardEuropeFrames(frameHex);
                } else if (5 == bean.getFunType()) { // 子模式为5
                    fcaController.sendEcuFeedbackList(bean.getArrCmdData());
                } else if (6 == bean.getFunType()) { // 子模式为6
                    String hex = "";
                    if (!TextUtils.isEmpty(bean.getHexCertificate())) {
                        hex = bean.getHexCertificate().trim();
                    }
                    fcaController.sendEuropeSigningCert2(hex);
                } else if (7 == bean.getFunType()) {
                    String hex = "";
                    if (!TextUtils.isEmpty(bean.getHexCertificate())) {
                        hex = bean.getHexCertificate().trim();
                    }
                    fcaController.sendTrackResponse(hex);
                } else if (8 == bean.getFunType()) {
                    fcaController.sendLevel3AuthCert(bean);
                } else if (9 == bean.getFunType()) {
                    fcaController.sendLevel3SignedChallenge(bean);
                } else if (10 == bean.getFunType()) {
                    fcaController.sendWebTrack(bean);
                }
            }
        }
    }

    /**
     * Sends the diagnose file packet when the stored path is valid; otherwise it answers with an
     * empty "82" command.
     */
    public final void sendFileCommandIfValid() {
        String diagFilePath = StoragePaths.getDiagFilePath(context);
        if (StoragePaths.isValidPath(diagFilePath)) {
            sendFileNamePacket(diagFilePath);
        } else {
            sendCommand("82", new byte[]{});
        }

    }

    /**
     * Handles a system status record during a full scan: the first record is added as a system
     * unless its new flag is 0xff, and the activity is answered with an empty "82" command at the
     * end in every case.
     */
    public final void handleSystemStatus(String action, String funType,
                                    ArrayList<BasicBean> recordsList) {
        BasicSystemStatusBean systemResult = (BasicSystemStatusBean) recordsList.get(0);
        // A new-flag value of 0xff keeps the record out of the system list, though the full-scan
        // steps below still record it.
        if(systemResult.getIsNew() != 0xff) {
            DiagnoseManager.getInstance().addSystemStatus(systemResult);
        }
        // During a full scan, each status is also stored as a fault status and as the current one,
        // progress stops, and the scan page is shown again for every system.
        if(DiagnoseManager.getInstance().isFullScanEnabled()) {
            DiagnoseManager.getInstance().addFaultStatus(systemResult);
            DiagnoseManager.getInstance().setSystemStatus(systemResult);
            ScanProgressManager.getInstance().stopScan();
            showFragment(new SystemScanFragment(), null, false);
            // The last system ends the scan: the engine's next status is its report, for the fault code page.
            if (systemResult.getCurrentNum() == systemResult.getTotleCount()) {
                DiagnoseManager.getInstance().setFullScanEnabled(false);
            }
        }
        // The reply is sent whether or not a full scan is running.
        sendCommand("82", new byte[]{});
    }

    /**
     * Sends the user token right away when login_state is "1"; otherwise the token is sent only
     * after a login succeeds.
     */
    public final void checkLoginAndSendToken() {
        if (!PreferenceHelper.getInstance(context).getString("login_state").equalsIgnoreCase("1")) {
            // When the device needs a login, the user only gets a toast and the engine gets an
            // empty reply, with no login screen.
            if (DeviceUtils2.isLoginRequired(context)) {
                ToastUtils2.showToast(context, R.string.login_tip);
                sendCommand("82", new byte[] {});
                return;
            }
            // A failed login answers the engine with an empty "82" command in place of the token.
            activity.requestLogin(context, new DiagnoseActivity.ResultCallback() {
                @Override
                public void onSuccess2(Object data) {
                    sendUserToken();
                }

                @Override
                public void onFailure2(Object data) {
                    sendCommand("82", new byte[] {});
                }
            });
            return;
        }
        sendUserToken();
    }

    /**
     * Opens the soft-id selection dialog, asking for a login first when login_state is not "1";
     * any open selection dialog is dismissed before a new one is shown.
     */
    public final void showSoftIdDialog(String action, String funType, ArrayList<BasicBean> recordsList) {
        List<String> softIdList = new ArrayList<>();
        String subString = "";
        for (int i = 0; i < recordsList.size(); i++) {
            BasicSoftIDBean entry = (BasicSoftIDBean) recordsList.get(i);
            if (entry != null) {
                // For function type "96" the last two characters of each id are split off as a
                // suffix, so "ABC12" adds "ABC" and the suffix becomes "12"; the suffix kept is
                // the one from the last non-empty id.
                if (funType.equals("96")) {
                    String content = entry.getSoftID();
                    if (!TextUtils.isEmpty(content)) {
                        subString = content.substring(content.length() - 2);
                        softIdList.add(content.substring(0, content.length() - 2));
                    }
                } else {
                    softIdList.add(entry.getSoftID());
                }
            }
        }
        // The login callback rebuilds the same list itself, and a failed login shows nothing.
        if (!PreferenceHelper.getInstance(context).getString("login_state").equalsIgnoreCase("1")) {
            activity.requestLogin(context, new DiagnoseActivity.ResultCallback() {
                @Override
                public void onSuccess2(Object result) {
                    String subStr = "";
                    List<String> softList = new ArrayList<>();
                    for (int i = 0; i < recordsList.size(); i++) {
                        BasicSoftIDBean entry = (BasicSoftIDBean) recordsList.get(i);
                        if (entry != null) {
                            if (funType.equals("96")) {
                                String content = entry.getSoftID();
                                if (!TextUtils.isEmpty(content)) {
                                    subStr = content.substring(content.length() - 2);
                                    softList.add(content.substring(0, content.length() - 2));
                                }
                            }
                            else {
                                softList.add(entry.getSoftID());
                            }
                        }
                    }
                    if (selectDialog != null) {
                        selectDialog.dismiss();
                    }
                    selectDialog = new SoftIdSelectDialog(
                            context, getDiagnoseRunningInfo2().getSerialNum(), getDiagnoseRunningInfo2().getSoftPackageid(), softList);
                    if(funType.equals("96")) {
                        selectDialog.setSuffix(subStr);
                    }
                    selectDialog.show();
                }
                @Override
                public void onFailure2(Object errorCode) {}
            });
            // Type "27" answers the engine at once while the login is still pending.
            if ("27".equals(funType)) {
                sendCommand("82", new byte[] {});
            }
            return;
        }

        // The logged-in path shows the dialog directly with the list built above.
        if (selectDialog != null) {
            selectDialog.dismiss();
        }
        selectDialog = new SoftIdSelectDialog(context,
                getDiagnoseRunningInfo2().getSerialNum(), getDiagnoseRunningInfo2()
                .getSoftPackageid(), softIdList);
        if(funType.equals("96")) {
            selectDialog.setSuffix(subString);
        }
        selectDialog.show();
    }

    /**
     * Passes the first record's title and value to the diagnose fragment under request code 60004
     * and opens that request, after a login when login_state is not "1".
     */
    public final void openWebSiteQuery(String action, final String funType, final ArrayList<BasicBean> recordsList) {
        if (!PreferenceHelper.getInstance(context).getString("login_state").equalsIgnoreCase("1")) {
            // Devices that need a login get a toast and an empty reply instead of the login
            // screen; a failed login also gets an empty reply.
            if (DeviceUtils2.isLoginRequired(context)) {
                ToastUtils2.showToast(context, R.string.login_tip);
                sendCommand("82", new byte[] {});
                return;
            }
            activity.requestLogin(context, new DiagnoseActivity.ResultCallback() {
                @Override
                public void onSuccess2(Object result) {
                    final BasicQueryWebSiteBean queryWebSiteBean = (BasicQueryWebSiteBean) recordsList.get(0);
                    Bundle args = new Bundle();
                    args.putInt("RequestCode", 60004);
                    args.putString("data_type", funType);
                    args.putString("db_key", queryWebSiteBean.getTitle());
                    args.putString("filePathBWM_FP_download", queryWebSiteBean.getValue());
                    activity.refreshDiagFragment(args);
                    launchRequest(60004);
                }
                @Override
                public void onFailure2(Object errorCode) {
                    sendCommand("82", new byte[]{});
                }
            });
            return;
        } else {
            final BasicQueryWebSiteBean queryWebSiteBean = (BasicQueryWebSiteBean) recordsList.get(0);
            Bundle args = new Bundle();
            args.putInt("RequestCode", 60004);
            args.putString("db_key", queryWebSiteBean.getTitle());
            args.putString("data_type", funType);
            args.putString("filePathBWM_FP_download", queryWebSiteBean.getValue());
            activity.refreshDiagFragment(args);
            launchRequest(60004);
        }
    }

    /**
     * Opens request 60005 only when the first record holds exactly two query entries; any other
     * count, or a null record, gets an empty "82" reply.
     */
    public final void openQueryArgWebSite(String action, final String funType, final ArrayList<BasicBean> recordsList) {
        final BasicQueryArgToWebSiteBean queryWebSiteBean = (BasicQueryArgToWebSiteBean) recordsList.get(0);
        if (queryWebSiteBean != null) {
            if (queryWebSiteBean.getQueryWebSiteBean().size() == 2) {
                Bundle args = new Bundle();
                args.putInt("RequestCode", 60005);
                args.putSerializable("queryArgToWebSiteBean", queryWebSiteBean);
                args.putString("data_type", funType);
                activity.refreshDiagFragment(args);
                launchRequest(60005);
                return;
            }
        }
        sendCommand("82", new byte[] {});
    }

    /**
     * Closes any remote-diagnosis dialogs, then shows the first HTML record in a
     * ShowHtmlDataFragment with the function type.
     */
    public final void showHtmlDialog(String action, String funType, ArrayList<BasicBean> recordsList) {
        BasicHTMLDialogBean htmlDialog = (BasicHTMLDialogBean) recordsList.get(0);
        if (popupController != null) {
            popupController.dismissDialogs();
        }
        Fragment fragment = new ShowHtmlDataFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", htmlDialog);
        args.putString("dataType", funType);
        fragment.setArguments(args);
        showFragment(fragment, null, false);
    }

    /**
     * Casts every record to readiness data; without a page callback it replaces the current page
     * with ImReadinessFragment2, otherwise it updates the callback's page.
     */
    public final void dispatchAithDimData(String action, String funType, ArrayList<BasicBean> recordsList) {
        ArrayList<BasicAITHDIMData> inputData = new ArrayList<BasicAITHDIMData>();
        for (int i = 0; i < recordsList.size(); i++) {
            inputData.add((BasicAITHDIMData) recordsList.get(i));
        }
        // The callback is read once into a local, so a clear during the check cannot change which
        // branch runs.
        DiagnosePageListener listener = uiCallback;
        if (listener == null) {
            Bundle args = new Bundle();
            args.putSerializable("InputData", inputData);
            args.putString("DataType", funType);
            activity.replaceFragmentWithArgs(ImReadinessFragment2.class.getName(), args, false);
        } else {
            listener.onAithdimData(funType, inputData);
        }
    }

    /**
     * Hands the first record to the diagnose fragment under request code 600016; there is no
     * launchRequest call here, unlike the website queries.
     */
    public final void dispatchOnlineArith(String action, String funType, ArrayList<BasicBean> recordsList) {
        final BasicOnlineArithBean data = (BasicOnlineArithBean) recordsList
                .get(0);
        // This check treats any stored login_state other than "0", including a missing one read as
        // "0", differently from the "1" checks elsewhere: only "0" counts as logged out.
        if (!"0".equals(PreferenceHelper.getInstance(context).getString("login_state", "0"))) {
            Bundle bundle = new Bundle();
            bundle.putInt("RequestCode", 600016);
            bundle.putSerializable("data", data);
            activity.refreshDiagFragment(bundle);
            return;
        }
        // Devices that need a login get a toast and an empty reply; otherwise the login screen
        // opens, and a failure also gets an empty reply.
        if (DeviceUtils2.isLoginRequired(context)) {
            ToastUtils2.showToast(context, R.string.login_tip);
            sendCommand("82", new byte[] {});
            return;
        }
        activity.requestLogin(context, new DiagnoseActivity.ResultCallback() {
            @Override
            public void onSuccess2(Object result) {
                Bundle bundle = new Bundle();
                bundle.putInt("RequestCode", 600016);
                bundle.putSerializable("data", data);
                activity.refreshDiagFragment(bundle);
            }
            @Override
            public void onFailure2(Object errorCode) {
                sendCommand("82", new byte[] {});
            }
        });
    }

    /**
     * Sends the online code-library records to the diagnose fragment under request code 600015,
     * and falls back to local fault code entries through sendFaultCodeCallback when no login can
     * be had.
     */
    public final void dispatchOnlineCodeLib(String action, String funType, ArrayList<BasicBean> recordsList) {
        ArrayList<BasicOnlineCodeLib> codeList = new ArrayList<>();
        for (int m = 0; m < recordsList.size(); m++) {
            codeList.add((BasicOnlineCodeLib) recordsList.get(m));
        }
        if (!PreferenceHelper.getInstance(context).getString("login_state").equalsIgnoreCase("1")) {
            if (DeviceUtils2.isLoginRequired(context)) {
                ToastUtils2.showToast(context, R.string.login_tip);
                // With a required login and no session, the codes are shown locally after the
                // toast rather than dropped.
                sendFaultCodeCallback(funType, codeList);
            } else {
                activity.requestLogin(context, new DiagnoseActivity.ResultCallback() {
                    @Override
                    public void onSuccess2(Object result) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("RequestCode", 600015);
                        bundle.putSerializable("data", codeList);
                        bundle.putString("data_type", funType);
                        activity.refreshDiagFragment(bundle);
                    }

                    @Override
                    public void onFailure2(Object errorCode) {
                        sendFaultCodeCallback(funType, codeList);
                    }
                });
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("RequestCode", 600015);
            bundle.putSerializable("data", codeList);
            bundle.putString("data_type", funType);
            activity.refreshDiagFragment(bundle);
        }
    }

    /**
     * During a full scan every status record goes to handleSystemStatus; otherwise the records are
     * collected, and a single online-marked system sends the whole list down the online path.
     */
    public final void dispatchSystemStatus(String action, String funType, ArrayList<BasicBean> recordsList) {
        if (DiagnoseManager.getInstance().isFullScanEnabled()) {
            handleSystemStatus(action, funType, recordsList);
            return;
        }
        final ArrayList<BasicSystemStatusBean> systemList = new ArrayList<>();
        boolean fromOnline = false;
        for (int i = 0; i < recordsList.size(); i++) {
            BasicSystemStatusBean data = (BasicSystemStatusBean) recordsList
                    .get(i);
            systemList.add(data);
            if (data.isFaultCodeOnline()) {
                fromOnline = true;
            }
        }
        String hasContinue = "0";
        // For type "26" an action such as "30001" is split into action "3000" and continue flag
        // "1"; any other action keeps the default flag "0".
        if (action.startsWith("3000") && funType.equals("26")) {
            hasContinue = action.substring(4);
            action = "3000";
        }
        if (fromOnline) {
            showOnlineFaultCodes(action, funType, systemList, hasContinue);
        } else {
            showFaultCodeFragment(action, funType, systemList, hasContinue);
        }
    }

    /**
     * Routes JL data-stream records to the registered data page when it is still added, otherwise
     * opens a new DiagnoseDataFragment, and when a page callback exists it gets the data instead.
     */
    public final void dispatchJlDatastream(String action, String funType, ArrayList<BasicBean> recordsList) {
        ArrayList<BasicJLDatastreamBean> inputData = new ArrayList<>();
        for (int i = 0; i < recordsList.size(); i++) {
            inputData.add((BasicJLDatastreamBean) recordsList.get(i));
        }
        DiagnosePageListener listener = uiCallback;
        // A registered page that is not a DiagnoseDataFragment, or that was removed, causes a new
        // fragment to be opened.
        if (listener == null && dataPage instanceof DiagnoseDataFragment && dataPage.isAdded()) {
            dataPage.onDataChanged(funType, inputData);
        } else if (listener == null) {
            Bundle args = new Bundle();
            args.putSerializable("InputData", inputData);
            args.putString("DataType", funType);
            activity.replaceFragmentWithArgs(DiagnoseDataFragment.class.getName(), args, false);
        } else {
            listener.onJlDataStream(funType, inputData);
        }
    }

    /**
     * Closes every dialog this controller can hold, plus the global loading dialogs; each
     * reference is checked for null first.
     */
    public void dismissAllDialogs() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (infoDialog != null) {
            infoDialog.dismiss();
        }
        if (selectDialog != null) {
            selectDialog.dismiss();
        }
        if (this.popupController != null)
            this.popupController.dismissDialogs();
        if (alertDialogBuilder != null) {
            alertDialogBuilder.hide();
        }
        LoadingDialog3.dismissLoading(context);
        LoadDialog.dismiss(context);
    }

    /**
     * Handed to DiagnoseUIDataBusiness on connection; it marks the device as dialog-busy while an
     * engine dialog shows and offers translation of dialog text.
     */
    public DiagnoseAlertDialog.DiagnoseAlertDialogCallback alertCallback = new DiagnoseAlertDialog.DiagnoseAlertDialogCallback() {

        @Override
        public void dealWithDialogShowing(Object object) {
            // The busy flag is set only when icons must be hidden or a Bluetooth or USB link is
            // up, and dismissal clears it under the same condition.
            if (AppBootstrap.isNeedHideIcon() || DeviceUtils2.isBluetoothConnected(context) || DeviceUtils2.isUsbConnected(context)) {
                DeviceUtils2.setDialogBusy(context, true);
            }
        }

        @Override
        public void dealWithDialogDismiss(Object object) {
            if (AppBootstrap.isNeedHideIcon() || DeviceUtils2.isBluetoothConnected(context) || DeviceUtils2.isUsbConnected(context)) {
                DeviceUtils2.setDialogBusy(context, false);
            }
        }

        // The button is offered only when the status is above 1, the translation preference is on
        // and the language checks below pass.
        @Override
        public boolean showTranslateBtn() {
            String lang = LocaleUtils.getLanguage();
            return getDiagnoseRunningInfo2().getDiagnoseStatue() > 1 &&
                    PreferenceHelper.getInstance(context)
                            .getBoolean("is_provides_translation", false)
                    && !lang.equalsIgnoreCase("") &&
                    !lang.equalsIgnoreCase("") &&
                    !lang.equalsIgnoreCase("")&&
                    !lang.equalsIgnoreCase("")&&
                    !lang.equalsIgnoreCase("");
        }

        // On success the builder shows the translated map; on failure the text is reset and a
        // toast appears only when the network is down.
        @Override
        public void dealWithTranslate(final DiagnoseAlertDialog.Builder builder, List<String> content) {
            if (null == translator) {
                translator = new TranslateTask(context);
            }
            translator.translate(content, new TranslateCallback() {
                @Override
                public void onSuccess(Map<String, String> map) {
                    builder.setTranslateText(map);
                }

                @Override
                public void onFailure() {
                    if (!NetworkUtils3.isNetworkConnected(context)) {
                        activity.showToast(context.getString(R.string.common_network_unavailable));
                    }
                    builder.resertText();
                }
            });
        }
    };

    /**
     * Built in the field initializer with this controller, so it exists before the constructor
     * body runs and before any service connection.
     */
    public OnDiagnoseDataListener dataListener = new DataListener(this);

    /**
     * For types "81" and "86" each code id becomes a fault code entry with the text "CONSULT
     * HANDBOOK"; type "83" sends an empty page update, and any other type does nothing.
     */
    public final void sendFaultCodeCallback(final String funType, ArrayList<BasicOnlineCodeLib> codeList) {
        if (funType.equals("81") || funType.equals("86")) {
            ArrayList<BasicFaultCodeBean> entryBeans = new ArrayList<>();
            String dateInfoStr;
            for (int i = 0, ii = codeList.size(); i < ii; i++) {
                String content = codeList.get(i).getCodeID();
                // The id is split into four two-character groups and a suffix derived from the
                // third and fourth is added, so "12345678" becomes "12,34,56,78" plus the suffix
                // for "56" and "78"; ids shorter than eight characters cannot be split this way.
                String code = content.substring(0, 2) + ","
                        + content.substring(2, 4) + ","
                        + content.substring(4, 6) + ","
                        + content.substring(6, 8);
                dateInfoStr = DeviceUtils2.getFaultCodeSuffix(content.substring(4, 6), content.substring(6, 8));
                code += dateInfoStr;
                BasicFaultCodeBean faultCodeBean = new BasicFaultCodeBean();
                faultCodeBean.setId(content);
                faultCodeBean.setTitle(code);
                faultCodeBean.setContext("CONSULT HANDBOOK");
                entryBeans.add(faultCodeBean);
            }
            dataListener.onDiagnoseFaultCodeDataCallback(funType, entryBeans);
        } else if (funType.equals("83")) {
            // Type "83" sends null to the activity's fragment.
            activity.sendToFragment(null);
        }
    }

    /**
     * Appends each online-marked system's online codes to that system's own fault code list,
     * formatted as in sendFaultCodeCallback, then shows the page as action "3000" and type "26".
     */
    public final void attachOnlineFaultCodes(String funType, ArrayList<BasicSystemStatusBean> systemList,
                                        String hasContinue) {
        for (int i = 0; i < systemList.size(); i++) {
            if (systemList.get(i).isFaultCodeOnline()) {
                ArrayList<BasicFaultCodeBean> codeBeans = systemList.get(i)
                        .getSystemFaultCodeBean();
                for (int j = 0, jj = systemList.get(i).getOnlineFaultCodeList().size(); j < jj; j++) {
                    String content = systemList.get(i).getOnlineFaultCodeList()
                            .get(j).getCodeID();
                    String code = content.substring(0, 2) + ","
                            + content.substring(2, 4) + ","
                            + content.substring(4, 6) + ","
                            + content.substring(6, 8);
                    String dateInfoStr = DeviceUtils2.getFaultCodeSuffix(content.substring(4, 6), content.substring(6, 8));
                    code += dateInfoStr;
                    BasicFaultCodeBean newCode = new BasicFaultCodeBean();
                    newCode.setId(content);
                    newCode.setTitle(code);
                    newCode.setContext("CONSULT HANDBOOK");
                    codeBeans.add(newCode);
                }
            }
        }

        // The fixed action and type are used whatever type the caller passed in.
        showFaultCodeFragment("3000", "26", systemList, hasContinue);
    }

    /**
     * Sends the statuses to the online lookup under request code 600015 when logged in; otherwise
     * it either logs in first or, when no login is possible, shows the codes locally.
     */
    public void showOnlineFaultCodes(final String action, String funType,
                                     final ArrayList<BasicSystemStatusBean> systemList,
                                     final String hasContinue) {
        // The data type joins the function type and the continue flag, so "26" with "1" gives
        // "261".
        final String type = funType + hasContinue;
        if (!PreferenceHelper.getInstance(context).getString("login_state", "0").equalsIgnoreCase("1")) {
            if (DeviceUtils2.isLoginRequired(context)) {
                ToastUtils2.showToast(context, R.string.login_tip);
                attachOnlineFaultCodes(type, systemList, hasContinue);
            } else {
                activity.requestLogin(context, new DiagnoseActivity.ResultCallback() {
                    @Override
                    public void onSuccess2(Object data) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("RequestCode", 600015);
                        bundle.putSerializable("data", systemList);
                        bundle.putString("data_type", type);
                        activity.refreshDiagFragment(bundle);
                    }
                    @Override
                    public void onFailure2(Object o) {
                        attachOnlineFaultCodes(type, systemList, hasContinue);
                    }
                });
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("RequestCode", 600015);
            bundle.putSerializable("data", systemList);
            bundle.putString("data_type", type);
            activity.refreshDiagFragment(bundle);
        }
    }

    /**
     * Builds the callback for bindDiagnoseService; for identify 0 it starts a local diagnosis, for
     * 2 a web session, and for other values a remote session using the activity's remote info.
     */
    public final ServiceConnection createServiceConnection(final int diagIdentify) {
        // The wait dialog is skipped for automatic and remote sessions, and both connection
        // callbacks dismiss it.
        if (!DiagnoseManager.getInstance().isAutoDiagnose()
                && !DiagnoseManager.getInstance().isRemote()) {
            LoadingDialog3.showLoadingDialog(context, context.getString(R.string.please_wait), true);
        }
        return new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                LoadingDialog3.dismissLoading(context);
                // The service messenger must exist before the UI data object is built on it.
                serviceMessenger = new Messenger(service);
                // Message what 0 registers the activity's reply messenger with the service before
                // any command is sent.
                Message msgR0 = Message.obtain(null, 0);
                msgR0.replyTo = activity.getReplyMessenger();
                activity.sendMessageToService(msgR0);
                // 初始化诊断UI数据处理对象
                uiDataBusiness = new DiagnoseUIDataBusiness(activity,serviceMessenger);
                // --设置事件回调-->
                uiDataBusiness.setCallbackListener(dataListener);
                uiDataBusiness.setDiagnoseAlertDialogCallback(alertCallback);
                // The binding flag and the feedback flag are set before the local or remote start
                // below.
                getDiagnoseRunningInfo2().setBinding(true);
                DiagnoseLogAutoFeedback.setSendingFeedback(true);
                // Local start reads back the path and language that startDiagnoseSession stored.
                if (diagIdentify == 0) {
                    activity.enterDiagnose(DiagnoseConstants.DIAGNOSE_LIB_PATH, DiagnoseConstants.DIAGNOSE_LANGUAGE);
                } else {

                    try {
                        // The remote launch goes out as message what 8 carrying the current status
                        // as identify.
                        RemoteDiagRunningInfo remoteRunningInfo = activity.getRemoteRunningInfo();
                        Message msgR9 = Message.obtain(null, 8);
                        int statue = getDiagnoseRunningInfo2().getDiagnoseStatue();
                        String userToken = PreferenceHelper.getInstance(context).getString("token");
                        Bundle bundle = new Bundle();
                        // Identify 2 marks a web session, sets version 3, starts the socket client
                        // and stops the activity's current command, without reading the remote
                        // info.
                        if (diagIdentify == 2) {
                            uiDataBusiness.setCurrentVer(3);
                            bundle.putBoolean("isWebTech", true);
                            SocketClient.getInstance().start();
                            activity.sendStopCommand();
                        } else {
                            // This branch reads the remote info before the null check below, so a
                            // null remote info raises the NullPointerException caught here and
                            // nothing is sent.
                            bundle.putString("", remoteRunningInfo.getService_ip());
                            bundle.putInt("port", remoteRunningInfo.getService_port());
                            bundle.putString("info", remoteRunningInfo.getUserInfo(statue, getDiagnoseRunningInfo2().getAppVersion(),
                                    "11220", userToken));
                        }

                        bundle.putInt("identify", statue);
                        msgR9.setData(bundle);

                        // Reached with a null remote info only on the identify 2 path, which then
                        // returns without sending.
                        if (null == remoteRunningInfo) {
                            return;
                        }
                        activity.sendMessageToService(msgR9);
                    } catch (NullPointerException ignored) {
                        // A failed remote launch is only logged, while the binding flag set above
                        // stays true.
                        Log.e("Sanda", "Error(RemoteDiag):NullPoiterException in Launching!");
                        return;
                    }
                }
                getDiagnoseRunningInfo2().getSoftPackageid();
            }

            // A dropped service broadcasts an error intent that marks the error as coming from the
            // diagnose service.
            @Override
            public void onServiceDisconnected(ComponentName className) {
                LoadingDialog3.dismissLoading(context);
                if (activity != null) {
                    Intent intent = new Intent("com.renvenix.diagnose.err");
                    intent.putExtra("errFromDiagnoseService", "1");
                    activity.sendBroadcast(intent);
                }
            }
        };
    }

    /** The running diagnosis, as the pages read it. */
    public DiagnoseRunningInfo getDiagnoseInfo() {
        return getDiagnoseRunningInfo2();
    }

    /** A command with a text payload; what 3 answers the engine's current page, 5 goes back. */
    public void sendCommand(String type, String data, int what) {
        sendStringMessage(type, data, what);
    }

    /** Back out of the engine's current page (level 0 one menu up). */
    public void goBack(int level) {
        activity.forwardCommand(null, String.valueOf(level), 5);
    }

    /** 1 while a page's command waits for the engine's answer, 0 when none does. */
    public int commandState;

    /**
     * Stores the flag described on commandState as given, without checking the value.
     */
    public void setCommandState(int state) {
        commandState = state;
    }
}
