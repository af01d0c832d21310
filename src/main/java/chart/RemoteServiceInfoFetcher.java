/*
 * Fetches the remote-assistance service info for one target serial number through the inherited
 * HTTP helpers and maps the JSON reply onto a RemoteServiceInfoResponse.
 */
package chart;

import android.content.Context;

import com.renvenix.diagnose.module.base.BaseHttpAction;
import com.renvenix.diagnose.module.diagnose.model.RemoteServiceInfoResponse;
import com.renvenix.framework.network.http.HttpException;
import com.evratix.common.utils.MLog;

import settings.ApiUrlKeys;

/**
 * 请求当前远程协助专属服务信息
 */
public class RemoteServiceInfoFetcher extends BaseHttpAction {
    public RemoteServiceInfoFetcher(Context appContext) {
        super(appContext);
    }

    /**
     * Builds a signed URL from the REMOTE_SERVICE_INFO key plus the target_user_id parameter;
     * returns null when the reply body is null, and any HttpException from the request propagates
     * to the caller.
     */
    public RemoteServiceInfoResponse fetchRemoteServiceInfo(String targetSN) throws HttpException {
        RemoteServiceInfoResponse response = null;
        String url = getUrlByKey(ApiUrlKeys.REMOTE_SERVICE_INFO);
        params = getRequestParams();
        params.put("target_user_id", targetSN);
        String json = httpManager.execute(getSignUrl(url, params), params);
        if (json != null) {
            response = jsonToBean(json, RemoteServiceInfoResponse.class);
        }
        MLog.d("Mira", "json=" + json);
        return response;
    }
}
