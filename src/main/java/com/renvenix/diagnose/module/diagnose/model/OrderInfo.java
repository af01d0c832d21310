/*
 * Serializable order record of a currency id, serial number, id and name, with Jackson 1
 * annotations mapping camelCase JSON keys onto lower-case fields.
 */
package com.renvenix.diagnose.module.diagnose.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * @Description: 订单信息接口
 */
@SuppressWarnings("serial")
public class OrderInfo implements Serializable {
	/**
	 * 货币ID
	 */
	@JsonProperty("currencyId")
	private int currencyid;
	/**
	 * 序列号
	 */
	@JsonProperty("serialNo")
	private String serialno;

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
	 * Accessor names follow the field spelling, for example getSerialno for the key serialNo.
	 */
	public int getCurrencyid() {
		return currencyid;
	}

	public String getSerialno() {
		return serialno;
	}

	public int getSoftid() {
		return softid;
	}

	public String getSoftname() {
		return softname;
	}

	/**
	 * Int fields never set stay 0 and strings stay null.
	 */
	public void setCurrencyid(int currencyid) {
		this.currencyid = currencyid;
	}

	public void setSerialno(String serialno) {
		this.serialno = serialno;
	}

	public void setSoftid(int softid) {
		this.softid = softid;
	}

	public void setSoftname(String softname) {
		this.softname = softname;
	}
}
