/*
 * Declares an ARouter provider contract for loading a car icon with a context and reporting the
 * outcome through a ResultCallback.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.renvenix.diagnose.module.icon.CarIcon;

public interface IsNeedAutoSoft extends IProvider {
    void loadCarIcon(Context context, CarIcon carIcon, ResultCallback resultCallback);
}
