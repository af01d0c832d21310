package com.evratix.common.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open screens, oldest first, so that a flow can close the screens behind it (after a
 * purchase, a log-out, a jump home).
 */
public class ActivityHandler {
    private static volatile ActivityHandler instance;
    private final List<Activity> activities = new ArrayList<>();

    private ActivityHandler() {
    }

    public static ActivityHandler getInstance() {
        if (instance == null) {
            synchronized (ActivityHandler.class) {
                if (instance == null) {
                    instance = new ActivityHandler();
                }
            }
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Forgets a screen that is going away.
     */
    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Closes every open screen of the given class.
     */
    public synchronized void removeActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    public synchronized void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * Closes every screen but the newest one.
     */
    public synchronized void finishAllActivityEcepteCurrent() {
        if (activities.isEmpty()) {
            return;
        }
        Activity current = activities.get(activities.size() - 1);
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != current) {
                activity.finish();
            }
        }
        activities.clear();
        activities.add(current);
    }

    /**
     * Closes every screen that is not of the home screen's class.
     */
    public synchronized void finishAllActivityNotHomeActivity(Class<?> homeClass) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.getClass().equals(homeClass)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * Closes every screen, then ends the process a moment later.
     */
    public void AppExitWithSleep() {
        finishAllActivity();
        new Thread(() -> {
            try {
                Thread.sleep(500);
            } catch (InterruptedException ignored) {
            }
            android.os.Process.killProcess(android.os.Process.myPid());
        }).start();
    }

    /** The newest open screen, or null. */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Closes every open screen of the given class. */
    public static void finishActivity(Class<?> cls) {
        getInstance().removeActivity(cls);
    }

    /**
     * Lets go of a destroyed screen's view tree: drawables lose their callback to the views and
     * view groups (but lists) drop their children, so nothing keeps the screen alive.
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
        }
    }
}
