/*
 * Describes one serializable event entry: a single event name, a list of event names and a
 * parameter bundle of typed maps from GetGaBean. Only the single name is null-guarded; the list
 * and the parameters come back as stored, possibly null.
 */
package com.evratix.common.bean;

import java.io.Serializable;
import java.util.List;

public class CustomGaBean implements Serializable {
    private String event_name;
    private List<String> event_names;
    private GetGaBean event_params;

    public String getEvent_name() {
        return event_name == null ? "" : event_name;
    }

    public List<String> getEvent_names() {
        return event_names;
    }

    public void setEvent_names(List<String> event_names) {
        this.event_names = event_names;
    }

    public GetGaBean getEvent_params() {
        return event_params;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public void setEvent_params(GetGaBean event_params) {
        this.event_params = event_params;
    }
}
