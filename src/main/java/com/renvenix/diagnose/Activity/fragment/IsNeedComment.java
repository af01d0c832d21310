/*
 * Declares a routing provider service with one method that shows a comment for a type and info
 * text in a context.
 */
package com.renvenix.diagnose.Activity.fragment;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IsNeedComment extends IProvider {

    void showComment(int type, String info, Context context);
}
