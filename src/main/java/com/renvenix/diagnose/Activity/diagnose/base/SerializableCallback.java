/*
 * Callback that, on success, passes the stored list to the diagnosis fragment as a Serializable
 * under request code 60009. On failure it sends command 93 with the byte 0xFF.
 */
package com.renvenix.diagnose.Activity.diagnose.base;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * 将列表数据发送给页面的回调
 */
public class SerializableCallback implements DiagnoseActivity.ResultCallback {
    public final DialogCallbacks owner;
    public final ArrayList items;

    public SerializableCallback(DialogCallbacks owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onSuccess2(Object trueData) {
        Bundle bundle = new Bundle();
        // The argument to onSuccess2 is ignored, and the list given at construction is sent
        // instead.
        bundle.putSerializable("data", items);
        bundle.putInt("RequestCode", 60009);
        owner.controller.activity.refreshDiagFragment(bundle);
    }

    @Override
    public void onFailure2(Object errorCode) {
        owner.controller.sendCommand("93", new byte[]{-1});
    }
}
