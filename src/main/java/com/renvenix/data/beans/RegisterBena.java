/*
 * Holds a registration response made of a user id, a token and a ThirdInfo object. Gson maps the
 * JSON keys user_id, token and third_info onto these fields through @SerializedName, and @Expose
 * includes all three when Gson is set to handle only exposed fields.
 */
package com.renvenix.data.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterBena {
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("token")
    @Expose
    private String token;

    @Expose
    @SerializedName("third_info")
    private ThirdInfo thirdInfo;

    public ThirdInfo getThirdInfo() {
        return thirdInfo;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public void setThirdInfo(ThirdInfo thirdInfo) {
        this.thirdInfo = thirdInfo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


}
