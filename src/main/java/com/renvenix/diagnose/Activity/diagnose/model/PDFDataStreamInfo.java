/*
 * Serializable PDF info that extends the base info with a list of data stream beans; it is marked
 * deprecated.
 */
package com.renvenix.diagnose.Activity.diagnose.model;

import com.renvenix.diagnose.pdf.PDFBaseInfo;
import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;

import java.io.Serializable;
import java.util.ArrayList;

@Deprecated
public class PDFDataStreamInfo extends PDFBaseInfo implements Serializable{
    public ArrayList<BasicDataStreamBean> dataStreamList=null;
}
