/*
 * An activity that sets no content view. When ObserverHolder holds an observer, it attaches that
 * observer to its own lifecycle before calling super.onCreate.
 */
package com.bramerel.picker.ui;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;

import lifecycle.ObserverHolder;

import org.jetbrains.annotations.Nullable;

public final class EmptyHandleActivity extends ComponentActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        DefaultLifecycleObserver observer = ObserverHolder.INSTANCE.getObserver();
        if (observer != null) {
            getLifecycle().addObserver(observer);
        }
        super.onCreate(savedInstanceState);
    }
}
