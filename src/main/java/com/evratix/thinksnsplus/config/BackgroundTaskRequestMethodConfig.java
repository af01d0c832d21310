package com.evratix.thinksnsplus.config;

/**
 * Kinds of the requests queued as background tasks (BackgroundRequestTaskBean.methodType).
 */
public class BackgroundTaskRequestMethodConfig {
    /** Fetch the launch adverts of the signed-in user. */
    public static final String GET_ADVERT_INFO = "get_advert_info";
    /** Fetch the signed-in user's chat account. */
    public static final String GET_IM_INFO = "get_im_info";
}
