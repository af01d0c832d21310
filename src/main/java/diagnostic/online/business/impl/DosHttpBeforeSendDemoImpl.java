/*
 * Implements the before-send callback as a no-op on the request. It only writes a trace-level log
 * line naming this class, through a static logger that all instances share.
 */
package diagnostic.online.business.impl;

import diagnostic.online.business.DosHttpBeforeSend;
import diagnostic.online.request.DosHttpRequest;

import app.logging.Logger;
import app.logging.LogFactory;

public class DosHttpBeforeSendDemoImpl implements DosHttpBeforeSend {
    public static final String className = DosHttpBeforeSendDemoImpl.class.getName();
    public static final Logger logger = LogFactory.getLog(className);

    public DosHttpBeforeSendDemoImpl() {

    }

    @Override
    public void beforeSend(DosHttpRequest dosHttpRequest) {
        if (logger.isTraceEnabled()) logger.trace("DosHttpBeforeSendDemoImpl.beforeSend");
    }
}
