/*
 * Defines four service operations, each pairing a service code and a business code with a version
 * string that the getters expose. getAllServices hands out a newly built array of all four, so a
 * caller that changes that array leaves the constants untouched.
 */
package diagnostic.online.bean;

public enum DosServiceBizEnum {
    COMMON_CONFIG_SERVICE_BASE_CONFIG("CommonConfigService", "BaseConfig", "V1005"),
    COMMON_CONFIG_SERVICE_CC_TOKEN_UP("CommonConfigService", "CcTokenUp", "V1005"),
    COMMON_CONFIG_SERVICE_CC_TOKEN_CIPHERTEXT("CommonConfigService", "CcTokenCiphertext", "V1005"),
    COMMON_FEEDBACK_SERVICE_FEEDBACK_SEND("CommonFeedbackService", "FeedbackSend", "V1005");

    private String serviceCode;
    private String bizCode;
    private String serviceVersion;

    DosServiceBizEnum(String serviceCode, String bizCode, String serviceVersion) {
        this.serviceCode = serviceCode;
        this.bizCode = bizCode;
        this.serviceVersion = serviceVersion;
    }

    /**
     * The constants are listed by hand, so a constant added to the enum is left out of this array
     * unless it is also added here.
     */
    public static DosServiceBizEnum[] getAllServices() {
        return new DosServiceBizEnum[]{
                COMMON_CONFIG_SERVICE_BASE_CONFIG,
                COMMON_CONFIG_SERVICE_CC_TOKEN_UP,
                COMMON_CONFIG_SERVICE_CC_TOKEN_CIPHERTEXT,
                COMMON_FEEDBACK_SERVICE_FEEDBACK_SEND
        };
    }

    public String getBizCode() {
        return bizCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceVersion() {
        return serviceVersion;
    }


}
