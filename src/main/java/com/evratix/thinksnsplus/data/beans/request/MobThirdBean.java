/*
 * Carries a third-party login result between Android components as a Parcelable: the source name,
 * nickname, icon, profile url, user ID, gender and the access token with its expiry. The only
 * constructor reads from a Parcel, so an instance comes from CREATOR and is then adjusted with
 * setters. writeToParcel and that constructor share one fixed field order, which is the whole
 * format, so the two must change together.
 */
package com.evratix.thinksnsplus.data.beans.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Describe 对应第三方登录返回的数据
 */

public class MobThirdBean implements Parcelable {
    private String thirdName;//来源
    /**
     * Expiry is stored twice, expiresIn as text and expiresTime as a long; nothing in the class
     * converts or checks one against the other.
     */
    private String expiresIn;
    private String resume;
    /**
     * gender and secretType are plain ints with no range check; any value set is parcelled and
     * returned as is.
     */
    private int gender;
    private int secretType;
    private String nickname;
    private String icon;//头像地址
    private String snsUserUrl;
    private String userID;
    private long expiresTime;
    private String token;// ACCESS_TOKEN

    /**
     * Must mirror writeToParcel exactly: three strings, two ints, four strings, one long, then
     * token. Reading a long where a string was written would throw off every field that follows.
     */
    public MobThirdBean(Parcel in) {
        this.thirdName = in.readString();
        this.expiresIn = in.readString();
        this.resume = in.readString();
        this.gender = in.readInt();
        this.secretType = in.readInt();
        this.nickname = in.readString();
        this.icon = in.readString();
        this.snsUserUrl = in.readString();
        this.userID = in.readString();
        this.expiresTime = in.readLong();
        this.token = in.readString();
    }

    public static final Parcelable.Creator<MobThirdBean> CREATOR = new Parcelable.Creator<MobThirdBean>() {
        @Override
        public MobThirdBean createFromParcel(Parcel source) {
            return new MobThirdBean(source);
        }

        @Override
        public MobThirdBean[] newArray(int size) {
            return new MobThirdBean[size];
        }
    };

    /**
     * Zero declares that the parcel holds no file descriptors, which matches what is written here:
     * only strings, ints and a long.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public int getGender() {
        return gender;
    }

    public String getIcon() {
        return icon;
    }

    public String getNickname() {
        return nickname;
    }

    public String getResume() {
        return resume;
    }

    public int getSecretType() {
        return secretType;
    }

    public String getSnsUserUrl() {
        return snsUserUrl;
    }

    public String getThirdName() {
        return thirdName;
    }

    public String getToken() {
        return token;
    }

    public String getUserID() {
        return userID;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public void setSecretType(int secretType) {
        this.secretType = secretType;
    }

    public void setSnsUserUrl(String snsUserUrl) {
        this.snsUserUrl = snsUserUrl;
    }

    public void setThirdName(String thirdName) {
        this.thirdName = thirdName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * Prints every field, the token included, in declaration order.
     */
    @Override
    public String toString() {
        return "MobThirdBean{" +
                "thirdName='" + thirdName + '\'' +
                ", expiresIn='" + expiresIn + '\'' +
                ", resume='" + resume + '\'' +
                ", gender=" + gender +
                ", secretType=" + secretType +
                ", nickname='" + nickname + '\'' +
                ", icon='" + icon + '\'' +
                ", snsUserUrl='" + snsUserUrl + '\'' +
                ", userID='" + userID + '\'' +
                ", expiresTime=" + expiresTime +
                ", token='" + token + '\'' +
                '}';
    }

    /**
     * Writes the eleven fields in declaration order; this sequence is what the Parcel constructor
     * reads back, so the two lists have to stay in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.thirdName);
        dest.writeString(this.expiresIn);
        dest.writeString(this.resume);
        dest.writeInt(this.gender);
        dest.writeInt(this.secretType);
        dest.writeString(this.nickname);
        dest.writeString(this.icon);
        dest.writeString(this.snsUserUrl);
        dest.writeString(this.userID);
        dest.writeLong(this.expiresTime);
        dest.writeString(this.token);
    }
}
