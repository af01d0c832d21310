/*
 * Gathers one app statistic: the operation, device serial, app, device and server versions, the
 * source, status, product, an error type and code, and the vehicle's VIN, make, model and year. It
 * is a plain mutable bean with no validation and no Parcel or Serializable support. Values go in
 * through setters and come out through getters or toString. The nested constant class supplies the
 * values expected in error_type.
 */
package com.evratix.thinksnsplus.data.beans.statistical;

public class AppStatisticalBean {

    /**
     * Serves only as a namespace for int codes. Because these are static final compile-time
     * constants, callers copy their values when compiled, so changing a value means rebuilding
     * those callers too.
     */
    public final static class STATISTIC_ERROR_TYPE {
        /**
         * The codes fall in bands of hundreds, so integer division by 100 yields the band. For
         * example, 501 / 100 gives 5, the same band as SERVER_ERROR.
         */
        public static final int DIAG_ERROR = 100;//诊断过程错误
        public static final int LINCESE_CHECK_SUCCESS = 201;//诊断验证成功，不是错误
        public static final int APP_ERROR = 400;//用户操作错误或APP异常错误
        public static final int SERVER_ERROR = 500;//服务器接口异常错误
        public static final int SERVER_LICENSE_ERROR = 501;//服务器License验证错误
        public static final int DESIGN_ERROR = 600;//设计异常错误
    }

    /**
     * operation_type, app_from and status are ints with no constants defined here, so any value is
     * accepted and stored.
     */
    private int operation_type;
    private String device_sn;
    private String app_version_name;
    /**
     * Versions are kept as Strings and nothing here parses them; compared as text, "10" would sort
     * before "9".
     */
    private String app_version_number;
    private String device_version_number;
    private String server_version_number;
    private int app_from;
    private int status;
    private int product_name;// 产品型号
    private int error_type;// 错误类型见STATISTIC_ERROR_TYPE值
    /**
     * A default of 0 cannot be told apart from a code explicitly set to 0, because the bean keeps
     * no flag showing whether a field was assigned.
     */
    private int error_code;// 错误代码
    private String vin;
    /**
     * The vehicle fields here are car_make and car_model, whereas the report bean uses car_brand
     * and car_style, so any copy between the two has to pair the names explicitly.
     */
    private String car_make;
    private String car_model;
    private String car_year;

    public int getApp_from() {
        return app_from;
    }

    public String getApp_version_name() {
        return app_version_name;
    }

    public String getApp_version_number() {
        return app_version_number;
    }

    public String getCar_make() {
        return car_make;
    }

    public String getCar_model() {
        return car_model;
    }

    public String getCar_year() {
        return car_year;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public String getDevice_version_number() {
        return device_version_number;
    }

    public int getError_code() {
        return error_code;
    }

    public int getError_type() {
        return error_type;
    }

    public int getOperation_type() {
        return operation_type;
    }

    public int getProduct_name() {
        return product_name;
    }

    public String getServer_version_number() {
        return server_version_number;
    }

    public int getStatus() {
        return status;
    }

    public String getVin() {
        return vin;
    }

    public void setApp_from(int app_from) {
        this.app_from = app_from;
    }

    public void setApp_version_name(String app_version_name) {
        this.app_version_name = app_version_name;
    }

    public void setApp_version_number(String app_version_number) {
        this.app_version_number = app_version_number;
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

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public void setDevice_version_number(String device_version_number) {
        this.device_version_number = device_version_number;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    /**
     * Stores any int, including values outside STATISTIC_ERROR_TYPE.
     */
    public void setError_type(int error_type) {
        this.error_type = error_type;
    }

    public void setOperation_type(int operation_type) {
        this.operation_type = operation_type;
    }

    public void setProduct_name(int product_name) {
        this.product_name = product_name;
    }

    public void setServer_version_number(String server_version_number) {
        this.server_version_number = server_version_number;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Lists all fifteen fields in declaration order and quotes the String ones, so a null String
     * prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "AppStatisticalBean{" +
                "operation_type=" + operation_type +
                ", device_sn='" + device_sn + '\'' +
                ", app_version_name='" + app_version_name + '\'' +
                ", app_version_number='" + app_version_number + '\'' +
                ", device_version_number='" + device_version_number + '\'' +
                ", server_version_number='" + server_version_number + '\'' +
                ", app_from=" + app_from +
                ", status=" + status +
                ", product_name=" + product_name +
                ", error_type=" + error_type +
                ", error_code=" + error_code +
                ", vin='" + vin + '\'' +
                ", car_make='" + car_make + '\'' +
                ", car_model='" + car_model + '\'' +
                ", car_year='" + car_year + '\'' +
                '}';
    }
}
