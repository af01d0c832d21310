package app.renromex.net;

import android.content.Context;
import android.text.TextUtils;

import com.renvenix.diagnose.module.base.BaseHttpAction;
import com.renvenix.diagnose.module.base.NonEmptySoapObject;
import com.renvenix.feedback.model.SoftMaxVersionResponse;
import com.renvenix.framework.network.http.HttpException;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import settings.ApiUrlKeys;

/**
 * The vehicle software web service (SOAP, through BaseHttpAction). Only what the compiling
 * callers use so far: the constructor and the latest-version query.
 */
public class CarIconDataSource extends BaseHttpAction {

    public CarIconDataSource(Context context) {
        super(context);
    }

    /**
     * The newest version of the software softName for the device serialNo, its description in
     * lanId, or in defaultLanId when the server has none in lanId.
     */
    public SoftMaxVersionResponse querySoftMaxVersion(String serialNo, String softName, String lanId, String defaultLanId) throws HttpException {
        String serviceName = "getSoftMaxVersionByName";
        String url = getUrlByKey(ApiUrlKeys.DIAG_SOFT_SERVICE);
        if (TextUtils.isEmpty(url)) {
            url = "http://diagsvc.example/services/diagSoftService?wsdl";
        }
        NonEmptySoapObject obj = getSoapObjectParams(serviceName);
        obj.addProperty("serialNo", serialNo);
        obj.addProperty("softName", softName);
        obj.addProperty("lanId", lanId);
        obj.addProperty("defaultLanId", defaultLanId);
        try {
            HttpTransportSE ht = getHttpTransport(url);
            SoapSerializationEnvelope envelope = getSoapSerializationEnvelope(createHead(obj), obj);
            ht.call("", envelope);
            return soapToBean(SoftMaxVersionResponse.class, envelope, new String[]{"softMaxVersionByName"});
        } catch (Exception e) {
            throw new HttpException(e);
        }
    }
}
