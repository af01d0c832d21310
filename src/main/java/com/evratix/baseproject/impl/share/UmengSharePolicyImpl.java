package com.evratix.baseproject.impl.share;

import android.app.Activity;
import android.content.Intent;

import com.evratix.baseproject.share.SharePolicy;
import com.umeng.socialize.UMShareAPI;

/**
 * SharePolicy on UMeng share. The host activity forwards its results and its end here.
 */
public class UmengSharePolicyImpl implements SharePolicy {
    private final Activity mActivity;

    public UmengSharePolicyImpl(Activity activity) {
        this.mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    public static void onDestroy(Activity activity) {
        UMShareAPI.get(activity).release();
    }
}
