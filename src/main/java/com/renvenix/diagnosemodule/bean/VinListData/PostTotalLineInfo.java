package com.renvenix.diagnosemodule.bean.VinListData;

import java.util.List;

/**
 * The bus frames of a car as uploaded (upload type 7).
 */
public class PostTotalLineInfo {
    private String vin;
    private List<CanDataListBean> can_data_list;

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setCan_data_list(List<CanDataListBean> can_data_list) {
        this.can_data_list = can_data_list;
    }

    /** One bus frame. */
    public static class CanDataListBean {
        private String protocol_type;
        private String baud_rate;
        private String communicate_pin;
        private String data;
        private String id;
        private String data_length;

        public void setProtocol_type(String protocol_type) {
            this.protocol_type = protocol_type;
        }

        public void setBaud_rate(String baud_rate) {
            this.baud_rate = baud_rate;
        }

        public void setCommunicate_pin(String communicate_pin) {
            this.communicate_pin = communicate_pin;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setData_length(String data_length) {
            this.data_length = data_length;
        }
    }
}
