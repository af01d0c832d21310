package com.evratix.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * File helpers: the app's cache folder and its size, existence checks, reading and writing whole
 * files.
 */
public class FileUtils {

    /**
     * The app's cache folder: on external storage when external is true and the storage is
     * mounted, otherwise the internal one.
     */
    public static File getCacheFile(Context context, boolean external) {
        if (external && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File dir = context.getExternalCacheDir();
            if (dir != null) {
                return dir;
            }
        }
        return context.getCacheDir();
    }

    public static File getFileByPath(String filePath) {
        return filePath == null || filePath.trim().isEmpty() ? null : new File(filePath);
    }

    public static boolean isFileExists(String filePath) {
        File file = getFileByPath(filePath);
        return file != null && file.exists();
    }

    /** Creates the file (and its folders) unless it exists; true when it is there afterwards. */
    public static boolean createOrExistsFile(String filePath) {
        File file = getFileByPath(filePath);
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Deletes the folder and everything in it; true when it is gone. */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory() ? !deleteDir(f) : !f.delete()) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    private static long getDirLength(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long len = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                len += getDirLength(f);
            }
        }
        return len;
    }

    /** The folder's size, e.g. "1.50MB". */
    public static String getDirSize(File dir) {
        return formatSize(getDirLength(dir), "");
    }

    /** The folder's size with a space before the unit, e.g. "1.50 MB". */
    public static String getDirSizeUnit(File dir) {
        return formatSize(getDirLength(dir), " ");
    }

    private static String formatSize(long bytes, String space) {
        if (bytes < 1024) {
            return bytes + space + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.2f%sKB", bytes / 1024d, space);
        }
        if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2f%sMB", bytes / (1024d * 1024), space);
        }
        return String.format(Locale.US, "%.2f%sGB", bytes / (1024d * 1024 * 1024), space);
    }

    /** The name's extension without the dot, in lower case; null when it has none. */
    public static String getSuffix(File file) {
        if (file == null) {
            return null;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return null;
        }
        return name.substring(dot + 1).toLowerCase(Locale.US);
    }

    /** The MIME type of the file's extension, or null when it is not known. */
    public static String getMimeTypeByFile(File file) {
        String suffix = getSuffix(file);
        return suffix == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
    }

    public static byte[] readFile2Bytes(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The image named fileName in the app's cache folder, or null. */
    public static Bitmap readImgFromFile(Context context, String fileName) {
        File file = new File(getCacheFile(context, false), fileName);
        return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    /** Copies source to dirPath/fileName, replacing it. */
    public static boolean saveFileByFileData(File source, String fileName, String dirPath) throws IOException {
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (InputStream in = new FileInputStream(source)) {
            return writeFileFromIS(new File(dir, fileName), in, false);
        }
    }

    /** Writes the stream's bytes to the file, after its old content when append is true. */
    public static boolean writeFileFromIS(File file, InputStream is, boolean append) {
        if (file == null || is == null || !createOrExistsFile(file.getAbsolutePath())) {
            return false;
        }
        try (OutputStream os = new FileOutputStream(file, append)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean writeFileFromString(File file, String content, boolean append) {
        if (file == null || content == null || !createOrExistsFile(file.getAbsolutePath())) {
            return false;
        }
        try (OutputStream os = new FileOutputStream(file, append)) {
            os.write(content.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
