/*
 * Mutable session record holding a DID, certificate and signature as strings, a status, an error
 * response and a free-form tag, all exposed through plain getters and setters.
 */
package com.renvenix.diagnose.module.FCAModel.wrapper;

public class ToolSession {
    public String did;
    public String certificate;
    public String signature;
    public LocaleInfo status;
    /**
     * Null means no error has been set; the getter returns it unchanged.
     */
    public FcaResponse error;
    public String tag;

    public FcaResponse getError() {
        return this.error;
    }

    public LocaleInfo getStatus() {
        return this.status;
    }

    public String getCertificate() {
        return this.certificate;
    }

    public String getDid() {
        return this.did;
    }

    public String getSignature() {
        return this.signature;
    }

    public String getTag() {
        return this.tag;
    }

    public void setError(final FcaResponse error) {
        this.error = error;
    }

    public void setStatus(final LocaleInfo status) {
        this.status = status;
    }

    public void setCertificate(final String certificate) {
        this.certificate = certificate;
    }

    public void setDid(final String did) {
        this.did = did;
    }

    public void setSignature(final String signature) {
        this.signature = signature;
    }

    public void setTag(final String tag) {
        this.tag = tag;
    }

    /**
     * Java already defaults these fields to null, so the assignments only make the starting state
     * explicit; tag, not assigned here, also starts null.
     */
    public ToolSession() {
        this.did = null;
        this.certificate = null;
        this.status = null;
        this.error = null;
        this.signature = null;
    }
}
