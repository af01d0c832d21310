/*
 * Posts TBox account data to a fixed CRM endpoint. The data is Base64-encoded from UTF-8 and
 * written as the request body, with a "sign" header derived from the caller's key, timestamp and
 * token, and the whole reply is read as text and mapped from JSON to TBoxBaseResponse.
 */
package api.register;

import android.content.Context;
import android.util.Log;

import com.renvenix.diagnose.module.base.BaseHttpAction;
import com.renvenix.diagnose.module.diagnose.model.TBoxBaseResponse;
import app.util3.Base64Util;
import com.renvenix.framework.network.http.HttpException;

import app.diagnose.config.HashUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * TBox 账号相关服务
 */
public class TBoxAccountService extends BaseHttpAction {

    public TBoxAccountService(Context c) {
        super(c);
    }

    /**
     * 提交 TBox 账号数据
     * @return 解析后的响应，网络异常时为 null
     * @throws HttpException
     */
    public TBoxBaseResponse accountAfterLoad(String tBoxData,String key,String timeStamp,String UserToken) throws HttpException {
        String url = null;

        url = "http://tbox-crm.example:8488/crmeps/interface/accountAfterLoad";
        // Calling toString on tBoxData makes a null argument fail here with NullPointerException
        // before any request is made.
        Log.e("TBoxAccount","accountAfterLoad--tBoxData="+tBoxData.toString());
        String postData = Base64Util.encodeUtf8(tBoxData);
        // The digest input is a fixed prefix string followed by key, timeStamp and UserToken in
        // that order; any change to this order changes the sign header.
        String sign = HashUtils.digest(

                "NTAzNWRlNjA2ZDhlOWM1YzdlYmI1NjBhM2YxMmIyNzM="+key+timeStamp+UserToken);
        Log.e("TBoxAccount","accountAfterLoad--postData="+postData);
        URL requestUrl = null;
        HttpURLConnection httpURLConnection = null;
        try {
            requestUrl = new URL(url);
            URLConnection connection = requestUrl.openConnection();
            httpURLConnection = (HttpURLConnection) connection;

            // Only a 30-second connect timeout is set; reading the reply uses the connection's
            // default read timeout.
            httpURLConnection.setConnectTimeout(30*1000);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestProperty("connection", "Keep-Alive");
            httpURLConnection.setRequestProperty("Charsert", "UTF-8");
            httpURLConnection.setRequestProperty("Content-type", "N/A");
            httpURLConnection.setRequestProperty("sign",sign);


            httpURLConnection.connect();
            // The body must be fully written and the writer closed before getInputStream, which
            // completes the request and reads the reply.
            OutputStreamWriter osw = new OutputStreamWriter(httpURLConnection.getOutputStream());

            try {
                osw.write(postData);
                osw.flush();
            } finally {
                osw.close();
            }

            InputStream inputStream = httpURLConnection.getInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream,"UTF-8"));
            String line = null;
            String tempLine = "";
            try {
                while((line = bufferedReader.readLine())!=null){
                    // readLine drops line terminators, so a reply sent as the two lines "{\"a\":"
                    // and "1}" is joined into "{\"a\":1}".
                    tempLine += line;
                }
            } finally {
                bufferedReader.close();
            }
            Log.e("TBoxAccount","accountAfterLoad--json="+tempLine);

            return jsonToBean(tempLine, TBoxBaseResponse.class);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on success too, after the reply has been read, and also when the method returns
            // early from a failure.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }

        return null;
    }
}
