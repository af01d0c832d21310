/*
 * Mutable holder for reset pricing data: an expiration end, a pay price, a reset list kept as one
 * String, and the server's current time. The accessors only copy values in and out, so unset
 * fields read as 0, 0.0 or null.
 */
package com.evratix.thinksnsplus.data.beans;

public class AllResetBean {
        private int expiration_end;
        private double pay_price;
        /**
         * reset_list is held as a single String; any splitting or parsing is left to callers.
         */
        private String reset_list;
        private int serverCurrentTime;

        public int getExpiration_end() {
            return expiration_end;
        }

        public double getPay_price() {
            return pay_price;
        }

        public String getReset_list() {
            return reset_list;
        }

        public int getServerCurrentTime() {
            return serverCurrentTime;
        }

        public void setExpiration_end(int expiration_end) {
            this.expiration_end = expiration_end;
        }

        public void setPay_price(double pay_price) {
            this.pay_price = pay_price;
        }

        public void setReset_list(String reset_list) {
            this.reset_list = reset_list;
        }

        public void setServerCurrentTime(int serverCurrentTime) {
            this.serverCurrentTime = serverCurrentTime;
        }
    }
