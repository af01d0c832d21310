/*
 * Deprecated report payload carrying plain text on top of PDFBaseInfo.
 */
package com.renvenix.diagnose.pdf;

import java.io.Serializable;

/**
 * 诊断报告bean
 */
@Deprecated
public class PdfTxtReportInfo extends  PDFBaseInfo implements Serializable {
    public String txt;
}
