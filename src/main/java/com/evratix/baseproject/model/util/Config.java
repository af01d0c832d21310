/*
 * Shared string keys for extras; the sender and the receiver must use the same constant for a
 * value to be found.
 */
package com.evratix.baseproject.model.util;

public final class Config {

    public static final String EXTRA_AGENT_INFO = "extra_agent_info";
    public static final String EXTRA_QUEUE_INFO = "extra_queue_info";
    public static final String EXTRA_VISITOR_INFO = "extra_visitor_info";
    public static final String EXTRA_SHOW_NICK = "extra_show_nick";
    public static final String EXTRA_TITLE_NAME = "extra_title_name";
    public static final String EXTRA_BUNDLE = "extra_bundle";
    public static final String EXTRA_SERVICE_IM_NUMBER = "extra_service_im_number";
}
