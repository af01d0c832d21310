/*
 * Plain stand-in for UMeng share (com.umeng.umsdk:share-core, not fetchable here): the entry point
 * an activity hands its results to and releases when it ends. No platform app is reached from here.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI sInstance;
    private Context mContext;

    private UMShareAPI(Context context) {
        mContext = context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI(context);
        } else {
            sInstance.mContext = context;
        }
        return sInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
        mContext = null;
    }
}
