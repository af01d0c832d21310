/*
 * Carries the outcome of a certificate request inside a one-field wrapper: a success flag, a
 * message, issue and expiry times, and a list of byte arrays.
 */
package com.renvenix.diagnose.module.FCAModel.wrapper;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

public class CertificateResultWrapper {
   
    /**
     * Null until setResult is called; getResult never creates one.
     */
    public CertificateResult result;

    
    public CertificateResult getResult() {
        return result;
    }

    
    public void setResult(CertificateResult value) {
        this.result = value;
    }


    
    public static class CertificateResult {

        
        public boolean success;
        
        /**
         * There is no setter for this list, so it is filled by adding to the list getBlobs returns
         * or by assigning this public field.
         */
        public List<byte[]> blobs;
        public String message;
        public XMLGregorianCalendar issuedAt;
        public XMLGregorianCalendar expiresAt;
        
        public String getMessage() {
            return message;
        }

        
        public XMLGregorianCalendar getExpiresAt() {
            return expiresAt;
        }

        
        /**
         * Creates an empty list on the first call and returns the same live list afterward, so
         * items the caller adds are kept in this object.
         */
        public List<byte[]> getBlobs() {
            if (blobs == null) {
                blobs = new ArrayList<>();
            }
            return this.blobs;
        }

        
        public XMLGregorianCalendar getIssuedAt() {
            return issuedAt;
        }

        
        public boolean isSuccess() {
            return success;
        }

        
        public void setMessage(String value) {
            this.message = value;
        }

        
        public void setExpiresAt(XMLGregorianCalendar value) {
            this.expiresAt = value;
        }

        
        public void setIssuedAt(XMLGregorianCalendar value) {
            this.issuedAt = value;
        }

        
        public void setSuccess(boolean value) {
            this.success = value;
        }

    }

}
