package app.diagnostic;

import java.util.List;
import java.util.Map;

import app.logging.LogFactory;
import app.logging.Logger;
import app.util3.HexCodec;
import app.util3.NumberPadder;
import app.util3.StringUtil;

/**
 *  诊断在线URL的编码/解码/值获取器
 */
public class DalvaLioCodec {
	
	/**
	 * 协议域名端口
	 */
	public static final String KEY_PROTOCOL_DOMAIN_PORT = "protocolDomainPort";
	/**
	 * 服务代码
	 */
	public static final String KEY_SERVICE_CODE = "serviceCode";
	/**
	 * 业务代码
	 */
	public static final String KEY_BIZ_CODE = "bizCode";
	/**
	 * 访问控制ID
	 */
	public static final String KEY_ACCESS_ID = "accessId";
	/**
	 * 数据签名
	 */
	public static final String KEY_SIGN = "sign";
	
	public static Logger LOG = LogFactory.getLog(DalvaLioCodec.class);
	
	/**
	 * 空字符串的URL地址当量, 特意设置为混合大小写的标记
	 */
	public static final String EMPTY_MARKER = "EmPtY";
	/**
	 * URL路径字符的表达式
	 */
	public static final String URL_DIRECTORY_PATTERN = "^[0-9A-Za-z\\-\\_\\.]+$";
	
	/**
	 * 默认版本号
	 */
	public static final String DEFAULT_VERSION = "V1000";
	
	/**
	 * 默认时间戳
	 */
	public static final long DEFAULT_TIMESTAMP = 0L;
    
	/**
	 * 特殊字符编码为URL目录字符
	 * 
	 * @param s 待编码字符串
	 * @return 编码结果字符串
	 */
	public static String encodeUrlDirectory(String s){
		return encodeUrlDirectoryCharacters(s, EMPTY_MARKER);
	}
	
	/**
	 * 特殊字符编码为URL目录字符
	 * 
	 * @param s 待编码字符串
	 * @param emptyMarker 空字符串的URL地址当量
	 * @return 编码结果字符串
	 */
	public static String encodeUrlDirectoryCharacters(String s, String emptyMarker){
		String defaultEmptyMarker = emptyMarker;
		// Null and whitespace-only input both encode as the empty marker.
		String value = s==null?"":s.trim();
		
		if("".equals(value)){
			// The marker is put into the URL in place of the value, so it must match
			// URL_DIRECTORY_PATTERN. A null or non-matching marker throws only when the input is
			// empty.
			if (defaultEmptyMarker == null || (defaultEmptyMarker.matches(URL_DIRECTORY_PATTERN)==false)) {
				throw new IllegalArgumentException("defaultValue Not Matches URL_DIRECTORY_CHARACTER_REGEX. defaultValue=" + defaultEmptyMarker);
			}
			value = defaultEmptyMarker;
		}else{
			// Values made only of [0-9A-Za-z-_.] pass unchanged. Anything else becomes "HeX-"
			// followed by the hex of its UTF-8 bytes.
			if(value.matches(URL_DIRECTORY_PATTERN) == false){
				value = "HeX-" + HexCodec.stringToHexInCharset(value, "UTF-8");
			}
		}
		
		if(LOG.isTraceEnabled() && (value.equals(s) == false)){
			LOG.debug("encodeToUrlDirectoryCharacters: s=" + s + " value=" + value);
		}
		
		return value;
	}
	
	/**
	 * URL目录字符反编码为特殊字符
	 * 
	 * @param s 待反编码字符串
	 * @return 反编码结果字符串
	 */
	public static String decodeUrlDirectory(String s){
		return decodeUrlDirectoryCharacters(s, EMPTY_MARKER);
	}
	
	/**
	 * URL目录字符反编码为特殊字符
	 * 
	 * @param s 待反编码字符串
	 * @param emptyMarker 空字符串的URL地址当量
	 * @return 反编码结果字符串
	 */
	public static String decodeUrlDirectoryCharacters(String s, String emptyMarker){
		String value = "";
		String defaultEmptyMarker = emptyMarker;
		String sv = s==null?"":s.trim();
		// The marker decodes to "", and null or blank input also falls through to "".
		if(sv.equals(defaultEmptyMarker)){//空串标记
			
		}else if(sv.startsWith("HeX-")){
			value = HexCodec.hexToStringInCharset(sv.substring(4), "UTF-8");
		}else{//假设为普通字符
			value = sv;
		}
		
		if(LOG.isTraceEnabled() && (value.equals(s) == false)){
			LOG.debug("decodeFromUrlDirectoryCharacters: s=" + s + " value=" + value);
		}
		
		return value;
	}
	
	/**
	 * 获取Map中的字符串字段
	 * @param map Map
	 * @param key 字段名称(Key)
	 * @return 字段名称((Key)对应的字符串值
	 */
	public static String getMapString(Map<String, Object> map, String key){
		String str = null;
		Object value = getMapValue(map, key);
		// A List value stands for a repeated parameter and yields its first element. An empty list
		// or any other type yields null.
		if(value instanceof String){
			str = (String)value;
		}else if(value instanceof List){
			@SuppressWarnings("unchecked")
			List<String> list = (List<String>)value;
			if(list.isEmpty()){
				str = null;
			}else{
				str = list.get(0);
			}
		}else{
			str = null;
		}
		return str;
	}
	
	/**
	 * 获取Map中的字段值
	 * @param map Map
	 * @param key 字段名称(Key)
	 * @return 字段名称((Key)对应的值
	 */
	public static Object getMapValue(Map<String, Object> map, String key){
		Object value = null;
		// A null or empty map yields null for every key.
		if((map == null) || map.isEmpty()){
			
		}else{
			value = map.get(key);
		}
		
		return value;
	}
	
	/**
	 * 获取访问控制ID
	 * @param map Map
	 * @return 字段名称((Key)对应的值
	 */
	public static String getAccessId(Map<String, Object> map){
		String value = getMapString(map, KEY_ACCESS_ID);
		return value;
	}
	
	/**
	 * 获取解码后的访问控制ID
	 * @param map Map
	 * @return 返回非null
	 */
	public static String getDecodedAccessId(Map<String, Object> map){
		String value = getAccessId(map);
		// A value equal to its own key name, in any case, is taken as a placeholder and returned
		// as "".
		if(StringUtil.isBlank(value) || KEY_ACCESS_ID.equalsIgnoreCase(value)){
			value = "";
		}else{
			value = decodeUrlDirectory(value);
		}
		return value;
	}
	
	/**
	 * 获取服务代码
	 * @param map Map
	 * @return 字段名称((Key)对应的值
	 */
	public static String getServiceCode(Map<String, Object> map){
		String value = getMapString(map, KEY_SERVICE_CODE);
		return value;
	}
	
	/**
	 * 获取解码后的服务代码
	 * @param map Map
	 * @return 返回非null
	 */
	public static String getDecodedServiceCode(Map<String, Object> map){
		String s = getServiceCode(map);
		if(StringUtil.isBlankOrNull(s) || KEY_SERVICE_CODE.equalsIgnoreCase(s)){
			s = "";
		}else{
			s = decodeUrlDirectory(s);
		}
		return s;
	}
	
	/**
	 * 获取解码后的版本号
	 * 
	 * @param map Map
	 * @return 返回非null
	 */
	public static String getDecodedServiceVersion(Map<String, Object> map){
		// There is no placeholder check here. A missing version decodes to "" rather than null.
		return decodeUrlDirectory(getMapString(map, "serviceVersion"));
	}
	
	/**
	 * 获取业务代码
	 * @param map Map
	 * @return 字段名称((Key)对应的值
	 */
	public static String getBizCode(Map<String, Object> map){
		String value = getMapString(map, KEY_BIZ_CODE);
		return value;
	}
	
	/**
	 * 获取解码后的业务代码
	 * @param map Map
	 * @return 返回非null
	 */
	public static String getDecodedBizCode(Map<String, Object> map){
		String value = getBizCode(map);
		if(StringUtil.isBlankOrNull(value) || KEY_BIZ_CODE.equalsIgnoreCase(value)){
			value = "";
		}else{
			value = decodeUrlDirectory(value);
		}
		return value;
	}
	
	/**
	 * 获取 diagnosticOnlineUrlFeature
	 * @param map Map
	 * @return 字段名称((Key)对应的值
	 */
	public static String getDiagnosticOnlineUrlFeature(Map<String, Object> map){
		return getMapString(map, "diagnosticOnlineUrlFeature");
	}
	
	/**
	 * 获取数据签名
	 * @param map Map
	 * @return 字段名称((Key)对应的值
	 */
	public static String getSign(Map<String, Object> map){
		return getMapString(map, KEY_SIGN);
	}
	
	/**
	 * 获取解码后的数据签名
	 * @param map Map
	 * @return 返回非null
	 */
	public static String getDecodedSign(Map<String, Object> map){
		String value = getSign(map);
		if(StringUtil.isBlank(value) || KEY_SIGN.equalsIgnoreCase(value)){
			value = "";
		}else{
			value = decodeUrlDirectory(value);
		}
		return value;
	}
	
	/**
	 * 获取时间戳
	 * @param map Map
	 * @return 时间戳, 无效时为0
	 */
	public static long getTimestamp(Map<String, Object> map){
		String value = getMapString(map, "timestamp");
		// A missing or unparsable timestamp becomes 0, the same as DEFAULT_TIMESTAMP.
		long timestamp = NumberPadder.parseLongOrDefault(value, 0L);
		return timestamp;
	}
	
	/**
	 * 获取 diagnosticOnlineUrlProtocol
	 * @param map Map
	 * @return URL协议部分
	 */
	public static String getDiagnosticOnlineUrlProtocol(Map<String, Object> map){
		return getMapString(map, "diagnosticOnlineUrlProtocol");
	}
	
	/**
	 * 获取 diagnosticOnlineUrlHost
	 * @param map Map
	 * @return URL主机(域名)部分
	 */
	public static String getDiagnosticOnlineUrlHost(Map<String, Object> map){
		return getMapString(map, "diagnosticOnlineUrlHost");
	}
	
	/**
	 * 获取 diagnosticOnlineUrlPort
	 * @param map Map
	 * @return URL端口部分
	 */
	public static int getDiagnosticOnlineUrlPort(Map<String, Object> map){
		return NumberPadder.parseInt(getMapString(map, "diagnosticOnlineUrlPort"));
	}
	
	/**
	 * 获取 diagnosticOnlineUrlPath
	 * @param map Map
	 * @return URL路径部分
	 */
	public static String getDiagnosticOnlineUrlPath(Map<String, Object> map){
		return getMapString(map, "diagnosticOnlineUrlPath");
	}
	
	/**
	 * 获取 diagnosticOnlineUrlQuery
	 * @param map Map
	 * @return URL的查询部分
	 */
	public static String getDiagnosticOnlineUrlQuery(Map<String, Object> map){
		return getMapString(map, "diagnosticOnlineUrlQuery");
	}
	
	/**
	 * 获取 传统的普通URL参数格式对应的值
	 * <p>
	 * 只有非restful方式的URL才可使用此方法
	 * @param map Map
	 * @param key 参数Key
	 * @return URL解码后的值
	 * @throws UnsupportedOperationException restful方式的URL
	 */
	public static String getTraditionalUrlValue(Map<String, Object> map, String key){
		// Restful URLs carry their values in path segments, so key lookup with URL decoding is
		// refused for them.
		if(hasRestfulUrl(map)){
			throw new UnsupportedOperationException("url is not traditional");
		}else{
			String rawValue = getMapString(map, key);
			String value = StringUtil.urlDecode(rawValue);
			if(LOG.isTraceEnabled() && (value.equals(rawValue) == false)){
				LOG.debug("getTraditionalUrlValue: key=" + key + " rawValue=" + rawValue + " value=" + value);
			}
			return value;
		}
	}
	
	/**
	 * 获取解码后的序号参数
	 * @param map Map
	 * @param index 参数序号
	 * @return 序号参数的值
	 */
	public static String getDecodedOptionParameter(Map<String, Object> map, int index){
		return decodeUrlDirectory(getOptionParameter(map, index));
	}
	
	/**
	 * 获取序号参数 (Key为 "p" 加序号)
	 * @param map Map
	 * @param index 参数序号
	 * @return 序号参数的值
	 */
	public static String getOptionParameter(Map<String, Object> map, int index){
		return getMapString(map, "p" + NumberPadder.format(index, "###"));
	}
	
	/**
	 * 获取序号参数长度
	 * @param map Map
	 * @return 序号参数的长度, 无效时为-1
	 */
	public static int getOptionParametersSize(Map<String, Object> map){
		// -1 separates a missing or unparsable size from a real count of 0.
		return NumberPadder.parseIntOrDefault(getMapString(map, "diagnosticOnlineUrlOptionParametersSize"), -1);
	}
	
	/**
	 * 判断是否为restful方式的URL
	 * @param map Map
	 * @return true 表示为restful方式的URL
	 */
	public static boolean hasRestfulUrl(Map<String, Object> map){
		return StringUtil.toBoolean(getMapString(map, "diagnosticOnlineRestfulUrl"));
	}
}
