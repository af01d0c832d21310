/*
 * Mutable record for a signature request, sharing the identifier and validity fields of the
 * response records and adding a session key, an algorithm name, a tool name, a signature as raw
 * bytes and a list of encrypted key/value pairs. Every setter stores its argument as given and
 * every getter returns the stored reference, so byte arrays and the list are shared with callers.
 */
package com.renvenix.diagnose.module.FCAModel.wrapper;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

public class SignatureRequestData {
    public byte[] certificate;
    public String sessionId;
    public XMLGregorianCalendar validTo;
    /**
     * Left null until getEntries creates it; with no setter, pairs are added through the returned
     * list or by assigning this field.
     */
    public List<SignatureBlobPair> entries;
    public XMLGregorianCalendar validFrom;
    public byte[] sessionKey;
    public String did;
    /**
     * Kept as free text; nothing here checks it against a set of known names.
     */
    public String algorithm;
    public byte[] signatureBlob;
    public String vin;
    public String toolName;

    
    public byte[] getCertificate() {
        return certificate;
    }

    
    public String getSessionId() {
        return sessionId;
    }

    
    public XMLGregorianCalendar getValidTo() {
        return validTo;
    }

    /**
     * Creates the list on the first call and returns the same live instance on every later call.
     */
    public List<SignatureBlobPair> getEntries() {
        if (entries == null) {
            entries = new ArrayList<>();
        }
        return this.entries;
    }

    
    public XMLGregorianCalendar getValidFrom() {
        return validFrom;
    }

    
    public byte[] getSessionKey() {
        return sessionKey;
    }

    
    public String getDid() {
        return did;
    }

    
    public String getAlgorithm() {
        return algorithm;
    }

    
    public byte[] getSignatureBlob() {
        return signatureBlob;
    }

    
    public String getVin() {
        return vin;
    }

    
    public String getToolName() {
        return toolName;
    }

    
    /**
     * Stores the caller's array without copying, so later writes to that array show up here.
     */
    public void setCertificate(byte[] value) {
        this.certificate = value;
    }

    
    public void setSessionId(String value) {
        this.sessionId = value;
    }

    
    public void setValidTo(XMLGregorianCalendar value) {
        this.validTo = value;
    }

    
    public void setValidFrom(XMLGregorianCalendar value) {
        this.validFrom = value;
    }

    
    public void setSessionKey(byte[] value) {
        this.sessionKey = value;
    }

    
    public void setDid(String value) {
        this.did = value;
    }

    
    public void setAlgorithm(String value) {
        this.algorithm = value;
    }

    
    public void setSignatureBlob(byte[] value) {
        this.signatureBlob = value;
    }

    
    public void setVin(String value) {
        this.vin = value;
    }

    
    public void setToolName(String value) {
        this.toolName = value;
    }


    /**
     * Same two-array shape as SecurityResponseData.EncryptedEntry but a separate type, so values
     * must be copied field by field to move between them.
     */
    public static class SignatureBlobPair {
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
