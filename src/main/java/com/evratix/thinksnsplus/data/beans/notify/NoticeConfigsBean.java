package com.evratix.thinksnsplus.data.beans.notify;

import java.io.Serializable;

/**
 * Which notices the user receives: push, order, e-mail and membership (renewal) notices, each 1
 * for on and 0 for off.
 */
public class NoticeConfigsBean implements Serializable {
    public int notice_push;
    public int order;
    public int email;
    public int member;
}
