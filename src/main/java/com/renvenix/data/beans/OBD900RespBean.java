package com.renvenix.data.beans;

/**
 * The OBD900 cloud's answer to an uploaded report: data holds the address of the report page.
 */
public class OBD900RespBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String report_url;

        public String getReport_url() {
            return report_url;
        }
    }
}
