/*
 * Serializable holder of an id and three strings whose getters return "" in place of null, while
 * the setters store each value exactly as passed.
 */
package com.evratix.common.bean;

import java.io.Serializable;

public class MergeBean implements Serializable {

        private int id;
        private String origin_price;
        /**
         * Prices are kept as strings, so any arithmetic needs the caller to parse them first.
         */
        private String pay_price;
        private String sku;

        public int getId() {
            return id;
        }

        /**
         * setOrigin_price(null) leaves the field null, yet this getter then reports "", so a
         * caller cannot tell an unset value from a cleared one.
         */
        public String getOrigin_price() {
            if (origin_price==null){
                return "";
            }
            return origin_price;
        }

        public String getPay_price() {
            if (pay_price==null){
                return "";
            }
            return pay_price;
        }

        public String getSku() {
            if (sku==null){
                return "";
            }
            return sku;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
        }

        public void setPay_price(String pay_price) {
            this.pay_price = pay_price;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }
}
