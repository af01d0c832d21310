/*
 * Holds one data-stream reading as plain strings: ID, name, value, unit and time, each with a
 * getter and setter. Nothing is parsed or validated, and every field stays null until set.
 */
package com.renvenix.socket.data;

import com.renvenix.diagnose.module.base.BaseModel;

/**
 * 数据流
 */
public class DataStreamBean extends BaseModel {
	
	private String srcUnit;// 当前单位
	private String id;// 数据流ID字符串
	private String title; // 名称字符串
	private String time;// 当前时间
	private String srcValue;// 数据值
	public String getId() {
		return id;
	}
	public String getSrcUnit() {
		return srcUnit;
	}
	public String getSrcValue() {
		return srcValue;
	}
	public String getTime() {
		return time;
	}
	public String getTitle() {
		return title;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setSrcUnit(String srcUnit) {
		this.srcUnit = srcUnit;
	}
	public void setSrcValue(String srcValue) {
		this.srcValue = srcValue;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setTitle(String title) {
		this.title = title;
	}

}
