package com.evratix.common.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Activity helpers: leave to the home screen without finishing, and put a fragment into a
 * container of the activity.
 */
public class ActivityUtils {

    /** Shows the launcher's home screen; the activity stays as it is in the background. */
    public static void goHome(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /** Adds fragment to the container frameId and commits. */
    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        transaction.commit();
    }

    public static void addFragmentToActivity(FragmentActivity activity, Fragment fragment, int frameId) {
        addFragmentToActivity(activity.getSupportFragmentManager(), fragment, frameId);
    }
}
