package com.evratix.baseproject.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An advert picture: the image address, where a tap leads, and how many seconds it shows.
 */
public class ImageAdvert implements Serializable, Parcelable {
    private static final long serialVersionUID = 1L;

    private String image;
    private String link;
    private int duration;

    public ImageAdvert() {
    }

    protected ImageAdvert(Parcel in) {
        image = in.readString();
        link = in.readString();
        duration = in.readInt();
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(link);
        dest.writeInt(duration);
    }

    public static final Creator<ImageAdvert> CREATOR = new Creator<ImageAdvert>() {
        @Override
        public ImageAdvert createFromParcel(Parcel source) {
            return new ImageAdvert(source);
        }

        @Override
        public ImageAdvert[] newArray(int size) {
            return new ImageAdvert[size];
        }
    };
}
