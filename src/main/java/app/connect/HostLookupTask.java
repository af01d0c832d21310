package app.connect;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.renvenix.diagnose.module.base.DataLoadTask;
import com.renvenix.diagnose.module.base.ResultCallback;
import com.renvenix.diagnose.module.cloud.socket.RemoteAddressResponse;
import com.renvenix.framework.network.http.HttpException;

import app.cloud.RemoteServerLocator;
import prefs.PreferenceHelper;

/**
 * Asks the relay lookup where this device's remote session runs. A found relay ("host:port" and
 * its key) is kept as remote_host_ip, remote_host_port and remote_host_key, and the callback gets
 * them; otherwise it gets the failure.
 */
public class HostLookupTask extends DataLoadTask {
    public static final int LOOKUP = 40994;
    private String serialNo;
    private ResultCallback callback;

    public HostLookupTask(Context context) {
        super(context);
    }

    public void requestRemoteLookup(String serialNo, ResultCallback callback) {
        this.serialNo = serialNo;
        this.callback = callback;
        load(LOOKUP, true);
    }

    @Override
    public Object doInBackground(int code) throws HttpException {
        return new RemoteServerLocator(context).fetchRemoteAddress(serialNo);
    }

    @Override
    public void onSuccess(int code, Object result) {
        RemoteAddressResponse response = (RemoteAddressResponse) result;
        String msg = response == null ? null : response.getMsg();
        int colon = msg == null ? -1 : msg.lastIndexOf(':');
        if (response == null || response.getCode() != 1 || colon <= 0) {
            onFailure(code, -1, result);
            return;
        }
        String ip = msg.substring(0, colon);
        String port = msg.substring(colon + 1);
        PreferenceHelper prefs = PreferenceHelper.getInstance(context);
        prefs.putString("remote_host_ip", ip);
        prefs.putString("remote_host_port", port);
        prefs.putString("remote_host_key", TextUtils.isEmpty(response.getKey()) ? "" : response.getKey());
        if (callback != null) {
            Bundle bundle = new Bundle();
            bundle.putString("ip", ip);
            bundle.putString("port", port);
            bundle.putString("key", response.getKey());
            callback.onSuccess(bundle);
        }
    }

    @Override
    public void onFailure(int code, int state, Object result) {
        if (callback != null) {
            callback.onFailure(state);
        }
    }
}
