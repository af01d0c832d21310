/*
 * Describes the client device and app build through twelve nullable properties, each read by an
 * abstract getter. The builder() entry point hands out an AutoAndroidClientInfo.AutoBuilder. Its
 * setters fill the values in any order, and build() produces the concrete AutoAndroidClientInfo.
 * Any property left unset by the builder stays null.
 */
package app.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@bj.c_2
public abstract class AndroidClientInfo {
    @Nullable
    public abstract Integer getSdkVersion();

    @Nullable
    public abstract String getModel();

    @Nullable
    public abstract String getHardware();

    @Nullable
    public abstract String getDevice();

    @Nullable
    public abstract String getProduct();

    @Nullable
    public abstract String getOsBuild();

    @Nullable
    public abstract String getManufacturer();

    @Nullable
    public abstract String getFingerprint();

    @Nullable
    public abstract String getLocale();

    @Nullable
    public abstract String getCountry();

    @Nullable
    public abstract String getMccMnc();

    @Nullable
    public abstract String getApplicationBuild();

    /**
     * Each call returns a fresh builder, so separate callers never share partially set values.
     */
    @NonNull
    public static Builder builder() {
        return new AutoAndroidClientInfo.AutoBuilder();
    }

    /**
     * Setters accept null and return the builder for chaining; in the AutoBuilder implementation,
     * build() takes whatever was set and has no required fields.
     */
    @bj.c_2.a_2
    public abstract static class Builder {
        @NonNull
        public abstract Builder setSdkVersion(@Nullable Integer sdkVersion);

        @NonNull
        public abstract Builder setModel(@Nullable String model);

        @NonNull
        public abstract Builder setHardware(@Nullable String hardware);

        @NonNull
        public abstract Builder setDevice(@Nullable String device);

        @NonNull
        public abstract Builder setProduct(@Nullable String product);

        @NonNull
        public abstract Builder setOsBuild(@Nullable String osBuild);

        @NonNull
        public abstract Builder setManufacturer(@Nullable String manufacturer);

        @NonNull
        public abstract Builder setFingerprint(@Nullable String fingerprint);

        @NonNull
        public abstract Builder setLocale(@Nullable String locale);

        @NonNull
        public abstract Builder setCountry(@Nullable String country);

        @NonNull
        public abstract Builder setMccMnc(@Nullable String mccMnc);

        @NonNull
        public abstract Builder setApplicationBuild(@Nullable String applicationBuild);

        @NonNull
        public abstract AndroidClientInfo build();
    }
}
