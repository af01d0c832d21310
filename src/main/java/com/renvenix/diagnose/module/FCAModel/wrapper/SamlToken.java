/*
 * Parses a token by plain string search. The text between the first trust:RequestedSecurityToken
 * opening and closing tags becomes tokenString, its bytes become rawToken, and their
 * CommonUtils.encodeBase64 result becomes tokenHash; the text between NameID tags becomes nameId.
 * The constructors reject null or empty input with FcaSamlNotValidException before calling parse,
 * which throws a plain Exception when a tag is missing.
 */
package com.renvenix.diagnose.module.FCAModel.wrapper;

public class SamlToken {
    public byte[] rawToken;
    public String tokenString;
    public byte[] tokenHash;
    public String nameId;

    public SamlToken() {
    }

    public final void parse(byte[] token) throws Exception {
        // Bytes are decoded with the platform default charset, as are the getBytes calls below.
        String tokenStr = new String(token);
        int indx = tokenStr.indexOf("<trust:RequestedSecurityToken>");
        if (indx < 0) {
            throw new Exception("Bad SAML token.");
        }
        // Content starts just past the opening tag: a tag found at index 5 gives index 5 plus the
        // tag length.
        int indx2 = indx + "<trust:RequestedSecurityToken>".length();
        indx = tokenStr.indexOf("</trust:RequestedSecurityToken>");
        if (indx < 0) {
            throw new Exception("Bad SAML token.");
        }
        tokenStr = tokenStr.substring(indx2, indx);
        // Token fields are set before NameID is checked, so a missing NameID still leaves them
        // filled.
        setTokenString(tokenStr);
        setRawToken(tokenStr.getBytes());
        setTokenHash(CommonUtils.encodeBase64(tokenStr.getBytes()));
        // NameID is searched across the whole input, not only the extracted token, and the first
        // match is taken.
        indx = new String(token).indexOf("<NameID>");
        if (indx < 0) {
            throw new Exception("Bad SAML token.");
        }
        indx2 = indx + "<NameID>".length();
        indx = new String(token).indexOf("</NameID>");
        if (indx < 0) {
            throw new Exception("Bad SAML token.");
        }
        setNameId(new String(token).substring(indx2, indx));
    }

    public byte[] getTokenHash() {
        return this.tokenHash;
    }

    public String getTokenString() {
        return this.tokenString;
    }

    public byte[] getRawToken() {
        return this.rawToken;
    }

    public String getNameId() {
        return this.nameId;
    }

    public void setTokenHash(byte[] tokenHash) {
        this.tokenHash = tokenHash;
    }

    public void setTokenString(String tokenString) {
        this.tokenString = tokenString;
    }

    public void setRawToken(byte[] rawToken) {
        this.rawToken = rawToken;
    }

    public void setNameId(String nameId) {
        this.nameId = nameId;
    }

    public SamlToken(byte[] token) throws Exception {
        if (token == null || token.length == 0) {
            throw new FcaSamlNotValidException(ErrorCodes.ERR_SAML_NOT_VALID, ErrorCodes.CODE_SERVICE_ERROR_301);
        }
        parse(token);
    }

    public SamlToken(String strToken) throws Exception {
        if (strToken == null || strToken.length() == 0) {
            throw new FcaSamlNotValidException(ErrorCodes.ERR_SAML_NOT_VALID, ErrorCodes.CODE_SERVICE_ERROR_301);
        }
        parse(strToken.getBytes());
    }
}
