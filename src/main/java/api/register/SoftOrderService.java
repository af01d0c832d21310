/*
 * Wraps the remote calls for software orders, optional software configuration, document download
 * and card payment for a device serial number. Most methods build a request object named after the
 * remote operation, add properties, send it with a header from createHead, and map the reply
 * envelope into a bean with soapToBean, sometimes passing extra field names. Each SOAP method
 * looks up its endpoint and falls back to a fixed WSDL address when the lookup is empty.
 * downloadSoftPackage instead fetches a zip over GET and unzips it, and payByVisa posts signed
 * form fields and parses JSON. Failure handling differs per method: some rethrow as HttpException,
 * others print and return null.
 */
package api.register;

import android.content.Context;
import android.text.TextUtils;

import com.renvenix.diagnose.module.base.BaseHttpAction;
import com.renvenix.diagnose.module.base.CommonResponse;
import com.renvenix.diagnose.module.base.NonEmptySoapObject;
import com.renvenix.diagnose.module.diagnose.model.ConfAllowSoftResult;
import com.renvenix.diagnose.module.diagnose.model.DiagSoftDocResult;
import com.renvenix.diagnose.module.diagnose.model.OrderCreateResponse;
import com.renvenix.diagnose.module.diagnose.model.UserOrderListInfoResponse;
import com.renvenix.diagnose.module.diagnose.model.UserOrderResponse;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.upgrade.model.LatestDiagSoftsResponse;
import com.renvenix.framework.network.http.HttpException;
import com.renvenix.framework.network.http.RequestParams;
import com.evratix.common.utils.DeviceUtils;

import settings.ApiUrlKeys;
import prefs.PreferenceHelper;

import locale.CountryCodes;
import locale.LocaleUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.diagnose.config.AppConstants;
import app.diagnose.config.FileUtils2;
import app.diagnose.config.HashUtils;
import app.diagnose.config.RequestSigner;
import app.diagnose.config.StringUtils2;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 软件订单创建、下载、取消等服务
 */
public class SoftOrderService extends BaseHttpAction {

    public SoftOrderService(Context c) {
        super(c);
    }

    /**
     * 取消订单
     *
     * @param orderId 订单ID
     * @return 返回类型：CommonResponse
     * @throws HttpException
     */
    public CommonResponse cancelOrder(String orderId) throws HttpException {
        String serviceName = "cancelOrder";
        String url = getUrlByKey(ApiUrlKeys.USER_ORDER_SERVICE);
        if (StringUtils2.isEmpty(url)) {
            url = "https://diagsvc.example/services/userOrderService?wsdl";
        }
        NonEmptySoapObject obj = getSoapObjectParams(serviceName);
        obj.addProperty("orderId", orderId);
        HttpTransportSE ht = getHttpTransport(url);
        SoapSerializationEnvelope envelope = getSoapSerializationEnvelope(createHead(obj), obj);
        try {
            ht.call("", envelope);
            // Transport and parse failures are printed and swallowed, so a null return covers both
            // network errors and a missing envelope.
            if (envelope != null)
                return soapToBean(CommonResponse.class, envelope);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询产品可选软件配置 checkProductSysConf
     *
     * @param serialNo
     * @param displayLan
     * @return 返回类型：ConfAllowSoftResult
     * @throws HttpException
     */
    public ConfAllowSoftResult checkProductSysConf(String serialNo, String displayLan) throws HttpException {
        String serviceName = "checkProductSysConf";
        // The operation name itself is the endpoint lookup key here, rather than an ApiUrlKeys
        // constant.
        String url = getUrlByKey(serviceName);
        if (StringUtils2.isEmpty(url)) {
            url = "http://diagsvc.example/services/diagSoftService?wsdl";
        }

        NonEmptySoapObject obj = getSoapObjectParams(serviceName);
        obj.addProperty("serialNo", serialNo);
        obj.addProperty("displayLan", displayLan);
        obj.addProperty("clientType", "android");
        obj.addProperty("apkType", "newApk");
        obj.addProperty("apkBit", DeviceUtils.getAppBit());
        try {
            // Passes a 10 * 1000 = 10,000 ms timeout; the methods calling getHttpTransport(url)
            // without one get the transport's default.
            HttpTransportSE ht = getHttpTransport(url, 10 * 1000);
            SoapSerializationEnvelope envelope = getSoapSerializationEnvelope(createHead(obj), obj);
            ht.call("", envelope);
            if (envelope != null) {
                // These field names are handed to soapToBean along with the envelope;
                // ConfAllowSoftResult is filled from the reply using them.
                String[] key = new String[]{
                        "allowSelectSoftSize", "diagSoftVersionDetailLanDTOList"
                };
                return soapToBean(ConfAllowSoftResult.class, envelope, key);
            }

        } catch (IOException e) {
            // Unlike cancelOrder, I/O and XML parse failures are rethrown wrapped in
            // HttpException, so callers see the error instead of null.
            throw new HttpException(e);
        } catch (XmlPullParserException e) {
            throw new HttpException(e);
        }
        return null;
    }

    /**
     * 可选软件升级包选择
     *
     * @param serialNo
     * @param softIds
     * @return 返回类型：CommonResponse
     * @throws HttpException
     */
    public CommonResponse chooseSysConfSoft(String serialNo, String softIds) throws HttpException {
        // Spelled with a lowercase 's' in "soft"; the same string is both the operation name sent
        // to the server and the endpoint lookup key.
        String serviceName = "chooseSysConfsoft";
        String url = getUrlByKey(serviceName);
        if (StringUtils2.isEmpty(url)) {
            url = "http://diagsvc.example/services/diagSoftService?wsdl";
        }
        NonEmptySoapObject obj = getSoapObjectParams(serviceName);
        obj.addProperty("serialNo", serialNo);
        // softIds is sent as one string property, so several IDs must already be combined by the
        // caller.
        obj.addProperty("softIds", softIds);
        obj.addProperty("apkType", "newApk");
        obj.addProperty("apkBit", DeviceUtils.getAppBit());
        try {
            HttpTransportSE ht = getHttpTransport(url, 10 * 1000);
            SoapSerializationEnvelope envelope = getSoapSerializationEnvelope(createHead(obj), obj);
            ht.call("", envelope);
            if (envelope != null)
                return soapToBean(CommonResponse.class, envelope);
        } catch (IOException e) {
            throw new HttpException(e);
        } catch (XmlPullParserException e) {
            throw new HttpException(e);
        }
        return null;
    }

    /**
     * 完成订单
     *
     * @param orderId 订单ID
     * @param payType 支付方式
     * @throws HttpException
     */
    public void completeOrder(String orderId, String payType) throws
            HttpException {
        String serviceName = "completeOrder";
        String url = getUrlByKey(ApiUrlKeys.USER_ORDER_SERVICE);
        if (StringUtils2.isEmpty(url)) {
            url = "https://diagsvc.example/services/userOrderService?wsdl";
        }

        NonEmptySoapObject obj = getSoapObjectParams(serviceName);
        obj.addProperty("orderId", orderId);
        obj.addProperty("payType", payType);
        HttpTransportSE ht = getHttpTransport(url);
        SoapSerializationEnvelope envelope = getSoapSerializationEnvelope(createHead(obj), obj);
        try {
            // The reply envelope is never read and failures are only printed, so the caller cannot
            // tell whether the order was completed.
            ht.call("", envelope);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建 软件订单
     *
     * @param buyType
     * @param serialNo
     * @param listSoft
     * @return 返回类型：OrderCreateResponse
     * @throws Exception
     */
    public OrderCreateResponse createDiagSoftOrder(int buyType, String serialNo, List<X431PadDtoSoft> listSoft)
            throws Exception {
        String serviceName = "createDiagSoftOrder";
        String url = getUrlByKey(ApiUrlKeys.USER_ORDER_SERVICE);
        if (StringUtils2.isEmpty(url))
            url = "https://diagsvc.example/services/userOrderService?wsdl";

        // obj is the outer request; the order details go into a nested object added under
        // "orderInfoDTO" after the loop.
        NonEmptySoapObject obj = getSoapObjectParams(serviceName);
        SoapObject soft = null;
        // Collects one "softOrderList" entry per item plus the order-level buyType, currencyId,
        // totalPrice and serialNo.
        SoapObject diagSoftOrderDTO = new SoapObject();
        // Receives every value in the same order it is added to the request; the header is later
        // built from this string instead of from obj.
        StringBuffer tempStr = new StringBuffer();
        String currencyId = "";
        double total = 0f;
        // With an empty list no "softOrderList" entries are added, currencyId stays "" and
        // totalPrice is sent as "0.0".
        for (int i = 0; i < listSoft.size(); i++) {
            X431PadDtoSoft tmp = listSoft.get(i);
            soft = new SoapObject();
            soft.addProperty("currencyId", String.valueOf(tmp.getCurrencyId()));
            tempStr.append(tmp.getCurrencyId());
            soft.addProperty("price", String.valueOf(tmp.getPrice()));
            tempStr.append(tmp.getPrice());
            soft.addProperty("serialNo", serialNo);
            tempStr.append(serialNo);
            soft.addProperty("softId", tmp.getSoftId());
            tempStr.append(tmp.getSoftId());
            soft.addProperty("softName", tmp.getSoftName());
            tempStr.append(tmp.getSoftName());
            String version = tmp.getVersionNo();
            soft.addProperty("version", version);
            tempStr.append(version);
            diagSoftOrderDTO.addProperty("softOrderList", soft);
            // Overwritten on each pass, so only the last item's currency reaches the order-level
            // currencyId.
            currencyId = String.valueOf(tmp.getCurrencyId());
            // Sums the prices as double; for items priced 10.5 and 20.0 the total is 30.5, sent as
            // "30.5".
            total += tmp.getPrice();
        }
        diagSoftOrderDTO.addProperty("buyType", buyType);
        tempStr.append(buyType);
        diagSoftOrderDTO.addProperty("currencyId", currencyId);
        tempStr.append(currencyId);
        diagSoftOrderDTO.addProperty("totalPrice", total + "");
        tempStr.append(total + "");
        diagSoftOrderDTO.addProperty("serialNo", serialNo);
        tempStr.append(serialNo);
        obj.addProperty("orderInfoDTO", diagSoftOrderDTO);
        obj.addProperty("apkType", "newApk");
        tempStr.append("newApk");
        // getAppBit is called separately for the request and for the digest string, so both carry
        // the value returned at that moment.
        obj.addProperty("apkBit", DeviceUtils.getAppBit());
        tempStr.append(DeviceUtils.getAppBit());
        HttpTransportSE ht = getHttpTransport(url);
        // 请求头由所有参数拼接成的字符串生成
        String digest = tempStr.toString();
        SoapSerializationEnvelope envelope = getSoapSerializationEnvelope(createHead(digest), obj);
        // I/O and parse failures are not caught here and reach the caller through the declared
        // throws Exception.
        ht.call("", envelope);
        if (envelope != null) {
            return soapToBean(OrderCreateResponse.class, envelope);
        }
        return null;
    }

    /**
     * 下载软件文档压缩包并解压
     *
     * @param softEntity
     * @param sign 文档ID
     * @return 返回类型：int，成功为 1，失败为 -1
     */
    public int downloadSoftPackage(final X431PadDtoSoft softEntity, String sign) {
        // Both streams start null so the finally block can tell which were opened before a
        // failure.
        InputStream is = null;
        OutputStream os = null;
        try {
            String docActionUrl = getUrlByKey(ApiUrlKeys.DOC_DOWNLOAD);
            String cc = PreferenceHelper.getInstance(mContext).getString("user_id");
            String token = PreferenceHelper.getInstance(mContext).getString("token");
            // The zip is saved under "docZip" in the diagnose data directory and extracted into a
            // folder named after the current language.
            String temFilePath = AppConstants.diagnoseDataDir + "docZip" + File.separator;
            String localPath = AppConstants.diagnoseDataDir + LocaleUtils.getLanguage() + File.separator;

            // docType is fixed at 1, and the same 1 is concatenated into the signature input
            // below, so the two must stay in step.
            String docIdType = "?docId=" + sign + "&docType=" + 1;
            HttpURLConnection conn;

            String network = docActionUrl + docIdType;

            URL url = new URL(network);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");
            // The "cc" header carries the user id read from preferences; it may be whatever
            // getString returns when no user id is stored.
            conn.setRequestProperty("cc", cc);
            // String concatenation joins sign, the digit 1 and the token; for sign "abc" and token
            // "t" the input is "abc1t", and its HashUtils digest goes in the "sign" header.
            String str = sign + 1 + token;
            conn.setRequestProperty("sign", HashUtils.digest(str));
            conn.setDoInput(true);
            conn.setDoOutput(false); // 连接通道是否可用于输出
            is = conn.getInputStream();

            // getContentLength is -1 when the server sends no length, which the check below treats
            // as failure, as it does a zero-length body.
            int count = conn.getContentLength();
            int len = -1;

            if (count <= 0) {
                return -1;
            }

            byte[] buffer = new byte[1024];

            File file = new File(temFilePath);
            if (!file.exists())
                file.mkdirs();
            // Named after the package ID; FileOutputStream truncates any earlier zip with the same
            // name.
            os = new FileOutputStream(temFilePath + softEntity.getSoftPackageID() + ".zip");
            int allSize = 0;
            // 读到流末尾或已读满内容长度时停止，然后解压
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
                allSize += len;
                if (allSize == count) {
                    break;
                }
            }
            // Unzipping runs only after the download loop ends, and any exception it throws is
            // caught below and turns into -1.
            FileUtils2.unzip(temFilePath + softEntity.getSoftPackageID() + ".zip",
                    localPath, true);
            try {
                // Closing here and again in finally is harmless, since closing an already closed
                // stream has no effect.
                os.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return 1;

        } catch (SocketTimeoutException e) {
            return -1;
        } catch (HttpException e) {
            e.printStackTrace();
            return -1;
        } catch (Exception e) {
            return -1;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // 根据订单号获取订单详情

    public UserOrderResponse getUserOrderDetail(String orderSn) {
        // Returns null after printing any I/O, parse or HttpException failure, and also when the
        // envelope is null.
        UserOrderResponse response = null;
        try {
            String serviceName = "getUserOrderDetailInfoByOrderSn";
            String url = getUrlByKey(ApiUrlKeys.USER_ORDER_SERVICE);
            if (StringUtils2.isEmpty(url)) {
                url = "https://diagsvc.example/services/userOrderService?wsdl";
            }
            NonEmptySoapObject obj = getSoapObjectParams(serviceName);
            obj.addProperty("orderSn", orderSn);
            HttpTransportSE ht = getHttpTransport(url);
            SoapSerializationEnvelope envelope = getSoapSerializationEnvelope(createHead(obj), obj);
            ht.call("", envelope);
            if (envelope != null) {
                // Names the order line list for soapToBean so UserOrderResponse is filled from the
                // reply.
                String[] key = new String[]{
                        "orderDetailList"
                };
                response = soapToBean(UserOrderResponse.class, envelope, key);
                return response;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取用户的订单列表
     *
     * @param serialNo
     * @return
     */
    public UserOrderListInfoResponse getUserOrderList(String serialNo) {
        UserOrderListInfoResponse response = null;
        try {
            String serviceName = "getUserOrderList";
            String url = getUrlByKey(ApiUrlKeys.USER_ORDER_SERVICE);
            if (StringUtils2.isEmpty(url)) {
                url = "https://diagsvc.example/services/userOrderService?wsdl";
            }

            // Unlike the other SOAP calls, the stored user id goes in the request body, as
            // property "CC".
            String cc = PreferenceHelper.getInstance(mContext).getString("user_id");
            NonEmptySoapObject obj = getSoapObjectParams(serviceName);
            obj.addProperty("CC", cc);
            obj.addProperty("serialNo", serialNo);
            HttpTransportSE ht = getHttpTransport(url);
            SoapSerializationEnvelope envelope = getSoapSerializationEnvelope(createHead(obj), obj);
            ht.call("", envelope);
            if (envelope != null) {
                String[] key = new String[]{
                        "orderList"
                };
                response = soapToBean(UserOrderListInfoResponse.class, envelope, key);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (HttpException e) {
            e.printStackTrace();
        }
        // response is assigned only on a successful call, so every caught failure yields null.
        return response;
    }

    /**
     * 使用信用卡支付订单
     *
     * @param orderSn
     * @param cardNum
     * @param expirationDate
     * @param cardCode
     * @return
     */
    public CommonResponse payByVisa(String orderSn, String cardNum, String expirationDate, String cardCode) {
        String cc = PreferenceHelper.getInstance(mContext).getString("user_id");
        String token = PreferenceHelper.getInstance(mContext).getString("token");

        // params holds everything sent to the server, including cc.
        RequestParams params = new RequestParams();
        params.put("cardNum", cardNum);
        params.put("expirationDate", expirationDate);
        params.put("cardCode", cardCode);
        params.put("orderSn", orderSn);
        params.put("cc", cc);

        // param holds only the four card and order fields, so they feed the signature while cc is
        // sent without being signed.
        Map<String, String> param = new HashMap<String, String>();
        param.put("cardNum", cardNum);
        param.put("expirationDate", expirationDate);
        param.put("cardCode", cardCode);
        param.put("orderSn", orderSn);
        // RequestSigner.sign combines the stored token with these fields; the result is sent as
        // the "sign" form field.
        String sign = RequestSigner.sign(token, param);
        params.put("sign", sign);
        try {
            // The payment endpoint is fixed rather than looked up by key; a null or empty reply
            // gives a null result.
            String response = httpManager.request("https://paysvc.example/rest/visa/pay", params);
            if (!TextUtils.isEmpty(response)) {
                return jsonToBean(response, CommonResponse.class);
            }
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取软件包基本信息
     * Method:getSoftPackageBaseInfo
     *
     * @param serialNo
     * @return 返回类型：LatestDiagSoftsResponse
     */
    public LatestDiagSoftsResponse getSoftPackageBaseInfo(String serialNo) {
        LatestDiagSoftsResponse response = null;
        try {
            String serviceName = "getSoftPackageBaseInfo";
            String url = getUrlByKey(ApiUrlKeys.USER_ORDER_SERVICE);
            if (StringUtils2.isEmpty(url)) {
                url = "https://diagsvc.example/services/userOrderService?wsdl";
            }
            NonEmptySoapObject obj = getSoapObjectParams(serviceName);
            obj.addProperty("serialNo", serialNo);
            // lanId is derived from the current app language and added as an Integer.
            obj.addProperty("lanId", Integer.valueOf(LocaleUtils.getLanId(LocaleUtils.getLanguage())));
            HttpTransportSE ht = getHttpTransport(url);
            SoapSerializationEnvelope envelope = getSoapSerializationEnvelope(createHead(obj), obj);
            ht.call("", envelope);
            if (envelope != null) {
                String[] key = new String[]{
                        "softPackageBaseList"
                };
                response = soapToBean(LatestDiagSoftsResponse.class, envelope, key);
                return response;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取诊断软件文档信息
     * Method:getDiagSoftDoc
     *
     * @param versionDetailId
     * @return 返回类型：DiagSoftDocResult
     * @throws HttpException
     */
    public DiagSoftDocResult getDiagSoftDoc(String versionDetailId) throws HttpException {
        String serviceName = "getDiagSoftDoc";
        // Uses TextUtils.isEmpty for the endpoint check, where the other methods use
        // StringUtils2.isEmpty.
        String url = getUrlByKey(ApiUrlKeys.DIAG_SOFT_SERVICE);
        if (TextUtils.isEmpty(url))
            url = "https://diagsvc.example/services/diagSoftService?wsdl";

        NonEmptySoapObject obj = getSoapObjectParams(serviceName);
        obj.addProperty("versionDetailId", versionDetailId);
        obj.addProperty("defaultLanId", LocaleUtils.toLanId(CountryCodes.DEFAULT));

        try {
            // 1000 * 100 = 100,000 ms, a 100-second timeout, far longer than the 10-second one
            // used elsewhere in this class.
            HttpTransportSE ht = getHttpTransport(url, 1000 * 100);
            SoapSerializationEnvelope envelope = getSoapSerializationEnvelope(createHead(obj), obj);
            ht.call("", envelope);
            if (envelope != null) {
                return soapToBean(DiagSoftDocResult.class, envelope);
            }
        } catch (IOException e) {
            throw new HttpException(e);
        } catch (XmlPullParserException e) {
            throw new HttpException(e);
        } catch (Exception e) {
            throw new HttpException(e);
        }
        return null;
    }

    /**
     * 根据软件ID获取诊断软件最新版本信息
     * getDiagSoftLatestInfoBySoftIdForEzDiag
     *
     * @param serialNo
     * @param softId
     * @param apkBit
     * @return 返回类型：LatestDiagSoftsResponse
     * @throws Exception
     */

    public LatestDiagSoftsResponse getDiagSoftLatestInfo(String serialNo, String softId, String apkBit)
            throws Exception {
        String serviceName = "getDiagSoftLatestInfoBySoftIdForEzDiag";
        // Uses its own endpoint key and fallback address, separate from the user order and diag
        // soft services.
        String url = getUrlByKey(ApiUrlKeys.PAD_DIAG_SOFT_SERVICE);
        if (StringUtils2.isEmpty(url)) {
            url = "https://diagsvc.example/services/x431PadDiagSoftService?wsdl";
        }

        NonEmptySoapObject obj = getSoapObjectParams(serviceName);

        obj.addProperty("serialNo", serialNo);
        obj.addProperty("softId", softId);

        // lanId follows the current language, while defaultLanId always comes from
        // CountryCodes.DEFAULT.
        obj.addProperty("lanId", LocaleUtils.getLanId());
        obj.addProperty("defaultLanId", LocaleUtils.toLanId(CountryCodes.DEFAULT));
        // Sent as "Android" here but as "android" in checkProductSysConf; each value is passed as
        // written.
        obj.addProperty("clientType", "Android");
        obj.addProperty("apkType", "newApk");
        // apkBit comes from the caller, not from DeviceUtils.getAppBit as in the other methods.
        obj.addProperty("apkBit", apkBit);

        HttpTransportSE ht = getHttpTransport(url);
        SoapSerializationEnvelope envelope = getSoapSerializationEnvelope(createHead(obj), obj);
        // Transport and parse failures propagate to the caller through the declared throws
        // Exception.
        ht.call("", envelope);
        if (envelope != null) {
            String[] key = new String[]{
                    "x431PadSoftList"
            };
            return soapToBean(LatestDiagSoftsResponse.class, envelope, key);
        } else {
            return null;
        }
    }
}
