/*
 * Implements the before-send callback with no effect on the request. Its only action is a
 * trace-level log line naming this class, written through a logger that every instance shares.
 */
package diagnostic.online.business.impl;

import diagnostic.online.business.DosHttpBeforeSend;
import diagnostic.online.request.DosHttpRequest;

import app.logging.Logger;
import app.logging.LogFactory;

public class DosHttpBeforeSendDemo2Impl implements DosHttpBeforeSend {
    public static final String className = DosHttpBeforeSendDemo2Impl.class.getName();
    public static final Logger logger = LogFactory.getLog(className);

    public DosHttpBeforeSendDemo2Impl() {

    }

    @Override
    public void beforeSend(DosHttpRequest dosHttpRequest) {
        if (logger.isTraceEnabled()) logger.trace("DosHttpBeforeSendDemo2Impl.beforeSend");
    }
}
