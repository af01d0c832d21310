/*
 * Serializable record of one order line's ids, price, name and version, bound to JSON through
 * Jackson 1 annotations that map camelCase keys onto lower-case fields.
 */
package com.renvenix.diagnose.module.diagnose.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

@SuppressWarnings("serial")
public class OrderDetailDTO implements Serializable {
	/**
	 * 货币ID
	 */
	@JsonProperty("currencyId")
	private int currencyid;
	/**
	 * 车系ID
	 */
	@JsonProperty("diagSoftId")
	private int diagsoftid;
	/**
	 * 订单中车系ID
	 */
	@JsonProperty("orderDetailId")
	private int orderdetailid;
	/**
	 * 车系价格
	 */
	private double price;
	/**
	 * 车型ID
	 */
	@JsonProperty("softId")
	private int softid;
	/**
	 * 车型名称
	 */
	@JsonProperty("softName")
	private String softname;
	/**
	 * 软件版本
	 */
	private String version;

	/**
	 * Accessor names follow the lower-case field names, not the JSON keys, so code calls
	 * getCurrencyid while the JSON key is currencyId.
	 */
	public int getCurrencyid() {
		return currencyid;
	}

	public int getDiagsoftid() {
		return diagsoftid;
	}

	public int getOrderdetailid() {
		return orderdetailid;
	}

	/**
	 * Held as a double, so amounts can carry binary rounding error and need formatting before
	 * display.
	 */
	public double getPrice() {
		return price;
	}

	public int getSoftid() {
		return softid;
	}

	public String getSoftname() {
		return softname;
	}

	public String getVersion() {
		return version;
	}

	/**
	 * Setters store values unchanged; int fields never set stay 0 and strings stay null.
	 */
	public void setCurrencyid(int currencyid) {
		this.currencyid = currencyid;
	}

	public void setDiagsoftid(int diagsoftid) {
		this.diagsoftid = diagsoftid;
	}

	public void setOrderdetailid(int orderdetailid) {
		this.orderdetailid = orderdetailid;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setSoftid(int softid) {
		this.softid = softid;
	}

	public void setSoftname(String softname) {
		this.softname = softname;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
