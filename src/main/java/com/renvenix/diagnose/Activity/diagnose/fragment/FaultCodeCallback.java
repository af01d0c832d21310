package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.view.View;

/**
 * A page that lists fault codes: the list adapter reports a tap on a code (or on its help or
 * freeze button) and asks whether freeze frame data may be read.
 */
public abstract class FaultCodeCallback extends BaseDiagnoseFragment {

    public abstract void onFaultCodeItemClick(View view, int position);

    public abstract boolean isFreezeEnabled();
}
