/*
 * Builds and checks 53-character device IDs made of a 17-digit timestamp, a 4-digit sequence, 24
 * random hex characters cut from a UUID digest, a 4-character check code and a 4-character salted
 * signature. generateDeviceId assembles the parts. The check code hashes the timestamp, sequence,
 * caller-supplied extra parts and random part joined by "^". The signature hashes the first 49
 * characters plus "^" and SIGNATURE_SALT. isValidDeviceId recomputes both digests the same way, so
 * any change to separators, charset, order or lowercasing must be made in both methods;
 * parseSequence reads the sequence back and isValidDeviceIdLegacy accepts an older 49-character
 * layout.
 */
package app.diagnostic;

import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import app.logging.LogFactory;
import app.logging.Logger;
import app.util3.DateParser;
import app.util3.DigestUtils;
import app.util3.NumberPadder;
import app.util3.StringUtil;
import app.util3.StringValidator;

/**
 * 带日期时间前缀的设备ID生成与校验工具
 * 
 * 53个数字和小写字母:
 *   年月日时分秒毫秒 [0-9]{17}
 *   四位序列号 [0-9]{4}
 *   UUID的MD5截取的24位随机串
 *   4位校验码, 即 日期时间、序列号、附加串与随机串组合后的MD5的前4位
 *   4位签名, 即 前面49位字符加盐后的MD5的前4位
 */
public class DatetimeDeviceIds {
	
	/** 实例共用日志输出工具 */
	public static Logger LOG = LogFactory.getLog(DatetimeDeviceIds.class);
	
	/** 设备ID的 日期时间 格式 */
	public static final String DATETIME_FORMAT = "yyyyMMddHHmmssSSS";
	/** 设备ID日期时间前缀长度 */
	public static final int DATETIME_LENGTH = 17;
	/** 设备ID的序列号长度, 也是校验码长度 */
	public static final int CHECK_LENGTH = 4;
	/** 设备ID串的字母随机部分 长度 */
	public static final int RANDOM_PART_LENGTH = 24;
	/** 16进制的 MD5 的前4位 */
	public static final int SIGNATURE_LENGTH = 4;
	/** 设备ID总长度 53 */
	public static final int DEVICE_ID_LENGTH = 53;
	/** 设备ID字符表达格式 */
	public static final String DEVICE_ID_PATTERN = "^[0-9]{21}[0-9a-f]{32}$";
	/** 设备ID的签名的盐串 */
	public static final String SIGNATURE_SALT = "REPLACE_WITH_SIGNATURE_SALT";
	
	
	/**
	 * 生成带有日期时间前缀的设备ID
	 * 
	 * @param sequence 生成的设备ID的序号, 限定在 1000 到 9999 之间
	 * @param extraIdentifyingParts 其他用来识别设备的附加串
	 * @return the Datetime-Prefix Device ID
	 */
	public static String generateDeviceId(int sequence, String... extraIdentifyingParts) {
		// Clamping keeps the sequence at exactly four digits so the fixed offsets used by
		// parseSequence and isValidDeviceId line up; e.g. 42 becomes 1000 and 12345 becomes 9999.
		if(sequence<1000) {
			sequence = 1000;
		}else if(sequence>9999){
			sequence = 9999;
		}
		
		// The pattern yyyyMMddHHmmssSSS yields the 17 digits that DATETIME_LENGTH and the leading
		// part of DEVICE_ID_PATTERN expect.
		String datetimePrefix = DateParser.format(new Date(), DATETIME_FORMAT, DateParser.TIME_ZONE, Locale.US);
		String checkPrefix = "" + sequence;
		
		StringBuilder sb = new StringBuilder(200);
		sb.append(datetimePrefix);
		sb.append("^"); // 分割符号
		sb.append(checkPrefix);
		// An explicit null array gives -1 and skips the loop, the same result as passing no extra
		// parts.
		int len = extraIdentifyingParts==null?-1:extraIdentifyingParts.length;
		for(int i=0; i<len; i++) {
			sb.append("^"); // 分割符号
			sb.append(extraIdentifyingParts[i]);
		}
		
		// Only the first 24 characters of the digest of a dash-free random UUID are kept;
		// lowercasing is needed because DEVICE_ID_PATTERN accepts only [0-9a-f] after the 21
		// digits.
		String md5Uuid = DigestUtils.md5String(UUID.randomUUID().toString().replace("-",  "")).substring(0, 24);
		String randomPart = md5Uuid.toLowerCase(Locale.US);
		sb.append("^"); // 分割符号
		sb.append(randomPart);
		
		// The check code input is datetime^sequence^extra...^random; the extra parts never appear
		// in the ID itself, so a verifier must supply the same parts in the same order.
		String cmd5Bytes = DigestUtils.md5Bytes(sb.toString().getBytes(StringUtil.DEFAULT_CHARSET));
		String checkBytes = cmd5Bytes.toLowerCase(Locale.US).substring(0, CHECK_LENGTH);
		// The builder is reused twice: first for random part plus check code, then for the
		// 49-character body that gets signed.
		sb.setLength(0);
		sb.append(randomPart);
		sb.append(checkBytes);
		
		String rsRandom = sb.toString();
		sb.setLength(0);
		sb.append(datetimePrefix);
		sb.append(checkPrefix);
		sb.append(rsRandom);
		// The signature covers all 49 body characters plus "^" and the salt; only its first 4
		// lowercase characters are appended, giving 53 in total.
		String dmd5 = DigestUtils.md5String(sb.toString() + "^" + SIGNATURE_SALT);
		String datetimeDeviceId = sb.toString() + dmd5.toLowerCase(Locale.US).substring(0, SIGNATURE_LENGTH);
		
		if(LOG.isTraceEnabled()){
			LOG.debug("generateDatetimePrefixDeviceId: deviceId=" + datetimeDeviceId);
		}
		return datetimeDeviceId;
	}
	
	/**
	 * 生成带有日期时间前缀的设备ID
	 * 
	 * @param sequenceKey 生成的设备ID的序号对应的字符串, 处理后序号在 1000 到 9999 之间
	 * @param extraIdentifyingParts 其他用来识别设备的附加串
	 * @return the Datetime-Prefix Device ID
	 */
	public static String generateDeviceIdFromString(String sequenceKey, String... extraIdentifyingParts) {
		// The key is parsed in base 10 through NumberPadder with 1000 as its third argument;
		// generateDeviceId then clamps whatever results into 1000 to 9999.
		return generateDeviceId(NumberPadder.parseIntWithRadix(sequenceKey, 10, 1000), extraIdentifyingParts);
	}
	
	/**
	 * 解析设备ID中包含的序列号, 无效的设备ID返回0
	 * 
	 * @param deviceId 设备ID
	 * @return the sequence 设备ID中包含的序列号
	 */
	public static int parseSequence(String deviceId){
		int sequence = 0;
		// Only the format is checked here, not the signature or check code; a blank or malformed
		// ID yields 0.
		if(StringUtil.isBlank(deviceId) || (!deviceId.matches(DEVICE_ID_PATTERN))){
			
		}else{
			// Characters at index 17 to 20 hold the sequence; e.g. an ID with "1234" there yields
			// 1234.
			String checkString = deviceId.substring(DATETIME_LENGTH, DATETIME_LENGTH + CHECK_LENGTH);
			sequence = NumberPadder.parseInt(checkString);
		}
		
		return sequence;
	}
	
	/**
	 * 验证设备ID的有效性
	 * 
	 * 先校验签名, 提供附加串时再校验校验码.
	 * 
	 * @param deviceId 客户端设备ID
	 * @param extraIdentifyingParts 其他用来识别设备的附加串
	 * 
	 * @return true 设备ID有效
	 */
	public static boolean isValidDeviceId(String deviceId, String... extraIdentifyingParts){
		
		boolean result = false;
		if(StringUtil.isBlank(deviceId) || (!deviceId.matches(DEVICE_ID_PATTERN))){
			
		}else{
			// This builder only collects the trace message.
			StringBuilder sb = new StringBuilder(1000);
			sb.append("isDatetimePrefixDeviceId: deviceId=");
			sb.append(deviceId);
			
			// The four length constants add up to 17 + 4 + 24 + 4 = 49, the body generateDeviceId
			// signed; the remaining four characters are compared with a recomputed signature.
			String verifiyDeviceId = deviceId.substring(0, DATETIME_LENGTH + CHECK_LENGTH + RANDOM_PART_LENGTH + SIGNATURE_LENGTH);
			String verifiySignature = DigestUtils.md5String(verifiyDeviceId + "^" + SIGNATURE_SALT).toLowerCase(Locale.US).substring(0, 4);
			boolean resTem = deviceId.substring(DATETIME_LENGTH + CHECK_LENGTH + RANDOM_PART_LENGTH + SIGNATURE_LENGTH).equals(verifiySignature);
			if(!resTem){//签名验证不通过
				
			}else{
				int len = extraIdentifyingParts==null?-1:extraIdentifyingParts.length;
				// With no extra parts the check code is never checked, so the signature alone
				// decides the result.
				if(len<1){//无需额外验证
					resTem = true;
				}else{//需要额外验证
					// The check-code input is rebuilt exactly as generateDeviceId built it, taking
					// timestamp, sequence and random part back out of the ID.
					String datetimePrefix = deviceId.substring(0, DATETIME_LENGTH);
					String checkPrefix = deviceId.substring(DATETIME_LENGTH, DATETIME_LENGTH + CHECK_LENGTH);
					
					StringBuilder sb2 = new StringBuilder(200);
					sb2.append(datetimePrefix);
					sb2.append("^"); // 分割符号
					sb2.append(checkPrefix);
					for(int i=0; i<len; i++) {
						sb2.append("^"); // 分割符号
						sb2.append(extraIdentifyingParts[i]);
					}
					
					String rsRandom = deviceId.substring(DATETIME_LENGTH + CHECK_LENGTH, DATETIME_LENGTH + CHECK_LENGTH + RANDOM_PART_LENGTH);
					sb2.append("^"); // 分割符号
					sb2.append(rsRandom);
					
					String cmd5Bytes = DigestUtils.md5Bytes(sb2.toString().getBytes(StringUtil.DEFAULT_CHARSET));
					String checkBytes = cmd5Bytes.toLowerCase(Locale.US).substring(0, CHECK_LENGTH);
					// Characters 45 to 48 hold the stored check code.
					resTem = deviceId.substring(DATETIME_LENGTH + CHECK_LENGTH + RANDOM_PART_LENGTH, DATETIME_LENGTH + CHECK_LENGTH + RANDOM_PART_LENGTH + CHECK_LENGTH).equals(checkBytes);
				}
			}
			
			result = resTem;
			
			if(LOG.isTraceEnabled()){
				sb.append(" result=");
				sb.append(resTem);
				LOG.debug(sb.toString());
			}
		}
		
		return result;
	}
	
	
	/**
	 * 验证旧格式(49位)设备ID的有效性
	 * 
	 * 提供附加串时校验末尾8位的校验码.
	 * 
	 * @param deviceId 客户端设备ID
	 * @param extraIdentifyingParts 其他用来识别设备的附加串
	 * 
	 * @return true 设备ID有效
	 */
	@Deprecated
	public static boolean isValidDeviceIdLegacy(String deviceId, String... extraIdentifyingParts){
		boolean result = false;
		String mode = DATETIME_FORMAT;
		int dtpl = mode.length();
		// Legacy layout: 17 + 24 + 8 = 49 characters of [0-9a-z], with no sequence and no
		// signature; without extra parts the format alone makes the result true.
		if(StringUtil.isBlank(deviceId) || StringValidator.matches2("^[0-9a-z]{" + (dtpl + 24 + 8) + "}$", deviceId) == false){
			// 格式不符, 返回false
		}else{
			result = true;
			int len = extraIdentifyingParts==null?-1:extraIdentifyingParts.length;
			if(len >= 1){
				String datetimePrefix = deviceId.substring(0, dtpl);
				String verifiySignature = deviceId.substring(dtpl + 24);
				StringBuilder cmbMd5Sb = new StringBuilder(200);
				cmbMd5Sb.append(datetimePrefix);
				for(int i=0; i<len; i++) {
					cmbMd5Sb.append("^"); // 分割符号
					cmbMd5Sb.append(extraIdentifyingParts[i]);
				}

				String rsRandom = deviceId.substring(dtpl, dtpl + 24);
				cmbMd5Sb.append("^"); // 分割符号
				cmbMd5Sb.append(rsRandom);
				
				// The legacy check code hashes datetime^extras^random without a sequence, and its
				// first 8 lowercase characters must equal the ID's last 8.
				String cmd5Bytes = DigestUtils.md5Bytes(cmbMd5Sb.toString().getBytes(StringUtil.DEFAULT_CHARSET));
				String checkBytes = cmd5Bytes.toLowerCase(Locale.US).substring(0, 8);
				if(verifiySignature.equals(checkBytes) == false){
					result = false;
				}
			}
		}
		return result;
	}
	
	
}
