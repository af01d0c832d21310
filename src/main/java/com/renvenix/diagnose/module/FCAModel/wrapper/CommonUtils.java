/*
 * Static helpers for the wrapper code: reading streams and files into bytes, writing and appending
 * files, Base64 and hex conversion, dates and XML calendars, a small path-matching XML extractor,
 * and a blocking HTTP POST/GET sender. The class keeps no instance state, and logTag is the tag
 * passed to LogFileWriter's tagged calls. Many helpers log a failure and return a fallback
 * instead, such as null, an empty string, a default date or empty Properties. The stream-reading,
 * append, XML, Base64-decoding and HTTP methods let exceptions reach the caller. The file readers
 * are built on readBytesLimited, and httpSendWithSsl uses readAll for response bodies.
 */
package com.renvenix.diagnose.module.FCAModel.wrapper;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Stack;
import java.util.TimeZone;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class CommonUtils {
    /**
     * Passed as the tag argument to this class's debug, info, warn and warnWithCause calls.
     */
    public static String logTag = "com.renvenix.diagnose.module.FCAModel.wrapper.w";
    public static final TimeZone utcZone = TimeZone.getTimeZone("UTC");

    public static boolean isEmptyBytes(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

    /**
     * Converts through DatatypeFactory and returns null if the factory or the conversion throws,
     * so callers must check for null.
     */
    public static XMLGregorianCalendar toXmlCalendar(GregorianCalendar gc) {
        XMLGregorianCalendar calendar = null;
        try {
            calendar = DatatypeFactory.newInstance().newXMLGregorianCalendar(gc);
            LogFileWriter.debug(logTag, "newXMLGregorianCalendar(GregorianCalendar gregorianCalendar): gregorianCalendar=" + gc + " xmlGregorianCalendar.toXMLFormat()=" + calendar.toXMLFormat());
        } catch (Exception e) {
            LogFileWriter.info(logTag, "newXMLGregorianCalendar GregorianCalendar", e);
        }
        return calendar;
    }

    /**
     * A null timeZone falls back to the device default zone, and a null dateDefault leaves the
     * calendar at the current time. Any failure is logged and returns null.
     */
    public static XMLGregorianCalendar createXmlCalendar(TimeZone timeZone, Date dateDefault) {
        XMLGregorianCalendar xmlGregorianCalendar = null;
        try {
            GregorianCalendar gregorianCalendar = null;
            if (timeZone == null) {
                gregorianCalendar = new GregorianCalendar();
            } else {
                gregorianCalendar = new GregorianCalendar(timeZone);
            }
            if (dateDefault != null) {
                gregorianCalendar.setTime(dateDefault);
            }
            xmlGregorianCalendar = DatatypeFactory.newInstance().newXMLGregorianCalendar(gregorianCalendar);
            LogFileWriter.debug(logTag, "newXMLGregorianCalendar(TimeZone timeZone, Date dateDefault): timeZone=" + timeZone + " dateDefault=" + dateDefault + " xmlGregorianCalendar.toXMLFormat()=" + xmlGregorianCalendar.toXMLFormat());
        } catch (Exception e) {
            LogFileWriter.info(logTag, "newXMLGregorianCalendar Date", e);
        }
        return xmlGregorianCalendar;
    }

    /**
     * Reads to the end of the stream with no limit and leaves the stream open. Like
     * readBytesLimited, it returns null rather than an empty array when the stream holds no bytes.
     */
    public static byte[] readAll(InputStream in) throws Exception {
        return readBytesLimited(in, -1);
    }

    // A maxLength of zero or less reads the whole stream.
    public static byte[] readBytesLimited(InputStream in, int maxLength) throws Exception {
        // Bytes are gathered one by one into a boxed list and copied out at the end, so an empty
        // stream gives null. Take maxLength 3 on a 10-byte stream: the first 3 bytes are kept. The
        // inner break only stops copying from the current chunk, so the outer loop still reads and
        // discards the other 7 bytes until end of stream.
        byte[] rebuf = null;
        List<Byte> byteList = new ArrayList();
        int inCount = 0;
        byte[] tmp = new byte[4096];
        while (true) {
            // read may fill fewer than 4096 bytes, so only the first len bytes of tmp are used.
            int len = in.read(tmp);
            if (len == -1) {
                break;
            }
            int i = 0;
            while (i < len) {
                if (maxLength <= 0) {
                    byteList.add(Byte.valueOf(tmp[i]));
                } else if (inCount >= maxLength) {
                    break;
                } else {
                    byteList.add(Byte.valueOf(tmp[i]));
                    inCount++;
                }
                i++;
            }
        }
        if (!byteList.isEmpty()) {
            rebuf = new byte[byteList.size()];
            int count = 0;
            for (Byte byte1 : byteList) {
                int count2 = count + 1;
                rebuf[count] = byte1.byteValue();
                count = count2;
            }
        }
        return rebuf;
    }

    /**
     * Opens the path, reads every byte and closes the stream in finally. A missing or unreadable
     * file is logged and gives null, and so does an empty file.
     */
    public static byte[] readFileBytes(String fullFilePath) {
        File file = new File(fullFilePath);
        InputStream input = null;
        byte[] buf = null;
        try {
            input = new FileInputStream(file);
            buf = readBytesLimited(input, -1);
        } catch (Exception e) {
            LogFileWriter.warnWithCause(logTag, "readByByte", e);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    LogFileWriter.warnWithCause(logTag, "readByByte", e);
                }
            }
        }
        return buf;
    }

    /**
     * An empty, missing or unreadable file and an unknown charset all give an empty string. A
     * blank charSet decodes with the platform default charset.
     */
    public static String readFileString(String fullFilePath, String charSet) {
        byte[] rebuf = readFileBytes(fullFilePath);
        if (isEmptyBytes(rebuf)) {
            return "";
        }
        if (isBlank(charSet)) {
            return new String(rebuf);
        }
        try {
            return new String(rebuf, charSet);
        } catch (Exception e) {
            LogFileWriter.warnWithCause(logTag, "readFile", e);
            return "";
        }
    }

    /**
     * After trimming, only true, yes or 1, in any letter case, give true. Null, blank and all
     * other text give false.
     */
    public static boolean toBoolean(String string) {
        if (isBlank(string)) {
            return false;
        }
        string = string.trim();
        return "true".equalsIgnoreCase(string) || "yes".equalsIgnoreCase(string) || "".equalsIgnoreCase(string) || "1".equalsIgnoreCase(string);
    }

    /**
     * A blank dateStr returns dateDefault without parsing. A blank pattern falls back to
     * yyyy-MM-dd HH:mm:ss, and a null timeZone keeps the device default. Parse failures are logged
     * and also return dateDefault, which may itself be null.
     */
    public static Date parseDate(String dateStr, String dateFormatValue, TimeZone timeZone, Date dateDefault) {
        if (isBlank(dateStr)) {
            return dateDefault;
        }
        String pattern = isBlank(dateFormatValue) ? "yyyy-MM-dd HH:mm:ss" : dateFormatValue;
        try {
            DateFormat sdf = new SimpleDateFormat(pattern);
            if (timeZone != null) {
                sdf.setTimeZone(timeZone);
            }
            return sdf.parse(dateStr);
        } catch (Exception e) {
            LogFileWriter.info(logTag, "toDate", e);
            return dateDefault;
        }
    }

    /**
     * First tries dateStr as an XML Schema lexical date-time. If that throws, it builds the
     * calendar from dateDefault, or from now, in the given zone, the same way createXmlCalendar
     * does. Returns null only when both attempts fail.
     */
    public static XMLGregorianCalendar parseXmlCalendar(String dateStr, TimeZone timeZone, Date dateDefault) {
        XMLGregorianCalendar xmlGregorianCalendar = null;
        GregorianCalendar gregorianCalendar = null;
        try {
            xmlGregorianCalendar = DatatypeFactory.newInstance().newXMLGregorianCalendar(dateStr);
            LogFileWriter.debug(logTag, "toXMLGregorianCalendar(String dateStr, TimeZone timeZone, Date dateDefault): 1 dateStr=" + dateStr + " timeZone=" + timeZone + " dateDefault=" + dateDefault + " xmlGregorianCalendar.toXMLFormat()=" + xmlGregorianCalendar.toXMLFormat());
            // For example, a zone with raw offset 3600000 ms is 60 minutes, so a parsed value with
            // zone 0, or with no zone at all, is relabelled to 60. Its clock fields stay the same,
            // so the instant it stands for moves. getRawOffset excludes daylight saving.
            if (timeZone != null) {
                // The calendar keeps its zone in minutes; the TimeZone's offset is in milliseconds.
                if (timeZone.getRawOffset() / 60000 != xmlGregorianCalendar.getTimezone()) {
                    xmlGregorianCalendar.setTimezone(timeZone.getRawOffset() / 60000);
                }
            }
        } catch (Exception e) {
            LogFileWriter.info(logTag, "toXMLGregorianCalendar e ", e);
            try {
                if (timeZone == null) {
                    gregorianCalendar = new GregorianCalendar();
                } else {
                    gregorianCalendar = new GregorianCalendar(timeZone);
                }
                if (dateDefault != null) {
                    gregorianCalendar.setTime(dateDefault);
                }
                xmlGregorianCalendar = DatatypeFactory.newInstance().newXMLGregorianCalendar(gregorianCalendar);
                LogFileWriter.debug(logTag, "toXMLGregorianCalendar(String dateStr, TimeZone timeZone, Date dateDefault): 2 dateStr=" + dateStr + " timeZone=" + timeZone + " dateDefault=" + dateDefault + " xmlGregorianCalendar.toXMLFormat()=" + xmlGregorianCalendar.toXMLFormat());
            } catch (Exception e2) {
                LogFileWriter.info(logTag, "toXMLGregorianCalendar e2", e2);
            }
        }
        return xmlGregorianCalendar;
    }

    /**
     * Null becomes an empty string, so callers can use the result without a null check.
     */
    public static String trimToEmpty(String string) {
        if (string == null) {
            return "";
        }
        return string.trim();
    }

    /**
     * Null or empty text passes null bytes on, which only creates the file if it is absent. An
     * unsupported charSet makes getBytes throw to the caller.
     */
    public static void appendStringToFile(String filePath, String text, String charSet) throws Exception {
        byte[] buf = null;
        if (!(text == null || "".equals(text))) {
            buf = text.getBytes(charSet);
        }
        appendBytesToFile(filePath, buf);
    }

    /**
     * With no bytes, the file is created if it is not already a regular file, and nothing is
     * written. Otherwise missing parent folders are made, the file is opened read-write and the
     * bytes go after its current end, so earlier content is kept. Open and write errors reach the
     * caller, and only a failing close is logged.
     */
    public static void appendBytesToFile(String filePath, byte[] buf) throws Exception {
        File file = new File(filePath);
        if (buf == null || "".equals(buf)) {
            if (!file.isFile()) {
                new File(filePath).createNewFile();
            }
            return;
        }
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        RandomAccessFile randomFile = null;
        try {
            randomFile = new RandomAccessFile(filePath, "rw");
            // Seeking to the current length is what makes this an append; without it the write
            // would overwrite the file from offset 0.
            randomFile.seek(randomFile.length());
            randomFile.write(buf, 0, buf.length);
        } finally {
            if (randomFile != null) {
                try {
                    randomFile.close();
                } catch (Exception e) {
                    LogFileWriter.warnWithCause(logTag, "appendToFile", e);
                }
            }
        }
    }

    /**
     * Follows the same steps as appendStringToFile: empty content only makes sure the file exists.
     */
    public static void appendTextToFile(String filePath, String content, String charSet) throws Exception {
        byte[] buf = null;
        if (!(content == null || "".equals(content))) {
            buf = content.getBytes(charSet);
        }
        appendBytesToFile(filePath, buf);
    }

    /**
     * Blank input gives null. Otherwise surrounding whitespace is trimmed before decoding with the
     * NO_WRAP flag. Malformed Base64 makes Android's decoder throw IllegalArgumentException, which
     * is not caught here.
     */
    public static byte[] decodeBase64String(String base64StringSigned) {
        if (isBlank(base64StringSigned)) {
            return null;
        }
        return Base64.decode(trimToEmpty(base64StringSigned), Base64.NO_WRAP);
    }

    /**
     * Null or empty input gives null instead of an empty array.
     */
    public static byte[] decodeBase64(byte[] base64BytesSigned) {
        if (isEmptyBytes(base64BytesSigned)) {
            return null;
        }
        return Base64.decode(base64BytesSigned, Base64.NO_WRAP);
    }

    /**
     * NO_WRAP keeps the output on one line with no line breaks. Null or empty input gives null.
     */
    public static byte[] encodeBase64(byte[] bytes) {
        if (isEmptyBytes(bytes)) {
            return null;
        }
        return Base64.encode(bytes, Base64.NO_WRAP);
    }

    /**
     * Returns null, not an empty string, for empty input, and otherwise one unbroken Base64 line.
     */
    public static String encodeBase64String(byte[] bytes) {
        if (isEmptyBytes(bytes)) {
            return null;
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static final char[] hexDigits = new char[0];

    /**
     * A null array gives the text [null-array], and a null separator is treated as empty.
     */
    public static String bytesToHexWithSeparator(byte[] buf, String separator) {
        if (buf == null) {
            return "[null-array]";
        }
        if (separator == null) {
            separator = "";
        }
        StringBuilder builder = new StringBuilder(buf.length * 2);
        builder.append("[");
        int i = 0;
        while (i < buf.length) {
            int j = buf[i] & 255;
            builder.append(hexDigits[j >>> 4]);
            builder.append(hexDigits[j & 15]);
            if (i != buf.length - 1) {
                builder.append(separator);
            }
            i++;
        }
        builder.append("]");
        return builder.toString();
    }

    /**
     * Keeps null and empty apart: null input gives null, an empty array gives an empty string, and
     * an unknown charset is logged and gives null.
     */
    public static String bytesToString(byte[] buf, String charset) {
        if (buf == null) {
            return null;
        }
        if (buf.length <= 0) {
            return "";
        }
        try {
            return new String(buf, charset);
        } catch (Exception e) {
            LogFileWriter.warnWithCause(logTag, "byteArrToStr", e);
            return null;
        }
    }

    /**
     * Masking with 255 turns the signed byte into 0..255, so -1 becomes ff rather than ffffffff.
     * Values under 16 get a leading zero, for example 10 becomes 0a. The output is lower case.
     */
    public static String byteToHex(byte b) {
        StringBuffer hexSb = new StringBuffer("");
        int value = b & 255;
        if (value < 16) {
            hexSb.append("0");
        }
        hexSb.append(Integer.toHexString(value));
        return hexSb.toString();
    }

    /**
     * Encodes the string with the charset, then turns the bytes into hex. Empty input or a bad
     * charset gives an empty string.
     */
    public static String stringToHex(String str, String charset) {
        if (str == null || "".equals(str)) {
            return "";
        }
        try {
            return bytesToHex(str.getBytes(charset));
        } catch (Exception e) {
            LogFileWriter.warnWithCause(logTag, "bytesToHexs", e);
            return "";
        }
    }

    /**
     * Each byte becomes two digits through byteToHex, and the whole result is upper-cased; for
     * example, bytes 10 and -1 give 0AFF.
     */
    public static String bytesToHex(byte[] b) {
        if (b == null || b.length < 1) {
            return "";
        }
        StringBuffer hexSb = new StringBuffer("");
        for (byte byteToHex : b) {
            hexSb.append(byteToHex(byteToHex));
        }
        return hexSb.toString().toUpperCase();
    }

    /**
     * Creates missing parent folders, then replaces the file's content. Null or empty content only
     * makes sure the file exists, and createNewFile leaves an existing file's content unchanged.
     * Every error, including the two thrown here, is logged and swallowed, so callers get no sign
     * of failure.
     */
    public static void writeFile(String filePath, byte[] content) {
        FileOutputStream fos = null;
        try {
            File file = new File(filePath);
            if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
                throw new RuntimeException("createFile: Can not mkdirs. filePath=" + filePath);
            }
            if (content == null || content.length <= 0) {
                file.createNewFile();
                return;
            }
            fos = new FileOutputStream(file);
            fos.write(content);
            fos.flush();
            if (!new File(filePath).isFile()) {
                throw new RuntimeException("createFile: Can not create file. filePath=" + filePath);
            }
        } catch (Exception e) {
            LogFileWriter.warnWithCause(logTag, "createFile error. filePath=" + filePath, e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    LogFileWriter.info(logTag, "createFile error. fos.close() filePath=" + filePath, e);
                }
            }
        }
    }

    // Collects the text of each tag whose element path equals its xpath in the map; repeated tags yield a list.
    public static Map<String, Object> parseXmlByXpath(String xml, String rootNodePath, Map<String, String> tagNameAndXpathMap) throws Exception {
        // The check is made on the untrimmed text, so leading whitespace is rejected. Both
        // argument errors throw IllegalArgumentException.
        if (isBlank(xml) || !xml.startsWith("<")) {
            LogFileWriter.trace("xml format error.");
            throw new IllegalArgumentException("xml format error.");
        } else if (tagNameAndXpathMap == null || tagNameAndXpathMap.isEmpty()) {
            LogFileWriter.trace("tagNameAndXpathMap is empty.");
            throw new IllegalArgumentException("tagNameAndXpathMap is empty.");
        } else {
            Map<String, Object> tagNameAndValueMap = new HashMap();
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            // Namespace awareness makes getName return the local name without its prefix, so map
            // keys and xpaths must use local names.
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(xml));
            int eventType = xpp.getEventType();
            // Holds the names of the elements that are currently open, with the root at the
            // bottom.
            Stack<String> tagStack = new Stack();
            String allXpathString = "";
            String currentXpathString = "";
            // Keeps the name from the latest start or end tag, and any text event is looked up
            // under that name.
            String tagName = "";
            String tagValueString = "";
            // Event codes follow XmlPullParser: 0 is start of document, 1 end of document, 2 start
            // tag, 3 end tag and 4 text. The loop runs until the end of the document.
            while (eventType != 1) {
                if (eventType != 0) {
                    if (eventType == 2) {
                        tagName = xpp.getName();
                        tagStack.push(tagName);
                    } else if (eventType == 3) {
                        tagName = xpp.getName();
                        tagStack.pop().equals(tagName);
                    } else if (eventType == 4) {
                        // The text is trimmed before it is stored, so whitespace-only text becomes
                        // an empty string.
                        tagValueString = trimToEmpty(xpp.getText());
                        currentXpathString = tagNameAndXpathMap.get(tagName);
                        if (!isBlank(currentXpathString)) {
                            // Builds a path from the open elements. A stack of a, b, c prints as
                            // [a, b, c]; removing spaces and turning commas into slashes gives
                            // [a/b/c]. Dropping the first character and adding a leading slash
                            // gives /a/b/c], and the next line cuts the trailing bracket, so
                            // /a/b/c is compared with the xpath.
                            allXpathString = "/" + tagStack.toString().replaceAll(" ", "").replaceAll(",", "/").substring(1);
                            if (currentXpathString.equals(allXpathString.substring(0, allXpathString.length() - 1))) {
                                // The first match stores a String. A second match replaces it with
                                // a list holding both values, and later matches are appended, so
                                // each key may map to either type.
                                if (tagNameAndValueMap.containsKey(tagName)) {
                                    Object tagValue = tagNameAndValueMap.get(tagName);
                                    if (tagValue == null || (tagValue instanceof String)) {
                                        List<String> tagValueList = new ArrayList();
                                        tagValueList.add((String) tagValue);
                                        tagValueList.add(tagValueString);
                                        tagNameAndValueMap.put(tagName, tagValueList);
                                    } else {
                                        ((List) tagValue).add(tagValueString);
                                    }
                                } else {
                                    tagNameAndValueMap.put(tagName, tagValueString);
                                }
                            }
                        }
                    }
                }
                eventType = xpp.next();
            }
            return tagNameAndValueMap;
        }
    }

    /**
     * True for null and for strings made only of characters that trim removes, such as spaces,
     * tabs and newlines.
     */
    public static boolean isBlank(String str) {
        if (str == null || str.trim().length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Formats the current time in the device default zone with the shared yyyy-MM-dd HH:mm:ss
     * pattern.
     */
    public static String formatNow() {
        return formatDateWithPattern(new Date(), "yyyy-MM-dd HH:mm:ss", TimeZone.getDefault());
    }

    /**
     * Uses the same pattern and zone as formatNow. A null date makes format throw, which is logged
     * and gives an empty string.
     */
    public static String formatDate(Date date) {
        return formatDateWithPattern(date, "yyyy-MM-dd HH:mm:ss", TimeZone.getDefault());
    }

    /**
     * A blank pattern throws NullPointerException to the caller, while an invalid pattern or a
     * formatting error is logged and gives an empty string. A null timeZone keeps the device
     * default.
     */
    public static String formatDateWithPattern(Date date, String dateFormatValue, TimeZone timeZone) {
        if (isBlank(dateFormatValue)) {
            throw new NullPointerException("StringUtil.isBlank(pattern) pattern=" + dateFormatValue);
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormatValue);
            if (timeZone != null) {
                sdf.setTimeZone(timeZone);
            }
            return sdf.format(date);
        } catch (Exception e) {
            LogFileWriter.warnWithCause(logTag, "formatDate", e);
            return "";
        }
    }

    /**
     * Failures, including a missing file, are logged and return null rather than throwing. Callers
     * must check the stream for null and close it themselves.
     */
    public static InputStream openInputStream(String fullFilePath) throws FileNotFoundException {
        try {
            return new FileInputStream(fullFilePath);
        } catch (Exception e) {
            LogFileWriter.warnWithCause(logTag, "getInputStream", e);
            return null;
        }
    }

    /**
     * Always returns a Properties object. For a missing or unreadable file it is empty, or holds
     * whatever was loaded before the error. The file is read as UTF-8 text, and the reader is
     * closed in finally.
     */
    public static Properties loadProperties(String fullPathFileName) {
        Properties result = new Properties();
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(new FileInputStream(fullPathFileName), "UTF-8");
            result.load(reader);
        } catch (Exception e) {
            LogFileWriter.warnWithCause(logTag, "getProperties", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    LogFileWriter.info(logTag, "getProperties", e);
                }
            }
        }
        return result;
    }

    /**
     * Subtracting 48, 55 or 87 maps '0'-'9', 'A'-'F' and 'a'-'f' onto 0-15; for example, 'b' (98)
     * minus 87 gives 11. Any other character logs a warning and yields 0.
     */
    public static byte hexCharToByte(char hex) {
        int d = 0;
        char c = hex;
        if (c >= '0' && c <= '9') {
            d = c - 48;
        } else if (c >= 'A' && c <= 'F') {
            d = c - 55;
        } else if (c >= 'a' && c <= 'f') {
            d = c - 87;
        } else {
            LogFileWriter.warn(logTag, "Wrong hex digit!");
        }
        return (byte) (d & 255);
    }

    /**
     * The first character gives the high four bits and the second the low four; for example, '7'
     * and 'f' give (7 << 4) + 15 = 127. Characters outside the hex ranges add 0 without a warning.
     */
    public static byte hexCharsToByte(char hex1, char hex2) {
        int d = 0;
        char c = hex1;
        if (c >= '0' && c <= '9') {
            d = (c - 48) << 4;
        } else if (c >= 'a' && c <= 'f') {
            d = (c - 87) << 4;
        } else if (c >= 'A' && c <= 'F') {
            d = (c - 55) << 4;
        }
        c = hex2;
        if (c >= '0' && c <= '9') {
            d += c - 48;
        } else if (c >= 'a' && c <= 'f') {
            d += c - 87;
        } else if (c >= 'A' && c <= 'F') {
            d += c - 55;
        }
        return (byte) (d & 255);
    }

    /**
     * Null or blank input gives null, and so does an odd length, which is checked on the untrimmed
     * string. Each pair of characters becomes one byte; for example, 0aFF gives bytes 10 and -1.
     */
    public static byte[] hexStringToBytes(String hexString) {
        byte[] result = null;
        if (hexString != null && !"".equals(hexString.trim())) {
            int length = hexString.length();
            if (length % 2 != 0) {
                LogFileWriter.warn(logTag, "The hexadecimal string length is " + length + ",Not a even number!");
                return null;
            }
            result = new byte[length / 2];
            int index = 0;
            for (int i = 0; i < hexString.length() - 1; i += 2) {
                result[index] = hexCharsToByte(hexString.charAt(i), hexString.charAt(i + 1));
                index++;
            }
        }
        return result;
    }

    /**
     * Sends without a custom SSL factory, so HTTPS uses the connection's default setup.
     */
    public static HttpResponse2 httpSend(String urlString, String requestMethod, int connectTimeouInMillis, int readTimeouInMillis, byte[] requestContent, Map<String, String> headerProperties) throws Exception {
        return httpSendWithSsl(urlString, requestMethod, connectTimeouInMillis, readTimeouInMillis, requestContent, headerProperties, null);
    }

    /**
     * Accepts only POST or GET, in any case and with surrounding spaces. A blank url or method, or
     * any other method, throws IllegalArgumentException before connecting. A 200 reads the body
     * and a 400 reads the error body so the caller can inspect it. Any other code throws
     * IOException. The connection is disconnected in finally, and exceptions are rethrown.
     */
    public static HttpResponse2 httpSendWithSsl(String urlString, String requestMethod, int connectTimeouInMillis, int readTimeouInMillis, byte[] requestContent, Map<String, String> headerProperties, SSLSocketFactory sslSocketFactory) throws Exception {
        long beginTime = System.currentTimeMillis();
        HttpResponse2 hresp = new HttpResponse2();
        if (isBlank(urlString)) {
            LogFileWriter.trace("url == null");
            throw new IllegalArgumentException("url=" + urlString);
        } else if (isBlank(requestMethod)) {
            LogFileWriter.trace("requestMethod == null");
            throw new IllegalArgumentException("requestMethod=" + requestMethod);
        } else {
            int headerPropertiesCount;
            requestMethod = requestMethod.trim().toUpperCase();
            if ("POST".equals(requestMethod) || "GET".equals(requestMethod)) {
                URL url = new URL(urlString);
                HttpURLConnection httpUrlConnection = null;
                try {
                    httpUrlConnection = (HttpURLConnection) url.openConnection();
                    // Values below 1 leave the connection's default timeouts in place.
                    if (connectTimeouInMillis >= 1) {
                        httpUrlConnection.setConnectTimeout(connectTimeouInMillis);
                    }
                    if (readTimeouInMillis >= 1) {
                        httpUrlConnection.setReadTimeout(readTimeouInMillis);
                    }
                    httpUrlConnection.setDefaultUseCaches(false);
                    httpUrlConnection.setDoOutput(true);
                    httpUrlConnection.setRequestMethod(requestMethod);
                    if (headerProperties != null) {
                        headerPropertiesCount = headerProperties.size();
                    } else {
                        headerPropertiesCount = 0;
                    }
                    if (headerPropertiesCount > 0) {
                        for (Map.Entry<String, String> entry : headerProperties.entrySet()) {
                            httpUrlConnection.setRequestProperty(entry.getKey(), entry.getValue());
                        }
                    }
                    // The custom factory applies only to https URLs. The verifier hands each check
                    // to the default hostname verifier, so host name checking works as it normally
                    // does.
                    if (sslSocketFactory != null && "https".equalsIgnoreCase(url.getProtocol())) {
                        HttpsURLConnection sslCon = (HttpsURLConnection) httpUrlConnection;
                        sslCon.setSSLSocketFactory(sslSocketFactory);
                        sslCon.setHostnameVerifier(new HostnameVerifier() {
                            @Override
                            public boolean verify(String hostname, SSLSession session) {
                                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                            }
                        });
                    }
                    // The body is written only when it has at least one byte. Its stream is closed
                    // before the response code is requested, and that request sends the call.
                    if (requestContent != null && requestContent.length >= 1) {
                        OutputStream out = httpUrlConnection.getOutputStream();
                        out.write(requestContent);
                        out.close();
                    }
                    int httpRspCode = httpUrlConnection.getResponseCode();
                    LogFileWriter.verbose("httpSend: http return code: " + httpRspCode);
                    byte[] respContent;
                    // readAll returns null for an empty body, so respContent can be null even
                    // after a 200.
                    if (httpRspCode == HttpURLConnection.HTTP_OK) {
                        respContent = readAll(httpUrlConnection.getInputStream());
                    } else if (httpRspCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                        LogFileWriter.warn(logTag, "httpSend: Got error code " + httpRspCode + ". Continuing with error so the error message can be processed later.");
                        respContent = readAll(httpUrlConnection.getErrorStream());
                    } else {
                        String errorMsg = "httpSend: Got error code " + httpRspCode + " with '" + new String(readAll(httpUrlConnection.getErrorStream())) + "'";
                        LogFileWriter.verbose("" + errorMsg);
                        throw new IOException(errorMsg);
                    }
                    hresp.setHttpCode(httpRspCode);
                    hresp.setResponseContent(respContent);
                } catch (Exception e) {
                    throw e;
                } finally {
                    if (httpUrlConnection != null) {
                        try {
                            httpUrlConnection.disconnect();
                        } catch (Exception e2) {
                            LogFileWriter.info(logTag, "httpSend httpUrlConnection.disconnect()", e2);
                        }
                    }
                }
                LogFileWriter.verbose("httpSend: \u8bf7\u6c42\u8017\u8d39\u65f6\u95f4:" + (System.currentTimeMillis() - beginTime));
                return hresp;
            }
            LogFileWriter.trace("Must In [POST, GET]");
            throw new IllegalArgumentException("requestMethod=" + requestMethod + " . Must In [POST, GET]");
        }
    }

    /**
     * Null or empty input gives false. Otherwise the result is true only when every byte equals
     * seed; for example, all zero bytes with seed 0 give true.
     */
    public static boolean allBytesEqual(byte[] bytes, byte seed) {
        if (bytes == null || bytes.length <= 0) {
            return false;
        }
        for (byte b : bytes) {
            if (b != seed) {
                return false;
            }
        }
        return true;
    }
}
