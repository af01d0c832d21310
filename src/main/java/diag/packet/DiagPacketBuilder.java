/*
 * Builds the outgoing packets of a diagnostic socket protocol. Each builder does the same steps:
 * it tags a PackageData with a business ID, passes the same ID to prepare, fills the inherited
 * buffer and length with a body, and stores toBytes() as the packet data. Login, ack, time-sync
 * and heartbeat bodies are small fixed layouts. IM text and the three JSON reports (base info,
 * vehicle info, per-system faults and data streams) share a 9-byte header of session ID, a
 * per-type sequence byte and the payload length. setLoginInfo and setSessionId supply the state
 * these bodies read, and resetSequences rewinds three of the counters.
 */
package diag.packet;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.renvenix.socket.data.DataStreamBean;
import com.renvenix.socket.data.ECUBean;
import com.renvenix.socket.data.FaultCodeBean;
import com.renvenix.socket.data.SystemBasicBean;
import com.renvenix.socket.model.PackageData;
import com.renvenix.socket.utils.DiagCarInfo;
import com.evratix.common.utils.MLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import util.DeviceInfoUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报文打包类
 */
public class DiagPacketBuilder extends BasePacketBuilder {
	public static final String TAG = "XMM";
	public static final int STATE_IDLE = -1;
	public static final int STATE_SENT = 0;
	public static final int STATE_RESPONDED = 1;
	public static final int STATE_TIMEOUT = 2;
	public static final int STATE_FAILED = 3;

	/**
	 * 会话ID
	 */
	public long sessionId;

	/**
	 * Per-type sequence bytes, each post-incremented into its own packet header; being signed
	 * bytes, they wrap from 127 to -128 on the next send.
	 */
	public byte seqInfo = 0x01;
	public byte seqVehicle = 0x01;
	public byte seqSystem = 0x01;
	public byte seqMessage = 0x01;

	/**
	 * 远程服务ID
	 */
	public String m_SerialNumber = "";
	/**
	 * 加密KEY
	 */
	public String m_Devicekey = "";
	/**
	 * sim卡iccid号
	 */
	public String m_Sim_ICCID = "";
	/**
	 * Size of the framed header: 4 bytes session ID, 1 byte sequence, 4 bytes payload length.
	 */
	public final int headerLength = 9;
	public Context context;

	public DiagPacketBuilder(Context context, String m_SerialNumber,
			String m_Devicekey, String m_Sim_ICCID, String m_sequenceNumber) {
		super();
		this.context = context;
		// Must come after the context assignment, because setLoginInfo reads context when the
		// ICCID is empty.
		this.setLoginInfo(m_SerialNumber, m_Devicekey, m_Sim_ICCID);
		this.m_sequenceNumber = m_sequenceNumber;
	}



	/**
	 * 字节数组拼接
	 * 
	 * @param copy
	 *            要拷贝的字节数组
	 * @param target
	 *            拷贝目标数组
	 * @param destPos
	 *            拷贝目标位置
	 * @return 拷贝的字节数
	 */
	public final int copyBytes(byte[] copy, byte[] target, int destPos) {
		// Returns the count copied so callers can advance with pos += copyBytes(...);
		// System.arraycopy throws if target lacks room from destPos for all of copy.
		int clen = copy.length;
		System.arraycopy(copy, 0, target, destPos, clen);
		return clen;
	}


	/**
	 * 构建ACK数据包
	 * 
	 * @param data
	 * @param isSuccess
	 * @return
	 */
	public PackageData buildAckPacket(byte[] data, boolean isSuccess) {
		prepare(11);

		PackageData package_data = new PackageData();
		package_data.setBusinessID(11);

		byte[] send;
		int pos = data.length;
		// The body echoes the received bytes and adds one result byte, 0x01 on success and 0x02
		// otherwise; e.g. 5 data bytes give a 6-byte body.
		send = new byte[pos + 1];// ack数据（N字节）+返回结果（1字节）
		// copyBytes returns data.length, which is exactly the index of the trailing result byte.
		pos = copyBytes(data, send, 0);
		if (isSuccess) {
			send[pos] = 0x01;
		} else {
			send[pos] = 0x02;
		}
		this.buffer = send;
		this.length = send.length;
		package_data.setData(toBytes());
		return package_data;
	}

	/**
	 * 发送logon包
	 * 
	 * @return
	 */
	public PackageData buildLoginPacket() {
		PackageData package_data = new PackageData();
		package_data.setBusinessID(2);
		prepare(2);
		// Serial number, key and ICCID are concatenated with no separators or length prefixes. The
		// widths come from setLoginInfo, which pads a shorter key to 32 characters and a shorter
		// ICCID to 20.
		byte[] byte_sn = m_SerialNumber.getBytes();
		int length_Sn = m_SerialNumber.length();
		byte[] byte_deviceId = m_Devicekey.getBytes();
		int length_Id = m_Devicekey.length();
		byte[] byte_Sim_ICCID = m_Sim_ICCID.getBytes();
		int length_ICCID = m_Sim_ICCID.length();

		// 序列号 + 设备KEY + ICCID
		int pos = length_Sn + length_Id + length_ICCID;
		buffer = new byte[pos];
		pos = 0;
		pos += copyBytes(byte_sn, buffer, pos);
		pos += copyBytes(byte_deviceId, buffer, pos);
		pos += copyBytes(byte_Sim_ICCID, buffer, pos);
		length = buffer.length;

		package_data.setData(toBytes());

		return package_data;
	}

	/**
	 * 发送时间同步包
	 * 
	 * 
	 */
	public PackageData buildTimeSyncPacket() {
		prepare(6);

		PackageData package_data = new PackageData();
		package_data.setBusinessID(6);
		byte[] send;

		long timestamp = System.currentTimeMillis() / 1000; // 秒级时间戳

		send = new byte[4];
		// Low 32 bits of the seconds value, least significant byte first; e.g. 0x12345678 is sent
		// as 78 56 34 12.
		send[0] = (byte) (timestamp & 0xFF);
		send[1] = (byte) ((timestamp >> 8) & 0xFF);
		send[2] = (byte) ((timestamp >> 16) & 0xFF);
		send[3] = (byte) ((timestamp >> 24) & 0xFF);

		this.buffer = send;
		length = buffer.length;

		package_data.setData(toBytes());
		return package_data;
	}

	/**
	 * 发送心跳包
	 * 
	 * @return
	 */
	public PackageData buildHeartbeatPacket() {
		prepare(1);

		PackageData package_data = new PackageData();
		package_data.setBusinessID(1);
		// 心跳包
		byte[] send;
		send = new byte[1];
		send[0] = 8;
		this.buffer = send;
		length = buffer.length;

		package_data.setData(toBytes());

		return package_data;
	}

	/**
	 * 发送IM信息包
	 * 
	 * @return
	 */
	public PackageData buildImPacket(String message) {

		PackageData package_data = new PackageData();
		package_data.setBusinessID(7);
		prepare(7);
		// Starts empty so that an encoding failure still yields a packet, with a zero-length
		// payload.
		byte[] byte_data = new byte[0];
		try {
			MLog.d(TAG, "IM信息包:" + message);
			byte_data = message.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		long data_Length = byte_data.length;
		// Size counts UTF-8 bytes, not characters: a 6-character Chinese message is 18 bytes,
		// giving a 27-byte buffer.
		int pos = headerLength + byte_data.length;
		buffer = new byte[pos];
		length = buffer.length;
		pos = 0;
		// Session ID: only the low 32 bits of sessionId, least significant byte first.
		buffer[pos++] = (byte) (sessionId & 0xFF);
		buffer[pos++] = (byte) ((sessionId >> 8) & 0xFF);
		buffer[pos++] = (byte) ((sessionId >> 16) & 0xFF);
		buffer[pos++] = (byte) ((sessionId >> 24) & 0xFF);
		// Post-increment: this packet carries the current value, and the next IM packet carries
		// one more.
		buffer[pos++] = seqMessage++;

		// Payload length as 4 little-endian bytes; e.g. 300 bytes becomes 2C 01 00 00.
		buffer[pos++] = (byte) (data_Length & 0xFF);
		buffer[pos++] = (byte) ((data_Length >> 8) & 0xFF);
		buffer[pos++] = (byte) ((data_Length >> 16) & 0xFF);
		buffer[pos++] = (byte) ((data_Length >> 24) & 0xFF);
		pos += copyBytes(byte_data, buffer, pos);
		package_data.setData(toBytes());

		return package_data;
	}

	/**
	 * 构建诊断基础信息JSON包
	 * 
	 * @return
	 */
	public final String buildDiagBaseInfoJson(DiagCarInfo diagCarInfo) {
		JSONObject jsonObject = new JSONObject();
		// A JSONException stops filling, but the partial object is still logged and returned, so
		// later keys may be missing.
		try {
			jsonObject.put("softpackageid", diagCarInfo.getPackageId());// 软件包ID
			jsonObject.put("diagnose_soft_ver",
					diagCarInfo.getSoftVersion());// 诊断软件版本
			jsonObject.put("language", diagCarInfo.getLanguage());// 诊断软件当前语言
			jsonObject.put("metric", diagCarInfo.getMetric());// 诊断软件当前单位制
			jsonObject.put("product_url", diagCarInfo.getLibPath());// 诊断软件当前引用
			jsonObject.put("pro_serial_no",
					diagCarInfo.getSerialNo());// 诊断机身序列号
			jsonObject.put("app_ver",
					diagCarInfo.getApkVersion());// 诊断app版本号
			jsonObject.put("downloadbin_ver",
					diagCarInfo.getBin_ver());// BIN版本号
			jsonObject.put("technician_lon",
					diagCarInfo.getLon());// 诊断机 当前诊断用户GPS 纬度 经度
			jsonObject.put("technician_lat", diagCarInfo.getLat());
			jsonObject.put("gpstype", diagCarInfo.getGpsType());
			jsonObject.put("flag_customized",
					diagCarInfo.getFlag_customized());
			// Taken from the device build rather than from diagCarInfo.
			jsonObject.put("system_ver", Build.DISPLAY);// 代表当前手机系统信息
			jsonObject.put("report_type",
					diagCarInfo.getReport_type());// 报告类型
			jsonObject.put("remote_tech_id",
					diagCarInfo.getRemote_tech_id());// 远程诊断的技术员ID
			jsonObject.put("remote_tech_advise",
					diagCarInfo.getRemote_tech_advise());// 远程技师的诊断建议
			jsonObject.put("email", diagCarInfo.getEmail());// 邮箱
			jsonObject.put("system_time",
					diagCarInfo.getSystem_time());// 系统时间
		} catch (JSONException e) {
			MLog.d(TAG, "getDiagBaseInfo error" + e.toString());
			e.printStackTrace();
		}
		MLog.d(TAG, "诊断基础信息包json:" + jsonObject.toString());

		return jsonObject.toString();
	}

	public PackageData buildBaseInfoPacket(DiagCarInfo diagCarInfo) {
		PackageData package_data = new PackageData();
		package_data.setBusinessID(3);
		prepare(3);
		byte[] byte_data = new byte[0];
		try {
			byte_data = buildDiagBaseInfoJson(diagCarInfo).getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Same header layout as buildImPacket, but numbered by seqInfo.
		long data_Length = byte_data.length;
		int pos = headerLength + byte_data.length;
		buffer = new byte[pos];
		length = buffer.length;
		pos = 0;
		buffer[pos++] = (byte) (sessionId & 0xFF);
		buffer[pos++] = (byte) ((sessionId >> 8) & 0xFF);
		buffer[pos++] = (byte) ((sessionId >> 16) & 0xFF);
		buffer[pos++] = (byte) ((sessionId >> 24) & 0xFF);
		buffer[pos++] = seqInfo++;

		buffer[pos++] = (byte) (data_Length & 0xFF);
		buffer[pos++] = (byte) ((data_Length >> 8) & 0xFF);
		buffer[pos++] = (byte) ((data_Length >> 16) & 0xFF);
		buffer[pos++] = (byte) ((data_Length >> 24) & 0xFF);
		pos += copyBytes(byte_data, buffer, pos);
		package_data.setData(toBytes());

		return package_data;
	}

	/**
	 * 诊断小车的基础信息
	 * 
	 * @return
	 */
	public final String buildVehicleInfoJson(DiagCarInfo diagCarInfo) {
		JSONObject jsonObject = new JSONObject();
		try {
			String car_series = diagCarInfo.getCar_series();
			// getCar_series must not return null, because contains is called on it and only
			// JSONException is caught. The three markers are stripped, e.g. Foo(Customized)
			// becomes Foo.
			if (car_series.contains("专用")) {
				car_series = car_series.replace("专用", "");
			}
			if (car_series.contains("ZY")) {
				car_series = car_series.replace("ZY", "");
			}
			if (car_series.contains("(Customized)")) {
				car_series = car_series.replace("(Customized)", "");
			}
			jsonObject.put("car_series", car_series);// 车系
			jsonObject.put("vin", diagCarInfo.getVin());// vin码
			jsonObject.put("cv",
					diagCarInfo.getCvn());// Calibration Verification 码
			jsonObject.put("car_model",
					diagCarInfo.getModel());// 车型
			jsonObject.put("diag_car_mode", diagCarInfo.getDiag_car_mode());// 诊断小车方式
			jsonObject.put("car_producing_year",
					diagCarInfo.getYear());// 生产年份
			jsonObject.put("car_engine_num",
					diagCarInfo.getEngineNum());// 发动机型号
			jsonObject.put("displacement",
					diagCarInfo.getDisplacement());// 排量
			jsonObject.put("transmission",
					diagCarInfo.getTransmission());// 变速箱
			jsonObject.put("sys_num",
					diagCarInfo.getSysNum());// 诊断系统数量
			jsonObject.put("mileage",
					diagCarInfo.getMileage());// 当前车辆行驶里程
			jsonObject.put("is_full_scan",
					diagCarInfo.getFull_scan());// 当前诊断是否为全系统扫描
			// Difference of the two stored times, so their unit carries over to the report.
			jsonObject.put("diagnose_time", (diagCarInfo
					.getDiag_end_time() - diagCarInfo.getDiag_start_time()));// 诊断时间
			jsonObject.put("end_flag",
					diagCarInfo.getEndFlag());// 扫描结束标志
		} catch (JSONException e) {
			MLog.d(TAG, "getVehiclsInfo err:" + e.toString());
			e.printStackTrace();
		}
		MLog.d(TAG, "车辆基础信息包json:" + jsonObject.toString());
		return jsonObject.toString();
	}

	/**
	 * 发送诊断小车的基础信息
	 * 
	 * @return
	 */
	public PackageData buildVehicleInfoPacket(DiagCarInfo diagCarInfo) {
		PackageData package_data = new PackageData();
		package_data.setBusinessID(5);
		prepare(5);
		byte[] byte_data = new byte[0];
		try {
			byte_data = buildVehicleInfoJson(diagCarInfo).getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		long data_Length = byte_data.length;
		int pos = headerLength + byte_data.length;// 头(9)+包内容长度
		buffer = new byte[pos];
		length = buffer.length;
		pos = 0;
		buffer[pos++] = (byte) (sessionId & 0xFF);
		buffer[pos++] = (byte) ((sessionId >> 8) & 0xFF);
		buffer[pos++] = (byte) ((sessionId >> 16) & 0xFF);
		buffer[pos++] = (byte) ((sessionId >> 24) & 0xFF);
		// seqVehicle numbers vehicle-info packets independently of the other packet types.
		buffer[pos++] = seqVehicle++;

		buffer[pos++] = (byte) (data_Length & 0xFF);
		buffer[pos++] = (byte) ((data_Length >> 8) & 0xFF);
		buffer[pos++] = (byte) ((data_Length >> 16) & 0xFF);
		buffer[pos++] = (byte) ((data_Length >> 24) & 0xFF);
		pos += copyBytes(byte_data, buffer, pos);
		package_data.setData(toBytes());
		return package_data;
	}

	/**
	 * 诊断小车所有系统的基本信息
	 * 
	 * @return
	 */
	public final String buildSystemInfoJson(SystemBasicBean bean,
			boolean isAutoScanAll) {
		JSONObject jsonObject = new JSONObject();
		try {
			String system_uid = "";
			// In auto-scan-all mode the UID is rebuilt from getSystemInfoList. Each entry is
			// parsed as a decimal int, masked to its low byte, formatted by
			// DeviceInfoUtils.formatByte and appended in list order. A non-numeric entry throws
			// NumberFormatException, which this method does not catch.
			if (isAutoScanAll) {
				ArrayList<String> itemList = bean.getSystemInfoList();
				// A null list leaves system_uid as the empty string.
				if (null != itemList) {
					for (int i = 0; i < itemList.size(); i++) {
						system_uid = system_uid
								+ DeviceInfoUtils.formatByte((byte) (Integer
										.parseInt(itemList.get(i)) & 0xFF));
					}
				}
			} else {
				system_uid = bean.getSystemUUID();
			}
			jsonObject.put("system", bean.getSystemName());// 系统名称
			jsonObject.put("name_id", bean.getSystemId());
			jsonObject.put("system_uid", system_uid);// 诊断小车编码
			jsonObject.put("display_no",
					bean.getDisplayNo());// 显示范围
			// Any value other than 1 is sent as 0.
			if (bean.getIsNew() == 1) {// 新增系统:1：是，0：否
				jsonObject.put("is_new_sys", 1);// 是否新增了新的系统
			} else {
				jsonObject.put("is_new_sys", 0);
			}
			ArrayList<ECUBean> ecuItems = bean.getECUInfoList();
			JSONArray jsonArray = new JSONArray();
			JSONObject object = null;
			// Null ECU, fault-code, freeze-frame or data-stream lists still produce an empty JSON
			// array under their key.
			if (null != ecuItems) {
				for (ECUBean item : ecuItems) {
					object = new JSONObject();
					object.put("title", item.getTitle());
					object.put("value", item.getValue());
					jsonArray.put(object);
				}
			}
			jsonObject.put("ecus", jsonArray);// ECUS集合
			ArrayList<FaultCodeBean> faultCodes = bean.getFaultCodesList();
			JSONArray dtcArray = new JSONArray();
			JSONObject dtcObject = null;
			if (null != faultCodes) {
				for (FaultCodeBean item : faultCodes) {
					dtcObject = new JSONObject();
					dtcObject.put("id", item.getId());
					dtcObject.put("code", item.getTitle());
					dtcObject.put("fault_description",
							item.getContext());
					dtcObject.put("status", item.getStatus());// 故障码状态
					// Each DTC repeats the name of the system that owns it.
					dtcObject.put("showsystem",
							bean.getSystemName());

					// 冻结帧信息
					JSONArray freezeArray = new JSONArray();
					JSONObject freezeObject = null;
					ArrayList<DataStreamBean> freezeFrameList = item
							.getDataStreamInfoList();
					if (null != freezeFrameList && freezeFrameList.size() > 0) {
						for (DataStreamBean freezeFrame : freezeFrameList) {
							freezeObject = new JSONObject();
							freezeObject.put("title", freezeFrame.getTitle());
							freezeObject.put("unit", freezeFrame.getSrcUnit());
							freezeObject.put("value", freezeFrame.getSrcValue());
							freezeArray.put(freezeObject);
						}
					}
					dtcObject.put("freeze_list", freezeArray);
					dtcArray.put(dtcObject);
				}
			}
			jsonObject.put("dtcs", dtcArray);// DTC集合

			ArrayList<DataStreamBean> dataStreamInfoList = bean
					.getDataStreamInfoList();
			object = null;
			jsonArray = new JSONArray();
			if (dataStreamInfoList != null) {
				for (DataStreamBean dataStreamConfig : dataStreamInfoList) {
					object = new JSONObject();
					object.put("id", dataStreamConfig.getId());
					object.put("title", dataStreamConfig.getTitle());
					object.put("unit", dataStreamConfig.getSrcUnit());
					object.put("value", dataStreamConfig.getSrcValue());
					object.put("time", dataStreamConfig.getTime());
					jsonArray.put(object);
				}
			}
			jsonObject.put("datastreams", jsonArray);// 数据流
		} catch (JSONException e) {
			MLog.d(TAG, "getDiagCodeStreamInfo err:" + e.toString());
			e.printStackTrace();
		}
		MLog.d(TAG, "故障码数据流信息包json:" + jsonObject.toString());

		return jsonObject.toString();
	}

	/**
	 * 发送故障码和数据流的信息包
	 * 
	 * @return
	 */
	public PackageData buildSystemInfoPacket(SystemBasicBean bean, boolean flag) {
		PackageData package_data = new PackageData();
		package_data.setBusinessID(4);
		prepare(4);
		byte[] byte_data = new byte[0];
		try {
			// flag selects the auto-scan-all UID path of buildSystemInfoJson.
			byte_data = buildSystemInfoJson(bean, flag).getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		long data_Length = byte_data.length;
		int pos = headerLength + byte_data.length;
		buffer = new byte[pos];
		length = buffer.length;
		pos = 0;
		buffer[pos++] = (byte) (sessionId & 0xFF);
		buffer[pos++] = (byte) ((sessionId >> 8) & 0xFF);
		buffer[pos++] = (byte) ((sessionId >> 16) & 0xFF);
		buffer[pos++] = (byte) ((sessionId >> 24) & 0xFF);
		// seqSystem numbers system packets; it is rewound by resetSequences.
		buffer[pos++] = seqSystem++;

		buffer[pos++] = (byte) (data_Length & 0xFF);
		buffer[pos++] = (byte) ((data_Length >> 8) & 0xFF);
		buffer[pos++] = (byte) ((data_Length >> 16) & 0xFF);
		buffer[pos++] = (byte) ((data_Length >> 24) & 0xFF);
		pos += copyBytes(byte_data, buffer, pos);
		package_data.setData(toBytes());
		return package_data;
	}

	public long getSessionId() {
		return sessionId;
	}

	/**
	 * Only the low 32 bits of this value reach packet headers.
	 */
	public void setSessionId(long id) {
		sessionId = id;
	}

	public void setLoginInfo(String sn, String sk, String st) {
		m_SerialNumber = sn;
		m_Devicekey = sk;
		m_Sim_ICCID = st;
		// ICCID为空时使用默认值
		if (TextUtils.isEmpty(m_Sim_ICCID)) {
			// The default ICCID is fetched before padding, so it is padded as well if it is
			// shorter than 20.
			m_Sim_ICCID = DeviceInfoUtils.getDefaultIccid(context);
		}
		// Key 不足32位时补0
		if (!TextUtils.isEmpty(m_Devicekey) && m_Devicekey.length() < 32) {
			int fillLen = 32 - m_Devicekey.length();// 不够32的差几个位数
			if (fillLen != 0) {
				for (int i = 0; i < fillLen; i++) {
					m_Devicekey = m_Devicekey + "0";
				}
			}
		}
		// 20位sim卡的ICCID
		if (!TextUtils.isEmpty(m_Sim_ICCID) && m_Sim_ICCID.length() < 20) {
			int fillLen = 20 - m_Sim_ICCID.length();// 不够20的差几个位数
			if (fillLen != 0) {
				for (int i = 0; i < fillLen; i++) {
					m_Sim_ICCID = m_Sim_ICCID + "0";
				}
			}
		}
		// The key appears in the log only as *** or as empty, not as its value.
		MLog.d(TAG, "Login package ->m_SerialNumber:" + m_SerialNumber
				+ " m_Devicekey" + (TextUtils.isEmpty(m_Devicekey) ? "" : "***")
				+ " m_Sim_ICCID:" + m_Sim_ICCID);
	}

	/**
	 * seqMessage is not rewound here, so IM numbering continues across resets.
	 */
	public void resetSequences() {
		this.seqInfo = 0x01;
		this.seqVehicle = 0x01;
		this.seqSystem = 0x01;
	}

}
