/*
 * Mutable record for a security-service reply: identifiers (DID, session ID, VIN), a validity
 * window, a certificate as bytes, a signature as text, and a list of encrypted key/value byte
 * pairs. Arrays and the list are stored and returned by reference, so a caller who changes them
 * changes this object.
 */
package com.renvenix.diagnose.module.FCAModel.wrapper;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

public class SecurityResponseData {
    public String did;
    public XMLGregorianCalendar validTo;
    /**
     * Null until first read through getEntries; code that reads this public field directly can
     * still see null.
     */
    public List<EncryptedEntry> entries;
    public XMLGregorianCalendar validFrom;
    public byte[] certificate;
    public String signature;
    public String sessionId;
    public String vin;

    
    public String getDid() {
        return did;
    }

    
    public XMLGregorianCalendar getValidTo() {
        return validTo;
    }

    /**
     * Creates an empty list on the first call and returns that same live list afterward; with no
     * setter, entries are added to this list rather than replacing it.
     */
    public List<EncryptedEntry> getEntries() {
        if (entries == null) {
            entries = new ArrayList<>();
        }
        return this.entries;
    }

    
    public XMLGregorianCalendar getValidFrom() {
        return validFrom;
    }

    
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
     * Stores the caller's array without copying, so later changes to it show up here.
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


    /**
     * One encrypted entry made of two byte arrays held without copying; either stays null if never
     * set.
     */
    public static class EncryptedEntry {
        
        public byte[] encryptedKey;
        public byte[] encryptedValue;

        
        public byte[] getEncryptedKey() {
            return encryptedKey;
        }

        
        public byte[] getEncryptedValue() {
            return encryptedValue;
        }

        
        public void setEncryptedKey(byte[] value) {
            this.encryptedKey = value;
        }

        
        public void setEncryptedValue(byte[] value) {
            this.encryptedValue = value;
        }

    }

}
