/*
 * Mutable record for a tracking reply with the same fields as SecurityResponseData except the
 * encrypted-entry list: DID, validity window, certificate bytes, signature text, session ID and
 * VIN.
 */
package com.renvenix.diagnose.module.FCAModel.wrapper;

import javax.xml.datatype.XMLGregorianCalendar;

public class TrackingResponseData {
    public String did;
    /**
     * validFrom and validTo are stored as given; nothing here checks that one comes before the
     * other.
     */
    public XMLGregorianCalendar validTo;
    public XMLGregorianCalendar validFrom;
    public byte[] certificate;
    public String signature;
    /**
     * Text identifiers are kept as given, with no format or length checks.
     */
    public String sessionId;
    public String vin;

    
    public String getDid() {
        return did;
    }

    
    public XMLGregorianCalendar getValidTo() {
        return validTo;
    }

    
    public XMLGregorianCalendar getValidFrom() {
        return validFrom;
    }

    
    /**
     * Returns the stored array itself, not a copy, so changes made through it show up in this
     * object.
     */
    public byte[] getCertificate() {
        return certificate;
    }

    
    public String getSignature() {
        return signature;
    }

    
    public String getSessionId() {
        return sessionId;
    }

    
    public String getVin() {
        return vin;
    }

    
    public void setDid(String value) {
        this.did = value;
    }

    
    public void setValidTo(XMLGregorianCalendar value) {
        this.validTo = value;
    }

    
    public void setValidFrom(XMLGregorianCalendar value) {
        this.validFrom = value;
    }

    
    /**
     * Stores the caller's array by reference.
     */
    public void setCertificate(byte[] value) {
        this.certificate = value;
    }

    
    public void setSignature(String value) {
        this.signature = value;
    }

    
    public void setSessionId(String value) {
        this.sessionId = value;
    }

    
    public void setVin(String value) {
        this.vin = value;
    }

}
