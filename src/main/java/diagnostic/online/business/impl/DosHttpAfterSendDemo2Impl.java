/*
 * Implements the after-send callback as a pass-through. It writes one trace-level log line naming
 * this class and returns the protocol string exactly as given, without reading or changing the
 * request.
 */
package diagnostic.online.business.impl;

import diagnostic.online.business.DosHttpAfterSend;
import diagnostic.online.request.DosHttpRequest;

import app.logging.Logger;
import app.logging.LogFactory;

public class DosHttpAfterSendDemo2Impl implements DosHttpAfterSend {
    public static final String className = DosHttpAfterSendDemo2Impl.class.getName();
    public static final Logger logger = LogFactory.getLog(className);

    public DosHttpAfterSendDemo2Impl() {

    }

    @Override
    public String afterSend(DosHttpRequest dosHttpRequest, String upiProtocolStr) {
        if (logger.isTraceEnabled()) logger.trace("DosHttpAfterSendDemo2Impl.afterSend");
        return upiProtocolStr;
    }
}
