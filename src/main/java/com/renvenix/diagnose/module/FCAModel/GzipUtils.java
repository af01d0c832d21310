package com.renvenix.diagnose.module.FCAModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {

	public static String compress(String string) throws IOException {
		if ((string == null) || (string.length() == 0)) {
			return string;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		OutputStream gzip = new GZIPOutputStream(out);
		gzip.write(string.getBytes());
		gzip.close();
		string = out.toString("ISO-8859-1");
		return string;
	}
	
	public static String decompress(String string) throws IOException {
		if ((string == null) || (string.length() == 0)) {
			return string;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteArrayInputStream byteStream = new ByteArrayInputStream(string.getBytes("ISO-8859-1"));
		InputStream gis = new GZIPInputStream(byteStream);
		try {
			byte[] buffer = new byte[256];
			int n;
			while ((n = gis.read(buffer)) >= 0) {
				out.write(buffer, 0, n);
			}
		} finally {
			gis.close();
		}
		string = out.toString();
		return string;
	}

}
