/*
 * Declares an ARouter provider for order, report, licence and auto-code requests. Each call takes
 * identifying text such as sn, brand or VIN, and every call except getDriverVINList also takes one
 * of four nested callback interfaces. Nothing here fixes threading or when callbacks fire.
 */
package com.renvenix.diagnose.order;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.renvenix.diagnose.module.cloud.model.AutoCode;

/**
 * <pre>
 *     desc   : 在线后台及报告服务
 * </pre>
 */
public interface EvtaVoOrderService extends IProvider {
    /**
     * OrderCallback is shared with queryReportUrl and createReportOrder and passes only a code and
     * an order id, so one callback reused across these calls can't tell which call answered.
     */
    String queryOrderStatus(String sn,String order_id,String serial_no,String brand,String interface_version,String language, OrderCallback orderCallback);

    String submitDiagnoseResult(String submitJson,String interface_version,String language,SubmitCallback submitCallback);

    String queryReportUrl(String orderID,String sn, String brand,String version, OrderCallback orderCallback);

    void getDriverVINList(String sn);

    String checkLicenseStatus(String vcid, String sn,StatusCallback statusCallback);

    String createReportOrder(String interface_version,String language, String brand,String car_series, String year, String vin, String sn, OrderCallback orderCallback);

    AutoCode requestAutoCode(String brand,String car_series, String year, String vin,String verison,String langauge, String serial_no, int soft_pkg_id, AutoCodeCallback orderCallback);


    interface OrderCallback {
        void onOrderResult(int code, String orderId);
    }

    interface SubmitCallback{
        void onDataSubmitted(int orderId, String vin, int serial_no, String sn);
    }

    interface StatusCallback{
        void onStatusChanged(int code,int version);
    }

    interface AutoCodeCallback{
        void onAutoCodeReceived(AutoCode autoCode);
    }
}
