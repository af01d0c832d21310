/*
 * Looks up the account tied to a serial number in the background and reports its cc and user name.
 * queryUserInfo stores the serial number and callback and starts load with code 40033, the code
 * that doInBackground, onSuccess and onFailure all switch on. Any failure or empty answer reaches
 * the callback as two empty strings.
 */
package obvevia;

import android.content.Context;
import android.text.TextUtils;

import com.renvenix.diagnose.module.base.DataLoadTask;
import com.renvenix.framework.network.http.HttpException;
import com.renvenix.x431pro.module.mine.model.UserInfoResultResponse;
import com.evratix.common.utils.MLog;

import app.user.UserInfoRequest;

public class UserInfoQuery extends DataLoadTask {
    public final String tag = "remote_dev";
    public final int requestCode = 40993;
    public UserInfoCallback userInfoCallback;
    public String serialNo;
    public String cc;
    public String userName;

    public UserInfoQuery(Context context) {
        super(context);
    }

    public void queryUserInfo(String sn, UserInfoCallback callback) {
        this.serialNo = sn;
        this.userInfoCallback = callback;
        // The code 40033 is used here, not the requestCode field.
        load(40033, true);
    }

    @Override
    public Object doInBackground(int code) throws HttpException {
        Object ret = null;
        switch (code) {
            case 40033:
                // The serialNo used is the one queryUserInfo stored just before load, so a later
                // query replaces it.
                ret = new UserInfoRequest(context).queryUserInfo(serialNo);
                break;
        }
        return ret;
    }

    @Override
    public void onFailure(int action, int resultcode, Object resultMessage) {
        // The base class handles the failure first; the callback then gets two empty strings, so
        // callers see no difference between failure and no match.
        super.onFailure(action, resultcode, resultMessage);
        switch (action) {
            case 40033:
                if (userInfoCallback != null)
                    userInfoCallback.onResult("","");
                break;
        }
    }

    @Override
    public void onSuccess(int code, Object result) {
        switch (code) {
            case 40033:
                // A null result is allowed; it leaves both values empty.
                UserInfoResultResponse response = (UserInfoResultResponse) result;
                // cc and userName are filled only when a user name came back. Otherwise the
                // callback gets two empty strings, as on failure.
                cc = "";
                userName = "";
                if (response != null && !TextUtils.isEmpty(response.getUserName())){
                    userName = response.getUserName();
                    cc = response.getCc();
                    MLog.e(tag, "SN查询，查询到用户账号CC:"+cc+" userName:"+userName);
                }
                if (userInfoCallback != null)
                    userInfoCallback.onResult(cc, userName);
                break;
        }
    }

    public interface UserInfoCallback {
        void onResult(String cc, String name);
    }
}
