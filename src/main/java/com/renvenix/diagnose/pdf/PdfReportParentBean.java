/*
 * Groups report beans under one selectable parent entry, holding a selection flag and the child
 * list; the list is null until set.
 */
package com.renvenix.diagnose.pdf;

import java.util.List;

/**
 * 诊断报告bean
 */
public  class PdfReportParentBean{
    private boolean isChoice; //是否选中
    private List<PdfReportBean> pdfLists;

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public List<PdfReportBean> getPdfLists() {
        return pdfLists;
    }

    public void setPdfLists(List<PdfReportBean> pdfLists) {
        this.pdfLists = pdfLists;
    }

    /**
     * Prints the flag and the list through List.toString; PdfReportBean has no toString of its
     * own, so each child shows as a default object identity.
     */
    @Override
    public String toString() {
        return "PdfReportParentBean{" +
                "isChoice=" + isChoice +
                ", pdfLists=" + pdfLists +
                '}';
    }
}
