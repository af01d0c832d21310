package com.renvenix.diagnosemodule.diagnoselog;

import android.content.Context;

import java.io.File;

/**
 * The store of diagnosis-log feedback kept for a later upload: zip files in one directory.
 */
public class DiagnoseLogOfflineFeedbackManager {
    public Context context;
    public String dir;

    public DiagnoseLogOfflineFeedbackManager(Context context, String dir) {
        this.context = context;
        this.dir = dir;
    }

    public String getOfflineFeedbackZipFullFilename(String zipFilename) {
        return new File(dir, zipFilename).getAbsolutePath();
    }

    public boolean hasOfflineFeedbackItems() {
        String[] names = new File(dir).list();
        if (names == null) {
            return false;
        }
        for (String name : names) {
            if (name.endsWith(".zip")) {
                return true;
            }
        }
        return false;
    }

    public void deleteOfflineFeedbackItem(String zipFilename) {
        new File(dir, zipFilename).delete();
    }
}
