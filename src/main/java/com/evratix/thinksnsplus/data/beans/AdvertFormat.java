/*
 * Wraps two advert shapes, an ImageAdvert and a DynamicListAdvert, so they can travel together
 * either as a Parcelable or through Java serialization.
 */
package com.evratix.thinksnsplus.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.evratix.baseproject.base.ImageAdvert;

import java.io.Serializable;

public class AdvertFormat implements Serializable, Parcelable {
    /**
     * Fixed serialization id. Changing it makes data serialized with the old id fail to
     * deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 124;
    private DynamicListAdvert analog;
    private ImageAdvert image;

    public AdvertFormat() {
    }

    public int describeContents() {
        return 0;
    }

    public DynamicListAdvert getAnalog() {
        return this.analog;
    }

    public ImageAdvert getImage() {
        return this.image;
    }

    public void setAnalog(DynamicListAdvert dynamicListAdvert) {
        this.analog = dynamicListAdvert;
    }

    public void setImage(ImageAdvert imageAdvert) {
        this.image = imageAdvert;
    }

    /**
     * image is written before analog, and the constructor reads them in that same order.
     * writeParcelable also records a null, so a missing advert comes back as null.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.image, flags);
        parcel.writeParcelable(this.analog, flags);
    }

    public AdvertFormat(Parcel parcel) {
        // Each read uses the nested class's own loader so the Parcelable class can be resolved
        // when unparcelling.
        this.image = (ImageAdvert) parcel.readParcelable(ImageAdvert.class.getClassLoader());
        this.analog = (DynamicListAdvert) parcel.readParcelable(DynamicListAdvert.class.getClassLoader());
    }

    public static final Creator<AdvertFormat> CREATOR = new Creator<AdvertFormat>() {
        public AdvertFormat createFromParcel(Parcel parcel) {
            return new AdvertFormat(parcel);
        }

        public AdvertFormat[] newArray(int size) {
            return new AdvertFormat[size];
        }
    };
}
