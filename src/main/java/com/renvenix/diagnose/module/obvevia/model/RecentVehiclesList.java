/*
 * Wraps a list of RecentVehicleInfo entries; the setter keeps the caller's list object and the
 * getter returns that same object, null until set, with no copying or filtering.
 */
package com.renvenix.diagnose.module.obvevia.model;

import com.renvenix.diagnose.module.base.BaseModel;

import java.util.List;

public class RecentVehiclesList extends BaseModel {
    private List<RecentVehicleInfo> recentVehiclesList;

    public List<RecentVehicleInfo> getRecentVehiclesList() {
        return this.recentVehiclesList;
    }

    public void setRecentVehiclesList(List<RecentVehicleInfo> recentVehiclesList) {
        this.recentVehiclesList = recentVehiclesList;
    }
}
