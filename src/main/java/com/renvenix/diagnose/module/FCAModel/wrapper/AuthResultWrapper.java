package com.renvenix.diagnose.module.FCAModel.wrapper;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Wraps a single AuthResult. The result stays null until it is set, so check it before
 * dereferencing.
 */
public class AuthResultWrapper {
    public AuthResult result;

    public AuthResult getResult() {
        return result;
    }

    public void setResult(AuthResult value) {
        this.result = value;
    }

    /**
     * Outcome of an authentication call. success defaults to false, so a result whose flag was
     * never set reads as a failure.
     */
    public static class AuthResult {
        public boolean success;
        public byte[] payload;
        public String reference;
        public String message;
        public XMLGregorianCalendar issuedAt;
        public XMLGregorianCalendar expiresAt;

        
        public String getMessage() {
            return message;
        }

        
        /**
         * Null until set. XMLGregorianCalendar.compare can return INDETERMINATE when only one side
         * has a time zone.
         */
        public XMLGregorianCalendar getExpiresAt() {
            return expiresAt;
        }

        /**
         * Gets the value of the issuedAt property.
         * 
         * @return
         *     possible object is
         *     {@link javax.xml.datatype.XMLGregorianCalendar }
         *     
         */
        public XMLGregorianCalendar getIssuedAt() {
            return issuedAt;
        }

        /**
         * Gets the value of the reference property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getReference() {
            return reference;
        }

        /**
         * Gets the value of the payload property.
         * 
         * @return
         *     possible object is
         *     byte[]
         */
        public byte[] getPayload() {
            return payload;
        }

        /**
         * Gets the value of the success property.
         * 
         */
        public boolean isSuccess() {
            return success;
        }

        /**
         * Sets the value of the message property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setMessage(String value) {
            this.message = value;
        }

        /**
         * Sets the value of the expiresAt property.
         * 
         * @param value
         *     allowed object is
         *     {@link javax.xml.datatype.XMLGregorianCalendar }
         *     
         */
        public void setExpiresAt(XMLGregorianCalendar value) {
            this.expiresAt = value;
        }

        /**
         * Sets the value of the issuedAt property.
         * 
         * @param value
         *     allowed object is
         *     {@link javax.xml.datatype.XMLGregorianCalendar }
         *     
         */
        public void setIssuedAt(XMLGregorianCalendar value) {
            this.issuedAt = value;
        }

        /**
         * Sets the value of the reference property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setReference(String value) {
            this.reference = value;
        }

        /**
         * Sets the value of the success property.
         * 
         */
        public void setSuccess(boolean value) {
            this.success = value;
        }

        /**
         * Sets the value of the payload property.
         * 
         * @param value
         *     allowed object is
         *     byte[]
         */
        public void setPayload(byte[] value) {
            // Keeps the caller's array without copying.
            this.payload = value;
        }
    }

}
