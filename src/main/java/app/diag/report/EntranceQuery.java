/*
 * Looks up an entrance id for a VIN and CVN through VehicleCloudApi on the DataLoadTask background
 * path and stores it in the shared DiagnoseConstants.RECORD_AutoEntranceID. startQuery records the
 * inputs, clears that shared value and calls load. doInBackground then performs the request, and
 * the outcome arrives in onSuccess or onFailure. Success fills the shared value and hands the
 * caller a Bundle with the brand code, and any error code is routed through handleError.
 */
package app.diag.report;

import android.content.Context;
import android.os.Bundle;

import app.request.RequestManager2;
import com.renvenix.diagnose.module.base.DataLoadTask;
import com.renvenix.diagnose.module.base.ResultCallback;
import com.renvenix.diagnose.module.cloud.model.AutoCode;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.framework.network.http.HttpException;
import com.evratix.common.utils.MLog;

import app.cloud.VehicleCloudApi;

/**
 * 力洋 Entrance 查询（奔驰专用）。
 *
 * <p>流程：调 autoCodeService.queryAutoEntranceId → 写入 RECORD_AutoEntranceID → callback.onSuccess(Bundle)。
 * VinVehicleQuery 在 autoCode 为 "BENZ" 或 "MERCEDES" 时调用。
 */
public class EntranceQuery extends DataLoadTask {

    public static final int REQUEST_ENTRANCE = 100;

    public String vin;
    public String cvn;
    /** 品牌代码，查询成功后放回 Bundle。 */
    public String autoCode;
    public VehicleCloudApi autoCodeService;

    public EntranceQuery(Context context) {
        super(context);
    }

    @Override
    public void handleError(int code, String message) {
        // With a null callback, which is what VinVehicleQuery passes, errors are dropped and the
        // only visible result is the shared entrance id.
        if (callback != null) {
            switch (code) {
                // These three codes collapse to NETWORK_ERROR_CODE; any other code reaches the
                // caller unchanged.
                case RequestManager2.RESULT_UNKNOWN_ERROR:
                case RequestManager2.RESULT_NO_NETWORK:
                case RequestManager2.RESULT_HTTP_ERROR:
                    callback.onFailure(NETWORK_ERROR_CODE);
                    break;
                default:
                    callback.onFailure(code);
                    break;
            }
        }
    }

    /** 启动 Entrance 查询（奔驰）。 */
    public void startQuery(String vin, String cvn, ResultCallback callback, String autoCode) {
        this.vin = vin;
        this.cvn = cvn;
        this.callback = callback;
        this.autoCode = autoCode;
        // Cleared before loading so an earlier vehicle's id cannot survive a failed or unfinished
        // query.
        DiagnoseConstants.RECORD_AutoEntranceID = "";
        load(REQUEST_ENTRANCE, true);
    }

    @Override
    public Object doInBackground(int requestCode) throws HttpException {
        switch (requestCode) {
            case REQUEST_ENTRANCE:
                if (autoCodeService == null) {
                    // Created on first use and reused by later loads of this instance.
                    autoCodeService = new VehicleCloudApi(context);
                }
                return autoCodeService.queryAutoEntranceId(vin, cvn);
            default:
                return super.doInBackground(requestCode);
        }
    }

    @Override
    public void onFailure(int requestCode, int errorCode, Object message) {
        switch (requestCode) {
            case REQUEST_ENTRANCE:
                handleError(errorCode, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case REQUEST_ENTRANCE:
                if (result == null) {
                    // A null result becomes code 408, which handleError's default branch passes on
                    // unchanged as onFailure(408).
                    handleError(408, null);
                } else {
                    AutoCode entranceCode = (AutoCode) result;
                    if (isSuccess(entranceCode.getCode())) {
                        // A null id from the server is stored as an empty string.
                        DiagnoseConstants.RECORD_AutoEntranceID = entranceCode.getEntranceId() == null
                                ? "" : entranceCode.getEntranceId();
                        MLog.e("haizhi", "---DiagnoseConstants.RECORD_AutoEntranceID =" + DiagnoseConstants.RECORD_AutoEntranceID);
                        if (callback != null) {
                            Bundle bundle = new Bundle();
                            // Only the brand code given to startQuery goes into the Bundle;
                            // callers read the id itself from DiagnoseConstants.
                            bundle.putString(VinVehicleQuery.KEY_AUTO_CODE, autoCode);
                            callback.onSuccess(bundle);
                        }
                    } else {
                        // handleError ignores the message; only the code decides between
                        // NETWORK_ERROR_CODE and passing the code through.
                        handleError(entranceCode.getCode(), entranceCode.getError());
                    }
                }
                break;
            default:
                break;
        }
    }
}
