package com.renvenix.diagnose.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads the text a car-software version folder holds for one language: the file named after the
 * language code (for example EN.INI), matched without regard to case.
 */
public class IniLocaleLoader {

    /**
     * @return the file's text, or null when the folder has no file for that language
     */
    public static String loadIniFile(String language, String dirPath) {
        File dir = new File(dirPath);
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        for (File f : files) {
            if (f.isFile() && f.getName().equalsIgnoreCase(language + ".INI")) {
                try {
                    return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }
}
