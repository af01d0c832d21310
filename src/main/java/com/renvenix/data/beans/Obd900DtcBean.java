/*
 * Holds one diagnostic report as plain fields. It has identifying strings for the user, device,
 * app and vehicle, one numeric counter, and three lists: freeze-frame rows, fault codes and data
 * streams. Every member either reads a field or stores one directly, with no checks or conversion,
 * so the object carries only what a caller or a serializer puts into it. The two nested static
 * classes describe the list elements, and data stream entries use the imported DataStream type.
 */
package com.renvenix.data.beans;

import com.evratix.baseproject.bluetooth.elm.DataStream;

import java.util.List;

public class Obd900DtcBean {


    private String user_id;
    private String serial_no;
    private String data_type;
    private String app_ver;
    private String diagnose_soft_ver;
    /**
     * This is the only numeric field, so it reads as 0 until it is set, while every String and
     * List field reads as null.
     */
    private int diagnose_no;
    private String metric;
    private String language;
    private String sub_report_type;
    private String vin;
    private String softpackageid;
    /**
     * The three list fields are stored and returned by reference, so a caller that edits a list
     * obtained from a getter changes this bean's contents too. No list is created here, so each
     * stays null until its setter runs.
     */
    private List<FreezeListDTO> freeze_list;
    private List<FaultCodeDTO> fault_code;
    /**
     * This is declared with the fully qualified name of the same DataStream type that the import
     * names, so it matches the getter and setter signatures.
     */
    private List<com.evratix.baseproject.bluetooth.elm.DataStream> data_streams;

    public String getApp_ver() {
        return app_ver;
    }

    public List<DataStream> getData_streams() {
        return data_streams;
    }

    public String getData_type() {
        return data_type;
    }

    public int getDiagnose_no() {
        return diagnose_no;
    }

    public String getDiagnose_soft_ver() {
        return diagnose_soft_ver;
    }

    public List<FaultCodeDTO> getFault_code() {
        return fault_code;
    }

    public List<FreezeListDTO> getFreeze_list() {
        return freeze_list;
    }

    public String getLanguage() {
        return language;
    }

    public String getMetric() {
        return metric;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public String getSoftpackageid() {
        return softpackageid;
    }

    public String getSub_report_type() {
        return sub_report_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getVin() {
        return vin;
    }

    public void setApp_ver(String app_ver) {
        this.app_ver = app_ver;
    }

    public void setData_streams(List<DataStream> data_streams) {
        this.data_streams = data_streams;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public void setDiagnose_no(int diagnose_no) {
        this.diagnose_no = diagnose_no;
    }

    public void setDiagnose_soft_ver(String diagnose_soft_ver) {
        this.diagnose_soft_ver = diagnose_soft_ver;
    }

    public void setFault_code(List<FaultCodeDTO> fault_code) {
        this.fault_code = fault_code;
    }

    public void setFreeze_list(List<FreezeListDTO> freeze_list) {
        this.freeze_list = freeze_list;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMetric(String metric) {
        this.metric = metric;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }

    public void setSoftpackageid(String softpackageid) {
        this.softpackageid = softpackageid;
    }

    public void setSub_report_type(String sub_report_type) {
        this.sub_report_type = sub_report_type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * One freeze-frame row. Title, unit and value are all kept as Strings, so numeric readings are
     * neither parsed nor converted here.
     */
    public static class FreezeListDTO {
        private String title;
        private String unit;
        private String value;

        public String getTitle() {
            return title;
        }

        public String getUnit() {
            return unit;
        }

        public String getValue() {
            return value;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One fault entry pairing a code with its name; both are free-form Strings with no format
     * check.
     */
    public static class FaultCodeDTO {
        private String code;
        private String codeName;

        public String getCode() {
            return code;
        }

        public String getCodeName() {
            return codeName;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCodeName(String codeName) {
            this.codeName = codeName;
        }
    }
}
