package binding;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Binds the diagnose screen to the separate diagnosis base service (another app on the device),
 * when it is installed.
 */
public class BindingHelper {
    private final Context context;
    private boolean bound;
    private boolean bindRequested;
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            bound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bound = false;
        }
    };

    public BindingHelper(Context context) {
        this.context = context;
    }

    public boolean isBound() {
        return bound;
    }

    public void bindService(String action, String packageName, String className) {
        Intent intent = new Intent(action);
        intent.setComponent(new ComponentName(packageName, className));
        try {
            bindRequested = context.bindService(intent, connection, Context.BIND_AUTO_CREATE) || bindRequested;
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public void unbindService() {
        if (bindRequested) {
            context.unbindService(connection);
            bindRequested = false;
            bound = false;
        }
    }
}
