/*
 * Registers a product through a SOAP call named registerProductForPad, sending the serial number,
 * vendor code and password. It attaches a header sign built from the request and returns the
 * parsed CommonResponse.
 */
package api.register;

import android.content.Context;

import com.renvenix.diagnose.module.base.BaseHttpAction;
import com.renvenix.diagnose.module.base.CommonResponse;
import com.renvenix.diagnose.module.base.NonEmptySoapObject;
import com.renvenix.framework.network.http.HttpException;
import com.evratix.common.utils.MLog;

import settings.ApiUrlKeys;

import app.diagnose.config.StringUtils2;

/**
 * 产品请求注册接口
 *
 */

public class ProductRegistrar extends BaseHttpAction {

  public ProductRegistrar(Context context) {
    super(context);
  }

  public CommonResponse registerProduct(String serialNo, String venderCode, String pwd)
      throws HttpException {

    String url = (getUrlByKey(ApiUrlKeys.PRODUCT_SERVICE_KEY));
    // A missing or empty configured service URL falls back to the fixed WSDL address.
    if (StringUtils2.isEmpty(url)) {
      url = "https://us.api.example/services/productService?wsdl";
    }
    MLog.e("ykw","registerProductForPad url :" + url + ",serialNo:" + serialNo+",venderCode:" + venderCode);
    NonEmptySoapObject requestObj = getSoapObjectParams("registerProductForPad");
    requestObj.addProperty("serialNo", serialNo);
    requestObj.addProperty("venderCode", venderCode);
    requestObj.addProperty("password", pwd);
    // The header sign is computed only after all three properties are added, so createHead
    // receives the complete request object.
    String headerSign = createHead(requestObj);
    return callCommonResponse(url, requestObj, headerSign);
  }
}
