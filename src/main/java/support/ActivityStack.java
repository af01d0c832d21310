package support;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 * The diagnosis screens that are alive, oldest first. Each screen adds itself when it is created
 * and takes itself out when it is destroyed, so the last one is the screen on top.
 */
public class ActivityStack {
    private static ActivityStack instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /** The screen on top, or null when no diagnosis screen is alive. */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Finishes every live screen of the given class and takes it off the stack. */
    public static void finishActivity(Class<?> cls) {
        ActivityStack stack = getInstance();
        List<Activity> found = new ArrayList<>();
        synchronized (stack) {
            for (Activity activity : stack.activities) {
                if (activity.getClass().equals(cls)) {
                    found.add(activity);
                }
            }
            stack.activities.removeAll(found);
        }
        for (Activity activity : found) {
            activity.finish();
        }
    }

    /**
     * Lets go of what a destroyed screen's views still hold: background drawables lose their
     * callback and click listeners are dropped, through the whole view tree.
     */
    public static void releaseView(View view) {
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                releaseView(group.getChildAt(i));
            }
            if (!(view instanceof AdapterView)) {
                group.removeAllViews();
            }
        } else {
            view.setOnClickListener(null);
        }
    }
}
