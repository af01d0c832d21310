/*
 * Fetches the remote base URL in the background and passes it to a caller's callback.
 * requestAddress stores the callback and starts load with code 40993. doInBackground runs the
 * lookup for that code, and onSuccess keeps the string in address before handing it on.
 */
package obvevia;

import android.content.Context;

import com.renvenix.diagnose.module.base.DataLoadTask;
import com.renvenix.framework.network.http.HttpException;

import app.cloud.RemoteServerLocator;

public class RemoteAddressLoader extends DataLoadTask {
    public final String tag = "remote_dev";
    public final int requestCode = 40993;
    public AddressCallback addressCallback;
    public String address;

    public RemoteAddressLoader(Context context) {
        super(context);
    }

    public void requestAddress(AddressCallback callback) {
        this.addressCallback = callback;
        load(requestCode, false);
    }

    @Override
    public Object doInBackground(int code) throws HttpException {
        Object ret = null;
        switch (code) {
            case 40993:
                // Only code 40993 does work here; any other code returns null.
                ret = new RemoteServerLocator(context).getRemoteBaseUrl();
                break;
        }
        return ret;
    }

    /**
     * There is no onFailure override, so addressCallback is never called when the lookup fails.
     */
    @Override
    public void onSuccess(int code, Object result) {
        switch (code) {
            case 40993:
                address = (String) result;
                // A null callback still lets address be stored, so the value stays readable
                // afterwards.
                if (addressCallback != null)
                    addressCallback.onSuccess(address);
                break;
        }
    }

    public interface AddressCallback {
        void onSuccess(String address);
    }
}
