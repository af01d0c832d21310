package app.diag.report;

import com.google.gson.Gson;
import com.renvenix.diagnose.module.cloud.model.CloudData;

import java.io.File;
import java.util.ArrayList;

import app.diagnose.config.FileUtils2;
import app.diagnose.config.StoragePaths;

/**
 * Keeps reports that could not be uploaded (no network) in the local report folder, one JSON file
 * per record, named by its serial number and creation time, with the report's sub type when given.
 */
public class ReportUploadTask implements Runnable {
    public final ArrayList<CloudData> reports;
    public final String subType;

    public ReportUploadTask(ArrayList<CloudData> reports) {
        this(reports, null);
    }

    public ReportUploadTask(ArrayList<CloudData> reports, String subType) {
        this.reports = new ArrayList<>(reports);
        this.subType = subType;
    }

    @Override
    public void run() {
        Gson gson = new Gson();
        for (CloudData report : reports) {
            String name = report.getSerialNo() + "_" + String.valueOf(report.getCreateTime()).replaceAll("[^0-9]", "")
                    + (subType == null ? "" : "_" + subType) + ".json";
            FileUtils2.writeStringToFile(gson.toJson(report), new File(StoragePaths.getLocalReportPath(), name).getAbsolutePath());
        }
    }
}
