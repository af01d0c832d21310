/*
 * Holds one diagnosis result: vehicle details, test metadata and three lists, namely the
 * datastreams, the dtcs and an untyped ecus list. Each DatastreamsBean may nest SubDatastreamsBean
 * rows, and each DtcsBean is one dtcs entry. All are plain mutable beans filled through setters
 * with no validation; the only logic is null defaulting in some DatastreamsBean getters.
 */
package com.renvenix.diagnose.pdf;

import java.util.List;

public class DiagnoseAllResultBean {

    private String car_model;
    /**
     * Year and mileage are text, so no numeric format or range is enforced here.
     */
    private String car_producing_year;
    private String car_series;
    private String diag_car_mode;
    private String diagnose_no;
    /**
     * The int fields display_no, is_new_sys, sub_report_type, title_type and type read 0 when
     * never set, so 0 can't be told apart from an explicit zero.
     */
    private int display_no;
    private int is_new_sys;
    private String mileage;
    private String name_id;
    private String serial_no;
    private int sub_report_type;
    private String system;
    private String system_uid;
    /**
     * testTime is text, not a date type, so its format is whatever the setter received.
     */
    private String testTime;
    private int title_type;
    private int type;
    private String vin;

    /**
     * The lists stay null until set, and none is replaced by an empty list, so callers must check
     * for null before iterating.
     */
    private List<DatastreamsBean> datastreams;
    private List<DtcsBean> dtcs;
    /**
     * ecus has an unknown element type, so readers must cast each element and the compiler checks
     * nothing about its contents.
     */
    private List<?> ecus;


    public String getCar_model() {
        return car_model;
    }

    public String getCar_producing_year() {
        return car_producing_year;
    }

    public String getCar_series() {
        return car_series;
    }


    /**
     * Returns the stored list itself, so adding or removing through it changes this bean; the
     * setters likewise keep the caller's list object.
     */
    public List<DatastreamsBean> getDatastreams() {
        return datastreams;
    }


    public String getDiag_car_mode() {
        return diag_car_mode;
    }

    public String getDiagnose_no() {
        return diagnose_no;
    }

    public int getDisplay_no() {
        return display_no;
    }

    public List<DtcsBean> getDtcs() {
        return dtcs;
    }

    public List<?> getEcus() {
        return ecus;
    }

    public int getIs_new_sys() {
        return is_new_sys;
    }

    public String getMileage() {
        return mileage;
    }

    public String getName_id() {
        return name_id;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public int getSub_report_type() {
        return sub_report_type;
    }

    public String getSystem() {
        return system;
    }

    public String getSystem_uid() {
        return system_uid;
    }

    public String getTestTime() {
        return testTime;
    }

    public int getTitle_type() {
        return title_type;
    }

    public int getType() {
        return type;
    }

    public String getVin() {
        return vin;
    }

    public void setCar_model(String car_model) {
        this.car_model = car_model;
    }

    public void setCar_producing_year(String car_producing_year) {
        this.car_producing_year = car_producing_year;
    }

    public void setCar_series(String car_series) {
        this.car_series = car_series;
    }

    public void setDatastreams(List<DatastreamsBean> datastreams) {
        this.datastreams = datastreams;
    }

    public void setDiag_car_mode(String diag_car_mode) {
        this.diag_car_mode = diag_car_mode;
    }

    public void setDiagnose_no(String diagnose_no) {
        this.diagnose_no = diagnose_no;
    }

    public void setDisplay_no(int display_no) {
        this.display_no = display_no;
    }

    public void setDtcs(List<DtcsBean> dtcs) {
        this.dtcs = dtcs;
    }

    /**
     * Accepts a list of any element type; the bean keeps that same list object.
     */
    public void setEcus(List<?> ecus) {
        this.ecus = ecus;
    }

    public void setIs_new_sys(int is_new_sys) {
        this.is_new_sys = is_new_sys;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setName_id(String name_id) {
        this.name_id = name_id;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }

    public void setSub_report_type(int sub_report_type) {
        this.sub_report_type = sub_report_type;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setSystem_uid(String system_uid) {
        this.system_uid = system_uid;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }

    public void setTitle_type(int title_type) {
        this.title_type = title_type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * One datastream entry. getTime, getTitle, getUnit and getValue never return null, so display
     * code can use them directly; getId and getSub_datastreams return the field as stored and may
     * be null.
     */
    public static class DatastreamsBean {

        private String id;
        private String title;
        private String time;
        private String unit;


        private String value;
        /**
         * Optional nested rows for this entry; null when absent.
         */
        private List<SubDatastreamsBean> sub_datastreams;

        /**
         * Unlike the text getters below, the id is returned raw and may be null.
         */
        public String getId() {
            return id;
        }

        public List<SubDatastreamsBean> getSub_datastreams() {
            return sub_datastreams;
        }

        public String getTime() {
            // The default applies on read only: after setTime(null) the field stays null and
            // getTime() returns an empty string, so an entry set with just a title and value reads
            // time and unit as empty strings.
            return time == null ? "" : time;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getUnit() {
            return unit == null ? "" : unit;
        }

        public String getValue() {
            return value == null ? "" : value;
        }


        public void setId(String id) {
            this.id = id;
        }

        public void setSub_datastreams(List<SubDatastreamsBean> sub_datastreams) {
            this.sub_datastreams = sub_datastreams;
        }

        public void setTime(String time) {
            this.time = time;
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

        /**
         * One nested datastream row; unlike its parent, every getter returns its field as stored,
         * so null comes back as null.
         */
        public static class SubDatastreamsBean {

            private String subTitle;
            private String subValue;
            private String subUnit;
            private String subId;
            private String subTime;

            public String getSubId() {
                return subId;
            }

            public String getSubTime() {
                return subTime;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getSubUnit() {
                return subUnit;
            }

            public String getSubValue() {
                return subValue;
            }

            public void setSubId(String subId) {
                this.subId = subId;
            }

            public void setSubTime(String subTime) {
                this.subTime = subTime;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setSubUnit(String subUnit) {
                this.subUnit = subUnit;
            }

            public void setSubValue(String subValue) {
                this.subValue = subValue;
            }
        }
    }

    /**
     * One dtcs entry with id, code, status, showsystem and fault description, all nullable text
     * returned as stored.
     */
    public static class DtcsBean {
        private String id;
        private String code;
        /**
         * status is free text; nothing here restricts it to a set of values.
         */
        private String status;
        private String showsystem;
        private String fault_description;

        public String getCode() {
            return code;
        }

        public String getFault_description() {
            return fault_description;
        }

        public String getId() {
            return id;
        }

        public String getShowsystem() {
            return showsystem;
        }

        public String getStatus() {
            return status;
        }


        public void setCode(String code) {
            this.code = code;
        }

        public void setFault_description(String fault_description) {
            this.fault_description = fault_description;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setShowsystem(String showsystem) {
            this.showsystem = showsystem;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
