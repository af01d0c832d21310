package com.renvenix.diagnosemodule.utils;

import java.io.File;

/**
 * File helpers of the diagnosis module.
 */
public class CopyFile {

    /** Deletes a file, or a directory with everything in it. */
    public static void delectFile(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
