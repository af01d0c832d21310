/*
 * Holds one sample data-stream record for a vehicle system, filled through setters, and turns it
 * into a SampleDSUtils.SampleDSFileInfo with toSampleDSFileInfo, parsing the JSON text in
 * simple_ds_file into the data-stream list. Equality and hashing use only id, so collections match
 * or deduplicate records by id and ignore every other field.
 */
package com.renvenix.diagnose.module.diagnose.model;

import com.renvenix.diagnose.Common.SampleDSUtils;
import com.renvenix.diagnose.module.base.BaseModel;
import com.renvenix.diagnosemodule.bean.BasicSampleDataStreamBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SampleDSInfo extends BaseModel {
	private long created; // 数据创建的时间
	private long id;
	private String model; // 车型编码或者车系编码
	private String serial_no; // 设备序列号
	/**
	 * JSON array text; each element is an object whose optional id, title, unit, maximal and least
	 * keys become one BasicSampleDataStreamBean.
	 */
	private String simple_ds_file;
	private String softpackage_id; // 软件ID
	private String system_name; // 系统名称
	private String system_name_id;

	private String vehicle_softname; // 车辆车型名称
	private String vin; // VIN
	private String year; // 车型年份

	/**
	 * Two records are equal when their ids match, even if VIN, model or file differ; the getClass
	 * test means a subclass instance never equals a SampleDSInfo.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;

		SampleDSInfo SampleDSInfo = (com.renvenix.diagnose.module.diagnose.model.SampleDSInfo) obj;
		return this.id == SampleDSInfo.id;
	}

	public long getCreated() {
		return created;
	}

	public long getId() {
		return id;
	}

	public String getModel() {
		return model;
	}

	public String getSerial_no() {
		return serial_no;
	}

	public String getSimple_ds_file() {
		return simple_ds_file;
	}

	public String getSoftpackage_id() {
		return softpackage_id;
	}

	public String getSystem_name() {
		return system_name;
	}

	public String getSystem_name_id() {
		return system_name_id;
	}

	public String getVehicle_softname() {
		return vehicle_softname;
	}

	public String getVin() {
		return vin;
	}

	public String getYear() {
		return year;
	}

	/**
	 * Folds the 64-bit id into an int by XORing its high and low halves, consistent with equals;
	 * for id 0x100000002 the halves 1 and 2 give 3.
	 */
	@Override
	public int hashCode() {
		return (int) (id ^ (id >>> 32));
	}

	public void setCreated(long created) {
		this.created = created;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setSerial_no(String serial_no) {
		this.serial_no = serial_no;
	}

	public void setSimple_ds_file(String simple_ds_file) {
		this.simple_ds_file = simple_ds_file;
	}

	public void setSoftpackage_id(String softpackage_id) {
		this.softpackage_id = softpackage_id;
	}

	public void setSystem_name(String system_name) {
		this.system_name = system_name;
	}

	public void setSystem_name_id(String system_name_id) {
		this.system_name_id = system_name_id;
	}

	public void setVehicle_softname(String vehicle_softname) {
		this.vehicle_softname = vehicle_softname;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public SampleDSUtils.SampleDSFileInfo toSampleDSFileInfo() {
		SampleDSUtils.SampleDSFileInfo sampleDSFileInfo = new SampleDSUtils.SampleDSFileInfo();
		// A new formatter per call avoids shared formatter state; the name is SHARE_, the soft
		// package id (the text null if unset) and a 14-digit local timestamp down to the second,
		// so calls in different seconds give different names.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		sampleDSFileInfo.setFilename("SHARE_" + getSoftpackage_id() + "_" + simpleDateFormat.format(new Date()));
		sampleDSFileInfo.setVehicleSoftname(getVehicle_softname());
		sampleDSFileInfo.setModel(getModel());
		sampleDSFileInfo.setSoftPackageid(getSoftpackage_id());
		sampleDSFileInfo.setSysName(getSystem_name());
		sampleDSFileInfo.setmSysNameID(getSystem_name_id());
		sampleDSFileInfo.setYear(getYear());
		sampleDSFileInfo.setVIN(getVin());
		ArrayList<BasicSampleDataStreamBean> arSampleDataStream = new ArrayList<BasicSampleDataStreamBean>();
		// The list is attached before parsing, so the returned info holds a non-null list, empty
		// or partly filled if parsing stops early.
		sampleDSFileInfo.setArSampleDataStream(arSampleDataStream);
		try {
			JSONArray jsonArray = new JSONArray(getSimple_ds_file());
			for (int i = 0; i < jsonArray.length(); i++) {
				BasicSampleDataStreamBean basicSampleDataStreamBean = new BasicSampleDataStreamBean();
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				// Absent keys leave the bean's own defaults in place.
				if (jsonObject.has("id")) {
					basicSampleDataStreamBean.setId(jsonObject.getString("id"));
				}
				if (jsonObject.has("title")) {
					basicSampleDataStreamBean.setTitle(jsonObject.getString("title"));
				}
				if (jsonObject.has("unit")) {
					basicSampleDataStreamBean.setUnit(jsonObject.getString("unit"));
				}

				if (jsonObject.has("maximal")) {
					// getDouble also accepts numeric strings; any other value throws JSONException
					// and ends the loop.
					basicSampleDataStreamBean.setMaximal_value(jsonObject.getDouble("maximal"));
				}

				if (jsonObject.has("least")) {
					basicSampleDataStreamBean.setLeast_value(jsonObject.getDouble("least"));
				}

				arSampleDataStream.add(basicSampleDataStreamBean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return sampleDSFileInfo;
	}

	/**
	 * Prints the whole simple_ds_file text and labels created as create.
	 */
	@Override
	public String toString() {
		return "SampleDSInfo{" + "id=" + id + ", serial_no='" + serial_no + '\'' + ", vehicle_softname='"
				+ vehicle_softname + '\'' + ", system_name='" + system_name + '\'' + ", simple_ds_file='"
				+ simple_ds_file + '\'' + ", model='" + model + '\'' + ", year='" + year + '\'' + ", vin='" + vin
				+ '\'' + ", create=" + created + ", softpackage_id='" + softpackage_id + '\'' + ", system_name_id='"
				+ system_name_id + '\'' + '}';
	}
}
