/*
 * Result callback that, on success, turns the collected site list into a condition string and asks
 * the diagnosis activity to refresh, go back and relaunch request 60003 with it. On failure it
 * sends command 93 with the single byte 0xFF.
 */
package com.renvenix.diagnose.Activity.diagnose.base;

import android.os.Bundle;

import com.renvenix.diagnosemodule.bean.BasicQueryWebSiteBean;

import java.util.ArrayList;

/**
 * 收藏站点
 */
public class CollectSitesCallback implements DiagnoseActivity.ResultCallback {
    public final DialogCallbacks owner;
    public final ArrayList sites;
    public final String dbName;
    public final String tabName;

    public CollectSitesCallback(DialogCallbacks owner, ArrayList arrayList, String dbName, String tabName) {
        this.owner = owner;
        this.sites = arrayList;
        this.dbName = dbName;
        this.tabName = tabName;
    }

    @Override
    public void onSuccess2(Object trueData) {
        // Builds {title:value,...} with every = removed from each value. Sites (A, x=1) and (B, 2)
        // give {A:x1,B:2}, and an empty list gives {}.
        StringBuilder sb = new StringBuilder().append("{");
        for (int i = 0; i < sites.size(); i++) {
            if (i != 0) {
                sb.append(",");
            }
            // Each element is cast to BasicQueryWebSiteBean, so the raw list must hold only that
            // type.
            sb.append(((BasicQueryWebSiteBean) sites.get(i)).getTitle());
            sb.append(":");
            sb.append(((BasicQueryWebSiteBean) sites.get(i)).getValue().replace("=", ""));
        }
        sb.append("}");
        Bundle bundleAdd = new Bundle();
        bundleAdd.putInt("RequestCode", 60003);
        bundleAdd.putString("db_name", dbName);
        bundleAdd.putString("tab_name", tabName);
        bundleAdd.putString("condition", sb.toString());
        owner.controller.activity.refreshDiagFragment(bundleAdd);
        owner.controller.activity.navigateBack(60003);
        owner.controller.launchRequest(60003);
    }

    @Override
    public void onFailure2(Object errorCode) {
        owner.controller.sendCommand("93", new byte[]{-1});
    }
}
