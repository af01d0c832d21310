/*
 * Mutable holder for one acceleration timing record. It stores the vehicle make, model, year and
 * VIN, the device serial, and the owner's id, name and email. It also holds the creation time and
 * the speed, speed_time, speed_type and unit values, on top of whatever BaseListBean supplies.
 * Each getter returns its field and each setter overwrites it with no checks or conversion, so the
 * object carries whatever it was given.
 */
package com.evratix.thinksnsplus.data.beans;

import com.evratix.baseproject.base.BaseListBean;

public class AccelerationTimerInfo extends BaseListBean {
        private String car_make;
        private String car_model;
        private String car_year;
        private String create_time;
        /**
         * dataType starts at 0, and nothing here limits its range, as with the other int fields.
         */
        private int dataType;
        private String device_sn;
        private String email;
        /**
         * Identifiers such as id and user_id are kept as Strings, so no numeric parsing or range
         * check happens here.
         */
        private String id;
        /**
         * index starts at -1 rather than 0, so getIndex returns -1 until setIndex is called. This
         * separates a record that was never assigned a position from one placed at position 0.
         */
        private int index = -1;
        /**
         * speed and speed_time are stored as given, and changing unit does not rescale them. The
         * caller has to keep the values and the unit consistent.
         */
        private double speed;
        private double speed_time;
        private int speed_type;
        private int unit;
        private String user_id;
        private String user_name;
        private String vin;

        public String getCar_make() {
            return car_make;
        }

        public String getCar_model() {
            return car_model;
        }

        public String getCar_year() {
            return car_year;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getDataType() {
            return dataType;
        }

        public String getDevice_sn() {
            return device_sn;
        }

        public String getEmail() {
            return email;
        }

        public String getId() {
            return id;
        }

        public int getIndex() {
            return index;
        }

        public double getSpeed() {
            return speed;
        }

        public double getSpeed_time() {
            return speed_time;
        }

        public int getSpeed_type() {
            return speed_type;
        }

        public int getUnit() {
            return unit;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getVin() {
            return vin;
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

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        public void setDevice_sn(String device_sn) {
            this.device_sn = device_sn;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setSpeed(double speed) {
            this.speed = speed;
        }

        public void setSpeed_time(double speed_time) {
            this.speed_time = speed_time;
        }

        public void setSpeed_type(int speed_type) {
            this.speed_type = speed_type;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }
    }
