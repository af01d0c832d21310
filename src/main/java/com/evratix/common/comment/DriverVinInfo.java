/*
 * Data holder pairing a serial number and a free-use count with a list of vehicle records, each
 * carrying make, model, year and VIN. ApplicationConfig can keep one instance in driverVinInfo.
 * The string getters here and in Bean map null to an empty string, but the list getter does not.
 */
package com.evratix.common.comment;

import java.util.List;

public class DriverVinInfo {

    /**
     * Bean is a non-static inner class, so creating one in code needs an enclosing instance, as in
     * info.new Bean().
     */
    public class Bean {
        private String car_make;
        private String car_model;
        private String car_year;
        private String vin;

        public String getCar_make() {
            return car_make == null ? "" : car_make;
        }

        public String getCar_model() {
            return car_model == null ? "" : car_model;
        }

        public String getCar_year() {
            return car_year == null ? "" : car_year;
        }

        public String getVin() {
            return vin == null ? "" : vin;
        }

        public void setCar_make(String car_make) {
            this.car_make = car_make;
        }

        public void setCar_model(String car_model) {
            this.car_model = car_model;
        }

        public void setCar_year(String car_year) {
            this.car_year = car_year;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }
    }

    private int free_num;
    private List<Bean> list;
    private String sn;

    /**
     * Returns 0 when no count was ever set.
     */
    public int getFree_num() {
        return free_num;
    }

    /**
     * Unlike the string getters, this returns null when no list has been set, so callers must
     * check before iterating.
     */
    public List<Bean> getList() {
        return list;
    }

    public String getSn() {
        return sn == null ? "" : sn;
    }

    public void setFree_num(int free_num) {
        this.free_num = free_num;
    }

    public void setList(List<Bean> list) {
        this.list = list;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
