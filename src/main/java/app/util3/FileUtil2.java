/*
 * Static helpers for local files in four groups: string parsing of paths (name, parent, extension,
 * query trimming), extension tests against comma-delimited lists, recursive directory walks that
 * list, copy or delete, and whole-file reads, writes and gzip compression. The walks take an
 * optional FilenameFilter and consult it twice: File.listFiles hands it the parent directory, and
 * the walker then calls it again with the file itself. A filter must therefore accept directories
 * in the first form for the walk to descend. Type-based listing builds such a filter over
 * isFileTypeAny. The class keeps no mutable state; maxFileSize caps files read as lines or
 * appended to, and tag prefixes the deletion log messages.
 */
package app.util3;

import app.logging.LogFactory;
import app.logging.Logger;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;

public class FileUtil2 {
    /**
     * Prefix for the error messages that deleteRecursivelyFiltered writes through logger; assigned
     * once in the static block below.
     */
    public static final String tag;
    /**
     * 1048576L << 20 is 2^40 bytes, that is 1048576 MB or 1 TiB; readLinesCharset and
     * writeBytesAppend reject longer files and report both sizes in MB by dividing by 1024 * 1024.
     */
    public static final long   maxFileSize            = 1048576L << 20; // MB=1048576b
    public static final int    bufferSize             = 8192;
    /**
     * Lowercase entries wrapped in commas on both ends, so a lookup of ",.png," matches one whole
     * entry and a fragment such as ".pn" cannot match.
     */
    public static final String imageExtensions        = ",.png,.gif,.jpg,.jpeg,.bmp,.svg,.webp,.tiff,";
    /**
     * Same comma-delimited lowercase layout as imageExtensions, searched by isArchiveFile.
     */
    public static final String archiveExtensions      = ",.7z,.rar,.zip,.gz,.tar,.bz,.bz2,.z,";
    public static final char   backslashChar          = '\\';
    public static final Logger logger                 = LogFactory.getLog(FileUtil2.class);
    public static final byte[] classFileMagic         = new byte[] { (byte) 0xCA, (byte) 0xFE, (byte) 0xBA,
                                                                  (byte) 0xBE };
    public static final byte[] zipMagic               = "PK".getBytes();
    public static final byte[] rarMagic               = "Rar".getBytes();
    /**
     * Zero-length type list: listAllFiles passes it so listFilesByTypesDepth installs no filter
     * and returns every file plus empty directories.
     */
    public static final String[] noExtensions         = new String[] {};
    public static final char   directorySeparatorChar = File.separatorChar;

    static{
        tag = "z";
    }

    /**
     * A missing dir gives Collections.EMPTY_LIST, which is immutable, so callers must copy the
     * result before adding to it. The filter reaches collectFiles unchanged and must accept
     * directories when called with a parent directory for the walk to descend.
     */
    public static List<String> listFilesFiltered(File dir, FilenameFilter filter, int maxDepth) {
        if (!dir.exists()) {
            return Collections.EMPTY_LIST;
        }
        return collectFiles(dir, filter, maxDepth, 0);
    }

    public static List<String> listFilesByTypes(File dir, String[] types) {
        return listFilesByTypesDepth(dir, types, Integer.MAX_VALUE);
    }

    public static List<String> listFilesByTypesDepth(File dir, String[] types, int maxDepth) {
        if (!dir.exists()) {
            return Collections.EMPTY_LIST;
        }
        // null maps to -1 and an empty array to 0; both take the no-filter branch, which keeps
        // isFileTypeAny from throwing on an empty array and makes collectFiles also list empty
        // directories.
        final int typeLen = types == null ? -1 : types.length;
        FilenameFilter filter;
        if (typeLen < 1) {
            filter = null;
        } else {
            filter = new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    // Here dir shadows the method parameter and is whatever the caller passes
                    // first. File.listFiles passes the parent directory, which is not a file, so
                    // every name passes and subdirectories stay in the walk; collectFiles then
                    // calls again with the file itself, and only then is the extension checked.
                    // Example: types {"txt"} over a.txt and b.log keeps a.txt only.
                    if (dir.isFile()) {
                        return isFileTypeAny(name, types);
                    }
                    return true;
                }
            };
        }
        return collectFiles(dir, filter, maxDepth, 0);
    }

    public static List<String> listAllFilesPath(String dirPath) {
        return listAllFiles(new File(dirPath));
    }

    public static List<String> listFilesByTypesPath(String dirPath, String[] types) {
        return listFilesByTypes(new File(dirPath), types);
    }

    public static List<String> listFilesByTypesDepthPath(String dirPath, String[] types, int maxDepth) {
        return listFilesByTypesDepth(new File(dirPath), types, maxDepth);
    }

    /**
     * Returns canonical, normalized paths of the regular files below dir. Directories are listed
     * only when no filter is given, with a trailing separator, and only if they are empty (or
     * cannot be read) or sit at maxDepth. currentDepth starts at 0. With maxDepth 1 only direct
     * children are returned, and maxDepth 0 or less returns nothing.
     */
    public static List<String> collectFiles(final File dir, final FilenameFilter filter, final int maxDepth, final int currentDepth) {
        if (!dir.exists()) {
            return Collections.EMPTY_LIST;
        }
        List<String> result = new ArrayList<String>();
        File[] files;
        if (filter == null) {
            files = dir.listFiles();
        } else {
            files = dir.listFiles(filter);
        }
        // listFiles returns null for an unreadable directory or an I/O error; that is treated as
        // having no children.
        int filesSize = files == null ? 0 : files.length;
        int currentDepth2 = currentDepth + 1;
        // The depth test comes after listing, so a call one level past maxDepth still reads its
        // directory but returns an empty list, which ends the recursion. Example: maxDepth 2 and
        // dir/a/b/c.txt. At depth 0, a is neither empty nor at maxDepth and is only recursed into;
        // at depth 1, b has currentDepth2 == 2 and is listed as ".../b/"; the call for b returns
        // nothing, so c.txt is not listed.
        if (currentDepth2 > maxDepth) {
            return result; // 返回无内容
        }
        String path;
        String tmpPath;
        for (int i = 0; i < filesSize; i++) {
            if (files[i].isFile()) {
                // Re-checks with the file itself as first argument; listFiles(filter) only passed
                // the parent directory, so this call is where a type filter decides.
                if (filter != null) {
                    if (!filter.accept(files[i], files[i].getName())) {
                        continue;
                    }
                }
                // If getCanonicalPath throws, the entry is skipped and the rest of the listing
                // goes on.
                try {
                    path = files[i].getCanonicalPath();
                    result.add(UrlUtils.normalizePath(path));
                } catch (Exception e) {}
            } else {
                // 仅在无过滤条件时，记录空目录或已达最大深度的目录
                if (filter == null && (files[i].list() == null || files[i].list().length <= 0 || currentDepth2 == maxDepth)) {
                    // Reached only with no filter, for a directory that is unreadable, empty or at
                    // maxDepth; a separator is appended if missing, so directory entries end in
                    // the separator while file entries do not.
                    try {
                        tmpPath = files[i].getCanonicalPath();
                        if (!tmpPath.endsWith(File.separator)) {
                            tmpPath = new StringBuilder(tmpPath).append(File.separator).toString();
                        }
                        result.add(UrlUtils.normalizePath(tmpPath));
                    } catch (Exception e) {}
                }
                // Directories are descended whether or not they were listed; each subtree's
                // entries are appended right after, so the result follows listFiles order with
                // subtrees inline and is not sorted.
                result.addAll(collectFiles(files[i], filter, maxDepth, currentDepth2));
            }
        }
        return result;
    }

    /**
     * Returns the prefix up to and including the last separator, after trimming. '/' is searched
     * first and '\' only when no '/' exists, so "a\b/c.txt" gives "a\b/" but "a/b\c.txt" gives
     * "a/". Blank input, no separator, or a separator as the last character all give "", e.g.
     * "/x/y/" returns "" rather than "/x/".
     */
    public static String getParentPath(String filePath) {
        if (StringUtil.isBlank(filePath)) {
            return "";
        }
        filePath = filePath.trim();
        final String slashString = "/";
        int lastSlashIndex = filePath.lastIndexOf(slashString);
        if (lastSlashIndex < 0) {
            lastSlashIndex = filePath.lastIndexOf("\\");
        }
        if (lastSlashIndex < 0) {
            return "";
        }
        lastSlashIndex += 1;
        if (lastSlashIndex >= filePath.length()) {
            return "";
        }
        return filePath.substring(0, lastSlashIndex);
    }

    /**
     * Keeps the text from the last dot, adds a dot if there was none, lowercases it and wraps it
     * in commas before searching archiveExtensions. Examples: "backup.TAR" gives ",.tar," and
     * true; "logs.tar.gz" checks only ".gz"; a bare "zip" becomes ".zip" and also matches.
     */
    public static boolean isArchiveFile(String filePath) {
        if (StringUtil.isBlank(filePath) || ".".equals(filePath)) {
            return false;
        }
        int pos = filePath.lastIndexOf('.');
        if (pos >= 0) {
            filePath = filePath.substring(pos);
        }
        if (!filePath.startsWith(".")) {
            filePath = "." + filePath;
        }
        filePath = filePath.toLowerCase(Locale.US);
        filePath = "," + filePath + ",";
        return archiveExtensions.contains(filePath);
    }

    /**
     * types is one extension or a list; dots are removed from it and from the file's extension,
     * then both are lowercased and wrapped in the separator so only whole entries match. Null or
     * empty types throws NullPointerException; a path with no extension returns false.
     */
    public static boolean isFileType(String filePath, String types) {
        if (types == null || types.equals("")) {
            throw new NullPointerException("types == null || types.equals(\"\")");
        }
        String extension = getExtension(filePath);
        if (extension.equals("")) {
            return false;
        }
        if (extension.startsWith(".")) {
            extension = extension.substring(1);
        }

        // replaceAll takes a regex, hence the escaped dot; ".jpg,.png" becomes "jpg,png".
        types = types.replaceAll("\\.", "");
        String tempFileType;
        String tempTypes;
        // Only the first separator kind found, in the order ',', '|', full-width comma, '^', is
        // used; other kinds stay inside entries. Example: "png|JPG" on "a.jpg" becomes "|png|jpg|"
        // searched for "|jpg|", a match. Entries are compared as written, so spaces around
        // separators prevent a match.
        if (types.indexOf(",") > -1) {
            tempFileType = "," + extension.toLowerCase(Locale.US) + ",";
            tempTypes = "," + types.toLowerCase(Locale.US) + ",";
        } else if (types.indexOf("|") > -1) {
            tempFileType = "|" + extension.toLowerCase(Locale.US) + "|";
            tempTypes = "|" + types.toLowerCase(Locale.US) + "|";
        } else if (types.indexOf("，") > -1) { // 支持中文逗号
            tempFileType = "，" + extension.toLowerCase(Locale.US) + "，";
            tempTypes = "，" + types.toLowerCase(Locale.US) + "，";
        } else if (types.indexOf("^") > -1) { // 支持脱字符 ^
            tempFileType = "^" + extension.toLowerCase(Locale.US) + "^";
            tempTypes = "^" + types.toLowerCase(Locale.US) + "^";
        } else {
            tempFileType = "," + extension.toLowerCase(Locale.US) + ",";
            tempTypes = "," + types.toLowerCase(Locale.US) + ",";
        }
        return tempTypes.indexOf(tempFileType) > -1;
    }

    /**
     * Joins the array with a trailing comma, e.g. {"png","jpg"} becomes "png,jpg,", so even a
     * one-element array takes the comma branch of isFileType; the empty entry left by the trailing
     * comma never matches because an empty extension returns false first. A null or empty array
     * throws, which is why listFilesByTypesDepth installs no filter then.
     */
    public static boolean isFileTypeAny(String filename, String[] typeArr) {
        if (typeArr == null || typeArr.length < 1) {
            throw new NullPointerException("typeArr == null || typeArr.length < 1");
        }
        StringBuilder types = new StringBuilder();
        for (String type : typeArr) {
            types.append(type);
            types.append(",");
        }
        return isFileType(filename, types.toString());
    }

    /**
     * Expects an extension, with or without the dot, not a full name: "PNG" becomes ",.png," and
     * matches, while "a.png" becomes ",.a.png," and does not. isStaticAsset cuts the extension out
     * before calling it.
     */
    public static boolean isImageFile(String filename) {
        if (StringUtil.isBlank(filename) || ".".equals(filename)) {
            return false;
        }
        if (!filename.startsWith(".")) {
            filename = "." + filename;
        }
        filename = filename.toLowerCase(Locale.US);
        return imageExtensions.contains("," + filename + ",");
    }

    /**
     * Decided from File.separatorChar, so it reflects the running JVM's file system, not the paths
     * being handled.
     */
    public static boolean isWindows() {
        return (directorySeparatorChar == backslashChar);
    }

    public static boolean isStaticAsset(String uri) {
        // 仅过滤静态资源文件
        if (StringUtil.isBlank(uri) || ".".equals(uri)) {
            return false;
        }
        // Same extension cutting as isArchiveFile, then images plus .css and .ttf in any case
        // count. Everything after the last dot is kept, so a query string stays attached:
        // "/a.css?v=1" yields ".css?v=1" and returns false.
        int pos = uri.lastIndexOf('.');
        if (pos >= 0) {
            uri = uri.substring(pos);
        }
        if (!uri.startsWith(".")) {
            uri = "." + uri;
        }
        boolean result = isImageFile(uri);
        if (!result) {
            if (".css".equalsIgnoreCase(uri)) {
                return true;
            }
            if (".ttf".equalsIgnoreCase(uri)) {
                return true;
            }
        }
        return result;
    }

    /**
     * File --> byte[]
     */
    public static byte[] readBytes(File file) throws IOException {
        return readFileBytes(file);
    }

    public static byte[] readBytesLimit(File file, int limit) throws IOException {
        return readFileBytesLimit(file, limit);
    }

    public static byte[] readBytesPath(String path) throws IOException {
        return readFileBytes(new File(path));
    }

    public static byte[] readBytesLimitPath(String path, int limit) throws IOException {
        return readFileBytesLimit(new File(path), limit);
    }

    /**
     * File --> String(默认编码)
     */
    public static String readText(File file) throws IOException {
        return readTextCharset(file, StringUtil.DEFAULT_CHARSET);
    }

    /**
     * File --> String
     */
    public static String readTextCharset(File file, Charset charset) throws IOException {
        // Returns null when file is not an existing regular file or IoUtils.readAll gives null,
        // and "" for an empty file; the whole file is read into one byte array before decoding,
        // and a null charset falls back to StringUtil.DEFAULT_CHARSET.
        if (!file.isFile()) {
            return null;
        }
        byte[] resultBytes = IoUtils.readAll(new BufferedInputStream(new FileInputStream(file)), true);
        if (resultBytes == null) {
            return null;
        }
        if (resultBytes.length <= 0) {
            return "";
        }
        if (charset == null) {
            return new String(resultBytes, StringUtil.DEFAULT_CHARSET);
        }
        return new String(resultBytes, charset);
    }

    public static String readTextCharsetPath(String path, String charsetName) throws IOException {
        // A blank charsetName selects the default charset; any other name goes to Charset.forName,
        // which throws for unknown or illegal names.
        return readTextCharset(new File(path), StringUtil.isBlank(charsetName) ? StringUtil.DEFAULT_CHARSET : Charset.forName(charsetName));
    }

    /**
     * 读取文件的行内容到字符串List中
     */
    public static List<String> readLines(final File sourceFile) throws IOException {
        return readLinesCharset(sourceFile, StringUtil.DEFAULT_CHARSET);
    }

    /**
     * Throws IllegalArgumentException for anything that is not an existing regular file and
     * RuntimeException for files above maxFileSize. Lines come from BufferedReader.readLine, so
     * \n, \r and \r\n terminators are removed and a last line without terminator is still
     * returned; an empty file gives an empty list.
     */
    public static List<String> readLinesCharset(final File sourceFile, Charset charset) throws IOException {
        if (!sourceFile.isFile()) {
            throw new IllegalArgumentException("!file.isFile()");
        }
        if (sourceFile.length() > maxFileSize) {
            throw new RuntimeException(new StringBuilder(sourceFile.getCanonicalPath()).append(" too big,").append(sourceFile.length() / (1024 * 1024))
                .append("MB").append(" FILE_MAX=").append((maxFileSize / (1024 * 1024))).append("MB").toString());
        }
        List<String> result = new ArrayList<String>(500);
        String readLine;
        InputStreamReader inStreamReader = null;
        BufferedReader bufferedReader = null;
        FileInputStream fileStream = null;
        // The fallback is needed here because InputStreamReader throws NullPointerException on a
        // null Charset.
        if (charset == null) {
            charset = StringUtil.DEFAULT_CHARSET;
        }
        try {
            fileStream = new FileInputStream(sourceFile);
            inStreamReader = new InputStreamReader(fileStream, charset);
            bufferedReader = new BufferedReader(inStreamReader);
            while ((readLine = bufferedReader.readLine()) != null) {
                result.add(readLine);
            }
        } finally {
            // Closes from the outermost wrapper inward. Closing the BufferedReader already closes
            // the reader and stream beneath it, and closing a closed stream has no effect, so the
            // later closes matter only when an earlier close failed or a constructor threw before
            // the wrappers existed. Close errors are swallowed so an exception from reading is the
            // one that propagates.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                    if (inStreamReader != null) {
                        try {
                            inStreamReader.close();
                        } catch (IOException ee) {
                        } finally {
                            if (fileStream != null) {
                                try {
                                    fileStream.close();
                                } catch (IOException eee) {}
                            }
                        }
                    }
                } finally {
                    if (inStreamReader != null) {
                        try {
                            inStreamReader.close();
                        } catch (IOException eee) {
                        } finally {
                            if (fileStream != null) {
                                try {
                                    fileStream.close();
                                } catch (IOException eee) {}
                            }
                        }
                    }
                }
            } else if (inStreamReader != null) {
                try {
                    inStreamReader.close();
                } catch (IOException ee) {
                } finally {
                    if (fileStream != null) {
                        try {
                            fileStream.close();
                        } catch (IOException eee) {}
                    }
                }
            } else if (fileStream != null) {
                try {
                    fileStream.close();
                } catch (IOException eee) {}
            }
        }
        return result;
    }

    public static List<String> readLinesPath(String path) throws IOException {
        return readLinesCharset(new File(path), StringUtil.DEFAULT_CHARSET);
    }

    public static List<String> readLinesCharsetPath(String path, String charsetName) throws IOException {
        return readLinesCharset(new File(path), StringUtil.isBlank(charsetName) ? StringUtil.DEFAULT_CHARSET : Charset.forName(charsetName));
    }

    public static void gzipFile(File file, File gzipFile) throws IOException {
        if (file == null) {
            throw new NullPointerException("file == null");
        }
        if (file.isDirectory()) {
            throw new IllegalArgumentException("file.isDirectory()");
        }
        // Canonical paths are compared ignoring case so source and target cannot be the same file
        // under another spelling; opening the FileOutputStream would truncate the source before it
        // is read. A null gzipFile fails here with NullPointerException.
        String sourceFilePath = file.getCanonicalPath();
        String gzipFilePath = gzipFile.getCanonicalPath();
        if (sourceFilePath.equalsIgnoreCase(gzipFilePath)) {
            throw new IllegalArgumentException(
                new StringBuilder("toGzipFile: sourceFilePath.equalsIgnoreCase(gzipFilePath) sourceFilePath=").append(sourceFilePath).append(" gzipFilePath=")
                    .append(gzipFilePath).toString());
        }
        FileInputStream fileInputStream = null;
        GZIPOutputStream gzipOut = null;
        try {
            fileInputStream = new FileInputStream(file);
            // An existing gzipFile is overwritten, and its parent directory must already exist or
            // FileOutputStream throws FileNotFoundException.
            gzipOut = new GZIPOutputStream(new BufferedOutputStream(new FileOutputStream(gzipFile)));
            byte[] b = new byte[bufferSize];
            int len;
            // Copies in bufferSize (8192) chunks, writing only the len bytes read each time.
            while ((len = fileInputStream.read(b)) != -1) {
                gzipOut.write(b, 0, len);
            }
            gzipOut.flush();

        } finally {
            // Closing GZIPOutputStream finishes compression and writes the gzip trailer, so the
            // output is complete only after this close; the input stream is closed afterwards
            // whether or not that close throws.
            if (gzipOut != null) {
                try {
                    gzipOut.close();
                } catch (Exception e) {
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (Exception ee) {}
                    }
                } finally {
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (Exception ee) {}
                    }
                }
            } else if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception ee) {}
            }
        }
    }

    /**
     * Defaults to append mode; like writeBytesAppend it writes nothing unless destFile already
     * exists as a regular file.
     */
    public static void writeBytes(File destFile, byte[] bytes) throws IOException {
        writeBytesAppend(destFile, bytes, true);
    }
    
    /**
     * Cuts prefix.length() characters from the front of every element without checking that it
     * starts with prefix; "/data/" and "/data/a.txt" give "a.txt". A null or empty prefix, or a
     * null or empty list, returns the same list object, not a copy. Each element must be non-null
     * and at least as long as prefix, or substring throws.
     */
    public static List<String> removePrefix(String prefix,List<String> list) {
    	List<String> newList = new ArrayList<>();
    	int prefixLength = (prefix == null) ? -1 : prefix.length();
    	if (prefixLength <= 0 || list == null || list.isEmpty()) {
    		return list;
    	}
    	for (String tmp : list) {
    		newList.add(tmp.substring(prefixLength));
    	}
    	return newList;
    }

    /**
     * Returns without writing for null or empty bytes or when destFile is not an existing regular
     * file, so it never creates a file; createFileWithBytes does that. append false truncates the
     * file before writing, and the size check uses the length before the write.
     */
    public static void writeBytesAppend(File destFile, byte[] bytes, boolean append) throws IOException {
        int bytesLen = (bytes == null) ? -1 : bytes.length;
        if (bytesLen <= 0 || !destFile.isFile()) {
            return;
        }
        if (destFile.length() > maxFileSize) {
            throw new IllegalArgumentException(
                new StringBuilder(String.valueOf(destFile)).append(" too big,").append(destFile.length() / (1024 * 1024)).append("MB").append(" FILE_MAX=")
                    .append((maxFileSize / (1024 * 1024))).append("MB").toString());
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(destFile, append);
            outputStream.write(bytes);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {}
            }
        }
    }

    /**
     * 清理文件名
     */
    public static String sanitizeFileName(String name, String defaultName) {
        // A null or blank name returns defaultName as given, which may itself be null.
        if (name == null || StringUtil.isBlank(name)) {
            return defaultName;
        }
        // Names made only of ASCII letters, digits, '_', '-' and '.' are returned unchanged, but a
        // name of dots alone ("." or ".."), which names a directory, gives defaultName.
        if (StringValidator.matches2("^[0-9A-Za-z\\_\\-\\.]+$", name)) {
            return StringValidator.matches2("^\\.+$", name) ? defaultName : name;
        }
        final int strLen = name.length();
        StringBuilder sb = new StringBuilder(strLen + 1);
        char chr;
        // Every other character is dropped, not replaced, so "a b/c.txt" becomes "abc.txt". If
        // nothing or only dots are left, defaultName is used.
        for (int i = 0; i < strLen; i++) {
            chr = name.charAt(i);
            // Non-ASCII letters are dropped too: "résumé.pdf" keeps r, s, u, m and the dot part,
            // giving "rsum.pdf".
            if ((chr >= 48 && chr <= 57) || (chr >= 65 && chr <= 90) || (chr >= 97 && chr <= 122) || // 0-9 A-Z a-z
                chr == 95 || chr == 45 || chr == 46 // _-.
            ) {
                sb.append(chr);
            }
        }
        // Only a result made of dots alone falls back, so "../x" loses the slash and returns
        // "..x".
        String result = sb.toString();
        if ("".equals(result) || StringValidator.matches2("^\\.+$", result)) {
            result = defaultName;
        }
        return result;
    }

    public static void writeBytesPath(String path, byte[] bytes) throws IOException {
        writeBytesAppend(new File(path), bytes, true);
    }

    public static void writeBytesPathAppend(String path, byte[] bytes, boolean append) throws IOException {
        writeBytesAppend(new File(path), bytes, append);
    }

    public static int copyFiles(File srcFile, File dstFile) throws IOException {
        return copyRecursively(srcFile, dstFile, null);
    }

    public static int copyFilesFiltered(File srcFile, File dstFile, FilenameFilter filter) throws IOException {
        return copyRecursively(srcFile, dstFile, filter);
    }

    public static int copyFilesPath(String srcFilePath, String dstFilePath) throws IOException {
        return copyFiles(new File(srcFilePath), new File(dstFilePath));
    }

    /**
     * 复制文件(目录)
     */
    public static int copyRecursively(File srcFile, File dstFile, FilenameFilter filter) throws IOException {
        // Canonical paths resolve ".." and symbolic links before comparing, and are lowercased on
        // Windows, where names are case-insensitive.
        String sourceFilePath = srcFile.getCanonicalPath();
        String destFilePath = dstFile.getCanonicalPath();
        if (isWindows()) {
            sourceFilePath = sourceFilePath.toLowerCase(Locale.US);
            destFilePath = destFilePath.toLowerCase(Locale.US);
        }
        // Appending the separator to both sides makes the test match whole path segments: copying
        // /a/b into /a/bc is allowed, while /a/b into /a/b or /a/b/c throws, since copying a
        // directory into itself would keep meeting the entries it just created.
        if ((destFilePath + File.separator).startsWith(sourceFilePath + File.separator)) {
            throw new IllegalArgumentException(new StringBuilder("destFilePath.startsWith(sourceFilePath) sourceFilePath=").append(sourceFilePath)
                .append(" destFilePath=").append(destFilePath).toString());
        }
        // The filter is called here with the file itself; for directory children it was already
        // called by listFiles with the parent directory, so it must accept directory names in that
        // form for subtrees to be copied.
        if (srcFile.isFile() && (filter == null || filter.accept(srcFile, srcFile.getName()))) {
            File parent = dstFile.getParentFile();
            if (parent == null || parent.isDirectory()) {} else {
                parent.mkdirs();
            }
            // Files.copy without REPLACE_EXISTING throws FileAlreadyExistsException when the
            // target exists, so an existing target file is deleted first.
            if (dstFile.isFile()) {
                dstFile.delete();
            }
            Files.copy(srcFile.toPath(), dstFile.toPath());
            return 1;
        }
        // A file the filter rejects is not copied.
        if (srcFile.isFile()) {
            return 0;
        }
        // Target directories are created even when none of their files pass the filter.
        if (!dstFile.exists()) {
            dstFile.mkdirs();
        }
        File[] listFiles;
        if (filter == null) {
            listFiles = srcFile.listFiles();
        } else {
            listFiles = srcFile.listFiles(filter);
        }
        // The count starts at 1 for this directory, so a directory holding two files returns 3;
        // each subdirectory adds its own 1, even if the filter leaves it empty.
        int copyedNum = 1;
        for (File file : listFiles) {
            copyedNum += copyRecursively(file, new File(dstFile, file.getName()), filter);
        }
        return copyedNum;
    }

    public static void createFile(File file) throws IOException {
        createFileWithBytes(file, null);
    }

    public static void createFileWithBytes(File file, byte[] newFileContent) throws IOException {
        if (file == null) {
            throw new NullPointerException("file == null");
        }
        if (file.isDirectory()) {
            throw new IllegalArgumentException("file.isDirectory()");
        }
        File parentDirectory = file.getParentFile();
        if (parentDirectory != null && !parentDirectory.exists()) {
            parentDirectory.mkdirs();
        }
        // With no content the file is only created if missing; createNewFile leaves an existing
        // file and its content untouched, and its false result is ignored, so writeTextFile with
        // "" does not clear an existing file.
        if (newFileContent == null || newFileContent.length <= 0) {
            file.createNewFile();
            return;
        }
        FileOutputStream fileOutputStream = null;
        try {
            // With content the file is truncated and rewritten; the close inside try lets a close
            // failure propagate, and after a successful close the one in finally has no effect.
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(newFileContent);
            fileOutputStream.close();
        } finally {
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        }
    }

    public static void createFilePath(String filePath) throws IOException {
        createFileWithBytes(new File(filePath), null);
    }

    public static void writeTextFile(String filePath, String textContent, String textCharsetName) throws IOException {
        // getBytes(String) throws UnsupportedEncodingException for an unknown charset name; null
        // text only creates an empty file if none exists.
        byte[] newFileContent = (textContent == null) ? null : textContent.getBytes(textCharsetName);
        createFileWithBytes(new File(filePath), newFileContent);
    }

    public static void createFileWithBytesPath(String filePath, byte[] newFileContent) throws IOException {
        createFileWithBytes(new File(filePath), newFileContent);
    }

    public static int deleteRecursively(File dir) throws IOException {
        return deleteRecursivelyFiltered(dir, null);
    }

    public static int deleteFiltered(File dir, FilenameFilter filter) throws IOException {
        return deleteRecursivelyFiltered(dir, filter);
    }

    public static int deletePath(String dirPath) throws IOException {
        return deleteRecursivelyFiltered(new File(dirPath), null);
    }

    /**
     * Returns how many files and directories were removed. A file passing the filter is deleted
     * and counts 1; a failed delete is logged with tag and counts 0.
     */
    public static int deleteRecursivelyFiltered(File dir, FilenameFilter filter) throws IOException {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile() && (filter == null || filter.accept(dir, dir.getName()))) {
            if (dir.delete()) {
                return 1;
            }
            logger.error(new StringBuilder(tag).append(".deleteDirectoryAndFile: DeleteFileFail file=").append(dir).toString());
            return 0;
        }
        // A file the filter rejects is not deleted.
        if (dir.isFile()) {
            return 0;
        }
        File[] listFiles;
        if (filter == null) {
            listFiles = dir.listFiles();
        } else {
            listFiles = dir.listFiles(filter);
        }
        int deleted = 0;
        for (File file : listFiles) {
            deleted += deleteRecursivelyFiltered(file, filter);
        }
        // The directory is recounted without the filter, so it is removed only when really empty.
        // Example: with a filter accepting .txt names, a directory holding a.txt and b.log loses
        // a.txt, still has one entry, logs DeleteDirectoryFail and returns 1.
        int listFilesLength = dir.listFiles().length;
        if (listFilesLength <= 0) {
            if (dir.delete()) {
                return deleted + 1;
            }
            logger.error(new StringBuilder(tag).append(".deleteDirectoryAndFile: DeleteDirectoryFail file=").append(dir).toString());
            return deleted;
        }
        logger.error(new StringBuilder(tag).append(".deleteDirectoryAndFile: DeleteDirectoryFail listFilesLength=").append(listFilesLength)
            .append(" file=").append(dir).toString());
        return deleted;
    }

    /**
     * 读取文件内容
     */
    public static byte[] readFileBytes(File file) throws IOException {
        // Returns null when file is not an existing regular file, otherwise the whole content as
        // read by IoUtils.readAll.
        if (!file.isFile()) {
            return null;
        }
        return IoUtils.readAll(new BufferedInputStream(new FileInputStream(file)), true);
    }

    /**
     * 读取文件内容
     */
    public static byte[] readFileBytesLimit(File file, int limitBytes) throws IOException {
        // Same null rule as readFileBytes; how limitBytes bounds the result is decided by
        // IoUtils.readBytesLimitedClosing.
        if (!file.isFile()) {
            return null;
        }
        return IoUtils.readBytesLimitedClosing(new BufferedInputStream(new FileInputStream(file)), limitBytes, true);
    }

    /**
     * 获取文件后缀
     * <p>
     * a.txt --> .txt<br>
     * a --> ""<br>
     * a. --> ""
     */
    public static String getExtension(String filePath) {
        if (StringUtil.isBlank(filePath)) {
            return "";
        }
        filePath = filePath.trim();
        // Searches the last dot in the whole trimmed string, directories included, so
        // "dir.v2/file" returns ".v2/file"; pass a bare name or use getExtensionFromPath. A name
        // such as ".txt" returns ".txt" because position 0 is accepted.
        int pos = filePath.lastIndexOf(".");
        if (pos >= 0 && !filePath.endsWith(".")) {
            return filePath.substring(pos, filePath.length());
        }
        return "";
    }

    /**
     * 获取文件后缀(从文件路径)<br>
     * 
     * aa/bb.xxx --> .xxx<br>
     * aa/bb?c.xxx --> ""<br>
     * aa/bb.html?c.xxx --> .html<br>
     */
    public static String getExtensionFromPath(String filePath) {
        // Directories and any query or fragment are stripped before taking the extension, so
        // "aa/bb.html?c.xxx" becomes "bb.html" and then ".html".
        String fileName = getFileNameWithoutQuery(filePath);
        return getExtension(fileName);
    }

    /**
     * 获取不带路径的文件名
     * <p>
     * /a/b/c/def.js --> def.js
     */
    public static String getFileName(String filePath) {
        if (StringUtil.isBlank(filePath)) {
            return "";
        }
        filePath = filePath.trim();
        // As in getParentPath, '/' wins over '\': "a\b/c" gives "c", but "a/b\c" gives "b\c". A
        // trailing separator yields "".
        int pos = filePath.lastIndexOf("/");
        if (pos < 0) {
            pos = filePath.lastIndexOf("\\");
        }
        if (pos < 0) {
            return filePath;
        }
        pos += 1;
        if (pos >= filePath.length()) {
            return "";
        }
        return filePath.substring(pos, filePath.length());
    }
    
    public static String getFileNameWithoutQuery(String url) {
		String fileNameWithoutQuery = getFileName(url);
		// getFileName has already cut at the last '/', so a slash inside the query moves the cut:
		// "a/b.html?x=/c.js" gives "c.js". Otherwise everything from the first '?' and then from
		// the first '#' is dropped; "p.js#top" gives "p.js".
		int indexOf = fileNameWithoutQuery.indexOf('?');//去掉问号后的内容
		if (indexOf >= 0) {
			fileNameWithoutQuery = fileNameWithoutQuery.substring(0, indexOf);
		}
		indexOf = fileNameWithoutQuery.indexOf('#');
		if (indexOf >= 0) {
			fileNameWithoutQuery = fileNameWithoutQuery.substring(0, indexOf);
		}
		return fileNameWithoutQuery;
	}

    /**
     * 获取不带后缀名的文件名<br>
     * aa --> aa<br>
     * aa++.txt --> aa++<br>
     * .txt --> ""<br>
     * bbb.txt --> bbb
     */
    public static String getNameWithoutExtension(String filePath) {
        if (filePath == null) {
            return "";
        }
        filePath = getFileName(filePath);
        String extension = getExtension(filePath);
        if ("".equals(extension)) {
            return filePath;
        }
        // Removes exactly the characters of the last extension: "dir/a.tar.gz" gives "a.tar".
        return filePath.substring(0, (filePath.length() - extension.length()));
    }

    /**
     * 列出所有的文件清单
     */
    public static List<String> listAllFiles(File dir) {
        // With no types no filter is set, and since depth Integer.MAX_VALUE is never reached,
        // directories appear in the result only when empty or unreadable.
        return listFilesByTypesDepth(dir, noExtensions, Integer.MAX_VALUE);
    }

    /**
     * 列出所有的文件清单，可以指定过滤条件
     */
    public static List<String> listFilesWithFilter(File dir, FilenameFilter filter) {
        // The filter goes to collectFiles as is, with no type check wrapped around it; because a
        // filter is set, no directory entries appear in the result.
        return collectFiles(dir, filter, Integer.MAX_VALUE, 0);
    }

}
