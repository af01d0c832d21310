/*
 * Describes one vehicle system on the model-info page: ID, name, UUID, display order and a new
 * flag, plus lists of data streams, fault codes, ECU info and info strings. The constructor gives
 * every list an empty ArrayList, so a fresh bean never returns null from the list getters, while
 * the strings start empty and the ints at 0. Getters hand out the live lists, so callers change
 * the bean's own state, and setters replace a list with whatever is passed, null included.
 */
package com.renvenix.socket.data;

import com.renvenix.diagnose.module.base.BaseModel;

import java.util.ArrayList;

/**
 * 车型信息页 各系统Bean
 */
public class SystemBasicBean extends BaseModel {

	private static final long serialVersionUID = 1L;
	private String systemId = "";// 系统ID
	private String systemName = "";// 系统名称
	private String systemUUID = "";//系统UUID
	private int display_no = 0;// 系统显示序列
	/**
	 * 0 marks a normal system; other values are not interpreted here.
	 */
	private int isNew = 0;// 是否最新系统, 正常系统为0
	private ArrayList<DataStreamBean> DataStreamInfoList;// 数据流信息
	private ArrayList<FaultCodeBean> faultCodesList;// 系统故障码汇总
	private ArrayList<ECUBean> ECUInfoList;// 电脑信息集合
	private ArrayList<String> systemInfoList;// 系统信息

	public SystemBasicBean() {
		DataStreamInfoList = new ArrayList<DataStreamBean>();
		faultCodesList = new ArrayList<FaultCodeBean>();
		ECUInfoList = new ArrayList<ECUBean>();
		systemInfoList = new ArrayList<String>();
	}

	/**
	 * Returns the same 1L as serialVersionUID, reachable without an instance.
	 */
	public static long getSerialVersionUID() {
		return 1L;
	}

	public ArrayList<DataStreamBean> getDataStreamInfoList() {
		return DataStreamInfoList;
	}

	/**
	 * 获取显示顺序
	 */
	public int getDisplayNo() {
		return display_no;
	}

	public ArrayList<ECUBean> getECUInfoList() {
		return ECUInfoList;
	}

	public ArrayList<FaultCodeBean> getFaultCodesList() {
		return faultCodesList;
	}

	public int getIsNew() {
		return isNew;
	}

	public String getSystemId() {
		return systemId;
	}

	public ArrayList<String> getSystemInfoList() {
		return systemInfoList;
	}

	public String getSystemName() {
		return systemName;
	}
	
	public String getSystemUUID() {
		return systemUUID;
	}

	public void setDataStreamInfoList(
			ArrayList<DataStreamBean> dataStreamInfoList) {
		DataStreamInfoList = dataStreamInfoList;
	}

	/**
	 * 设置显示顺序
	 */
	public void setDisplayNo(int display_no) {
		this.display_no = display_no;
	}

	public void setECUInfoList(ArrayList<ECUBean> eCUInfoList) {
		ECUInfoList = eCUInfoList;
	}

	public void setFaultCodesList(ArrayList<FaultCodeBean> faultCodesList) {
		this.faultCodesList = faultCodesList;
	}

	public void setIsNew(int isNew) {
		this.isNew = isNew;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public void setSystemInfoList(ArrayList<String> systemInfoList) {
		this.systemInfoList = systemInfoList;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}
	
	public void setSystemUUID(String systemUUID) {
		this.systemUUID = systemUUID;
	}

}
