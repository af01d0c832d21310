package com.evratix.thinksnsplus.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An advert shown in a feed list like a post: who it shows as, its text and picture, and where a tap leads.
 */
public class DynamicListAdvert implements Serializable, Parcelable {
    private static final long serialVersionUID = 1L;

    private String avatar;
    private String name;
    private String content;
    private String image;
    private String time;
    private String link;

    public DynamicListAdvert() {
    }

    protected DynamicListAdvert(Parcel in) {
        avatar = in.readString();
        name = in.readString();
        content = in.readString();
        image = in.readString();
        time = in.readString();
        link = in.readString();
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(name);
        dest.writeString(content);
        dest.writeString(image);
        dest.writeString(time);
        dest.writeString(link);
    }

    public static final Creator<DynamicListAdvert> CREATOR = new Creator<DynamicListAdvert>() {
        @Override
        public DynamicListAdvert createFromParcel(Parcel source) {
            return new DynamicListAdvert(source);
        }

        @Override
        public DynamicListAdvert[] newArray(int size) {
            return new DynamicListAdvert[size];
        }
    };
}
