/*
 * Shows a remote-session wait dialog with the car name, serial numbers and a countdown, and leaves
 * the refusal message to subclasses through onRefuse. The two-argument constructor finds the views
 * in the inflated layout and binds the countdown view to ViewStyler with a timeout callback.
 * showRemoteInfo fills the views, sets the countdown state to 900, and shows the dialog as
 * non-cancelable. When the countdown times out, the dialog always dismisses; if feedback is not
 * being sent and it was showing, the socket is disconnected and the refusal is sent unless
 * suppressed.
 */
package obvevia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback;
import com.renvenix.diagnose.widget.dialog.BaseDialog;
import com.renvenix.x431.diag.R;
import com.evratix.common.utils.MLog;

import app.connect.RemoteDiagnoseManager;
import listener.TimeoutCallback;
import app.config5.SocketClient;
import app.ui.ViewStyler;

/**
 * 网页远程等待对话框，倒计时结束后自动关闭
 */
public abstract class RemoteWaitDialog extends BaseDialog {
    public View contentView = null;
    public Context context;
    public ProgressBar progressBar;
    public TextView tipView, carNameView ,techUrlView, snView, timeCounterView;
    public ImageView warningIcon;
    public final int timeoutSeconds = 900;
    /**
     * Cleared by setNeedRefuse(false) to skip onRefuse on one timeout; the timeout handler sets it
     * back to true.
     */
    public boolean needRefuseMessage = true;

    /**
     * Only inflates the layout; the view fields stay null unless the two-argument constructor
     * runs, and showRemoteInfo needs them.
     */
    public RemoteWaitDialog(Context context) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_diaglog_web_remote_waiting, null);
    }

    public RemoteWaitDialog(Context context, String titleToDraw) {
        this(context);
        this.context = context;
        tipView = (TextView) contentView.findViewById(R.id.tv_web_remote_message_tip);
        tipView.setLineSpacing(12, 1f);
        timeCounterView = (TextView) contentView.findViewById(R.id.tv_time_counter);
        carNameView = (TextView) contentView.findViewById(R.id.tv_car_name_web);
        techUrlView = (TextView) contentView.findViewById(R.id.tv_tech_url);
        snView = (TextView) contentView.findViewById(R.id.tv_car_sn);
        warningIcon = (ImageView) contentView.findViewById(R.id.img_warning);
        progressBar = (ProgressBar) contentView.findViewById(R.id.progressbar_web_remote_waiting);
        ViewStyler.getInstance(context).bindView(timeCounterView, new TimeoutCallback() {
            @Override
            public void timeout() {
                MLog.e("remote_dev", "waiting WEB Remote time out");
                // Runs on every timeout, even when the dialog is hidden or feedback is being sent.
                RemoteDiagnoseManager.getInstance().setReconnecting(false);
                if (!DiagnoseLogAutoFeedback.isSendingFeedback() && isShowing()) {
                    SocketClient.getInstance().disconnect();
                    MLog.e("remote_dev","关闭连接---------isNeedSendRefuseMessage:"+needRefuseMessage);
                    if (needRefuseMessage)
                        onRefuse();
                    // The suppression lasts one timeout, so later timeouts send the refusal again.
                    needRefuseMessage = true;
                }
                dismiss();
            }
        });
        setTitle(titleToDraw);
    }

    @Override
    public View createContentView() {
        return contentView;
    }

    public void setNeedRefuse(boolean need) {
        needRefuseMessage = need;
    }

    /**
     * 显示对话框
     */
    public void showRemoteInfo(String carName, String serialNo, String tempSerialNo) {
        // timeoutSeconds is passed to the ViewStyler bound to timeCounterView in the constructor.
        ViewStyler.getInstance(context).setState(timeoutSeconds);

        tipView.setText(context.getString(com.evratix.common.R.string.web_remote_message_tip_new, context.getString(com.evratix.common.R.string.help_for_remote)));

        this.carNameView.setText(carName);

        snView.setText(serialNo);

        // techUrlView shows tempSerialNo, not a URL.
        techUrlView.setText(tempSerialNo);

        setAlphaOnClickListener(com.evratix.common.R.string.btn_exit, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exit button only resets the shared ViewStyler; it does not call onRefuse
                // itself.
                ViewStyler.getInstance(context).reset();
            }
        });
        setCancelable(false);
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public abstract void onRefuse();
}
