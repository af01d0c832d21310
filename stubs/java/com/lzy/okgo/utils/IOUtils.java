/*
 * Stand-in for OkGo (com.lzy.net:okgo 3.0.4, not fetchable here), on the served OkHttp:
 * file helpers.
 */
package com.lzy.okgo.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class IOUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    public static boolean createFolder(File targetFolder) {
        if (targetFolder.exists()) {
            if (targetFolder.isDirectory()) return true;
            targetFolder.delete();
        }
        return targetFolder.mkdirs();
    }

    public static boolean delFileOrFolder(File file) {
        if (file == null || !file.exists()) return true;
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File sub : files) delFileOrFolder(sub);
            }
        }
        return file.delete();
    }

    public static boolean delFileOrFolder(String path) {
        return path == null || delFileOrFolder(new File(path));
    }

    /** Java serialization; null when the object can't be written. */
    public static byte[] toByteArray(Object input) {
        if (input == null) return null;
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream(); ObjectOutputStream oos = new ObjectOutputStream(baos)) {
            oos.writeObject(input);
            oos.flush();
            return baos.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    public static Object toObject(byte[] input) {
        if (input == null) return null;
        try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(input))) {
            return ois.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
