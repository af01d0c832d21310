package com.renvenix.diagnose.Activity.diagnose.model;

/** One row of the file chooser: a file's name, path and last-modified time. */
public class FileInfo {
    private final String name;
    private final String path;
    private final long time;

    public FileInfo(String name, String path, long time) {
        this.name = name;
        this.path = path;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getTime() {
        return time;
    }
}
