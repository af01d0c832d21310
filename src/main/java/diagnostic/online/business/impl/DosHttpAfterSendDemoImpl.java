/*
 * Implements the after-send callback as a pass-through. It writes a trace-level log line naming
 * this class, then returns the incoming protocol string unchanged and never touches the request.
 */
package diagnostic.online.business.impl;

import diagnostic.online.business.DosHttpAfterSend;
import diagnostic.online.request.DosHttpRequest;

import app.logging.Logger;
import app.logging.LogFactory;

public class DosHttpAfterSendDemoImpl implements DosHttpAfterSend {
    public static final String className = DosHttpAfterSendDemoImpl.class.getName();
    public static final Logger logger = LogFactory.getLog(className);

    public DosHttpAfterSendDemoImpl() {

    }

    @Override
    public String afterSend(DosHttpRequest dosHttpRequest, String upiProtocolStr) {
        if (logger.isTraceEnabled()) logger.trace("DosHttpAfterSendDemoImpl.afterSend");
        return upiProtocolStr;
    }
}
