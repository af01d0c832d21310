/*
 * Concrete value class behind AndroidClientInfo: twelve final fields are filled once by the
 * constructor and read back by the overridden getters. AutoBuilder collects values through chained
 * setters, and its build() copies them into a new instance; that is the path
 * AndroidClientInfo.builder() opens. equals, hashCode and toString all walk the same twelve fields
 * in the same order and treat null as an ordinary value, so instances compare by content rather
 * than identity.
 */
package app.model;

import androidx.annotation.Nullable;

public final class AutoAndroidClientInfo extends AndroidClientInfo {

    /**
     * Public and final: each is set once in the constructor, is readable directly or through the
     * getters, and may be null.
     */
    public final Integer sdkVersion;

    public final String model;

    public final String hardware;

    public final String device;

    public final String product;

    public final String osBuild;

    public final String manufacturer;

    public final String fingerprint;

    public final String locale;

    public final String country;

    public final String mccMnc;

    public final String applicationBuild;

    /**
     * Stores each argument as given, with no null checks or copying. Argument order must match the
     * field order, because all but one parameter are String and a swap would still compile.
     */
    public AutoAndroidClientInfo(
                @Nullable Integer sdkVersion,
             @Nullable String model,
             @Nullable String hardware,
             @Nullable String device,
             @Nullable String product,
             @Nullable String osBuild,
             @Nullable String manufacturer,
             @Nullable String fingerprint,
            @Nullable String locale,
             @Nullable String country,
             @Nullable String mccMnc,
             @Nullable String applicationBuild) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
        this.locale = locale;
        this.country = country;
        this.mccMnc = mccMnc;
        this.applicationBuild = applicationBuild;
    }

    /**
     * Each getter returns its field unchanged, including null.
     */
    @Nullable
    @Override public Integer getSdkVersion() {
        return sdkVersion;
    }

    @Nullable
    @Override public String getModel() {
        return model;
    }

    @Nullable
    @Override public String getHardware() {
        return hardware;
    }

    @Nullable
    @Override public String getDevice() {
        return device;
    }

    @Nullable
    @Override public String getProduct() {
        return product;
    }

    @Nullable
    @Override public String getOsBuild() {
        return osBuild;
    }

    @Nullable
    @Override public String getManufacturer() {
        return manufacturer;
    }

    @Nullable
    @Override public String getFingerprint() {
        return fingerprint;
    }

    @Nullable
    @Override public String getLocale() {
        return locale;
    }

    @Nullable
    @Override public String getCountry() {
        return country;
    }

    @Nullable
    @Override public String getMccMnc() {
        return mccMnc;
    }

    @Nullable
    @Override public String getApplicationBuild() {
        return applicationBuild;
    }

    /**
     * Labels the output with the abstract type's name, and prints unset fields as the text null,
     * which string concatenation produces for null references.
     */
    @Override public String toString() {
        return "AndroidClientInfo{"
            + "sdkVersion=" + sdkVersion
            + ", model=" + model
            + ", hardware=" + hardware
            + ", device=" + device
            + ", product=" + product
            + ", osBuild=" + osBuild
            + ", manufacturer=" + manufacturer
            + ", fingerprint=" + fingerprint
            + ", locale=" + locale
            + ", country=" + country
            + ", mccMnc=" + mccMnc
            + ", applicationBuild=" + applicationBuild
            + "}";
    }

    /**
     * Compares field by field with any AndroidClientInfo, reading the other side through its
     * getters so that a different subclass can match.
     */
    @Override public boolean equals(Object o) {
        // Identity shortcut: an instance equals itself without any field checks.
        if (o == this) {
            return true;
        }
        // Non-AndroidClientInfo objects and null fail this check and fall through to false.
        if (o instanceof AndroidClientInfo) {
            AndroidClientInfo that = (AndroidClientInfo) o;
            // Each term is null-safe: two nulls match, a null against a value does not, and
            // otherwise the field's own equals decides; the chain stops at the first mismatch.
            return (this.sdkVersion == null ? that.getSdkVersion() == null : this.sdkVersion.equals(that.getSdkVersion()))
                 && (this.model == null ? that.getModel() == null : this.model.equals(that.getModel()))
                 && (this.hardware == null ? that.getHardware() == null : this.hardware.equals(that.getHardware()))
                 && (this.device == null ? that.getDevice() == null : this.device.equals(that.getDevice()))
                 && (this.product == null ? that.getProduct() == null : this.product.equals(that.getProduct()))
                 && (this.osBuild == null ? that.getOsBuild() == null : this.osBuild.equals(that.getOsBuild()))
                 && (this.manufacturer == null ? that.getManufacturer() == null : this.manufacturer.equals(that.getManufacturer()))
                 && (this.fingerprint == null ? that.getFingerprint() == null : this.fingerprint.equals(that.getFingerprint()))
                 && (this.locale == null ? that.getLocale() == null : this.locale.equals(that.getLocale()))
                 && (this.country == null ? that.getCountry() == null : this.country.equals(that.getCountry()))
                 && (this.mccMnc == null ? that.getMccMnc() == null : this.mccMnc.equals(that.getMccMnc()))
                 && (this.applicationBuild == null ? that.getApplicationBuild() == null : this.applicationBuild.equals(that.getApplicationBuild()));
        }
        return false;
    }

    /**
     * Mixes the fields in declaration order: the running value is multiplied by 1000003, then
     * XORed with the field's hash, with null counting as 0. Starting from 1, a sdkVersion of 5
     * gives 1 * 1000003 = 1000003, then 1000003 ^ 5 = 1000006. Int overflow in the later
     * multiplications wraps silently. Equal field values always give equal hashes.
     */
    @Override public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (sdkVersion == null) ? 0 : sdkVersion.hashCode();
        h$ *= 1000003;
        h$ ^= (model == null) ? 0 : model.hashCode();
        h$ *= 1000003;
        h$ ^= (hardware == null) ? 0 : hardware.hashCode();
        h$ *= 1000003;
        h$ ^= (device == null) ? 0 : device.hashCode();
        h$ *= 1000003;
        h$ ^= (product == null) ? 0 : product.hashCode();
        h$ *= 1000003;
        h$ ^= (osBuild == null) ? 0 : osBuild.hashCode();
        h$ *= 1000003;
        h$ ^= (manufacturer == null) ? 0 : manufacturer.hashCode();
        h$ *= 1000003;
        h$ ^= (fingerprint == null) ? 0 : fingerprint.hashCode();
        h$ *= 1000003;
        h$ ^= (locale == null) ? 0 : locale.hashCode();
        h$ *= 1000003;
        h$ ^= (country == null) ? 0 : country.hashCode();
        h$ *= 1000003;
        h$ ^= (mccMnc == null) ? 0 : mccMnc.hashCode();
        h$ *= 1000003;
        h$ ^= (applicationBuild == null) ? 0 : applicationBuild.hashCode();
        return h$;
    }

    /**
     * Mutable collector for the twelve values. Fields start null and each setter overwrites its
     * field, so the last call for a field wins and skipped fields reach build() as null.
     */
    public static final class AutoBuilder extends Builder {
        /**
         * Public, so values can also be set or read directly without the setters.
         */
        public Integer sdkVersion;
        public String model;
        public String hardware;
        public String device;
        public String product;
        public String osBuild;
        public String manufacturer;
        public String fingerprint;
        public String locale;
        public String country;
        public String mccMnc;
        public String applicationBuild;
        public AutoBuilder() {
        }
        /**
         * Every setter stores its argument without validation and returns this, typed as Builder,
         * so calls chain.
         */
        @Override public Builder setSdkVersion(@Nullable Integer sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }
        @Override public Builder setModel(@Nullable String model) {
            this.model = model;
            return this;
        }
        @Override public Builder setHardware(@Nullable String hardware) {
            this.hardware = hardware;
            return this;
        }
        @Override public Builder setDevice(@Nullable String device) {
            this.device = device;
            return this;
        }
        @Override public Builder setProduct(@Nullable String product) {
            this.product = product;
            return this;
        }
        @Override public Builder setOsBuild(@Nullable String osBuild) {
            this.osBuild = osBuild;
            return this;
        }
        @Override public Builder setManufacturer(@Nullable String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }
        @Override public Builder setFingerprint(@Nullable String fingerprint) {
            this.fingerprint = fingerprint;
            return this;
        }
        @Override public Builder setLocale(@Nullable String locale) {
            this.locale = locale;
            return this;
        }
        @Override public Builder setCountry(@Nullable String country) {
            this.country = country;
            return this;
        }
        @Override public Builder setMccMnc(@Nullable String mccMnc) {
            this.mccMnc = mccMnc;
            return this;
        }
        @Override public Builder setApplicationBuild(@Nullable String applicationBuild) {
            this.applicationBuild = applicationBuild;
            return this;
        }
        /**
         * Passes the current field values to the constructor in declaration order. The builder
         * stays usable, and later setter calls do not alter instances already built, because each
         * new object keeps its own final references.
         */
        @Override public AndroidClientInfo build() {
            return new AutoAndroidClientInfo(
                this.sdkVersion,
                this.model,
                this.hardware,
                this.device,
                this.product,
                this.osBuild,
                this.manufacturer,
                this.fingerprint,
                this.locale,
                this.country,
                this.mccMnc,
                this.applicationBuild);
        }
    }

}
