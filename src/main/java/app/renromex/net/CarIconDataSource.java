package app.renromex.net;

import android.content.Context;

import com.renvenix.diagnose.module.base.BaseHttpAction;
import com.renvenix.diagnose.module.base.NonEmptySoapObject;
import com.evratix.common.bean.LatestPublicSoftsResponse;
import com.renvenix.diagnose.module.upgrade.model.LatestBTFirwareResponse;
import com.renvenix.diagnose.module.upgrade.model.LatestDiagSoftsResponse;
import com.renvenix.feedback.model.SoftMaxVersionResponse;
import com.renvenix.framework.network.http.HttpException;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

import settings.ApiUrlKeys;

/**
 * The vehicle software web service (SOAP, through BaseHttpAction).
 */
public class CarIconDataSource extends BaseHttpAction {

    public CarIconDataSource(Context context) {
        super(context);
    }

    /**
     * The newest version of the software softId for the device serialNo, its description in
     * lanId, or in defaultLanId where lanId has none. Null when the service gives no answer.
     */
    public SoftMaxVersionResponse querySoftMaxVersion(String serialNo, String softId, String lanId, String defaultLanId)
            throws HttpException {
        String serviceName = "getSoftMaxVersionByName";
        String url = getUrlByKey(ApiUrlKeys.DIAG_SOFT_SERVICE);
        NonEmptySoapObject obj = getSoapObjectParams(serviceName);
        obj.addProperty("serialNo", serialNo);
        obj.addProperty("softId", softId);
        obj.addProperty("lanId", lanId);
        obj.addProperty("defaultLanId", defaultLanId);
        try {
            HttpTransportSE ht = getHttpTransport(url);
            SoapSerializationEnvelope envelope = getSoapSerializationEnvelope(createHead(obj), obj);
            ht.call("", envelope);
            return soapToBean(SoftMaxVersionResponse.class, envelope, new String[]{"softMaxVersionByName"});
        } catch (IOException | XmlPullParserException e) {
            throw new HttpException(e);
        }
    }
    /**
     * The newest diagnostic softwares the device serialNo may use in its sales region, for the
     * app's word size (appBit "32" or "64"). Null when the service gives no answer.
     */
    public LatestDiagSoftsResponse queryLatestDiagSofts(String serialNo, String regionName, String appBit)
            throws HttpException {
        String serviceName = "queryLatestDiagSofts";
        String url = getUrlByKey(ApiUrlKeys.DIAG_SOFT_SERVICE);
        NonEmptySoapObject obj = getSoapObjectParams(serviceName);
        obj.addProperty("serialNo", serialNo);
        obj.addProperty("regionName", regionName);
        obj.addProperty("appBit", appBit);
        try {
            HttpTransportSE ht = getHttpTransport(url);
            SoapSerializationEnvelope envelope = getSoapSerializationEnvelope(createHead(obj), obj);
            ht.call("", envelope);
            return soapToBean(LatestDiagSoftsResponse.class, envelope, new String[]{"x431PadSoftList"});
        } catch (IOException | XmlPullParserException e) {
            throw new HttpException(e);
        }
    }

    /**
     * The newest public softwares (firmware) of the device serialNo, described in lanId, or in
     * defaultLanId where lanId has none. Null when the service gives no answer.
     */
    public LatestPublicSoftsResponse getLatestPublicSofts(String serialNo, String lanId, String defaultLanId)
            throws HttpException {
        String serviceName = "getLatestPublicSofts";
        String url = getUrlByKey(ApiUrlKeys.DIAG_SOFT_SERVICE);
        NonEmptySoapObject obj = getSoapObjectParams(serviceName);
        obj.addProperty("serialNo", serialNo);
        obj.addProperty("lanId", lanId);
        obj.addProperty("defaultLanId", defaultLanId);
        try {
            HttpTransportSE ht = getHttpTransport(url);
            SoapSerializationEnvelope envelope = getSoapSerializationEnvelope(createHead(obj), obj);
            ht.call("", envelope);
            return soapToBean(LatestPublicSoftsResponse.class, envelope, new String[]{"softList"});
        } catch (IOException | XmlPullParserException e) {
            throw new HttpException(e);
        }
    }

    /**
     * The newest firmware of the Bluetooth module otaType for the product productCode, described in
     * lanId. Null when the service gives no answer.
     */
    public LatestBTFirwareResponse getLatestBtFirmware(String productCode, String lanId, String otaType)
            throws HttpException {
        String serviceName = "getLatestBtFirmware";
        String url = getUrlByKey(ApiUrlKeys.DIAG_SOFT_SERVICE);
        NonEmptySoapObject obj = getSoapObjectParams(serviceName);
        obj.addProperty("productCode", productCode);
        obj.addProperty("lanId", lanId);
        obj.addProperty("softPackageId", otaType);
        try {
            HttpTransportSE ht = getHttpTransport(url);
            SoapSerializationEnvelope envelope = getSoapSerializationEnvelope(createHead(obj), obj);
            ht.call("", envelope);
            return soapToBean(LatestBTFirwareResponse.class, envelope, new String[]{"appSoftSoftMaxVersion"});
        } catch (IOException | XmlPullParserException e) {
            throw new HttpException(e);
        }
    }
}
