package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.content.res.Resources;

/**
 * A graph page whose value range the range dialog (SetMaxMinDialog) sets.
 */
public interface RangeSettingListener {
    Resources getResources();

    void onRangeSet(double max, double min);
}
