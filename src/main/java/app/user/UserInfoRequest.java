/*
 * Fetches the user record for a device serial number from a SOAP user service. Helpers inherited
 * from BaseHttpAction resolve the endpoint, build the request and envelope, send it, and map the
 * reply into a UserInfoResultResponse.
 */
package app.user;

import android.content.Context;
import android.text.TextUtils;

import com.renvenix.diagnose.module.base.BaseHttpAction;
import com.renvenix.diagnose.module.base.NonEmptySoapObject;
import com.renvenix.framework.network.http.HttpException;
import com.renvenix.x431pro.module.mine.model.UserInfoResultResponse;

import settings.ApiUrlKeys;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class UserInfoRequest extends BaseHttpAction {
    public UserInfoRequest(Context context) {
        super(context);
    }

    public UserInfoResultResponse queryUserInfo(String serialNo) throws HttpException {
        String url = getUrlByKey(ApiUrlKeys.SYS_USER_SERVICE);
        // When the key yields no configured address, the fixed service address below is used.
        if (TextUtils.isEmpty(url)) {
            url = "https://service.example/services/sysUserService?wsdl";
        }
        NonEmptySoapObject param = getSoapObjectParams("getUserInfoBySerialNo");
        param.addProperty("serialNo",serialNo);
        try {
            HttpTransportSE ht = getHttpTransport(url);
            SoapSerializationEnvelope envelope = getSoapSerializationEnvelope(createHead(param), param);
            ht.call("", envelope);
            if (null != envelope) {
                return super.soapToBean(UserInfoResultResponse.class, envelope);
            }
        } catch (Exception e) {
            // Exceptions thrown inside the try are printed and swallowed, so those failures reach
            // the caller as a null result rather than as an HttpException.
            e.printStackTrace();
        }
        return null;
    }

}
