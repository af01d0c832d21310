package com.evratix.thinksnsplus.data.source.repository;

import android.app.Application;

import com.evratix.baseproject.config.ApiConfig;
import com.evratix.thinksnsplus.data.beans.IfBuyBean;
import com.evratix.thinksnsplus.data.beans.MessageBean;
import com.evratix.thinksnsplus.data.beans.MessageResponse;
import com.evratix.thinksnsplus.data.beans.RemoteCode;
import com.evratix.thinksnsplus.data.beans.ReportResultBean;
import com.evratix.thinksnsplus.data.beans.TokenBean;
import com.evratix.thinksnsplus.data.beans.report.DiagnoseReportBean;
import com.evratix.thinksnsplus.data.source.remote.DiagnoseClient;

import java.util.List;

import javax.inject.Inject;

import app.di.remote.ApiClients;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The diagnosis side of the user API: the SDK token, purchase and order checks of a device, the
 * remote-diagnosis code and the upload of diagnosis reports. Requests run on the IO scheduler and
 * answer on the main thread; every call names this app (ApiConfig.APP_NAME) to the server.
 */
public class BaseDynamicRepository {
    /** Where the requests come from, sent as client_from and app_from. */
    public static final String CLIENT_FROM = "android";

    public DiagnoseClient mDiagnoseClient;

    @Inject
    public Application mContext;

    @Inject
    public BaseDynamicRepository(ApiClients serviceManager) {
        this.mDiagnoseClient = serviceManager.getDiagnoseClient();
    }

    private static <T> Observable<T> onMain(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The access token the diagnosis SDK needs for the device sn. */
    public Observable<TokenBean> getToken(String sn) {
        return onMain(mDiagnoseClient.getToken(ApiConfig.APP_NAME, sn));
    }

    /** Whether the user bought the service for this device, car brand and vin. */
    public Observable<IfBuyBean> ifBuyDevice(String deviceSn, String carBrand, String vin) {
        return onMain(mDiagnoseClient.ifBuyDevice(deviceSn, carBrand, vin, ApiConfig.APP_NAME));
    }

    /** The code a remote-diagnosis session is opened with. */
    public Observable<RemoteCode> getRemoteDiagnoseCode(String deviceSn, String vin, String carBrand,
                                                        String carStyle, String carYear) {
        return onMain(mDiagnoseClient.getRemoteDiagnoseCode(deviceSn, vin, carBrand, carStyle, carYear));
    }

    /** Whether an order of productName exists for the vehicle and device. */
    public Observable<MessageResponse> checkOrder(String productName, String vin, String deviceSn,
                                                  String carBrand, String carYear, String carModel) {
        return onMain(mDiagnoseClient.checkOrder(productName, vin, deviceSn, carBrand, carYear, carModel,
                CLIENT_FROM, ApiConfig.APP_NAME));
    }

    /** Orders days of productName for the vehicle and device. */
    public Observable<MessageBean> makeSaleOrder(String days, String vin, String deviceSn, String carBrand,
                                                 String carYear, String productName, String carModel) {
        return onMain(mDiagnoseClient.makeSaleOrder(days, vin, deviceSn, carBrand, carYear, productName, carModel,
                CLIENT_FROM, ApiConfig.APP_NAME));
    }

    /** Stores a diagnosis report on the server, its fields in the order the server names them. */
    public Observable<ReportResultBean> saveDiagnoseReportInfo(String reportId, String deviceSn, String vin,
                                                               String carBrand, String carStyle, String carYear,
                                                               String faultCodes, String faultCount,
                                                               String createTime, String url,
                                                               String subReportType, String supportSystem,
                                                               String unSupportSystem, int diagTime,
                                                               String productType, int dataStreamSum,
                                                               int supportSystemSum) {
        return onMain(mDiagnoseClient.saveDiagnoseReportInfo(reportId, deviceSn, vin, carBrand, carStyle, carYear,
                faultCodes, faultCount, createTime, url, subReportType, supportSystem, unSupportSystem, diagTime,
                productType, String.valueOf(dataStreamSum), String.valueOf(supportSystemSum), CLIENT_FROM,
                ApiConfig.APP_NAME));
    }

    /**
     * The stored diagnosis reports after the report id maxId (0 from the start), at most limit of
     * them, of every product type.
     */
    public Observable<List<DiagnoseReportBean>> getDiagnoseReportList(Long maxId, Integer limit) {
        return onMain(mDiagnoseClient.getDiagnoseReportList(limit, maxId, null, ApiConfig.APP_NAME));
    }

    /** Deletes a stored diagnosis report. */
    public Observable<ReportResultBean> delReport(String reportId) {
        return onMain(mDiagnoseClient.delReport(reportId));
    }
}
