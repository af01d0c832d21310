/*
 * Callback contract that takes a request and a protocol string, and returns a string.
 */
package diagnostic.online.business;

import diagnostic.online.request.DosHttpRequest;

public interface DosHttpAfterSend {
    public String afterSend(DosHttpRequest dosHttpRequest, String upiProtocolStr);
}
