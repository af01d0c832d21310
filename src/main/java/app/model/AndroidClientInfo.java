package app.model;

import e.g0_2;
import e.h0_2;

/**
 * Immutable device and app description built through Builder. Any field left unset on the builder
 * is null in the result.
 */
@bj.c_2
public abstract class AndroidClientInfo {
    @h0_2
    public abstract Integer getSdkVersion();

    @h0_2
    public abstract String getModel();

    @h0_2
    public abstract String getHardware();

    @h0_2
    public abstract String getDevice();

    @h0_2
    public abstract String getProduct();

    @h0_2
    public abstract String getOsBuild();

    @h0_2
    public abstract String getManufacturer();

    @h0_2
    public abstract String getFingerprint();

    @h0_2
    public abstract String getLocale();

    @h0_2
    public abstract String getCountry();

    @h0_2
    public abstract String getMccMnc();

    @h0_2
    public abstract String getApplicationBuild();

    @g0_2
    public static Builder builder() {
        // Each call returns a fresh builder with every field still null.
        return new AutoAndroidClientInfo.AutoBuilder();
    }

    @bj.c_2.a_2
    public abstract static class Builder {
        @g0_2
        public abstract Builder setSdkVersion(@h0_2 Integer sdkVersion);

        @g0_2
        public abstract Builder setModel(@h0_2 String model);

        @g0_2
        public abstract Builder setHardware(@h0_2 String hardware);

        @g0_2
        public abstract Builder setDevice(@h0_2 String device);

        @g0_2
        public abstract Builder setProduct(@h0_2 String product);

        @g0_2
        public abstract Builder setOsBuild(@h0_2 String osBuild);

        @g0_2
        public abstract Builder setManufacturer(@h0_2 String manufacturer);

        @g0_2
        public abstract Builder setFingerprint(@h0_2 String fingerprint);

        @g0_2
        public abstract Builder setLocale(@h0_2 String locale);

        @g0_2
        public abstract Builder setCountry(@h0_2 String country);

        @g0_2
        public abstract Builder setMccMnc(@h0_2 String mccMnc);

        @g0_2
        public abstract Builder setApplicationBuild(@h0_2 String applicationBuild);

        @g0_2
        public abstract AndroidClientInfo build();
    }
}
