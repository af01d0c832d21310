/*
 * Encodes bytes to Base64 text and decodes it back, with the backend picked once at class load and
 * recorded in implName. Every encode entry point funnels into encodeWithMode, and both
 * encodeWithMode and decode branch on implName the same way, so setImplName changes the backend
 * for all later calls. BASIC output is one unbroken line. MIME output has line breaks: the JDK
 * MIME encoder adds them, the sun.misc branch keeps the encoder's own, and the Base64Codec branch
 * splits at 76 characters. URL output uses '-' and '_' in place of '+' and '/' and drops '='
 * padding.
 */
package app.util3;

import java.util.Base64;

public class Base64Util{
	public static final String MODE_BASIC="BASIC";
	public static final String MODE_MIME="MIME";
	public static final String MODE_URL="URL";
	/**
	 * Stays null when none of the probed classes load; null matches neither name, so encode and
	 * decode then take the Base64Codec branch.
	 */
	public static String implName=null;
	static{
		// Each probe runs only when the one before it threw, so the first class that loads decides
		// implName.
		try {
			Class.forName("java.util.Base64");
			implName="java.util.Base64";
		} catch (Throwable e0) {
			try {
				Class.forName("sun.misc.BASE64Encoder");
				implName="sun.misc.BASE64";
			} catch (Throwable e1) {
				try {
					Class.forName("q4.a");
					implName="com.daltania.util.Base64CoreUtil";
				} catch (Throwable e2) {
				}
			}
			
		}
	}
	/**
	 * Pads only the text after the last "\n" to a multiple of four with '='; earlier lines are
	 * left as they are, and null or blank input gives "" rather than null.
	 */
	public static String addPadding(String base64String){
		if(base64String==null||"".equals(base64String.trim()))return "";
		base64String=base64String.trim();
		int index=base64String.lastIndexOf("\n");
		if(index<=-1){
			int len=base64String.length();
			int plen=len%4;
			// (4 - len % 4) % 4 turns a remainder of 0 into 0 instead of 4; for example "QUI" has
			// length 3, so 3 % 4 = 3 and (4 - 3) % 4 = 1, giving "QUI=".
			plen=(4-plen)%4;
			base64String=new StringBuilder(base64String).append("====".substring(0, plen)).toString();
		}else{
			String tmp=base64String.substring(index+1);
			int len=tmp.length();
			int plen=len%4;
			plen=(4-plen)%4;
			tmp=new StringBuilder(tmp).append("====".substring(0, plen)).toString();
			base64String=new StringBuilder(base64String.substring(0,index+1)).append(tmp).toString();
		}
		return base64String;
	}
	/**
	 * Null or empty input gives null, not an empty array.
	 */
	public static byte[] decode(String base64String) {
		if(base64String==null||base64String.length()<=0)return null;
		base64String=base64String.trim();
		// Returns before the alphabet swap and padding below, because decodeBytes picks a JDK
		// decoder that takes URL-safe, unpadded or line-broken text directly.
		if("java.util.Base64".equalsIgnoreCase(implName)){
			return decodeBytes(base64String);
		}
		// The other two branches receive text converted to the standard alphabet with padding
		// restored.
		if(base64String.indexOf('-')>-1){
			base64String=base64String.replaceAll("\\-","+");
		}
		if(base64String.indexOf('_')>-1){
			base64String=base64String.replaceAll("\\_","/");
		}
		base64String=addPadding(base64String);
		try {
			byte[] bytes;
			if("sun.misc.BASE64".equalsIgnoreCase(implName)){
				bytes= Base64Helper.decode(base64String);
			}else{
				bytes= Base64Codec.decodeToBytes(base64String);
			}
			return bytes;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Picks a JDK decoder from the characters present. '-' or '_' means URL alphabet, with line
	 * breaks stripped first because the URL decoder rejects them. '\n' means MIME, which skips
	 * line separators. '/', '+' or '=' means basic. Anything else, such as "QUJD", goes to the URL
	 * decoder, which treats letters and digits the same way as the basic decoder.
	 */
	public static byte[] decodeBytes(String base64String) {
		if(base64String.indexOf('-')>-1||base64String.indexOf('_')>-1){		
			base64String=stripLineBreaks(base64String);
			return Base64.getUrlDecoder().decode(base64String);
		}else if(base64String.indexOf('\n')>-1){
			return Base64.getMimeDecoder().decode(base64String);
		}else{
			if(base64String.indexOf('/')>-1||base64String.indexOf('+')>-1||base64String.indexOf('=')>-1){
				return Base64.getDecoder().decode(base64String);
			}else{
				return Base64.getUrlDecoder().decode(base64String);
			}
		}
	}
	/**
	 * Null or "" gives "", whereas encode(null) gives null.
	 */
	public static String encodeUtf8(String stringValue){
		if(stringValue==null||"".equals(stringValue)){
			return "";
		}
		try {
			return encodeWithMode(stringValue.getBytes("UTF-8"), MODE_BASIC);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * An unknown charset name makes getBytes throw, and that failure is rethrown wrapped in
	 * RuntimeException.
	 */
	public static String encodeWithCharset(String stringValue,String charset){
		if(stringValue==null||"".equals(stringValue)){
			return "";
		}
		try {
			return encodeWithMode(stringValue.getBytes(charset), MODE_BASIC);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	public static String encode(byte[] bytes) {
		return encodeWithMode(bytes, MODE_BASIC);
	}
	/**
	 * Null bytes give null, an empty array gives "", and a null or blank mode means BASIC. On the
	 * JDK path an unrecognised mode falls back to the basic encoder; on the other two paths the
	 * encoder output is returned unchanged.
	 */
	public static String encodeWithMode(byte[] bytes, String mode) {
		if(bytes==null)return null;
		if(bytes.length<=0)return "";
		if(mode==null||"".equals(mode.trim()))mode=MODE_BASIC;
		if("java.util.Base64".equalsIgnoreCase(implName)){
			return encodeJdk(bytes, mode);
		}
		String base64String;
		if ("sun.misc.BASE64".equalsIgnoreCase(implName)) {
			base64String = Base64Helper.encode2(bytes);
			if(MODE_BASIC.equalsIgnoreCase(mode)){
				base64String=stripLineBreaks(base64String);
			}else if(MODE_MIME.equalsIgnoreCase(mode)){
				// MIME output keeps the encoder's line breaks
			}else if(MODE_URL.equalsIgnoreCase(mode)){
				int len;
				// Breaks are removed before the swaps so that cutting at the first '=' drops only
				// the padding.
				base64String=stripLineBreaks(base64String);
				if((len=base64String.indexOf('+'))>-1){
					base64String=base64String.replaceAll("\\+","-");
				}
				if((len=base64String.indexOf('/'))>-1){
					base64String=base64String.replaceAll("\\/","_");
				}
				// The first '=' is where padding starts, so everything from that index on is cut.
				if((len=base64String.indexOf('='))>-1){
					base64String=base64String.substring(0, len);
				}
			}
			return base64String;
		}
		try {
			base64String=Base64Codec.encodeToString(bytes);
			if(MODE_BASIC.equalsIgnoreCase(mode)){
				
			}else if(MODE_MIME.equalsIgnoreCase(mode)){
				// split into lines of 76 characters separated by CRLF
				int totalSize=base64String!=null?base64String.length():0;
				// Output of 76 characters or fewer is left as one line.
				if(totalSize>76){
					int pointer=0;
					// Line count is the ceiling of totalSize/76; for 200 characters (199/76)+1 = 3
					// lines of 76, 76 and 48.
					int itemCount=((totalSize-1)/76)+1;
					// Only an initial capacity for the builder; for 200 characters (200+6)*10/7+1
					// truncates to 295.
					double elemArrSize=((double)(totalSize+(itemCount*2)))*10/7+1.0;
					int arrSize=(int)elemArrSize;
					StringBuilder sbd=new StringBuilder(arrSize);
					int len=0;
					for(int i=0;i<itemCount;i++){
						len=Math.min(76, totalSize-pointer);
						// CRLF goes between lines, never before the first or after the last.
						if(i==0){
							
						}else{
							sbd.append("\r\n");
						}
						sbd.append(base64String.substring(pointer,pointer+len));
						pointer+=len;
					}
					base64String=sbd.toString();
				}
			}else if(MODE_URL.equalsIgnoreCase(mode)){
				int len;
				if((len=base64String.indexOf('+'))>-1){
					base64String=base64String.replaceAll("\\+","-");
				}
				if((len=base64String.indexOf('/'))>-1){
					base64String=base64String.replaceAll("\\/","_");
				}
				if((len=base64String.indexOf('='))>-1){
					base64String=base64String.substring(0, len);
				}
			}
			return base64String;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	public static String encodeBoxed(Byte[] byteObjects) {
		return encodeBoxedWithMode(byteObjects, "BASIC");
	}
	/**
	 * A null array becomes an empty byte array and so encodes to "". Each null element becomes a
	 * zero byte, so {1, null, 2} is encoded as the bytes 1, 0, 2.
	 */
	public static String encodeBoxedWithMode(Byte[] byteObjects,String mode){
		int length=byteObjects==null?0:byteObjects.length;
		byte[] bytes=new byte[length];
		for(int i=0;i<length;i++){
			bytes[i]=byteObjects[i]==null?0:byteObjects[i];
		}
		return encodeWithMode(bytes, mode);
	}
	/**
	 * Only called after encodeWithMode has handled null and empty input. An unrecognised mode
	 * falls to the basic encoder.
	 */
	public static String encodeJdk(byte[] bytes,String mode){
		if(MODE_BASIC.equalsIgnoreCase(mode)){
			return Base64.getEncoder().encodeToString(bytes);
		}else if(MODE_MIME.equalsIgnoreCase(mode)){
			return Base64.getMimeEncoder().encodeToString(bytes);
		}else if(MODE_URL.equalsIgnoreCase(mode)){
			String base64String;
			int len;
			base64String=Base64.getUrlEncoder().encodeToString(bytes);
			// The URL encoder pads with '=', so the string is cut at the first one to match the
			// unpadded URL form of the other branches.
			if((len=base64String.indexOf('='))>-1){
				base64String=base64String.substring(0, len);
			}
			return base64String;
		}else{
			return Base64.getEncoder().encodeToString(bytes);
		}
	}
	public static String encodeUrl(byte[] bytes){
		return encodeWithMode(bytes,MODE_URL);
	}
	public static String encodeUrlBoxed(Byte[] byteObjects){
		return encodeBoxedWithMode(byteObjects,MODE_URL);
	}
	public static String getImplName() {
		return implName;
	}
	/**
	 * Removes CRLF pairs, or lone LF characters when no CRLF pair is present, and then any CR left
	 * over.
	 */
	public static String stripLineBreaks(String base64String){
		if(base64String.indexOf("\r\n")>-1){
			base64String=base64String.replaceAll("\\\r\\\n","");
		}else if(base64String.indexOf('\n')>-1){
			base64String=base64String.replaceAll("\\\n","");
		}
		if(base64String.indexOf('\r')>-1){
			base64String=base64String.replaceAll("\\\r","");
		}
		return base64String;
	}
	/**
	 * The value is compared case-insensitively with "java.util.Base64" and "sun.misc.BASE64"; any
	 * other value, including null, selects the Base64Codec branch.
	 */
	public static void setImplName(String implName) {
		Base64Util.implName = implName;
	}
}
