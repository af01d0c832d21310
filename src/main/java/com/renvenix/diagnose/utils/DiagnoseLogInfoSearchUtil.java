package com.renvenix.diagnose.utils;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import app.diagnose.config.StoragePaths;

/**
 * Finds the diagnose log files (".dat") in the log folder and reads who wrote them from their
 * names: serial number and vehicle softname, joined by '_' (the zips made of them are named the
 * same way). Hands chosen logs to the log feedback screen.
 */
public class DiagnoseLogInfoSearchUtil {

    public static final String LOG_SUFFIX = ".dat";

    /**
     * Every log in the log folder. Type 0, the only one callers pass, lists them all.
     */
    public static Vector<DiagnoseLogFileInfo> searchLogFiles(int type) {
        Vector<DiagnoseLogFileInfo> result = new Vector<>();
        File[] files = new File(StoragePaths.getLogDir()).listFiles();
        if (files == null) {
            return result;
        }
        for (File file : files) {
            DiagnoseLogFileInfo info = parseLogFile(file);
            if (info != null) {
                info.addLogFile(file);
                result.add(info);
            }
        }
        return result;
    }

    /**
     * The info of one log file, or null when it is no log (not a ".dat" file, or a name without
     * serial and softname). The creation date is the file's last change.
     */
    public static DiagnoseLogFileInfo parseLogFile(File file) {
        if (file == null || !file.isFile() || !file.getName().endsWith(LOG_SUFFIX)) {
            return null;
        }
        String name = file.getName().substring(0, file.getName().length() - LOG_SUFFIX.length());
        String[] parts = name.split("_");
        if (parts.length < 2) {
            return null;
        }
        DiagnoseLogFileInfo info = new DiagnoseLogFileInfo();
        info.setFullFilePath(file.getAbsolutePath());
        info.setDeviceSN(parts[0]);
        info.setVehicleSoftname(parts[1]);
        info.setCreateDate(file.lastModified());
        return info;
    }

    /**
     * Opens the log feedback screen for the device and vehicle, with the given logs chosen (none
     * when logFiles is null).
     */
    public static void uploadLogFiles(Context context, List<DiagnoseLogFileInfo> logFiles, boolean isDiagnosing,
                                      String serialNo, String softPackageId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.renvenix.feedback.SendDiagnosticLogActivity");
        if (logFiles != null) {
            intent.putExtra("ListFile", new ArrayList<>(logFiles));
        }
        intent.putExtra("isDiagnosing", isDiagnosing);
        intent.putExtra("serialNo", serialNo);
        intent.putExtra("softPackageId", softPackageId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * One diagnose log, or a group of logs of one device and vehicle (logFiles), with the zip they
     * were packed into. Two infos are the same log when their file paths are.
     */
    public static class DiagnoseLogFileInfo implements Serializable {
        private String fullFilePath;
        private String deviceSN;
        private String vehicleSoftname;
        private String make;
        private String model;
        private String year;
        private String VIN;
        private long createDate;
        private String zipFilePath;
        private boolean checked;
        private final List<File> logFiles = new ArrayList<>();

        public String getFullFilePath() { return fullFilePath; }
        public void setFullFilePath(String fullFilePath) { this.fullFilePath = fullFilePath; }
        public String getDeviceSN() { return deviceSN; }
        public void setDeviceSN(String deviceSN) { this.deviceSN = deviceSN; }
        public String getVehicleSoftname() { return vehicleSoftname; }
        public void setVehicleSoftname(String vehicleSoftname) { this.vehicleSoftname = vehicleSoftname; }
        public String getMake() { return make; }
        public void setMake(String make) { this.make = make; }
        public String getModel() { return model; }
        public void setModel(String model) { this.model = model; }
        public String getYear() { return year; }
        public void setYear(String year) { this.year = year; }
        public String getVIN() { return VIN; }
        public void setVIN(String VIN) { this.VIN = VIN; }
        public long getCreateDate() { return createDate; }
        public void setCreateDate(long createDate) { this.createDate = createDate; }
        public String getZipFilePath() { return zipFilePath; }
        public void setZipFilePath(String zipFilePath) { this.zipFilePath = zipFilePath; }
        public boolean isChecked() { return checked; }
        public void setChecked(boolean checked) { this.checked = checked; }
        public List<File> getLogFiles() { return logFiles; }

        public void addLogFile(File file) {
            logFiles.add(file);
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof DiagnoseLogFileInfo)) {
                return false;
            }
            String other = ((DiagnoseLogFileInfo) o).fullFilePath;
            return fullFilePath == null ? other == null : fullFilePath.equals(other);
        }

        @Override
        public int hashCode() {
            return fullFilePath == null ? 0 : fullFilePath.hashCode();
        }
    }
}
