/*
 * Deprecated report payload adding a list of data stream beans to PDFBaseInfo; the list stays null
 * until assigned.
 */
package com.renvenix.diagnose.pdf;

import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;

import java.io.Serializable;
import java.util.ArrayList;

@Deprecated
public  class PDFDataStreamInfo extends PDFBaseInfo implements Serializable {
    public ArrayList<BasicDataStreamBean> dataStreamList = null;
}
