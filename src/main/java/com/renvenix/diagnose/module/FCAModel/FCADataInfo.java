package com.renvenix.diagnose.module.FCAModel;

import android.content.Context;

import com.renvenix.diagnose.module.base.BaseModel;

import prefs.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Carries credentials, tokens, challenge data and UUIDs for the FCA exchange. Fields without an
 * initializer stay null until set.
 */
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
    private Map<String, String[]> uuidMap;
    private int resultID;
    private String IdToken;
    private String RefreshToken;
    private long ExpiresIn;
    private Context mContext;
    /**
     * uuidMap and mContext must be assigned before initUUIDInfo(), which writes to the map and
     * reads preferences through the context.
     */
    public FCADataInfo(Context context) {
        uuidMap = new HashMap<>();
        // resultID is -1, tokens are empty and ExpiresIn is 0 until a result is stored.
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
     * Returns null for an unknown model key. An index of 0 gives the first element; any other
     * value, negative included, gives the second.
     */
    public String getUUIDinfoByModel(String str, int i) {
        if (uuidMap.containsKey(str)) {
            return i == 0 ? uuidMap.get(str)[0] : uuidMap.get(str)[1];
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
        // Missing preferences fall back to "", so after construction the entry always exists,
        // though both values may be empty.
        String aar[] = {PreferenceHelper.getInstance(mContext).getString("fca_uuid_key", ""),
                PreferenceHelper.getInstance(mContext).getString("fca_uuid_value", "")};
        // This literal matches FCA_US_THINKDIAG_UUIDS_KEY and is the only key loaded. Calling this
        // again rereads preferences and replaces the entry.
        uuidMap.put("FCA_US_THINKDIAG_UUIDS_KEY", aar);
    }

    public void setEcuChallenge(String str) {
        ecuChallenge = str;
    }

    public void setEcuPKIUUID(String str) {
        ecuPKIUUID = str;
    }

    public void setEcuSN(String str) {
        ecuSN = str;
    }

    public void setExpiresIn(long l) {
        ExpiresIn = l;
    }

    public void setIdToken(String s) {
        IdToken = s;
    }

    public void setOemBuffer(String str) {
        oemBuffer = str;
    }

    public void setOemID(String str) {
        oemID = str;
    }

    public void setPassword(String str) {
        password = str;
    }

    public void setPolicyType(String s) {
        policyType = s;
    }

    public void setRefreshToken(String s) {
        RefreshToken = s;
    }

    public void setResultID(int i) {
        resultID = i;
    }

    public void setSessionID(String str) {
        sessionID = str;
    }

    public void setSgwChallengeResponse(String str) {
        sgwChallengeResponse = str;
    }

    public void setTooMfgUUID(String str) {
        tooMfgUUID = str;
    }

    public void setTooModelUUID(String str) {
        tooModelUUID = str;
    }

    public void setToolSerial(String str) {
        toolSerial = str;
    }

    public void setUsername(String str) {
        username = str;
    }

    public void setVin(String str) {
        vin = str;
    }
}
