package com.renvenix.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * The "customized" launch config: advertisements (type 2 is the launch screen), the shop's
 * products and the customized account values.
 */
public class AdBean implements Serializable {
    private List<Advertising> advertising;
    private List<Product> product;
    private Customized customized;
    /** The device shop's page (the "buy" link). */
    private String thinkdiag;
    /** The page of the fault-lamp help. */
    private String lamp_url;

    public List<Advertising> getAdvertising() {
        return advertising;
    }

    public List<Product> getProduct() {
        return product;
    }

    public Customized getCustomized() {
        return customized;
    }

    public String getThinkdiag() {
        return thinkdiag;
    }

    public String getLamp_url() {
        return lamp_url;
    }

    public static class Advertising implements Serializable {
        private int type;
        private List<String> img;
        private String url;
        private int route_type;
        private Integer timing;
        private int duration;
        /** Seconds a banner stays open before it folds to its icon. */
        private int interval;

        public int getType() {
            return type;
        }

        public List<String> getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public int getRoute_type() {
            return route_type;
        }

        public Integer getTiming() {
            return timing;
        }

        public int getDuration() {
            return duration;
        }

        public int getInterval() {
            return interval;
        }
    }

    public static class Product implements Serializable {
        private String name;
        private String describe;
        private Double discount_price;
        private List<String> product_img;
        private String url;
        /**
         * Not from the server: the search screen stores here where the typed text matched the name.
         */
        private String inputIndex;

        public String getName() {
            return name;
        }

        public String getDescribe() {
            return describe;
        }

        public Double getDiscount_price() {
            return discount_price;
        }

        public List<String> getProduct_img() {
            return product_img;
        }

        public String getUrl() {
            return url;
        }

        public String getInputIndex() {
            return inputIndex;
        }

        public void setInputIndex(String inputIndex) {
            this.inputIndex = inputIndex;
        }
    }

    public static class Customized implements Serializable {
        private String cc;
        private String device_sn;
        private String token;

        public String getCc() {
            return cc;
        }

        public String getDevice_sn() {
            return device_sn;
        }

        public String getToken() {
            return token;
        }
    }
}
