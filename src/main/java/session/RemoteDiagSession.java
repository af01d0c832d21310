package session;

import android.app.Activity;

/**
 * The remote diagnosis session of the remote start screen: opened by init, closed by release.
 */
public class RemoteDiagSession {
    public static RemoteDiagSession instance;
    public Activity activity;

    public static synchronized RemoteDiagSession getInstance() {
        if (instance == null) {
            instance = new RemoteDiagSession();
        }
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public boolean isActive() {
        return activity != null;
    }

    public void release() {
        activity = null;
    }
}
