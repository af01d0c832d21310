/*
 * Serializable record of one tyre pressure monitoring reading: position, sensor id, pressure,
 * temperature, rate and battery status. Every value is kept as a string, so no parsing or unit
 * handling happens here, and toString prints all six fields.
 */
package com.renvenix.diagnose.Activity.diagnose.model;

import java.io.Serializable;

public class TpmsItemDataInfo implements Serializable {
	/**
	 * The fixed serialVersionUID lets data serialized earlier still deserialize while the fields
	 * stay compatible; changing it makes such data fail to load.
	 */
	private static final long serialVersionUID = 7098986763448267804L;
	private String pos;      //轮胎位置
	private String sensor_id;//传感器id
	private String pressure; //压力
	private String temperature;   //温度
	private String rate; //频率
	private String battery_status; //电池电量
	public String getBattery_status() {
		return battery_status;
	}
	public String getPos() {
		return pos;
	}
	public String getPressure() {
		return pressure;
	}
	public String getRate() {
		return rate;
	}
	public String getSensor_id() {
		return sensor_id;
	}
	public String getTemperature() {
		return temperature;
	}
	public void setBattery_status(String battery_status) {
		this.battery_status = battery_status;
	}
	public void setPos(String pos) {
		this.pos = pos;
	}
	public void setPressure(String pressure) {
		this.pressure = pressure;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}
	public void setSensor_id(String sensor_id) {
		this.sensor_id = sensor_id;
	}
	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}
	@Override
	public String toString() {
		// Values are printed as they are, so a field that was never set shows as pos='null'.
		return "TpmsItemDataInfo{" +
				"pos='" + pos + '\'' +
				", sensor_id='" + sensor_id + '\'' +
				", pressure='" + pressure + '\'' +
				", temperature='" + temperature + '\'' +
				", rate='" + rate + '\'' +
				", battery_status='" + battery_status + '\'' +
				'}';
	}
}
