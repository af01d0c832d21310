/*
 * Callback contract that receives a request and returns nothing.
 */
package diagnostic.online.business;

import diagnostic.online.request.DosHttpRequest;

public interface DosHttpBeforeSend {
    public void beforeSend(DosHttpRequest dosHttpRequest);
}
