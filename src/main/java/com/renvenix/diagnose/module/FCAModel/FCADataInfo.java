/*
 * Mutable holder for the state of an FCA diagnostic exchange: credentials, tool serial, VIN,
 * session and ECU challenge values, policy and UUID fields, plus an ID token, a refresh token and
 * an expiry. Callers fill and read it through setters and getters that neither check nor convert
 * values. Construction needs a Context, which the object keeps and uses straight away to load a
 * two-string UUID pair from preferences into uuidMap. getUUIDinfoByModel later reads that pair
 * back.
 */
package com.renvenix.diagnose.module.FCAModel;

import android.content.Context;

import com.renvenix.diagnose.module.base.BaseModel;

import prefs.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

public class FCADataInfo extends BaseModel {
    public static final String FCA_US_THINKDIAG_UUIDS_KEY = "FCA_US_THINKDIAG_UUIDS_KEY";
    private String username;
    private String password;
    private String toolSerial;
    private String vin;
    private String sessionID;
    private String oemID;
    private String oemBuffer;
    private String ecuChallenge;
    private String ecuSN;
    private String policyType;
    private String ecuPKIUUID;
    private String sgwChallengeResponse;
    private String tooMfgUUID;
    private String tooModelUUID;
    /**
     * Maps a key to a pair whose element 0 and element 1 are read from the "fca_uuid_key" and
     * "fca_uuid_value" preferences. Within this class only initUUIDInfo adds entries.
     */
    private Map<String, String[]> uuidMap;
    /**
     * The constructor sets this to -1, and it stays there until setResultID is called.
     */
    private int resultID;
    private String IdToken;
    private String RefreshToken;
    private long ExpiresIn;
    private Context mContext;
    /**
     * uuidMap and mContext must be assigned before initUUIDInfo runs, because it puts into the map
     * and reads preferences through the context. The token fields start as "" and the expiry as 0,
     * while the other String fields stay null until set.
     */
    public FCADataInfo(Context context) {
        uuidMap = new HashMap<>();
        resultID = -1;
        IdToken = "";
        RefreshToken = "";
        ExpiresIn = 0;

        mContext = context;
        initUUIDInfo();
    }

    public String getEcuChallenge() {
        return ecuChallenge;
    }

    public String getEcuPKIUUID() {
        return ecuPKIUUID;
    }

    public String getEcuSN() {
        return ecuSN;
    }

    public long getExpiresIn() {
        return ExpiresIn;
    }

    public String getIdToken() {
        return IdToken;
    }

    public String getOemBuffer() {
        return oemBuffer;
    }

    public String getOemID() {
        return oemID;
    }

    public String getPassword() {
        return password;
    }

    public String getPolicyType() {
        return policyType;
    }

    public String getRefreshToken() {
        return RefreshToken;
    }

    public int getResultID() {
        return resultID;
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getSgwChallengeResponse() {
        return sgwChallengeResponse;
    }

    public String getTooMfgUUID() {
        return tooMfgUUID;
    }

    public String getTooModelUUID() {
        return tooModelUUID;
    }

    public String getToolSerial() {
        return toolSerial;
    }

    /**
     * Returns null for a key that is not in the map. Otherwise index 0 gives element 0, and any
     * other index, such as 1, 5 or -1, gives element 1. Passing FCA_US_THINKDIAG_UUIDS_KEY finds
     * the pair, because its value equals the literal key that initUUIDInfo uses.
     */
    public String getUUIDinfoByModel(String model, int index) {
        if (uuidMap.containsKey(model)) {
            return index == 0 ? uuidMap.get(model)[0] : uuidMap.get(model)[1];
        } else {
            return null;
        }
    }

    public String getUsername() {
        return username;
    }

    public String getVin() {
        return vin;
    }

    public void initUUIDInfo() {
        // Each value is read with "" as the default.
        String aar[] = {PreferenceHelper.getInstance(mContext).getString("fca_uuid_key", ""),
                PreferenceHelper.getInstance(mContext).getString("fca_uuid_value", "")};
        // Calling this again replaces the existing pair with freshly read preference values rather
        // than adding a second entry.
        uuidMap.put("FCA_US_THINKDIAG_UUIDS_KEY", aar);
    }

    public void setEcuChallenge(String ecuChallenge) {
        this.ecuChallenge = ecuChallenge;
    }

    public void setEcuPKIUUID(String ecuPKIUUID) {
        this.ecuPKIUUID = ecuPKIUUID;
    }

    public void setEcuSN(String ecuSN) {
        this.ecuSN = ecuSN;
    }

    public void setExpiresIn(long expiresIn) {
        ExpiresIn = expiresIn;
    }

    public void setIdToken(String idToken) {
        IdToken = idToken;
    }

    public void setOemBuffer(String oemBuffer) {
        this.oemBuffer = oemBuffer;
    }

    public void setOemID(String oemID) {
        this.oemID = oemID;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPolicyType(String policyType) {
        this.policyType = policyType;
    }

    public void setRefreshToken(String refreshToken) {
        RefreshToken = refreshToken;
    }

    public void setResultID(int resultID) {
        this.resultID = resultID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setSgwChallengeResponse(String sgwChallengeResponse) {
        this.sgwChallengeResponse = sgwChallengeResponse;
    }

    public void setTooMfgUUID(String tooMfgUUID) {
        this.tooMfgUUID = tooMfgUUID;
    }

    public void setTooModelUUID(String tooModelUUID) {
        this.tooModelUUID = tooModelUUID;
    }

    public void setToolSerial(String toolSerial) {
        this.toolSerial = toolSerial;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
