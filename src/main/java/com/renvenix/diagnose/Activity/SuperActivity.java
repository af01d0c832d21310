package com.renvenix.diagnose.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evratix.common.utils.ActivityHandler;

/**
 * Root of the diagnosis screens: each one joins ActivityHandler when it is created (BaseActivity
 * takes it out again in onDestroy). The scroll hooks are called when the page content scrolls;
 * subclasses react to them.
 */
public class SuperActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHandler.getInstance().addActivity(this);
    }

    /** The page content scrolled down. */
    public void onScrollDown() {
    }

    /** The page content scrolled up. */
    public void onScrollUp() {
    }

    /** Closes this page; the title bar's back button comes here. */
    public void finishPage() {
        finish();
    }
}
