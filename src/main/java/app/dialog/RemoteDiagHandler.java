/*
 * Abstract Handler that turns remote-diagnosis status codes into dialogs and passes user choices
 * back to a subclass through performAction. Codes 0 to 11 map to notice, retry, restart or toast
 * prompts, and codes 102, 105, 106, 107, 110 and 111 drive exit, dismissal, wait and timeout
 * handling. Button clicks and the timeout report back with MSG_STEP_ABORT, MSG_CONTINUE, MSG_EXIT
 * and others. waitDialog holds the current blocking prompt, and the dismissable flag keeps
 * MSG_DISMISS_DIALOG from closing it until the user answers. startTimeout arms a ten-second Timer
 * task that posts MSG_TIMEOUT_CHECK, which aborts the step.
 */
package app.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evratix.common.utils.ToastUtils;
import app.util2.AppUtils;

import com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback;
import com.renvenix.diagnose.widget.dialog.LoadingDialog3;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.evratix.common.R;
import com.evratix.common.utils.MLog;

public abstract class RemoteDiagHandler extends Handler {
	
	/**
	 * Used for every dialog, toast and loading-dialog call in this class.
	 */
	public Context context;
	
	public MessageDialog waitDialog = null;
	
	public MessageDialog noticeDialog = null;
	
	/**
	 * Only stored and returned through the getter and setter; nothing in this class reads it.
	 */
	public int state = 0;
	/*是否允许关闭对话框*/
	public boolean dismissable = true;
	
	
	public RemoteDiagHandler(Context context){
		this.context = context;
	}
	
	/*延时发送器*/
	public java.util.Timer timer = new java.util.Timer();
	/**
	 * The pending timeout task, or null when none is armed; startTimeout replaces it and
	 * cancelTimeout clears it.
	 */
	public java.util.TimerTask timeoutTask = null;
	
	/**
	 * 关闭各种对话框
	 */
	public void dismissDialogs(){
		// The loading dialog is closed regardless of the flags, and the trailing cancelTimeout
		// also stops any pending ten-second abort.
		LoadingDialog3.dismissLoading(context);
		//关闭等待对话框
		if(waitDialog != null && waitDialog.isShowing()){
			waitDialog.dismiss();
			// Only a forced close of a showing waitDialog resets dismissable, which lets
			// MSG_DISMISS_DIALOG work again.
			dismissable = true;
			waitDialog = null;
		}
		//关闭提示对话框
		if(noticeDialog != null && noticeDialog.isShowing()){
			noticeDialog.dismiss();
			noticeDialog = null;
		}
		
		cancelTimeout();
	}
	
	
	
	
	/**
	 * Replaces any showing notice with a new one that ignores outside touches. It leaves
	 * waitDialog and dismissable alone, so a notice can appear alongside a blocking prompt.
	 */
	public final void showNoticeDialog(int resId){
		//关闭提示对话框
		if(noticeDialog != null && noticeDialog.isShowing()){
			noticeDialog.dismiss();
			noticeDialog = null;
		}
		noticeDialog = new MessageDialog(context, R.string.dialog_title_default, resId, false);
		noticeDialog.setCanceledOnTouchOutside(false);
		noticeDialog.show();
	}
	
	
	/**
	 * When dismissable is false nothing is closed, so a prompt still awaiting an answer stays on
	 * screen.
	 */
	public void dismissIfDismissable(){
		if(dismissable){
			dismissDialogs();
		}
	}
	
	
	
	public int getState(){
		return state;
	}
	
	public void setState(int state){
		this.state = state;
	}
	
	/**
	 * Values from 100 up are action or control codes; values below 100 are status codes handled in
	 * the nested switch of handleMessage.
	 */
	static final public int MSG_CONTINUE 			= 100;
	static final public int MSG_RETRY 				= 101;
	static final public int MSG_SHOW_EXIT_TIP		= 102;
	static final public int MSG_STEP_ABORT 			= 103;
	static final public int MSG_STEP_SKIP 			= 104;
	static final public int MSG_DISMISS_DIALOG 		= 105;
	static final public int MSG_STEP_CHECK 			= 106;
	static final public int MSG_WAIT_PROMPT 		= 107;
	static final public int MSG_SHOW_WAIT 		    = 108;
	static final public int MSG_EXIT 		        = 109;
	static final public int MSG_WAIT_TIMEOUT 		= 110;	//在规定时间内，后台校验状态没结果
	static final public int MSG_TIMEOUT_CHECK 		= 111;	//在规定时间内，后台校验状态没结果
	
	
	/**
	 * 根据发来的信息处理进度来显示对话框
	 */
	public void handleMessage(Message msg){
		// Codes from 100 up that have no case here, such as MSG_CONTINUE or MSG_EXIT, fall to the
		// default branch and are ignored.
		switch(msg.what){
			case RemoteDiagHandler.MSG_SHOW_EXIT_TIP:
				showExitPrompt(R.string.dialog_remotediag_handler_MSG_ExitTip);
				break;
			case RemoteDiagHandler.MSG_DISMISS_DIALOG:
				dismissIfDismissable();
				break;
			case RemoteDiagHandler.MSG_STEP_CHECK:
				// The waiting notice appears only when auto feedback is enabled; otherwise a step
				// check shows nothing.
				if(DiagnoseLogAutoFeedback.isAutoFeedbackEnabled()){
					showNoticeDialog(R.string.remotediag_wait_for_other);
				}
				break;
			case MSG_WAIT_PROMPT:
				showWaitDialog(true);
				break;
			case MSG_WAIT_TIMEOUT:
				showWaitDialog(false);
				break;
			case MSG_TIMEOUT_CHECK:
				performAction(MSG_STEP_ABORT);
				break;	
			default:
				// Status codes 12 to 99 and negative values reach the inner default and are
				// ignored.
				if(msg.what < 100){
					switch(msg.what){
						case 0:
							showNoticeDialog(R.string.dialog_remotediag_handler_00);
							break;
						case 1:
							showRetryDialog(R.string.dialog_remotediag_handler_01);
							break;
						case 2:
							showNoticeDialog(R.string.dialog_remotediag_handler_02);
							break;
						case 3:
							showRetryDialog(R.string.dialog_remotediag_handler_03);
							break;
						case 4:
							showNoticeDialog(R.string.dialog_remotediag_handler_04);
							// Code 4 shows its notice and skips the step at once, without waiting
							// for input; code 6 likewise retries at once.
							this.performAction(MSG_STEP_SKIP);
							break;
						case 5:
							showRetryDialog(R.string.dialog_remotediag_handler_05);
							break;
						case 6:
							showNoticeDialog(R.string.dialog_remotediag_handler_06);
							performAction(MSG_RETRY);
							break;
						case 7:
							// checkRapidClick is called with a 5000 ms window and id 7; when it
							// returns true, no retry dialog is shown for this code 7.
							if(!AppUtils.checkRapidClick(5000L, 7)){
								showRetryDialog(R.string.dialog_remotediag_handler_07);
							}
							break;	
						case 8:
							showRestartDialog(R.string.dialog_remotediag_handler_08);
							break;
						case 9:
							showRestartDialog(R.string.dialog_remotediag_handler_09);
							break;	
						case 10:
							showRetryDialog(R.string.dialog_remotediag_handler_0A);
							break;
						case 11:
							// Code 11 only shows a toast and leaves any open dialogs as they are.
							ToastUtils.showToast(context, R.string.dialog_remotediag_handler_0B);
							break;	
						default:
							break;
					}
				}
				break;
		}
	}
	
	/**
	 * Subclasses carry out the requested step action. It is called from button clicks, from codes
	 * 4 and 6, and from the timeout with MSG_STEP_ABORT.
	 */
	public abstract void performAction(int action);
	
	
	
	
	/**
	 * 退出提示框，确认后中止当前步骤
	 * @param msgId 提示内容
	 */
	public final void showExitPrompt(int msgId){
		// Current dialogs are closed only if allowed; then MSG_DISMISS_DIALOG is blocked until a
		// button is pressed. Confirm aborts the step, and cancel only allows dismissal again.
		dismissIfDismissable();
		dismissable = false;
		waitDialog = new MessageDialog(context, R.string.dialog_remotediag_handler_title, msgId, false);
		waitDialog.setAlphaOnClickListener(R.string.btn_confirm, true, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissable = true;
				performAction(MSG_STEP_ABORT);
			}
		});
		waitDialog.setBetaOnClickListener(R.string.btn_canlce, true, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissable = true;
			}
		});
		waitDialog.show();
	}
	
	/**
	 * 等待错误提示框。提示是否继续等待，并可选择退出
	 * @param isWait 继续等待时是否显示等待提示
	 */
	public final void showWaitDialog(final boolean isWait){
		// Unlike the other prompts, it leaves dismissable unchanged, so MSG_DISMISS_DIALOG can
		// close it. Exit sends MSG_EXIT, and wait again shows the waiting notice only when isWait
		// is true (from MSG_WAIT_PROMPT); after MSG_WAIT_TIMEOUT it does nothing more.
		dismissIfDismissable();
		waitDialog = new MessageDialog(context, R.string.dialog_remotediag_handler_title, R.string.dialog_long_time_wait_error, false);
		waitDialog.setAlphaOnClickListener(R.string.btn_exit, true, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				performAction(MSG_EXIT);
			}
		});
		waitDialog.setBetaOnClickListener(R.string.btn_wait_argin, true, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MLog.e("RemoteDiag", "------->isWait=" + isWait);
				if(isWait) {
					showNoticeDialog(R.string.remotediag_wait_for_other);
				}
			}
		});
		waitDialog.show();
	}
	
	
	/**
	 * Confirm allows dismissal again and continues with MSG_CONTINUE; this prompt sets no second
	 * button.
	 */
	public final void showRetryDialog(int msgId){
		dismissIfDismissable();
		dismissable = false;
		waitDialog = new MessageDialog(context, R.string.dialog_remotediag_handler_title, msgId, false);
		waitDialog.setAlphaOnClickListener(R.string.btn_confirm, true, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissable = true;
				performAction(MSG_CONTINUE);
			}
		});
		waitDialog.show();
	}
	
	
	
	/**
	 * 提示框，确认后继续
	 * @param msgId 提示内容
	 */
	public final void showRestartDialog(int msgId){
		// Same steps and callback as showRetryDialog, reached from status codes 8 and 9.
		dismissIfDismissable();
		dismissable = false;
		waitDialog = new MessageDialog(context, R.string.dialog_remotediag_handler_title, msgId, false);
		waitDialog.setAlphaOnClickListener(R.string.btn_confirm, true, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissable = true;
				performAction(MSG_CONTINUE);
			}
		});
		waitDialog.show();
	}
	
	
	
	
	/**
	 * Any earlier task is cancelled first, so at most one timeout is pending. After 10000 ms the
	 * Timer thread posts MSG_TIMEOUT_CHECK to this handler, and handleMessage then calls
	 * performAction(MSG_STEP_ABORT) on the handler's thread.
	 */
	public void startTimeout(Context context){
		cancelTimeout();
		
		timeoutTask = new java.util.TimerTask(){
			@Override
			public void run() {
				sendEmptyMessage(MSG_TIMEOUT_CHECK);
			}
		};
		
		timer.schedule(timeoutTask, 10000L);
		
	}
	
	
	/**
	 * Synchronized on this handler. Cancelling a task that already ran has no effect, and clearing
	 * the field lets startTimeout arm a fresh one.
	 */
	public synchronized void cancelTimeout(){
		try {
			if(timeoutTask != null){
				timeoutTask.cancel();
				timeoutTask = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
}
