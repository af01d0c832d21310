/*
 * Mutable holder for an HTTP status code, reason phrase and raw body bytes, with a toString for
 * logging.
 */
package com.renvenix.diagnose.module.FCAModel.wrapper;

import java.util.Arrays;

public class HttpResponse2 {
    public int httpCode;
    public String reasonPhrase;
    public byte[] responseContent;
    
    public int getHttpCode() {
        return httpCode;
    }
    
    public String getReasonPhrase() {
        return reasonPhrase;
    }
        
    /**
     * Returns the stored array itself, so changes made through it alter this object.
     */
    public byte[] getResponseContent() {
        return responseContent;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public void setReasonPhrase(String reasonPhrase) {
        this.reasonPhrase = reasonPhrase;
    }

    public void setResponseContent(byte[] responseContent) {
        this.responseContent = responseContent;
    }

    
    @Override
    public String toString() {
        // Arrays.toString prints each byte as a signed decimal, e.g. body bytes 0x48 0xFF appear
        // as [72, -1]; a null body prints as null.
        return "HttpResponse [httpCode=" + httpCode + ", reasonPhrase=" + reasonPhrase + ", responseContent=" + Arrays.toString(responseContent)   + "]";
    }
}
