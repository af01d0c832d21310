/*
 * Carries a system's id, name and version across Android component or process boundaries as a
 * Parcelable. writeToParcel writes the three strings in a fixed order, and CREATOR reads them back
 * in that same order into a fresh instance, so the two sides must always change together.
 */
package com.renvenix.diagnose.module.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CloudSystemInfo implements Parcelable {
    public String systemId;
    public String systemName;
    public String systemVersion;

    public String getSystemVersion() {
        return systemVersion;
    }

    public String getSystemId() {
        return systemId;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    @Override
    public int describeContents() {
        // Nothing such as a file descriptor is written, so no content flags are reported.
        return 0;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order is id, name, version, and createFromParcel reads in exactly this order; adding
        // or reordering a field on only one side shifts every later value into the wrong field.
        parcel.writeString(systemId);
        parcel.writeString(systemName);
        parcel.writeString(systemVersion);
    }

    public static final Parcelable.Creator<CloudSystemInfo> CREATOR = new Creator<CloudSystemInfo>() {
        @Override
        public CloudSystemInfo createFromParcel(Parcel parcel) {
            CloudSystemInfo cloudSystemInfo = new CloudSystemInfo();
            cloudSystemInfo.setSystemId(parcel.readString());
            cloudSystemInfo.setSystemName(parcel.readString());
            cloudSystemInfo.setSystemVersion(parcel.readString());
            return cloudSystemInfo;
        }

        @Override
        public CloudSystemInfo[] newArray(int size) {
            return new CloudSystemInfo[size];
        }
    };
}
