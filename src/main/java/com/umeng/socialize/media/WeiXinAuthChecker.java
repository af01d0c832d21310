/*
 * Verifies a WeChat access token and openId against WeChat's sns/auth endpoint, and reports the
 * result to a UMAuthListener. checkAccessToken builds the request URL, fetches the response text
 * on a new background thread, parses it as JSON, and posts the result back through
 * ThreadUtils.runOnMainThread. A zero errcode leads to onComplete with the raw JSON. Anything
 * else, including a parse failure, leads to onError.
 */
package com.umeng.socialize.media;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import app.io.StreamTextUtils;
import org.json.JSONException;
import org.json.JSONObject;
import threads.ThreadUtils;

/**
 *
 * 微信校验accessToken
 *
 */
public class WeiXinAuthChecker{

    public static void checkAccessToken(String access, final String openId, final UMAuthListener listener){
        final String url = "https://api.weixin.qq.com/sns/auth?access_token="+access+"&openid="+openId;
        // The fetch is blocking, so it runs off the caller's thread, and this method returns
        // before any listener callback fires.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String response = StreamTextUtils.fetchUrlText(url);
                // If the response does not parse as JSON, onError is called with the parse exception.
                try {
                    final JSONObject object = new JSONObject(response);
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            Map<String, String> map = new HashMap<>();
                            // optInt defaults to -1, so a response with no errcode counts as a
                            // failure. For example, {"errcode":0} reaches onComplete, and any
                            // nonzero errcode reaches onError.
                            if(object.optInt("errcode", -1) == 0){
                                map.put("result", object.toString());
                                // The success map holds the whole response under the single key
                                // "result". The value 2 is passed unchanged on every path.
                                listener.onComplete(SHARE_MEDIA.WEIXIN, 2, map );
                            }else{
                                listener.onError(SHARE_MEDIA.WEIXIN, 2, new Throwable(object.toString()));
                            }
                        }
                    });

                }catch (final JSONException e){
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(SHARE_MEDIA.WEIXIN, 2, e);
                        }
                    });
                }
            }
        }).start();
    }

}
