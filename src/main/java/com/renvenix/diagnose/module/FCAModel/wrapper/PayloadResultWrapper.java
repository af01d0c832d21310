package com.renvenix.diagnose.module.FCAModel.wrapper;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Wraps a single PayloadResult. The result stays null until it is set, so check it before
 * dereferencing.
 */
public class PayloadResultWrapper {
    public PayloadResult result;

    
    public PayloadResult getResult() {
        return result;
    }

    
    public void setResult(PayloadResult value) {
        this.result = value;
    }

    
    /**
     * Same field layout as AuthResult: success flag, payload bytes, reference, message, and issue
     * and expiry times.
     */
    public static class PayloadResult {

        
        /**
         * Defaults to false, so a result whose flag was never set reads as a failure.
         */
        public boolean success;
        
        public byte[] payload;
        public String reference;
        public String message;
        public XMLGregorianCalendar issuedAt;
        public XMLGregorianCalendar expiresAt;
        
        /**
         * Returns the stored array itself, so changes made by the caller also change this result.
         */
        public byte[] getPayload() {
            return payload;
        }

        /**
         * Gets the value of the message property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getMessage() {
            return message;
        }

        /**
         * Gets the value of the expiresAt property.
         * 
         * @return
         *     possible object is
         *     {@link javax.xml.datatype.XMLGregorianCalendar }
         *     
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
         * Gets the value of the success property.
         * 
         */
        public boolean isSuccess() {
            return success;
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

    }

}
