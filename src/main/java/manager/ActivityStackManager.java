package manager;

import android.app.Activity;

import com.evratix.thinksnsplus.base.AppApplication;

import java.util.ArrayList;

/**
 * The app's activity stack (AppApplication.activityList, oldest first). The launcher clears it
 * when it starts: every activity under the top one is finished.
 */
public class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void clearAll() {
        for (Activity activity : new ArrayList<>(AppApplication.activityList)) {
            if (activity != AppApplication.topActivity) {
                activity.finish();
            }
        }
    }
}
