/*
 * Describes one vehicle data item and turns raw codes into display text. getContent picks a value
 * table by resultType, which should be set beforehand, and getDataClass turns the dataClass code
 * into a category label.
 */
package com.renvenix.diagnose.Activity.diagnose.model;

import java.io.Serializable;

public class VehicleData implements Serializable {

	private static final long serialVersionUID = 1L;
	private int id ;
	private int readFrequency ;
	private String title;
	private int dataClass;
	private int resultType;

	private Boolean hasUnit;
	/**
	 * Starts empty, so getUnit returns "" rather than null until a unit is set.
	 */
	private String Unit="";

	/**
	 * When def is true and resultType is 1 to 6, content must not be null, because switching on a
	 * null String throws NullPointerException.
	 */
	public String getContent(String content, boolean def) {

		if(def) {
			// unmatched values fall through to the mappings of the following result types
			switch (resultType) {
			// With resultType 1 and content "3", nothing matches here, so control drops into case
			// 2 and returns "D".
			case 1: {
				switch (content) {
					case "0":
						return "关";
					case "1":
						return "开";
				}
			}
			case 2: {
				switch (content) {
					case "0":
						return "P";
					case "1":
						return "R";
					case "2":
						return "N";
					case "3":
						return "D";
					case "4":
						return "D1";
					case "5":
						return "D2";
				}
			}
			case 3: {
				switch (content) {
					case "0":
						return "拔出";
					case "1":
						return "OFF";
					case "2":
						return "key1";
					case "3":
						return "key2";
					case "4":
						return "start";
				}
			}
			case 4: {
				switch (content) {
					case "0":
						return "关闭";
					case "1":
						return "慢";
					case "2":
						return "中速";
					case "3":
						return "高速";
				}
			}
			case 5: {
				switch (content) {
					case "0":
						return "内循环";
					case "1":
						return "外循环";
				}
			}
			case 6: {
				switch (content) {
					case "0":
						return "未校准";
					case "1":
						return  "已校准";
				}
			}
			}
		}
		// Reached when def is false, when resultType is outside 1 to 6, or when no later table
		// matches either, e.g. resultType 6 with "5".
		return content;
	}

	/**
	 * Codes outside 1 to 7, including the unset 0, give an empty string.
	 */
	public String getDataClass() {
		switch (dataClass) {
			case 1 : return "安全";
			case 2 : return "工况";
			case 3 : return "开关";
			case 4 : return "状态";
			case 5 : return "环境";
			case 6 : return "保养";
			case 7 : return "排放";
			default : return "";
		}
	}
	
	public Boolean getHasUnit() {
		return hasUnit;
	}
	public int getId() {
		return id;
	}
	public int getReadFrequency() {
		return readFrequency;
	}
	public String getTitle() {
		return title;
	}
	public String getUnit() {
		return Unit;
	}
	public void setDataClass(int dataClass) {
		this.dataClass = dataClass;
	}
	public void setHasUnit(Boolean hasUnit) {
		this.hasUnit = hasUnit;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setReadFrequency(int readFrequency) {
		this.readFrequency = readFrequency;
	}
	public void setResultType(int resultType) {
		this.resultType = resultType;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUnit(String unit) {
		Unit = unit;
	}
}
