/*
 * Reads and writes java.util.Properties in StringUtil.DEFAULT_CHARSET, looks up single settings
 * from system properties and then environment variables, and renders both sources as text. The
 * loaders log any failure and return whatever Properties they hold at that point, which may be
 * empty, instead of throwing. storeProperties instead throws when the write fails.
 */
package app.util3;

import app.logging.LogFactory;
import app.logging.Logger;

import com.daltania.exception.DaltaniaRuntimeException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Map;
import java.util.Properties;

public final class PropertyUtil{
	public static Logger log=LogFactory.getLog(PropertyUtil.class);
	public PropertyUtil(){
	}
	/**
	 * Produces a header with the variable count, then one "  key=value" line per environment
	 * variable, each ended by StringUtil.LINE_SEPARATOR.
	 */
	public static String describeEnv(){
		StringBuilder sbd=new StringBuilder(2000);
		Map<String,String> map=System.getenv();
		int size=map==null?-1:map.size();
		sbd.append("envMapPrintln: envMapSize=").append(size).append(StringUtil.LINE_SEPARATOR);
		for(Map.Entry<String,String> entry:map.entrySet()){
			sbd.append("  ").append(entry.getKey()).append("=").append(entry.getValue()).append(StringUtil.LINE_SEPARATOR);
		}
		return sbd.toString();
	}
	/**
	 * A missing or unreadable file is logged and gives an empty Properties. If reading fails part
	 * way, the entries already read are kept.
	 */
	public static Properties loadProperties(File file){
		Properties ppts=new Properties();
		InputStreamReader isr=null;
		try {
			isr=new InputStreamReader(new FileInputStream(file),StringUtil.DEFAULT_CHARSET);
		
			ppts.load(isr);
			
		} catch (Exception e) {
			log.error3(e.getMessage(),e);
		}finally{
			// Closing the reader also closes the FileInputStream it wraps.
			if(isr!=null)
			try {
				isr.close();
			} catch (Exception e) {
				log.error3(e.getMessage(),e);
			}
		}
		return ppts;
	}
	/**
	 * A null path makes new File throw NullPointerException, which is caught and logged here, so
	 * the caller gets an empty Properties.
	 */
	public static Properties loadPropertiesFromPath(String path){
		Properties ppts=new Properties();
		try {
			ppts=loadProperties(new File(path));
		} catch (Exception e) {
			log.error3(e.getMessage(),e);
		}
		return ppts;
	}
	public static Properties loadPropertiesFromBytes(byte[] bytes){
		Properties ppts=new Properties();
		// Null or empty input returns at once, without logging.
		if(bytes==null||bytes.length<=0)return ppts;
		InputStream inputStream=null;
		try {
			inputStream=IoUtils.toInputStream(bytes);
			InputStreamReader inputReader=new InputStreamReader(inputStream,StringUtil.DEFAULT_CHARSET);
			ppts.load(inputReader);
			inputReader.close();
		} catch (Exception e) {
			log.error3(e.getMessage(),e);
		}finally{
			// The stream is closed again in finally so that it is released even when load throws
			// before the reader is closed.
			if(inputStream!=null){
				try {
					inputStream.close();
				} catch (Exception e){
					log.error3("getProperties",e);
				}
			}
		}
		return ppts;
	}
	public static String getProperty(String name){
		return getPropertyOrDefault(name,null);
	}
	/**
	 * A system property wins over an environment variable of the same name, and the default is
	 * used only when neither exists. The result is trimmed, so -Dport=" 80 " gives "80". Null
	 * comes back only when nothing is found and the default is null.
	 */
	public static String getPropertyOrDefault(String name,String defaultValue){
		String str=System.getProperty(name);
		if(str==null){
			str=System.getenv(name);
		}
		if(str!=null){
			defaultValue=str;
		}
		if(defaultValue==null){
			return null;
		}
		return defaultValue.trim();
	}
	public static String describeSystemProperties(){
		StringBuilder sbd=new StringBuilder(2000);
		Properties sysPpts=System.getProperties();
		int size=sysPpts==null?-1:sysPpts.size();
		sbd.append("systemPropertiesPrintln: systemPropertiesSize=").append(size).append(StringUtil.LINE_SEPARATOR);
		for(Map.Entry<Object,Object> entry:sysPpts.entrySet()){
			sbd.append("  ").append(entry.getKey()).append("=").append(entry.getValue()).append(StringUtil.LINE_SEPARATOR);
		}
		return sbd.toString();
	}
	/**
	 * Each value is cast to String, so a non-String value throws ClassCastException. A null value
	 * makes setProperty throw NullPointerException.
	 */
	public static Properties mapToProperties(Map<String,Object> map){
		Properties propertie=new Properties();
		if(map==null||map.isEmpty())return propertie;
		String key=null;
		Object value=null;
		String val=null;
		for(Map.Entry<String,Object> entry:map.entrySet()){
			key=entry.getKey();
			value=entry.getValue();
			val=(String)value;
			propertie.setProperty(key,val);
		}
		return propertie;
	}

	/**
	 * This overwrites the file at storePath. A write failure is rethrown as
	 * DaltaniaRuntimeException, while a failure on close is only logged.
	 */
	public static void storeProperties(Properties propertie, String storePath,String comments){
		// The null check comes before the FileOutputStream is opened, so the existing file is not
		// truncated when there is nothing to write.
		if(propertie==null)throw new NullPointerException("propertie == null");
		OutputStreamWriter osw=null;
		try {
			osw=new OutputStreamWriter(new FileOutputStream(storePath),StringUtil.DEFAULT_CHARSET);
			propertie.store(osw,comments);
		} catch (Exception e) {
			throw new DaltaniaRuntimeException(e.getMessage(), e);
		}finally{
			if(osw!=null){
				try {
					osw.close();
				} catch (Exception e) {
					log.error3(e.getMessage(), e);
				}
			}
		}
	}
	

}
