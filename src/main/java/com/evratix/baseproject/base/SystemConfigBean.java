package com.evratix.baseproject.base;

import java.io.Serializable;
import java.util.List;

/**
 * The launch configuration the server hands out (api/v2/bootstrappers): the IM helper accounts,
 * the site's reserved nicknames, the wallet's exchange ratio and the integration (points) settings.
 */
public class SystemConfigBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<ImHelperBean> im_helper;
    private SiteBean site;
    private WalletConfigBean wallet;
    private CurrencyBean currency;
    private RegisterSettingsBean registerSettings;

    public RegisterSettingsBean getRegisterSettings() {
        return registerSettings;
    }

    public void setRegisterSettings(RegisterSettingsBean registerSettings) {
        this.registerSettings = registerSettings;
    }

    public List<ImHelperBean> getIm_helper() {
        return im_helper;
    }

    public void setIm_helper(List<ImHelperBean> im_helper) {
        this.im_helper = im_helper;
    }

    public SiteBean getSite() {
        return site;
    }

    public void setSite(SiteBean site) {
        this.site = site;
    }

    public WalletConfigBean getWallet() {
        return wallet;
    }

    public void setWallet(WalletConfigBean wallet) {
        this.wallet = wallet;
    }

    public CurrencyBean getCurrency() {
        return currency;
    }

    public void setCurrency(CurrencyBean currency) {
        this.currency = currency;
    }

    /** How accounts are registered; type "thirdPart" means through a third-party login. */
    public static class RegisterSettingsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /** An account that answers users' questions in the chat. */
    public static class ImHelperBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String uid;
        private String url;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class SiteBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private List<String> reserved_nickname;

        public List<String> getReserved_nickname() {
            return reserved_nickname;
        }

        public void setReserved_nickname(List<String> reserved_nickname) {
            this.reserved_nickname = reserved_nickname;
        }
    }

    public static class WalletConfigBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private int ratio;

        public int getRatio() {
            return ratio;
        }

        public void setRatio(int ratio) {
            this.ratio = ratio;
        }
    }

    public static class CurrencyBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private IntegrationConfigBean settings;
        /** The signed-in user's points. */
        private long sum;

        public long getSum() {
            return sum;
        }

        public IntegrationConfigBean getSettings() {
            return settings;
        }

        public void setSettings(IntegrationConfigBean settings) {
            this.settings = settings;
        }
    }

    /** The integration (points) rules: what a point is called and how recharging works. */
    public static class IntegrationConfigBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String rule;
        private int ratio;

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public int getRatio() {
            return ratio;
        }

        public void setRatio(int ratio) {
            this.ratio = ratio;
        }
    }
}
