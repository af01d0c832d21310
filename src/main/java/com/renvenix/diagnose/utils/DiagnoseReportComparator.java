package com.renvenix.diagnose.utils;

import com.evratix.thinksnsplus.data.beans.report.DiagnoseReportBean;

import java.util.Comparator;

/**
 * Sorts diagnose reports newest first, by their server id.
 */
public class DiagnoseReportComparator implements Comparator<DiagnoseReportBean> {
    @Override
    public int compare(DiagnoseReportBean r1, DiagnoseReportBean r2) {
        return Integer.compare(r2.getId(), r1.getId());
    }
}
