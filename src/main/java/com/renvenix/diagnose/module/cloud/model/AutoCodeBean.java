/*
 * Carries vehicle identification details keyed by an auto code, and can be passed through an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel move eight of the eleven fields by
 * position, in one fixed order. camshaft, cylinders and engine are not written, so a copy rebuilt
 * from a parcel has them null.
 */
package com.renvenix.diagnose.module.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvenix.diagnose.module.base.BaseModel;

/**
 * 车型电子识别码级联获取基本信息
 */
public class AutoCodeBean extends BaseModel implements Parcelable {
    /**
     * No field has an initializer, so each getter returns null until its setter runs.
     */
    private String autoCode;
    private String camshaft;
    private String carBrand;
    private String carModel;
    private String carVender;
    private String cylinders;
    private String diagCarModel;
    private String displacement;
    private String engine;
    private String gearBox;
    private String year;
    
	public String getAutoCode() {
		return autoCode;
	}
	public String getCamshaft() {
		return camshaft;
	}
	public String getCarBrand() {
		return carBrand;
	}
	public String getCarModel() {
		return carModel;
	}
	public String getCarVender() {
		return carVender;
	}
	public String getCylinders() {
		return cylinders;
	}
	public String getDiagCarModel() {
		return diagCarModel;
	}
	public String getDisplacement() {
		return displacement;
	}
	public String getEngine() {
		return engine;
	}
	public String getGearBox() {
		return gearBox;
	}
	public String getYear() {
		return year;
	}
	public void setAutoCode(String autoCode) {
		this.autoCode = autoCode;
	}
	public void setCamshaft(String camshaft) {
		this.camshaft = camshaft;
	}
	public void setCarBrand(String carBrand) {
		this.carBrand = carBrand;
	}
	public void setCarModel(String carModel) {
		this.carModel = carModel;
	}
	public void setCarVender(String carVender) {
		this.carVender = carVender;
	}
	public void setCylinders(String cylinders) {
		this.cylinders = cylinders;
	}
	public void setDiagCarModel(String diagCarModel) {
		this.diagCarModel = diagCarModel;
	}
	public void setDisplacement(String displacement) {
		this.displacement = displacement;
	}
	public void setEngine(String engine) {
		this.engine = engine;
	}
	public void setGearBox(String gearBox) {
		this.gearBox = gearBox;
	}
	public void setYear(String year) {
		this.year = year;
	}
	@Override
	public String toString() {
		// Prints the same eight fields that are parceled, leaving out camshaft, cylinders and
		// engine. A null field prints as the text null.
		return "AutoCodeBean{autoCode='" + autoCode + "', diagCarModel='"
				+ diagCarModel + "', carModel='" + carModel + "', year='" + year
				+ "', displacement='" + displacement + "', gearBox='" + gearBox
				+ "', carVender='" + carVender + "', carBrand='" + carBrand + "'}";
	}
	@Override
	public int describeContents() {
		// Zero means the parceled contents include no file descriptors.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
        // Parcel strings are read back by position, not by name, so this order must match the
        // reads in createFromParcel exactly. A field added in one place but not the other shifts
        // every later value into the wrong field.
        dest.writeString(autoCode);
        dest.writeString(diagCarModel);
        dest.writeString(carModel);
        dest.writeString(year);
        dest.writeString(displacement);
        dest.writeString(gearBox);
        dest.writeString(carVender);
        dest.writeString(carBrand);
	}
    /**
     * Android finds the unparceling factory through a public static field named CREATOR, so the
     * name and modifiers cannot change.
     */
    public static final Parcelable.Creator<AutoCodeBean> CREATOR = new Creator() {
        @Override
        public AutoCodeBean[] newArray(int size) {
            // The returned array holds size null entries for the caller to fill.
            return new AutoCodeBean[size];
        }
        @Override
        public AutoCodeBean createFromParcel(Parcel source) {
        	// Builds a fresh bean and fills it through setters, reading in the same order
        	// writeToParcel wrote. Fields that were never written keep their null default.
        	AutoCodeBean autoCodeBean = new AutoCodeBean();
        	autoCodeBean.setAutoCode(source.readString());
        	autoCodeBean.setDiagCarModel(source.readString());
        	autoCodeBean.setCarModel(source.readString());
        	autoCodeBean.setYear(source.readString());
        	autoCodeBean.setDisplacement(source.readString());
        	autoCodeBean.setGearBox(source.readString());
        	autoCodeBean.setCarVender(source.readString());
        	autoCodeBean.setCarBrand(source.readString());
            return autoCodeBean;
        }
    };
}
