/*
 * Names the five ways a request may be issued, ties each to a string tag, and resolves a tag back
 * to its constant.
 */
package diagnostic.online.enums;

public enum DosHttpRequestTypeEnum {

    URL_WEB_VIEW("UrlWebView"),
    URL_ONLY("UrlOnly"),
    URL_JAVA("UrlJava"),
    FORM_POST("FormPost"),
    BODY_POST("BodyPost");

    private String requestType;

    DosHttpRequestTypeEnum(String requestType) {
        this.requestType = requestType;
    }

    public String getRequestType() {
        return requestType;
    }

    public static DosHttpRequestTypeEnum[] getAll() {
        return new DosHttpRequestTypeEnum[]{URL_WEB_VIEW, URL_ONLY, URL_JAVA, FORM_POST, BODY_POST};
    }

    /**
     * Tags match ignoring case, so "formpost" yields FORM_POST. An unknown or null tag returns
     * null rather than throwing, so callers must check the result.
     */
    public static DosHttpRequestTypeEnum toDosHttpRequestTypeEnum(String type) {
        for (DosHttpRequestTypeEnum dhrte : DosHttpRequestTypeEnum.values()) {
            if (dhrte.getRequestType().equalsIgnoreCase(type)) {
                return dhrte;
            }
        }
        return null;
    }

}
