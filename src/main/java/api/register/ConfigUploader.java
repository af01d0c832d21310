/*
 * Fetches a configuration response with an HTTP GET and uploads tagged data records with an HTTP
 * POST. Both use the inherited HTTP manager, request-parameter builder and JSON-to-bean
 * conversion. Each call returns null when the server answers with an empty body, and uploadData
 * also returns null when the request fails.
 */
package api.register;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.renvenix.config.ConfigRespose;
import com.renvenix.diagnose.module.base.BaseHttpAction;
import com.renvenix.diagnose.module.base.BaseResponse;
import com.renvenix.framework.network.http.HttpException;
import com.renvenix.framework.network.http.RequestParams;
import com.evratix.common.utils.MLog;

public class ConfigUploader extends BaseHttpAction {
	public boolean cancelled = false;
	/** The upload address used when the configuration table has no "upload_data" (a setting; the fixed one by default). */
	public static String uploadUrl = "http://vin-upload.example/VinList/Index/upload_data";

	public ConfigUploader(Context context) {
		super(context);
	}

	/**
	 * A null or empty url fails at once with HttpException. The base parameters from
	 * getRequestParams are stored in the inherited params field before app_id is added. A
	 * non-empty reply is parsed into a ConfigRespose.
	 */
	public ConfigRespose fetchConfig(String url, String urlconfig) throws HttpException {
		if (TextUtils.isEmpty(url)) {
			throw new HttpException("getConfigService url is not null.");
		}
		params = getRequestParams();
		params.put("app_id", "YOUR_APP_ID");
		String response = httpManager.get(url, params);
		MLog.d("Config", "---->配置下发地址请求:" + response);
		if (!TextUtils.isEmpty(response)) {
			return jsonToBean(response, ConfigRespose.class);
		} else {
			return null;
		}
	}

	/**
	 * 上传数据
	 * @param content 上传内容
	 * 
	 * */
	public BaseResponse uploadData(String serial_number, String start_flag, int type, String content){
		RequestParams params = new RequestParams();
		params.add("serial_number", serial_number);
		params.add("start_flag", start_flag);
		// The integer goes out as its decimal text, so type 3 is sent as "3".
		params.add("type", type+"");
		params.add("content", content);
		try {		
			// The address is the configuration table's "upload_data", else the built-in one.
			String url = getUrlByKey("upload_data");
			String response= httpManager.post(TextUtils.isEmpty(url) ? uploadUrl : url, params);
			BaseResponse baseResponse = null;
			if (!TextUtils.isEmpty(response)) {
				baseResponse = jsonToBean(response, BaseResponse.class);
			} 

			Log.v("vin", response+"-type="+type+"content="+content);
			return baseResponse;
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return null;
	}
}
