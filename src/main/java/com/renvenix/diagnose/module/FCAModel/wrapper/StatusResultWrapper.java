/*
 * Carries a status result inside a one-field wrapper: an integer status, a success flag, a
 * message, and issue and expiry times, all set and read through plain accessors with no checks.
 */
package com.renvenix.diagnose.module.FCAModel.wrapper;

import javax.xml.datatype.XMLGregorianCalendar;

public class StatusResultWrapper {
    /**
     * Null until setResult is called.
     */
    public StatusResult result;

    
    public StatusResult getResult() {
        return result;
    }

    
    public void setResult(StatusResult value) {
        this.result = value;
    }


    
    public static class StatusResult {
        
        /**
         * Defaults to 0 when never set, the same number as ErrorCodes.ERROR_CODE_DEFAULT, though
         * nothing here ties the two together.
         */
        public int status;
        
        /**
         * Independent of status: setting one does not update the other, so both must be set for
         * them to agree.
         */
        public boolean success;

        
        public String message;
        public XMLGregorianCalendar issuedAt;
        public XMLGregorianCalendar expiresAt;
        
        public int getStatus() {
            return status;
        }

        
        public String getMessage() {
            return message;
        }

        
        public XMLGregorianCalendar getExpiresAt() {
            return expiresAt;
        }

        
        public XMLGregorianCalendar getIssuedAt() {
            return issuedAt;
        }

        
        public boolean isSuccess() {
            return success;
        }

        
        public void setStatus(int value) {
            this.status = value;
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
