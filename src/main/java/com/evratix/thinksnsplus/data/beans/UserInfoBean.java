package com.evratix.thinksnsplus.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A community user as the user API returns it, and the row of table USER_INFO_BEAN
 * (UserInfoBeanDao) keyed by user_id. localAvatar is the path of a picked avatar not yet
 * uploaded; it lives only on this device. extra (follow counts) and tags come with the API's
 * answer and are not stored in the table. Parcelable, to pass a user to a screen.
 */
public class UserInfoBean implements Serializable, Parcelable {
    private static final long serialVersionUID = 1L;

    private Long user_id;
    private String name;
    private String phone;
    private String email;
    private String intro;
    private int sex;
    private String location;
    private Avatar avatar;
    private String bg;
    private String localAvatar;
    private String created_at;
    private String updated_at;
    private String deleted_at;
    private long register_time;
    private boolean following;
    private boolean follower;
    private boolean isMine;
    private boolean has_deleted;
    private Extra extra;
    private List<UserTagBean> tags;
    /** The user's wallet when the answer carries it; kept in its own table (WalletCache). */
    private WalletBean wallet;
    /** The user's verification when the answer carries it (not stored in the table). */
    private Verified verified;

    /** A verified user's kind of verification and its badge. */
    public static class Verified implements Serializable {
        private static final long serialVersionUID = 1L;

        private String type;
        private String icon;

        public String getType() {
            return type;
        }

        public String getIcon() {
            return icon;
        }
    }

    public Verified getVerified() {
        return verified;
    }

    /** The user's counts: followers and the users they follow. */
    public static class Extra implements Serializable {
        private static final long serialVersionUID = 1L;

        private int followers_count;
        private int followings_count;

        public int getFollowers_count() {
            return followers_count;
        }

        public void setFollowers_count(int followers_count) {
            this.followers_count = followers_count;
        }

        public int getFollowings_count() {
            return followings_count;
        }

        public void setFollowings_count(int followings_count) {
            this.followings_count = followings_count;
        }
    }

    public UserInfoBean() {
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /** 1 male, 2 female, anything else secret. */
    public String getSexString() {
        return sex == 1 ? "male" : sex == 2 ? "female" : "secret";
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public String getLocalAvatar() {
        return localAvatar;
    }

    public void setLocalAvatar(String localAvatar) {
        this.localAvatar = localAvatar;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public long getRegister_time() {
        return register_time;
    }

    public void setRegister_time(long register_time) {
        this.register_time = register_time;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public boolean isFollower() {
        return follower;
    }

    public void setFollower(boolean follower) {
        this.follower = follower;
    }

    public boolean isMine() {
        return isMine;
    }

    public void setMine(boolean mine) {
        isMine = mine;
    }

    public boolean getHas_deleted() {
        return has_deleted;
    }

    public void setHas_deleted(boolean has_deleted) {
        this.has_deleted = has_deleted;
    }

    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public List<UserTagBean> getTags() {
        return tags;
    }

    public void setTags(List<UserTagBean> tags) {
        this.tags = tags;
    }

    public WalletBean getWallet() {
        return wallet;
    }

    public void setWallet(WalletBean wallet) {
        this.wallet = wallet;
    }

    protected UserInfoBean(Parcel in) {
        user_id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        phone = in.readString();
        email = in.readString();
        intro = in.readString();
        sex = in.readInt();
        location = in.readString();
        avatar = (Avatar) in.readSerializable();
        bg = in.readString();
        localAvatar = in.readString();
        created_at = in.readString();
        updated_at = in.readString();
        deleted_at = in.readString();
        register_time = in.readLong();
        following = in.readByte() != 0;
        follower = in.readByte() != 0;
        isMine = in.readByte() != 0;
        has_deleted = in.readByte() != 0;
        extra = (Extra) in.readSerializable();
        tags = (ArrayList<UserTagBean>) in.readSerializable();
        wallet = (WalletBean) in.readSerializable();
        verified = (Verified) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(user_id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(intro);
        dest.writeInt(sex);
        dest.writeString(location);
        dest.writeSerializable(avatar);
        dest.writeString(bg);
        dest.writeString(localAvatar);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeString(deleted_at);
        dest.writeLong(register_time);
        dest.writeByte((byte) (following ? 1 : 0));
        dest.writeByte((byte) (follower ? 1 : 0));
        dest.writeByte((byte) (isMine ? 1 : 0));
        dest.writeByte((byte) (has_deleted ? 1 : 0));
        dest.writeSerializable(extra);
        dest.writeSerializable(tags == null ? null : new ArrayList<>(tags));
        dest.writeSerializable(wallet);
        dest.writeSerializable(verified);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel in) {
            return new UserInfoBean(in);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };

    @Override
    public String toString() {
        return "UserInfoBean{user_id=" + user_id + ", name='" + name + "'}";
    }
}
