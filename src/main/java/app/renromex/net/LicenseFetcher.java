/*
 * Requests a new licence for a device serial number and vehicle, synchronously, through the
 * inherited HTTP manager. All eight inputs go into the request parameters and into a separate map.
 * An MD5 signature built from that map with a shared secret is added as "sign". A non-empty reply
 * is parsed into a LicenseNewBean. An empty reply or an HttpException gives null, so callers must
 * handle null.
 */
package app.renromex.net;

import android.content.Context;
import android.text.TextUtils;

import app.config4.ServerUrls;
import app.diagnose.config.StringUtils2;

import com.renvenix.diagnose.module.base.BaseHttpAction;
import com.renvenix.diagnose.module.license.LicenseAction;
import com.renvenix.diagnose.module.upgrade.model.LicenseNewBean;
import com.renvenix.framework.network.http.HttpException;
import com.renvenix.framework.network.http.RequestParams;
import com.evratix.common.utils.MLog;

import java.util.HashMap;
import java.util.Map;

public class LicenseFetcher extends BaseHttpAction {
    public final int timeoutMs = 20000;

    public LicenseFetcher(Context context) {
        super(context);
    }

    public LicenseNewBean fetchNewLicense(String serialNo, String vin, String carModel, String licenseData, String
            licenseLength, String diagSoftLicense, String diagSoftLicenseLeng, String cc) {
        // Fall back to an all-zero VIN when none is given
        String vin2 = StringUtils2.isEmpty(vin) ? "00000000000000000" : vin;
        RequestParams params = new RequestParams();
        params.put("serialNo", serialNo);
        params.put("vin", vin2);
        params.put("carModel", carModel);
        params.put("licenseData", licenseData);
        params.put("licenseLength", licenseLength);
        params.put("diagSoftLicense", diagSoftLicense);
        params.put("diagSoftLicenseLeng", diagSoftLicenseLeng);
        params.put("cc", cc);
        // The signature must cover exactly the fields sent, so any field added to params needs
        // adding here too.
        Map<String, String> signmap = new HashMap();
        signmap.put("serialNo", serialNo);
        signmap.put("vin", vin2);
        signmap.put("carModel", carModel);
        signmap.put("licenseData", licenseData);
        signmap.put("licenseLength", licenseLength);
        signmap.put("diagSoftLicense", diagSoftLicense);
        signmap.put("diagSoftLicenseLeng", diagSoftLicenseLeng);
        signmap.put("cc", cc);
        // The signature is added after the map is complete and is not part of what it signs.
        params.put("sign", getMd5Sign(ServerUrls.SIGN_SECRET, signmap));
        try {
            MLog.e("ykw", "params=" + params.toString());
            // The licence host setting (LicenseAction.licenceHost) points it elsewhere; at its default this host stays.
            String host = "https://api.license.example".equals(LicenseAction.licenceHost) ? "https://license.diagvendor.example" : LicenseAction.licenceHost;
            String json = this.httpManager.request(host + "/rest/syscode/getTcarNewLicence.json", params);
            MLog.e("ykw", "getNewLicense json=" + json);
            if (!TextUtils.isEmpty(json)) {
                return jsonToBean(json, LicenseNewBean.class);
            }
            return null;
        } catch (HttpException e) {
            e.printStackTrace();
            // A failed request returns null just like an empty reply, so callers cannot tell the
            // two apart.
            return null;
        }
    }
}
