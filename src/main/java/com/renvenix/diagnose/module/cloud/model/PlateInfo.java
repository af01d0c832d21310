/*
 * Holds the vehicle record tied to one plate and VIN as plain string fields with getters and
 * setters: vehicle and user ids, CVN, plate number and its image, status, software id, models and
 * model years. Every field starts as an empty string, so a fresh instance returns "" rather than
 * null from each getter unless a setter was given null.
 */
package com.renvenix.diagnose.module.cloud.model;

import com.renvenix.diagnose.module.base.BaseModel;

/**
 * 车牌 VIN对应相关信息
 *
 */
public class PlateInfo extends BaseModel{
	/**
	 * The empty-string defaults let callers compare or concatenate values on an object that was
	 * never filled in without first checking for null.
	 */
	private String vehicle_id = "";
	private String user_id = "";
	private String vin = "";
	private String cvn = "";
	private String plate_number = "";
	private String plate_number_image = "";
	private String status = "";
	private String software_id = "";
	private String models = "";
	private String model_years = "";
	
	public String getCvn() {
		return cvn;
	}
	public String getModel_years() {
		return model_years;
	}
	public String getModels() {
		return models;
	}
	public String getPlate_number() {
		return plate_number;
	}
	public String getPlate_number_image() {
		return plate_number_image;
	}
	public String getSoftware_id() {
		return software_id;
	}
	public String getStatus() {
		return status;
	}
	public String getUser_id() {
		return user_id;
	}
	public String getVehicle_id() {
		return vehicle_id;
	}
	public String getVin() {
		return vin;
	}
	public void setCvn(String cvn) {
		this.cvn = cvn;
	}
	public void setModel_years(String model_years) {
		this.model_years = model_years;
	}
	public void setModels(String models) {
		this.models = models;
	}
	public void setPlate_number(String plate_number) {
		this.plate_number = plate_number;
	}
	public void setPlate_number_image(String plate_number_image) {
		this.plate_number_image = plate_number_image;
	}
	public void setSoftware_id(String software_id) {
		this.software_id = software_id;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setVehicle_id(String vehicle_id) {
		this.vehicle_id = vehicle_id;
	}
	public void setVin(String vin) {
		this.vin = vin;
	}
	

}
