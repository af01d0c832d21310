/*
 * Finds the plate number for a VIN by racing a network lookup against an 8-second timer, with the
 * local CloudVinManager cache as fallback. queryPlate fails at once on non-domestic builds and
 * goes straight to the cache when offline; otherwise it starts the timer and the remote load.
 * Whichever finishes first answers the callback. The timer sets timedOut and serves the cache. The
 * network callbacks return early once timedOut is set, or else cancel the pending timer message
 * before answering. Answers are Bundles with "plate", plus "year" and "model" when they come from
 * the network.
 */
package app.diag.report;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.cloud.CloudReportApi;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.NetworkUtils3;
import app.util2.AppUtils;
import calveno.dao.CloudVinManager;
import com.renvenix.diagnose.module.base.DataLoadTask;
import com.renvenix.diagnose.module.base.ResultCallback;
import com.renvenix.diagnose.module.cloud.model.CloudVINInfo;
import com.renvenix.diagnose.module.cloud.model.PlateResponse;
import com.renvenix.framework.network.http.HttpException;
import com.evratix.common.utils.MLog;

public class PlateQueryTask extends DataLoadTask {

	public final int plateQueryCode = 10019; // 车牌查询的code
	public Context taskContext;
	public String vin = "";
	public String plate; // 车牌

	public final int timeoutMessage = 0x2100;
	// 8s
	public final int timeoutDelay = 8000;
	public boolean timedOut = false;
	/**
	 * Handler() binds to the Looper of the thread that constructs it, so the task must be created
	 * on a Looper thread, and the timeout runs there.
	 */
	public Handler timeoutHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case timeoutMessage:
				MLog.e("XEE", "车牌查询超时,从缓存获取");
				timedOut = true;
				// 查询缓存中的vin
				queryCache();
				break;
			}
		}
	};

	public PlateQueryTask(Context context) {
		super(context);
		taskContext = context;
	}

	@Override
	public Object doInBackground(int code) throws HttpException {
		Object result = null;
		switch (code) {
		case plateQueryCode:
			// An empty vin gives a null result, which onSuccess's null check turns into
			// onFailure(-1).
			if (!TextUtils.isEmpty(vin)) {
				result = new CloudReportApi(taskContext).queryPlateByVin(vin);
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

	// 参数车辆VIN码
	public void queryPlate(final String vin, ResultCallback listener) {
		// 车辆VIN码
		this.vin = vin;
		super.callback = listener;
		// Reset so that a timeout from an earlier query doesn't cause this query's network results
		// to be ignored.
		timedOut = false;
		if (!DeviceUtils2.isDomesticVersion()) {
			// 海外项目，直接回调失败
			MLog.e("XEE", "海外项目不查询车牌");
			listener.onFailure(-1);
			return;
		}
		if (!NetworkUtils3.isNetworkAvailable(taskContext)) {
			// 网络没有连接，查询本地缓存
			queryCache();

		} else {
			// 开始倒计时，超过时间后不管网络是否可用，都取本地缓存
			startTimeout();
			// 去线上查询
			load(plateQueryCode, true);
		}
	}

	/**
	 * A cached record with a blank plate still counts as success and yields "" under "plate"; no
	 * record means onFailure(-1). callback is used without a null check, so it must already be
	 * set, as queryPlate does.
	 */
	public final void queryCache() {
		// 查询本地数据库
		CloudVINInfo cloudVINInfo = CloudVinManager.getInstance(taskContext).queryByVin(vin);
		if (cloudVINInfo != null) {
			plate = AppUtils.isBlankOrNullText(cloudVINInfo.getPlate()) ? ""
					: cloudVINInfo.getPlate();
			// 回调,保存车牌
			Bundle bundle = new Bundle();
			bundle.putString("plate", plate);
			callback.onSuccess(bundle);
		} else {
			callback.onFailure(-1);
		}
	}

	@Override
	public void onFailure(int code, int state, Object error) {
		switch (code) {
		case plateQueryCode:
			// Once the timer has fired, the cache has already answered, so this failure is
			// dropped; otherwise the message is removed first so the timer can't answer a second
			// time.
			if (!timedOut) {
				// 移除消息
				timeoutHandler.removeMessages(timeoutMessage);
				// 取不到车牌，查询缓存的VIN
				queryCache();
			}
			break;
		}
	}

	@Override
	public void onSuccess(int code, Object obj) {
		switch (code) {
		case plateQueryCode:
			if (!timedOut) {
				// 移除消息
				timeoutHandler.removeMessages(timeoutMessage);
				// 保存车牌
				PlateResponse plateResponse = (PlateResponse) obj;
				if (plateResponse != null && plateResponse.getData() != null) {
					plate = plateResponse.getData().getPlate_number();
					MLog.e("XEE", "VIN获取后从网络查询到的车牌:" + plate);
					// Blank or null plates become "", so updatePlate is called even when the
					// server returns no plate.
					plate = AppUtils.isBlankOrNullText(plate) ? "" : plate;
					// 更新cloudVIN的车牌
					CloudVinManager.getInstance(taskContext).updatePlate(vin, plate);
					// 回调,保存车牌
					if(callback != null) {
						Bundle bundle = new Bundle();
						bundle.putString("plate", plate);
						bundle.putString("year", plateResponse.getData().getModel_years());
						bundle.putString("model", plateResponse.getData().getModels());
						callback.onSuccess(bundle);
					}
				} else {
					if(callback != null) {
						callback.onFailure(-1);
					}
				}
			}
			break;
		}
	}

}
