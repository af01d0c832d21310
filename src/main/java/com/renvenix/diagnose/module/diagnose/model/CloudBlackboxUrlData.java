/*
 * Pairs a record id with a URL, both plain strings; toString quotes both and prints null for any
 * unset field.
 */
package com.renvenix.diagnose.module.diagnose.model;

public class CloudBlackboxUrlData {
    private String black_box_record_id;
    private String url;

    public String getBlack_box_record_id() {
        return black_box_record_id;
    }

    public void setBlack_box_record_id(String black_box_record_id) {
        this.black_box_record_id = black_box_record_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "CloudBlackboxUrlData{" +
                "black_box_record_id='" + black_box_record_id + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
