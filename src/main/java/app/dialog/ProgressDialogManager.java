/*
 * Keeps one message dialog and one progress dialog, creating each lazily and, while it is showing,
 * updating it through a Handler instead of building it again. The show methods either queue a
 * what=0 (progress) or what=1 (message) update carrying a Bundle with MessageTitle, MessageContent
 * and MessageRatio, or create or reuse a dialog and show it. dismissDialogs clears the references
 * of showing dialogs so the next show starts fresh. The Messenger passed in is only stored in a
 * field.
 */
package app.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renvenix.x431.diag.R;

/**
 * 处理进度条和信息提示框相关操作
 */
public class ProgressDialogManager {

    // 进度对话框
    public ProgressDialog progressDialog = null;
    // 信息对话框
    public ProgressDialog messageDialog = null;

    /**
     * 创建对话框时传入的Messenger
     */
    public Messenger messenger = null;
    
    //处理消息
	public Handler handler = new Handler() {
		// Runs on the looper of the thread that constructed this manager, so updates queued by the
		// show methods are applied later, not inside the show call.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: {
				// 更新进度对话框
				Bundle data = (Bundle) msg.obj;
				// The progress dialog may have been cleared by dismissDialogs while this update
				// was queued, and a null Bundle carries nothing to apply.
				if (progressDialog == null || data == null) {
					break;
				}
				// Missing keys fall back to empty text and a ratio of 0.
				progressDialog.setTitle(data.getString("MessageTitle", ""));
				progressDialog.setMessage(data.getString("MessageContent", ""));
				//根据传入的进度值更新进度
				progressDialog.setProgress(data.getInt("MessageRatio", 0));
			}
				break;
			case 1:
				Bundle data = (Bundle) msg.obj;
				// dismissDialogs may have cleared the message dialog while this update was queued.
				if (messageDialog == null || data == null) {
					break;
				}
				// 更新信息对话框
				messageDialog.setTitle(data.getString("MessageTitle", ""));
				messageDialog.setMessage(data.getString("MessageContent", ""));
				break;
			default:
				break;
			}
		};
	};
    
	/**
	 * 关闭对话框
	 */
    public void dismissDialogs() {
        // Both dialog references are cleared, so the next show creates a new dialog with the
        // context and data of that call.
        if (messageDialog != null && messageDialog.isShowing()) {
            // A dialog that exists but is not showing is neither dismissed nor cleared, so a later
            // show reuses it.
            messageDialog.dismiss();
            messageDialog = null;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
    
    /**
     * 创建消息对话框
     */
    public final ProgressDialog createMessageDialog(Context context, Bundle data, Messenger messenger) {
    	// The Messenger is stored even when an existing dialog is reused. data must be non-null
    	// here; its title and content are applied only when a new dialog is built, so a reused
    	// dialog keeps its earlier text.
    	this.messenger = messenger;
        if (messageDialog == null) {
        	//创建新的对话框
        	 messageDialog = new ProgressDialog(context);
             
        	 LayoutInflater mInflater = (LayoutInflater) context
                     .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	 View titleView = mInflater.inflate(R.layout.progress_dialog_title, null);
        	 
        	 TextView title = (TextView) titleView.findViewById(R.id.title); 
        	 // The title goes into the custom title view, which is what the dialog displays once
        	 // setCustomTitle is applied.
        	 title.setText(data.getString("MessageTitle", ""));
             // 设置自定义标题
        	 messageDialog.setCustomTitle(titleView);
        	 messageDialog.setCancelable(false);                             // 设置是否可以按退出键
        	 messageDialog.setMessage(data.getString("MessageContent", ""));
        	 messageDialog.setTitle(data.getString("MessageTitle", ""));
        } 
        return messageDialog;
    }
    
    
    /**
     * 创建进度条对话框
     */
    public final ProgressDialog createProgressDialog(Context context, Bundle data, Messenger messenger) {
    	// data may be null, in which case a new dialog starts with an empty title and 0 progress.
    	// Unlike the message variant, content, title and ratio are applied to a reused dialog too.
    	this.messenger = messenger;
        if (progressDialog == null) {
        	progressDialog = new ProgressDialog(context);
            
        	 LayoutInflater mInflater = (LayoutInflater) context
                     .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	 View titleView = mInflater.inflate(R.layout.progress_dialog_title, null);
        	 
        	 TextView title = (TextView) titleView.findViewById(R.id.title); 
        	 title.setText(data != null ? data.getString("MessageTitle", "") : "");
             // 设置自定义标题
             progressDialog.setCustomTitle(titleView);
             // Horizontal bar on a 0 to 100 scale, so MessageRatio acts as a percentage; a ratio
             // of 45 fills 45 of 100 steps.
             progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
             progressDialog.setCancelable(false);
             progressDialog.setProgressDrawable(context.getResources().getDrawable(R.drawable.tcar_progress_drawable));
             progressDialog.setMax(100);
             progressDialog.setProgress(0);
        } 
        if (data != null) {
        	 progressDialog.setMessage(data.getString("MessageContent", ""));
             progressDialog.setTitle(data.getString("MessageTitle", ""));
             progressDialog.setProgress(data.getInt("MessageRatio", 0));
        }
        return progressDialog;
    }
    
   
    /**
     * 显示消息对话框
     */
    public void showMessageDialog(Context context, Bundle data, Messenger messenger) {
        // While the message dialog is showing, the new text is queued to the handler as what=1
        // rather than set directly. Otherwise a dialog is created or reused and shown.
        if (messageDialog != null && messageDialog.isShowing()) {
            handler.obtainMessage(1, data).sendToTarget();
        } else {
            messageDialog = createMessageDialog(context, data, messenger);
            messageDialog.show();
        }
    }
    
    /**
     * 显示进度条对话框
     */
    public void showProgressDialog(Context context, Bundle data, Messenger messenger) {
        if (progressDialog != null && progressDialog.isShowing()) {
        	// The what=0 update carries title, content and ratio for the visible progress bar.
        	handler.obtainMessage(0, data).sendToTarget();
        } else {
            progressDialog = createProgressDialog(context, data, messenger);
            progressDialog.show();
        }
    }
}
