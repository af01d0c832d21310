/*
 * Runs one step of a diagnose start chain: on a background thread it reads secure-element data
 * from the connected device, sends that data hex-encoded in a license request through
 * VinListManager, and writes the returned license back to the device with a 4-byte length prefix.
 * Each failure is sent as a message code to messageHandler, which dismisses the loading dialog and
 * shows a dialog whose confirm button reports diagnoseStartFailed. Full success is posted to the
 * same handler and reports diagnoseStartSuccessfully. Both outcomes pass next() as the following
 * step. diagnoseInit must run before diagnoseStart, because the start path reads the context and
 * callback it stores.
 */
package app.diagnose;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renvenix.diagnose.utils.VinListManager;
import com.renvenix.diagnose.widget.dialog.LoadingDialog3;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.diagnosemodule.DiagnoseEdgeParameters;
import com.renvenix.diagnosemodule.IDiagnoseEdgeLogic;
import com.renvenix.diagnosemodule.IDiagnoseEdgeLogicCallback;
import com.evratix.common.R;
import com.evratix.common.utils.MLog;

import app.sync.ByteUtils;

import org.bouncycastle.util.Arrays;

import connection.ConnectionManager;

import firmware.FirmwareUpdater;

public class SeInfoDiagnoseLogic implements IDiagnoseEdgeLogic {

    public static final String TAG = "a";

    public Context context;

    public DiagnoseEdgeParameters parameters;

    public IDiagnoseEdgeLogicCallback callback;

    /**
     * Set through setNext and handed to the callback as the following step, on both success and
     * failure.
     */
    public IDiagnoseEdgeLogic nextLogic;

    /**
     * These are the msg.what values that messageHandler handles; the worker thread sends them as
     * literal numbers, for example 5 for a nonzero SE status byte.
     */
    public final int MSG_SE_FAILED = 0;
    public final int MSG_LICENSE_FAILED = 1;
    public final int MSG_LICENSE_CODE_FAILED = 5;
    public final int MSG_GET_INFO_FAILED = 2;
    public final int MSG_GET_INFO_CODE_FAILED = 3;
    public final int MSG_SET_INFO_FAILED = 4;
    public final int MSG_SET_INFO_CODE_FAILED = 6;

    public static String getTag() {
        return TAG;
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs this object; the worker thread reaches the UI only through it. Every handled code
     * first dismisses the loading dialog and then shows the failure dialog. Codes 3, 5 and 6 put
     * msg.obj, a status byte or result code, into the text, and the others format an empty string.
     * Unknown codes are ignored.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SE_FAILED:
                    LoadingDialog3.dismissLoading(getContext(SeInfoDiagnoseLogic.this));
                    showFailureDialog(SeInfoDiagnoseLogic.this, R.string.custom_diaglog_title, getContext(SeInfoDiagnoseLogic.this).getString(R.string.vci_mcu_se_failed));
                    return;
                case MSG_LICENSE_FAILED:
                    LoadingDialog3.dismissLoading(getContext(SeInfoDiagnoseLogic.this));
                    showFailureDialog(SeInfoDiagnoseLogic.this, R.string.custom_diaglog_title, String.format(getContext(SeInfoDiagnoseLogic.this).getString(R.string.vci_get_license_failed), ""));
                    return;
                case MSG_GET_INFO_FAILED:
                    LoadingDialog3.dismissLoading(getContext(SeInfoDiagnoseLogic.this));
                    showFailureDialog(SeInfoDiagnoseLogic.this, R.string.custom_diaglog_title, String.format(getContext(SeInfoDiagnoseLogic.this).getString(R.string.vci_get_control_information_failed), ""));
                    return;
                case MSG_GET_INFO_CODE_FAILED:
                    LoadingDialog3.dismissLoading(getContext(SeInfoDiagnoseLogic.this));
                    // the error code is carried in msg.obj
                    showFailureDialog(SeInfoDiagnoseLogic.this, R.string.custom_diaglog_title, String.format(getContext(SeInfoDiagnoseLogic.this).getString(R.string.vci_get_control_information_failed), msg.obj + ""));
                    return;
                case MSG_SET_INFO_FAILED:
                    LoadingDialog3.dismissLoading(getContext(SeInfoDiagnoseLogic.this));
                    showFailureDialog(SeInfoDiagnoseLogic.this, R.string.custom_diaglog_title, String.format(getContext(SeInfoDiagnoseLogic.this).getString(R.string.vci_set_control_information_failed), ""));
                    return;
                case MSG_LICENSE_CODE_FAILED:
                    LoadingDialog3.dismissLoading(getContext(SeInfoDiagnoseLogic.this));
                    showFailureDialog(SeInfoDiagnoseLogic.this, R.string.custom_diaglog_title, String.format(getContext(SeInfoDiagnoseLogic.this).getString(R.string.vci_get_license_failed), msg.obj + ""));
                    return;
                case MSG_SET_INFO_CODE_FAILED:
                    LoadingDialog3.dismissLoading(getContext(SeInfoDiagnoseLogic.this));
                    showFailureDialog(SeInfoDiagnoseLogic.this, R.string.custom_diaglog_title, String.format(getContext(SeInfoDiagnoseLogic.this).getString(R.string.vci_set_control_information_failed), msg.obj + ""));
                    return;
                default:
                    return;
            }
        }
    };

    public static Context getContext(SeInfoDiagnoseLogic logic) {
        return logic.context;
    }

    public static IDiagnoseEdgeLogicCallback getCallback(SeInfoDiagnoseLogic logic) {
        return logic.callback;
    }

    public static Handler getHandler(SeInfoDiagnoseLogic logic) {
        return logic.messageHandler;
    }

    /**
     * Delegates to showDialog, whose confirm button ends this step as failed.
     */
    public static void showFailureDialog(SeInfoDiagnoseLogic logic, int i, String str) {
        logic.showDialog(i, str);
    }

    @Override
    public void diagnoseInit(Context context, DiagnoseEdgeParameters parameters, IDiagnoseEdgeLogicCallback callback) {
        if (MLog.isDebug) {
            MLog.d(TAG, "CarGeniusDiagnoseEdgeLogic diagnoseInit");
        }
        this.context = context;
        this.parameters = parameters;
        this.callback = callback;
    }

    @Override
    public void diagnoseStart() {
        // The failure cases in messageHandler dismiss this loading dialog.
        LoadingDialog3.showLoadingText(this.context, this.context.getString(R.string.vci_logining));
        // Device I/O and the network request run off the calling thread, and their results come
        // back through messageHandler.
        new Thread() {
            public void run() {
                // layout: status byte, 4-byte big-endian length, then the SE data
                byte[] b = FirmwareUpdater.getSeInformation(ConnectionManager.getInstance().getDevice());
                // A null read sends code 1, which is shown with the license-failed text and no
                // detail.
                if (b != null) {
                    // A nonzero status byte is sent as code 5 with the byte as msg.obj, and the
                    // rest of the reply is not parsed.
                    if (b[0] != 0) {
                        getHandler(SeInfoDiagnoseLogic.this).obtainMessage(5, Byte.valueOf(b[0])).sendToTarget();
                        return;
                    }
                    byte[] result;
                    VinListManager.ResponseResult responseResult;
                    VinListManager vinListManager = new VinListManager(getContext(SeInfoDiagnoseLogic.this));
                    try {
                        // Bytes 1 to 4 give the data length. A reply shorter than five bytes
                        // throws here and is caught as code 2.
                        byte[] seDataLengthBytes = new byte[]{b[1], b[2], b[3], b[4]};
                        int seDataLength = SeInfoDiagnoseLogic.bytesToInt(seDataLengthBytes);
                        if (MLog.isDebug) {
                            MLog.d(getTag(), "getSEInformation seDataLengthBytes=" + ByteUtils.toHexString(seDataLengthBytes) + " seDataLength =" + seDataLength);
                        }
                        // A length larger than the bytes after offset 5, or a negative one from a
                        // set top bit, makes the allocation or the copy throw, and the catch turns
                        // that into code 2. For example, a length field of 00 00 00 10 copies 16
                        // bytes starting at index 5.
                        byte[] lience = new byte[seDataLength];
                        System.arraycopy(b, 5, lience, 0, lience.length);
                        if (MLog.isDebug) {
                            MLog.d(getTag(), "getSEInformation lience =" + ByteUtils.toHexString(lience));
                        }
                        // The SE data is sent as a hex string, and the two other arguments are
                        // empty.
                        responseResult = vinListManager.requestLicense("", "", ByteUtils.toHexString(lience));
                        // Only result code 0 counts as success; its data is a hex string that is
                        // decoded into the license bytes.
                        if (responseResult != null && responseResult.getCode() == 0) {
                            byte[] licenseBytes = ByteUtils.hexToBytes(responseResult.getData());
                            // The frame is a 4-byte big-endian length followed by the license, so
                            // a 3-byte license becomes 00 00 00 03 followed by those three bytes.
                            result = new byte[(licenseBytes.length + 4)];
                            System.arraycopy(SeInfoDiagnoseLogic.intToBytes(licenseBytes.length), 0, result, 0, 4);
                            System.arraycopy(licenseBytes, 0, result, 4, licenseBytes.length);
                            byte[] setInfo = FirmwareUpdater.setControlInformation(ConnectionManager.getInstance().getDevice(), result);
                            // A null reply sends code 4, and a nonzero first byte sends code 6
                            // with that byte. An empty reply throws on index 0 and falls to the
                            // catch as code 2.
                            if (setInfo == null) {
                                getHandler(SeInfoDiagnoseLogic.this).obtainMessage(4).sendToTarget();
                                return;
                            } else if (setInfo[0] != 0) {
                                getHandler(SeInfoDiagnoseLogic.this).obtainMessage(6, Byte.valueOf(setInfo[0])).sendToTarget();
                                return;
                            } else {
                                // Success is posted to the handler so the callback runs on the
                                // handler's thread, and the callback is checked for null there.
                                getHandler(SeInfoDiagnoseLogic.this).post(new Runnable() {
                                    public void run() {
                                        if (getCallback(SeInfoDiagnoseLogic.this) != null) {
                                            getCallback(SeInfoDiagnoseLogic.this).diagnoseStartSuccessfully(SeInfoDiagnoseLogic.this, SeInfoDiagnoseLogic.this.next());
                                        }
                                    }
                                });
                                return;
                            }
                        }
                        // A nonzero result code is sent as code 3 with that code, and a null
                        // response is sent as code 3 with -2.
                        if (responseResult != null) {
                            getHandler(SeInfoDiagnoseLogic.this).obtainMessage(3, Integer.valueOf(responseResult.getCode())).sendToTarget();
                            return;
                        } else {
                            getHandler(SeInfoDiagnoseLogic.this).obtainMessage(3, Integer.valueOf(-2)).sendToTarget();
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getHandler(SeInfoDiagnoseLogic.this).obtainMessage(2).sendToTarget();
                    }
                } else {
                    getHandler(SeInfoDiagnoseLogic.this).obtainMessage(1).sendToTarget();
                }
            }
        }.start();
    }

    /**
     * Builds a non-cancelable message dialog, so back or an outside touch cannot dismiss it, and
     * its confirm click reports diagnoseStartFailed with next().
     */
    public final void showDialog(int titleId, String content) {
        MessageDialog dialog = new MessageDialog(this.context);
        dialog.setTitle(titleId);
        dialog.setMessage(content);
        dialog.setCancelable(false);
        dialog.setAlphaOnClickListener(R.string.btn_confirm, true, new View.OnClickListener() {
            public void onClick(View v) {
                if (getCallback(SeInfoDiagnoseLogic.this) != null) {
                    getCallback(SeInfoDiagnoseLogic.this).diagnoseStartFailed(SeInfoDiagnoseLogic.this, SeInfoDiagnoseLogic.this.next());
                }
            }
        });
        dialog.show();
    }

    /**
     * These are fixed answers: the step is always forbidden, never needs a break and has sort
     * number 0.
     */
    @Override
    public boolean isForbidden() {
        return true;
    }

    @Override
    public boolean isNeedBreak() {
        return false;
    }

    @Override
    public int getSortNo() {
        return 0;
    }

    @Override
    public IDiagnoseEdgeLogic next() {
        return this.nextLogic;
    }

    @Override
    public void setNext(IDiagnoseEdgeLogic nextLogic) {
        this.nextLogic = nextLogic;
    }

    /**
     * Does nothing for this step.
     */
    @Override
    public void startFailedAction() {
    }

    @Override
    public String toString() {
        // Reports only whether next() is set, not which logic it is.
        String next;
        if (next() == null) {
            next = "next() is null";
        } else {
            next = "next() is not null";
        }
        return TAG + " isForbidden()=" + isForbidden() + " ,getSortNo()=" + getSortNo() + ",  " + next;
    }

    // Reads a big-endian int from the first four bytes.
    public static int bytesToInt(byte[] b) {
        // Sums bytes 0 to 2 shifted by 24, 16 and 8, then adds byte 3; for {00, 00, 01, 02} that
        // gives 256 + 2 = 258. A set top bit in byte 0 gives a negative result.
        int s = 0;
        for (int i = 0; i < 3; i++) {
            s += (b[i] & 0xff) << ((3 - i) * 8);
        }
        return (b[3] & 0xff) + s;
    }

    // Writes the int as four big-endian bytes.
    public static byte[] intToBytes(int n) {
        // Fills b lowest byte first and then reverses it; 258 gives {02, 01, 00, 00}, reversed to
        // {00, 00, 01, 02}, which matches bytesToInt.
        byte[] b = new byte[4];
        b[0] = (byte) (n & 0xff);
        for (int i = 1; i < 4; i++) {
            b[i] = (byte) ((n >> (i * 8)) & 0xff);
        }
        return Arrays.reverse(b);
    }
}
