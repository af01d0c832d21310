/*
 * Looks up the VIN for a plate number online, showing a non-cancelable loading dialog and giving
 * up after 8 seconds. There is no cache fallback: non-domestic builds, no network and a timeout
 * all end in onFailure(-1). A non-blank VIN is saved with its plate through CloudVinManager.
 * identifyMode then picks between answering at once with plate and vin, and asking DiagnoseManager
 * for vehicle details first. timedOut and the timeout message keep the timer and the network
 * callbacks from both answering: the timer sets the flag and dismisses the dialog, and the
 * callbacks return on the flag or else remove the message.
 */
package app.diag.report;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.cloud.CloudReportApi;
import app.diag.callback.StateSaver;
import app.diagnose.ui.DiagnoseManager;
import app.util2.AppUtils;
import calveno.dao.CloudVinManager;
import com.renvenix.diagnose.module.base.DataLoadTask;
import com.renvenix.diagnose.module.base.ResultCallback;
import com.renvenix.diagnose.module.cloud.model.CloudVINInfo;
import com.renvenix.diagnose.widget.dialog.LoadingDialog2;
import com.renvenix.framework.network.http.HttpException;
import com.evratix.common.R;
import com.evratix.common.utils.MLog;

import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.NetworkUtils3;

public class VinQueryTask extends DataLoadTask {

	/**
	 * The timeout Handler binds to the constructing thread's Looper, so the task must be built on
	 * a Looper thread.
	 */
	public final int vinCode = 10029; // 车牌查询VIN的code
	public Context taskContext;
	public String plateNumber;
	public LoadingDialog2 progressDialog;
	public String vin = "";
	/**
	 * This handler is separate from PlateQueryTask's, so sharing the same what value can't cancel
	 * that task's messages.
	 */
	public final int timeoutMessage = 0x2100;
	// 8s
	public final int timeoutDelay = 8000;
	public boolean timedOut = false;
	/**
	 * Any value other than 0 takes the vehicle-detail path in onSuccess.
	 */
	public int identifyMode = 1; // 0:仅生成vin,1:生成vin后查询车型信息,默认1
	public Handler timeoutHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case timeoutMessage:
				MLog.e("XEE", "车牌查询VIN超时");
				timedOut = true;
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				// 回调失败
				VinQueryTask.this.callback.onFailure(-1);
				break;
			}
		}
	};

	public VinQueryTask(Context context) {
		super(context);
		taskContext = context;
	}

	@Override
	public Object doInBackground(int code) throws HttpException {
		Object result = null;
		switch (code) {
		case vinCode:
			if (!TextUtils.isEmpty(plateNumber)) {
				result = new CloudReportApi(taskContext).queryVinByPlate(plateNumber);
			}
			break;
		}
		return result;
	}

	public void startTimeout() {
		Message msg = new Message();
		msg.what = timeoutMessage;
		timeoutHandler.sendMessageDelayed(msg, timeoutDelay);
	}

	// 参数为车牌号
	public void queryVin(final String plateNumber, ResultCallback listener) {
		// 车牌
		this.plateNumber = plateNumber;
		super.callback = listener;
		timedOut = false;
		if (!DeviceUtils2.isDomesticVersion()) {
			// 海外项目，直接回调失败
			MLog.e("XEE", "海外项目不查询车牌对应的VIN码");
			listener.onFailure(-1);
			return;
		}
		if (!NetworkUtils3.isNetworkAvailable(taskContext)) {
			// 回调失败
			listener.onFailure(-1);

		} else {
			// 开始倒计时，超时后回调失败
			startTimeout();
			// Dismissing the old dialog before building a new one keeps a repeated query from
			// leaving an earlier dialog on screen.
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			progressDialog = new LoadingDialog2(taskContext, false, taskContext
					.getResources().getString(R.string.common_title_tips),
					taskContext.getString(R.string.identify_now), false);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(false);
			progressDialog.show();
			// 去线上查询
			load(vinCode, true);
		}
	}

	@Override
	public void onFailure(int code, int state, Object error) {
		switch (code) {
		case vinCode:
			if (timedOut)
				return;
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			// 移除消息
			timeoutHandler.removeMessages(timeoutMessage);
			// 回调失败
			callback.onFailure(-1);
			break;
		}
	}

	@Override
	public void onSuccess(int code, Object obj) {
		switch (code) {
		case vinCode:
			if (timedOut)
				return;
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			// 移除消息
			timeoutHandler.removeMessages(timeoutMessage);
			vin = (String) obj;
			MLog.e("XEE", "查询车牌:" + plateNumber + "对应的vin:" + vin);
			// Results that isBlankOrNullText rejects fail without anything being saved.
			if (!AppUtils.isBlankOrNullText(vin)) {
				// 保存车牌，vin
				saveVinInfo();
				// 回调,保存车牌和vin
				Bundle bundle = new Bundle();
				bundle.putString("plate", plateNumber);
				bundle.putString("vin", vin);
				if (identifyMode == 0) {
					// 生成VIN就返回
					callback.onSuccess(bundle);
				} else {
					// 生成VIN框架继续查询车型信息
					DiagnoseManager.getInstance().queryVinInfo(taskContext, vin,
							new StateSaver() {

								@Override
								public void onStart() {
									callback.onFailure(-1);
								}

								@Override
								public void onSaveState(Bundle bundle) {
									bundle.putString("plate", plateNumber);
									callback.onSuccess(bundle);
								}
							});
				}
			} else {
				callback.onFailure(-1);
			}
			break;
		}
	}

	/**
	 * Only vin and plate are set; every other CloudVINInfo field keeps its default.
	 */
	private void saveVinInfo() {
		CloudVINInfo cloudVINInfo = new CloudVINInfo();
		cloudVINInfo.setVin(vin);
		cloudVINInfo.setPlate(plateNumber);
		CloudVinManager.getInstance(taskContext).insert(cloudVINInfo);
	}
}
