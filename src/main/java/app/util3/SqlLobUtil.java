/*
 * Wraps a string in an in-memory SerialBlob of its UTF-8 bytes or a SerialClob of its characters;
 * null or empty input, and any exception while building the object, give null.
 */
package app.util3;

import java.sql.Blob;
import java.sql.Clob;

import javax.sql.rowset.serial.SerialBlob;
import javax.sql.rowset.serial.SerialClob;

public class SqlLobUtil {
	public static Blob createBlob(String content){
		if(content==null||"".equals(content))return null;
		try {
			return new SerialBlob(content.getBytes("UTF-8"));
		} catch (Exception e) {
		}
		return null;
	}
	public static Clob createClob(String content){
		if(content==null||"".equals(content))return null;
		try {
			return new SerialClob(content.toCharArray());
		} catch (Exception e) {
		}
		return null;
	}
}
