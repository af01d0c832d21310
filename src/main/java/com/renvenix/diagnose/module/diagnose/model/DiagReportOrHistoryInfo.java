package com.renvenix.diagnose.module.diagnose.model;

import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;
import com.renvenix.diagnosemodule.bean.BasicFaultCodeBean;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A diagnosis report or history record as the PDF report writes it: its kind (type), title and
 * file, the vehicle and shop details, and the systems, fault codes and data streams it holds. Saved
 * with Java serialization.
 */
public class DiagReportOrHistoryInfo implements Serializable {
    private int type;
    private String title;
    private String pdfFileName;
    private String pdfText;
    private String reportLogoPath;
    private String diagnoseReportPlatenumber;
    private String mileage;
    private String imDataType;
    private String history_detail_json;
    private int sub_report_type;
    private int repairType;
    private boolean remoteReport;
    private String strcarType;
    private String strCarMode;
    private String strCarYear;
    private String strCarVin;
    private String strTime;
    private String strRemark;
    private String strODO;
    private String strFax;
    private String strEngineSize;
    private String strZipCode;
    private String strTester;
    private String strEmail;
    private String strSoftVer;
    private String strShopName;
    private String strPhone;
    private String strPath;
    private String strAddr;
    private String strVehicleInfo;
    private String strSerialNo;
    private String strCustomer;
    private String strComment;
    private String strVoltage;
    private String strServiceFee;
    private String strSensing;
    private String strSelectImagePath;
    private String strAddressLine1;
    private String strAddressLine2;
    private String strRepairType;
    private String strProvince;
    private String strCity;
    private String strApkVer;
    private ArrayList<BasicSystemStatusBean> systemStateBeanList;
    private ArrayList<BasicSystemStatusBean> systemStatusListErr;
    private ArrayList<BasicSystemStatusBean> systemStatusListNormal;
    private ArrayList<BasicFaultCodeBean> faultCodeBeanList;
    private ArrayList<BasicDataStreamBean> dataStreamBeenList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPdfFileName() {
        return pdfFileName;
    }

    public void setPdfFileName(String pdfFileName) {
        this.pdfFileName = pdfFileName;
    }

    public String getPdfText() {
        return pdfText;
    }

    public void setPdfText(String pdfText) {
        this.pdfText = pdfText;
    }

    public String getReportLogoPath() {
        return reportLogoPath;
    }

    public void setReportLogoPath(String reportLogoPath) {
        this.reportLogoPath = reportLogoPath;
    }

    public String getDiagnoseReportPlatenumber() {
        return diagnoseReportPlatenumber;
    }

    public void setDiagnoseReportPlatenumber(String diagnoseReportPlatenumber) {
        this.diagnoseReportPlatenumber = diagnoseReportPlatenumber;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getImDataType() {
        return imDataType;
    }

    public void setImDataType(String imDataType) {
        this.imDataType = imDataType;
    }

    public String getHistory_detail_json() {
        return history_detail_json;
    }

    public void setHistory_detail_json(String history_detail_json) {
        this.history_detail_json = history_detail_json;
    }

    public int getSub_report_type() {
        return sub_report_type;
    }

    public void setSub_report_type(int sub_report_type) {
        this.sub_report_type = sub_report_type;
    }

    public int getRepairType() {
        return repairType;
    }

    public void setRepairType(int repairType) {
        this.repairType = repairType;
    }

    public void setRemoteReport(boolean remoteReport) {
        this.remoteReport = remoteReport;
    }

    public String getStrcarType() {
        return strcarType;
    }

    public void setStrcarType(String strcarType) {
        this.strcarType = strcarType;
    }

    public String getStrCarMode() {
        return strCarMode;
    }

    public void setStrCarMode(String strCarMode) {
        this.strCarMode = strCarMode;
    }

    public String getStrCarYear() {
        return strCarYear;
    }

    public void setStrCarYear(String strCarYear) {
        this.strCarYear = strCarYear;
    }

    public String getStrCarVin() {
        return strCarVin;
    }

    public void setStrCarVin(String strCarVin) {
        this.strCarVin = strCarVin;
    }

    public String getStrTime() {
        return strTime;
    }

    public void setStrTime(String strTime) {
        this.strTime = strTime;
    }

    public String getStrRemark() {
        return strRemark;
    }

    public void setStrRemark(String strRemark) {
        this.strRemark = strRemark;
    }

    public String getStrODO() {
        return strODO;
    }

    public void setStrODO(String strODO) {
        this.strODO = strODO;
    }

    public String getStrFax() {
        return strFax;
    }

    public void setStrFax(String strFax) {
        this.strFax = strFax;
    }

    public String getStrEngineSize() {
        return strEngineSize;
    }

    public void setStrEngineSize(String strEngineSize) {
        this.strEngineSize = strEngineSize;
    }

    public String getStrZipCode() {
        return strZipCode;
    }

    public void setStrZipCode(String strZipCode) {
        this.strZipCode = strZipCode;
    }

    public String getStrTester() {
        return strTester;
    }

    public void setStrTester(String strTester) {
        this.strTester = strTester;
    }

    public String getStrEmail() {
        return strEmail;
    }

    public void setStrEmail(String strEmail) {
        this.strEmail = strEmail;
    }

    public String getStrSoftVer() {
        return strSoftVer;
    }

    public void setStrSoftVer(String strSoftVer) {
        this.strSoftVer = strSoftVer;
    }

    public String getStrShopName() {
        return strShopName;
    }

    public void setStrShopName(String strShopName) {
        this.strShopName = strShopName;
    }

    public String getStrPhone() {
        return strPhone;
    }

    public void setStrPhone(String strPhone) {
        this.strPhone = strPhone;
    }

    public String getStrPath() {
        return strPath;
    }

    public void setStrPath(String strPath) {
        this.strPath = strPath;
    }

    public String getStrAddr() {
        return strAddr;
    }

    public void setStrAddr(String strAddr) {
        this.strAddr = strAddr;
    }

    public String getStrVehicleInfo() {
        return strVehicleInfo;
    }

    public void setStrVehicleInfo(String strVehicleInfo) {
        this.strVehicleInfo = strVehicleInfo;
    }

    public String getStrSerialNo() {
        return strSerialNo;
    }

    public void setStrSerialNo(String strSerialNo) {
        this.strSerialNo = strSerialNo;
    }

    public String getStrCustomer() {
        return strCustomer;
    }

    public void setStrCustomer(String strCustomer) {
        this.strCustomer = strCustomer;
    }

    public String getStrComment() {
        return strComment;
    }

    public void setStrComment(String strComment) {
        this.strComment = strComment;
    }

    public String getStrVoltage() {
        return strVoltage;
    }

    public void setStrVoltage(String strVoltage) {
        this.strVoltage = strVoltage;
    }

    public String getStrServiceFee() {
        return strServiceFee;
    }

    public void setStrServiceFee(String strServiceFee) {
        this.strServiceFee = strServiceFee;
    }

    public String getStrSensing() {
        return strSensing;
    }

    public void setStrSensing(String strSensing) {
        this.strSensing = strSensing;
    }

    public String getStrSelectImagePath() {
        return strSelectImagePath;
    }

    public void setStrSelectImagePath(String strSelectImagePath) {
        this.strSelectImagePath = strSelectImagePath;
    }

    public String getStrAddressLine1() {
        return strAddressLine1;
    }

    public void setStrAddressLine1(String strAddressLine1) {
        this.strAddressLine1 = strAddressLine1;
    }

    public String getStrAddressLine2() {
        return strAddressLine2;
    }

    public void setStrAddressLine2(String strAddressLine2) {
        this.strAddressLine2 = strAddressLine2;
    }

    public String getStrRepairType() {
        return strRepairType;
    }

    public void setStrRepairType(String strRepairType) {
        this.strRepairType = strRepairType;
    }

    public String getStrProvince() {
        return strProvince;
    }

    public void setStrProvince(String strProvince) {
        this.strProvince = strProvince;
    }

    public String getStrCity() {
        return strCity;
    }

    public void setStrCity(String strCity) {
        this.strCity = strCity;
    }

    public String getStrApkVer() {
        return strApkVer;
    }

    public void setStrApkVer(String strApkVer) {
        this.strApkVer = strApkVer;
    }

    public ArrayList<BasicSystemStatusBean> getSystemStateBeanList() {
        return systemStateBeanList;
    }

    public void setSystemStateBeanList(ArrayList<BasicSystemStatusBean> systemStateBeanList) {
        this.systemStateBeanList = systemStateBeanList;
    }

    public ArrayList<BasicSystemStatusBean> getSystemStatusListErr() {
        return systemStatusListErr;
    }

    public void setSystemStatusListErr(ArrayList<BasicSystemStatusBean> systemStatusListErr) {
        this.systemStatusListErr = systemStatusListErr;
    }

    public ArrayList<BasicSystemStatusBean> getSystemStatusListNormal() {
        return systemStatusListNormal;
    }

    public void setSystemStatusListNormal(ArrayList<BasicSystemStatusBean> systemStatusListNormal) {
        this.systemStatusListNormal = systemStatusListNormal;
    }

    public ArrayList<BasicFaultCodeBean> getFaultCodeBeanList() {
        return faultCodeBeanList;
    }

    public void setFaultCodeBeanList(ArrayList<BasicFaultCodeBean> faultCodeBeanList) {
        this.faultCodeBeanList = faultCodeBeanList;
    }

    public ArrayList<BasicDataStreamBean> getDataStreamBeenList() {
        return dataStreamBeenList;
    }

    public void setDataStreamBeenListPDF(ArrayList<BasicDataStreamBean> dataStreamBeenList) {
        this.dataStreamBeenList = dataStreamBeenList;
    }
}
