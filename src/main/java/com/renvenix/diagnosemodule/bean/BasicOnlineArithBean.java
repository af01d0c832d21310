package com.renvenix.diagnosemodule.bean;

/**
 * A request of the diagnosis software to compute a value online (the page that answers it gets
 * the whole record).
 */
public class BasicOnlineArithBean extends BasicBean {
    private static final long serialVersionUID = 1L;
}
