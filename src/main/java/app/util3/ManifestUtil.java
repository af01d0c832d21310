/*
 * Reads a jar's manifest, or a standalone manifest text file, into a ManifestMf. The ManifestMf
 * holds the main attributes as a list and as a name-to-value map, plus one flat record per
 * attribute of each named section, with every record tagged with a jar name. getManifest delegates
 * to getManifestMf with no name, so the name falls back to the file name of the path. Failures are
 * logged or swallowed rather than thrown: getManifestMf still returns an object, and the boolean
 * checks return false. isBadClassFile and hasManifest are independent probes of one file, and
 * dumpManifest writes a ManifestMf to the debug log.
 */
package app.util3;

import manifest.ManifestExtAttr;
import manifest.ManifestMainAttr;
import manifest.ManifestMf;
import app.logging.LogFactory;
import app.logging.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class ManifestUtil {
	public static Logger log = LogFactory.getLog(ManifestUtil.class);

	/**
	 * 获取指定jar(或MANIFEST.MF文件)的manifest信息
	 * 
	 * @param jarOrManifestMfPath jar包或MANIFEST.MF路径
	 * @return 如果成功，返回ManifestMf，失败返回空对象。如果jar中无MANIFEST.MF文件，返回空对象。
	 */
	public static ManifestMf getManifest(String jarOrManifestMfPath) {
		return getManifestMf(jarOrManifestMfPath, null);
	}

	/**
	 * 获取指定jar(或MANIFEST.MF文件)的manifest信息
	 * 
	 * @param jarOrManifestMfPath jar包或MANIFEST.MF路径
	 * @param _jarName 指定的jar包名，为空时取路径中的文件名
	 * @return manifest信息
	 */
	public static ManifestMf getManifestMf(String jarOrManifestMfPath, String _jarName) {
		// The result is created up front so every return path, including failures, hands back a
		// non-null object.
		ManifestMf manifestMf = new ManifestMf();

		String jarName = _jarName;
		Manifest manifest = null;
		JarFile jar = null;
		InputStream manifestIn = null;
		try {
			// A blank or null name falls back to the file name of the path, so records are tagged
			// even when the caller passes null.
			if (StringUtil.isBlank(jarName))
				jarName = FileUtil2.getFileName(jarOrManifestMfPath);

			// 如果传入的是jar包，直接提取manifest
			if (FileUtil2.getExtension(jarOrManifestMfPath).equalsIgnoreCase(".jar")) {
				// The second argument false opens the archive without signature verification,
				// unlike hasManifest, which opens it with verification.
				jar = new JarFile(jarOrManifestMfPath, false);
				manifest = jar.getManifest();
			}
			// 如果传入的是文本形态的MANIFEST.MF
			else {
				try {
					manifestIn = new FileInputStream(new File(jarOrManifestMfPath));
					// A read or parse error here is logged and leaves manifest null, so the method
					// returns the bare result below.
					manifest = new Manifest(manifestIn);
				} catch (Exception e) {
					log.error3("jarOrManifestMfPath=" + jarOrManifestMfPath, e);
					jar = null;
				} finally {
					if (manifestIn != null) {
						try {
							manifestIn.close();
						} catch (Exception e) {
							log.error3(e.getMessage(), e);
						}
					}
				}
			}
			// Null also covers a jar that has no manifest entry.
			if (manifest == null) {
				return manifestMf;
			}

			Iterator<Map.Entry<Object, Object>> it = manifest.getMainAttributes().entrySet().iterator();
			List<ManifestMainAttr> mainAttrs = new ArrayList<ManifestMainAttr>();
			while (it.hasNext()) {
				Map.Entry<Object, Object> entry = it.next();
				String attrName = StringUtil.trimNullToEmpty(String.valueOf(entry.getKey()));
				String attrValue = StringUtil.trimNullToEmpty(String.valueOf(entry.getValue()));
				mainAttrs.add(new ManifestMainAttr(jarName, attrName, attrValue));
				// Each main attribute is stored both as a list record and in the map, so callers
				// can iterate over the attributes or look one up by name.
				manifestMf.getMainAttrsMap().put(attrName, attrValue);
			}

			// 枚举各Name段下的扩展属性
			Iterator<Map.Entry<String, Attributes>> itEntrys = manifest.getEntries().entrySet().iterator();
			List<ManifestExtAttr> extAttrs = new ArrayList<ManifestExtAttr>();
			while (itEntrys.hasNext()) {
				Map.Entry<String, Attributes> entry = itEntrys.next();
				String key = StringUtil.trimNullToEmpty(entry.getKey());
				Iterator<Map.Entry<Object, Object>> itAtti = entry.getValue().entrySet().iterator();
				// i counts the attributes of the current section so that an empty section can be
				// detected after the loop.
				int i = 0;
				while (itAtti.hasNext()) {
					Map.Entry<Object, Object> entryAtti = itAtti.next();
					String attrName = StringUtil.trimNullToEmpty(String.valueOf(entryAtti.getKey()));
					String attrValue = StringUtil.trimNullToEmpty(String.valueOf(entryAtti.getValue()));
					// Sections are flattened: a section keyed "a/B.class" with two attributes
					// yields two records that share that key, each with its own name and value.
					ManifestExtAttr m = new ManifestExtAttr(jarName, "Name", key, attrName, attrValue);
					extAttrs.add(m);
					i++;
				}

				// 假如此扩展属性只有一个Name，则追加一条属性名和值为空的记录
				if (i <= 0) {
					ManifestExtAttr m = new ManifestExtAttr(jarName, "Name", key, "", "");
					extAttrs.add(m);
				}
			}
			manifestMf.setMainAttrs(mainAttrs);
			manifestMf.setExtAttrs(extAttrs);

		} catch (Exception e) {
			log.error3("getManifestMf: Exception jarName=" + jarName, e);
		} finally {
			// The archive is closed whether parsing succeeded or failed; the text stream is closed
			// in its own inner finally.
			if (jar != null) {
				try {
					jar.close();
				} catch (Exception e) {
					log.error3(e.getMessage(), e);
				}
			}
		}

		// If an exception struck before the lists were set, they are replaced with empty lists so
		// callers can iterate without a null check.
		if (manifestMf.getMainAttrs() == null) {
			manifestMf.setMainAttrs(Collections.EMPTY_LIST);
		}

		if (manifestMf.getExtAttrs() == null) {
			manifestMf.setExtAttrs(Collections.EMPTY_LIST);
		}
		return manifestMf;
	}

	/**
	 * class类文件的4个magic字节(16进制)
	 */
	public static final String CLASS_FILE_MAGIC_STR = "cafebabe";

	/**
	 * 是否无效的(空洞的)class文件
	 * 
	 * @param filePath 类文件路径
	 * @return true表示无效，false表示有效或读取失败。
	 */
	public static boolean isBadClassFile(String filePath) {
		// Paths not ending in ".class" are reported as not bad without opening the file.
		if (filePath.endsWith(".class") == false)
			return false;
		boolean ret = false;
		InputStream fis = null;
		byte[] buf4 = null;
		try {
			fis = new FileInputStream(filePath);
			// Only the first four bytes are read and compared, as hex in either case, against the
			// magic constant; a mismatch means the file is bad.
			buf4 = IoUtils.readBytesLimited(fis, 4);
			ret = !CLASS_FILE_MAGIC_STR.equalsIgnoreCase(HexCodec.bytesToHexCompact(buf4));
		} catch (Exception e) {
			log.error3(e.getMessage(), e);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
					log.error3(e.getMessage(), e);
				}
			}
		}
		return ret;
	}

	/**
	 * 判断jar包是否有manfest文件
	 */
	public static boolean hasManifest(String jarPath) {
		boolean ret = false;
		JarFile jar = null;
		try {
			jar = new JarFile(jarPath, true);

			// Any exception, such as a missing or unreadable file, leaves ret false.
			if (jar.getManifest() != null)
				ret = true;
		} catch (Exception e) {
		} finally {
			if (jar != null) {
				try {
					jar.close();
				} catch (Exception e) {
				}
			}
		}
		return ret;
	}

	/**
	 * Builds one text block with one attribute per CRLF-ended line and logs it at debug level; an
	 * empty or null list is shown as a ":null" marker.
	 */
	public static void dumpManifest(ManifestMf manifestMf) {
		
		if (manifestMf == null) {
			log.debug("manifestMf:null");
			return;
		}
		StringBuilder buf = new StringBuilder(3000);
		List<ManifestMainAttr> mainAttrs = manifestMf.getMainAttrs();
		if (mainAttrs != null && !mainAttrs.isEmpty()) {

			buf.append("\r\n");
			for (ManifestMainAttr attr : mainAttrs) {
				buf.append(attr.toString());
				buf.append("\r\n");
			}
		} else {
			buf.append("manifestMf.mainAttrs:" + "null");
		}

		List<ManifestExtAttr> extAttrs = manifestMf.getExtAttrs();
		if (extAttrs != null && !extAttrs.isEmpty()) {
			for (ManifestExtAttr attr : extAttrs) {
				buf.append(attr.toString());
				buf.append("\r\n");
			}
		} else {
			buf.append("manifestMf.extAttrs:" + "null");
		}

		log.debug(buf.toString());
	}

}
