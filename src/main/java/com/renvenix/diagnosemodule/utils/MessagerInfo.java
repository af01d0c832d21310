/*
 * Defines fixed int codes that tag the messages passed between the diagnosis client side and the
 * service or remote side, with no logic or state of their own. Values below 50 are prefixed CLIENT
 * (plus one EXIT code), 50 to 59 are SERVICE, and 99 to 107 cover remote, web and server traffic.
 * Two codes sit apart: 0x9100, which is 37120, and 10055.
 */
package com.renvenix.diagnosemodule.utils;

/**
 * Every field is a static final int set from a literal, so it is a compile-time constant that Java
 * inlines into calling classes; after changing a value, recompile every class that reads it, or it
 * keeps the old number.
 */
public class MessagerInfo {

	/**
	 * 注册初始化
	 */
	public final static int CLIENT_InitMessager = 0;
	/**
	 * 启动诊断
	 */
	public final static int CLIENT_LaunchDiag = 1;
	/**
	 * 反馈命令(普通数据)
	 */
	public final static int CLIENT_FeedbackCmd_Normal = 3;
	/**
	 * 反馈命令（页面数据）
	 */
	public final static int CLIENT_FeedbackCmd_PageDataStream = 4;
	/**
	 * 按返回键
	 */
	public final static int CLIENT_KeyBack = 5;
	/**
	 * 启动带设备列表
	 */
	public final static int CLIENT_LaunchDiagWithDevice = 6;
	/**
	 * 启动wifi通讯方式
	 */
	public final static int CLIENT_LaunchWifi = 7;
	/**
	 * 启动远程诊断
	 */
	public final static int CLIENT_LaunchRemoteDiag = 8;
	/**
	 * 启动蓝牙自动回连
	 */
	public final static int CLIENT_LaunchAutoConnBluetooth = 11;
	/**
	 * 系统自定义提示
	 */
	public final static int CLIENT_SendCustomDialog = 12;

	/**
	 * 发送数据流记录
	 */
	public final static int CLIENT_DiagnoseDatastreamRecord = 13;
	/**
	 * 发送带掩码的反馈命令
	 */
	public final static int CLIENT_FeedbackCmd_Mask = 15;

	/**
	 * 记录诊断界面日志
	 */
	public final static int CLIENT_DIAGNOSE_LOG_DATA = 16;
	/**
	 * 发送远程诊断命令（Menu）
	 */
	public final static int CLIENT_RemoteDiagCmd_Menu = 17;
	/**
	 * 发送远程诊断命令（特殊按钮）
	 */
	public final static int CLIENT_RemoteDiagCmd_Special = 18;
	/**
	 * 远程诊断参数配置
	 */
	public final static int CLIENT_RemoteDiag_Config = 20;
	/**
	 * 远程滚屏命令
	 */
	public final static int CLIENT_RemoteDiag_ScrollPage = 22;
	/**
	 * 发送 硬件接口信息
	 */
	public final static int CLIENT_DEVICE_INFORMATION_CHANGED = 25;
	/**
	 * 读取VIN码
	 */
	public final static int CLIENT_READ_VIN_BY_OBD = 26;
	/**
	 * 退出直连车辆再点击桌面
	 */
	public final static int EXIT_DIAGNOSE_WITH_HOME_BUTTON = 27;

	/**
	 * 发送byte数据
	 */
	public final static int CLIENT_FeedbackCmd_BYTEDATA = 24;
	/**
	 * 返回给so
	 */
	public final static int CLIENT_FeedbackData_to_so = 28;
	/**
	 * 给主界面发送单独命令
	 */
	public final static int CLIENT_FeedbackData_to_DiagSoft = 29;
	/**
	 * 给主界面发送单独命令
	 */
	public final static int CLIENT_FeedbackData_to_SytevexSoft = 30;
	/**
	 * 服务端诊断数据
	 */
	public final static int SERVICE_DiagnoseData = 50;
	/**
	 * 服务端远程诊断状态
	 */
	public final static int SERVICE_RemoteDiagStatus = 51;
	/**
	 * 服务端远程退出
	 */
	public final static int SERVICE_RemoteDiagExit = 52;

	/**
	 * 服务端记录日志
	 */
	public final static int SERVICE_DIAGNOSE_LOG_DATA = 53;

	/**
	 * 服务端发送点击数据
	 */
	public final static int SERVICE_RemoteDiagData_Click = 54;
	/**
	 * 服务端配置参数
	 */
	public final static int SERVICE_RemoteDiag_Config = 55;
	/**
	 * 服务端滚屏
	 */
	public final static int SERVICE_RemoteDiag_ScrollPage = 56;
	/**
	 * 硬件状态发生改变
	 */
	public final static int SERVICE_DEVICE_INFORMATION_CHANGED = 57;
	/**
	 * 硬件状态改变弹出提示信息
	 */
	public final static int SERVICE_DEVICE_INFORMATION_NOT_QUIT_CAR = 58;
	
	/**
	 * 发送远程命令
	 */
	public final static int REMOTE_CMD_MESSAGE = 0x9100;
	
	/**
	 * 反馈远程诊断json数据
	 */
	public final static int REMOTE_FEEDBACK_JSON = 99;
	/**
	 * 发送车辆信息
	 */
	public final static int REMOTE_VEHICLES_INFO = 101;
	/**
	 * 服务器远程诊断返回的车辆信息
	 */
	public final static int SERVER_REMOTE_VEHICLES_INFO = 102;
	/**
	 * 监听web 监听远程协议命令
	 */
	public final static int WEB_REMOTE_LISTENER = 103;
	/**
	 * 其他消息
	 */
	public final static int REMOTE_OTHER_MESSAGE = 104;
	/**
	 * diagnose传递socket命令到实时更新
	 */
	public final static int SERVER_DIAGNOSE_COMMAND_LOCALSOCKET_SATAE = 105;
	
	/**
	 * 远程回传诊断异常信息
	 */
	public final static int SERVICE_DIAGNOSE_ERROR_STATE = 106;
	// 诊断异常信息的类型
	public final static int SERVICE_DIAGNOSE_ERROR_STATE_TYPE_2117_VERIFY = 1;
	/**
	 * These two are sub-type values carried with a SERVICE_DIAGNOSE_ERROR_STATE (106) message, not
	 * message codes. Type 1 equals CLIENT_LaunchDiag, so compare them only after the message has
	 * been matched as 106.
	 */
	public final static int SERVICE_DIAGNOSE_ERROR_STATE_TYPE_DISCONNECT_STATUS = 2;
	/**
	 * 107 continues the 99 to 107 remote and web range right after SERVICE_DIAGNOSE_ERROR_STATE
	 * (106).
	 */
	public final static int SERVER_WEB_REMOTE_TECH_CMD = 107;
	/**
	 * 技术员app监听web对应的命令
	 */
	public final static int REMOTE_FEEDBACK_TECH_JSON = 10055;
	/**
	 * 59 extends the SERVICE range after 58, away from the other SERVICE codes. The class does not
	 * check for repeated values, so any new code must be checked by hand against all values
	 * already used.
	 */
	public final static int SERVICE_RemoteDiag_SetValues = 59;
	
	
}
