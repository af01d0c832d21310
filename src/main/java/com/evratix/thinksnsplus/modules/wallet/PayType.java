/*
 * Maps a payment channel key to its display label. Any key other than the two listed gives an
 * empty string.
 */
package com.evratix.thinksnsplus.modules.wallet;

public enum PayType {
    ALIPAY("支付宝"), WX("微信");

    private String value;

    PayType(String value) {
        this.value = value;
    }

    public String getAcount() {
        return value;
    }

    public static String getValue(String value) {
        String result = "";
        // A switch on a String throws NullPointerException when the key is null, so callers must
        // pass a non-null key.
        switch (value) {
            case "alipay":
                result = ALIPAY.getAcount();
                break;
            case "wechat":
                result = WX.getAcount();
                break;
        }
        return result;
    }
}
