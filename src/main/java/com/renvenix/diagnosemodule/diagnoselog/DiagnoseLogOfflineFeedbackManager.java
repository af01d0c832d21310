package com.renvenix.diagnosemodule.diagnoselog;

import android.content.Context;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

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

    /**
     * The zips kept for the device, named serial number + vehicle + yyyyMMddHHmmss + ".zip" (as the
     * feedback form writes them), newest first.
     */
    public List<OfflineFeedbackItem> buildOfflineFeedbackItems(String serialNo) {
        List<OfflineFeedbackItem> items = new ArrayList<>();
        String[] names = new File(dir).list();
        if (names == null || serialNo == null || serialNo.isEmpty()) {
            return items;
        }
        for (String name : names) {
            if (!name.endsWith(".zip") || !name.startsWith(serialNo) || name.length() < serialNo.length() + 18) {
                continue;
            }
            String stamp = name.substring(name.length() - 18, name.length() - 4);
            OfflineFeedbackItem item = new OfflineFeedbackItem();
            item.setZipFilename(name);
            item.setDeviceSN(serialNo);
            item.setVehicleType(name.substring(serialNo.length(), name.length() - 18));
            try {
                item.setCreateDate(new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).parse(stamp).getTime());
            } catch (ParseException notAStamp) {
                item.setCreateDate(new File(dir, name).lastModified());
            }
            items.add(item);
        }
        Collections.sort(items, new Comparator<OfflineFeedbackItem>() {
            @Override
            public int compare(OfflineFeedbackItem a, OfflineFeedbackItem b) {
                return Long.compare(b.getCreateDate(), a.getCreateDate());
            }
        });
        return items;
    }
}
