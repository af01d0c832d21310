/*
 * Holds the parameters of one vehicle diagnostic report as a mutable object built on BaseModel.
 * Callers fill it either through the fourteen-argument constructor or through the no-argument
 * constructor and then the setters. They read it back through the matching getters, and toString
 * renders every field in one line for logging.
 */
package com.renvenix.diagnose.module.report;

import com.renvenix.diagnose.module.base.BaseModel;

/**
 * Description: 车报告参数对象 
 *
 */
public class TCarReportInfo extends BaseModel {
	/**
	 * Fixed serialization version id. Keep it unchanged if instances serialized before a field
	 * change must still load.
	 */
	private static final long serialVersionUID = -6485328030384190852L;
	private String report_id;
	private String device_sn;
	private String vin;
	private String car_brand;
	private String car_style;
	private String car_year;
	/**
	 * Fault codes and their count are both kept as strings, so nothing here checks that
	 * fault_count matches the number of entries in fault_codes.
	 */
	private String fault_codes;
	private String fault_count;
	private String create_time;
	private String url;
	private String sub_report_type;
	private String support_system;
	private String un_support_system;
	/**
	 * The three int fields default to 0 when unset. A 0 therefore cannot be told apart from "never
	 * provided".
	 */
	private int support_system_sum;
	private int data_stream_sum;
	private int diag_time;

	public TCarReportInfo() {

	}

	/**
	 * Assigns every field except support_system_sum and data_stream_sum, which stay 0 until
	 * setSupport_system_sum or setData_stream_sum is called. Arguments are stored as given, with
	 * no null or format checks.
	 */
	public TCarReportInfo(String report_id, String device_sn, String vin,
			String car_brand, String car_style, String car_year,
			String fault_codes, String fault_count, String create_time,
			String url, String sub_report_type, String support_system,
			String un_support_system, int diag_time) {
		this.report_id = report_id;
		this.device_sn = device_sn;
		this.vin = vin;
		this.car_brand = car_brand;
		this.car_style = car_style;
		this.car_year = car_year;
		this.fault_codes = fault_codes;
		this.fault_count = fault_count;
		this.create_time = create_time;
		this.url = url;
		this.sub_report_type = sub_report_type;
		this.support_system = support_system;
		this.un_support_system = un_support_system;
		this.diag_time = diag_time;
	}

	public String getCar_brand() {
		return car_brand;
	}

	public String getCar_style() {
		return car_style;
	}

	public String getCar_year() {
		return car_year;
	}

	public String getCreate_time() {
		return create_time;
	}

	public int getData_stream_sum() {
		return data_stream_sum;
	}

	public String getDevice_sn() {
		return device_sn;
	}

	public int getDiag_time() {
		return diag_time;
	}

	public String getFault_codes() {
		return fault_codes;
	}

	public String getFault_count() {
		return fault_count;
	}

	public String getReport_id() {
		return report_id;
	}

	public String getSub_report_type() {
		return sub_report_type;
	}

	public String getSupport_system() {
		return support_system;
	}

	public int getSupport_system_sum() {
		return support_system_sum;
	}

	public String getUn_support_system() {
		return un_support_system;
	}

	public String getUrl() {
		return url;
	}

	public String getVin() {
		return vin;
	}

	public void setCar_brand(String car_brand) {
		this.car_brand = car_brand;
	}

	public void setCar_style(String car_style) {
		this.car_style = car_style;
	}

	public void setCar_year(String car_year) {
		this.car_year = car_year;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	/**
	 * This setter and setSupport_system_sum are the only way to give the two sum fields a nonzero
	 * value.
	 */
	public void setData_stream_sum(int data_stream_sum) {
		this.data_stream_sum = data_stream_sum;
	}

	public void setDevice_sn(String device_sn) {
		this.device_sn = device_sn;
	}

	public void setDiag_time(int diag_time) {
		this.diag_time = diag_time;
	}

	public void setFault_codes(String fault_codes) {
		this.fault_codes = fault_codes;
	}

	public void setFault_count(String fault_count) {
		this.fault_count = fault_count;
	}

	public void setReport_id(String report_id) {
		this.report_id = report_id;
	}

	public void setSub_report_type(String sub_report_type) {
		this.sub_report_type = sub_report_type;
	}

	public void setSupport_system(String support_system) {
		this.support_system = support_system;
	}

	public void setSupport_system_sum(int support_system_sum) {
		this.support_system_sum = support_system_sum;
	}

	public void setUn_support_system(String un_support_system) {
		this.un_support_system = un_support_system;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	@Override
	public String toString() {
		// String fields are wrapped in single quotes while the int fields are not. A null string
		// therefore prints as 'null'. For example, vin "ABC" with diag_time 30 and everything else
		// unset yields "...vin='ABC'..., support_system_sum=0, data_stream_sum=0, diag_time=30}".
		return "TCarReportInfo{" + "report_id='" + report_id + '\''
				+ ", device_sn='" + device_sn + '\'' + ", vin='" + vin + '\''
				+ ", car_brand='" + car_brand + '\'' + ", car_style='"
				+ car_style + '\'' + ", car_year='" + car_year + '\''
				+ ", fault_codes='" + fault_codes + '\'' + ", fault_count='"
				+ fault_count + '\'' + ", create_time='" + create_time + '\''
				+ ", url='" + url + '\'' + ", sub_report_type='"
				+ sub_report_type + '\'' + ", support_system='"
				+ support_system + '\'' + ", un_support_system='"
				+ un_support_system + '\'' + ", support_system_sum="
				+ support_system_sum + ", data_stream_sum=" + data_stream_sum
				+ ", diag_time=" + diag_time + '}';
	}

}
