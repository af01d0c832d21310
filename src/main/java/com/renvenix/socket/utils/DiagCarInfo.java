package com.renvenix.socket.utils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * The vehicle and session of the running diagnosis as the diagnosis report and the remote side
 * need them: vehicle (make, model, year, VIN, engine, ...), software and device, place, report
 * data and the diagnosis start and end times (seconds). Sent as JSON; updata marks a session whose
 * report was already sent.
 */
public class DiagCarInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String apkVersion;
    private String bin_ver;
    private String camshaft;
    private String carVender;
    private String car_series;
    private String cvn;
    private String cylinders;
    private String diag_car_mode;
    private String displacement;
    private String email;
    private String engine;
    private String engineNum;
    private String flag_customized;
    private String gpsType;
    private String language;
    private String lat;
    private String libPath;
    private String lon;
    private String metric;
    private String mileage;
    private String model;
    private String model_years;
    private String packageId;
    private String plate;
    private String plate_number;
    private String remote_tech_advise;
    private String remote_tech_id;
    private String remote_type;
    private String report_type;
    private String report_url;
    private String serialNo;
    private String softVersion;
    private String system_time;
    private String transmission;
    private String vehicle_series;
    private String vin;
    private String year;
    private String carName;
    private String country;
    private String diagnosis_path;
    private String im_data;
    private String netInfo_type;
    private String path;
    private String plate_url;
    private String remote_tech_name;
    private String report_customer;
    private String report_remark;
    private String report_repair_type;
    private String report_tester;
    private String service_fee;
    private String system_ver;
    private long diag_start_time;
    private long diag_end_time;
    private int full_scan;
    private int endFlag;
    private int sysNum;
    private boolean updata;

    public String getApkVersion() {
        return apkVersion;
    }

    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }

    public String getBin_ver() {
        return bin_ver;
    }

    public void setBin_ver(String bin_ver) {
        this.bin_ver = bin_ver;
    }

    public String getCamshaft() {
        return camshaft;
    }

    public void setCamshaft(String camshaft) {
        this.camshaft = camshaft;
    }

    public String getCarVender() {
        return carVender;
    }

    public void setCarVender(String carVender) {
        this.carVender = carVender;
    }

    public String getCar_series() {
        return car_series;
    }

    public void setCar_series(String car_series) {
        this.car_series = car_series;
    }

    public String getCvn() {
        return cvn;
    }

    public void setCvn(String cvn) {
        this.cvn = cvn;
    }

    public String getCylinders() {
        return cylinders;
    }

    public void setCylinders(String cylinders) {
        this.cylinders = cylinders;
    }

    public String getDiag_car_mode() {
        return diag_car_mode;
    }

    public void setDiag_car_mode(String diag_car_mode) {
        this.diag_car_mode = diag_car_mode;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public String getEmail() {
        return email;
    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public String getEngineNum() {
        return engineNum;
    }

    public String getFlag_customized() {
        return flag_customized;
    }

    public void setFlag_customized(String flag_customized) {
        this.flag_customized = flag_customized;
    }

    public String getGpsType() {
        return gpsType;
    }

    public void setGpsType(String gpsType) {
        this.gpsType = gpsType;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLibPath() {
        return libPath;
    }

    public void setLibPath(String libPath) {
        this.libPath = libPath;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getMetric() {
        return metric;
    }

    public void setMetric(String metric) {
        this.metric = metric;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getModel_years() {
        return model_years;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public String getRemote_tech_advise() {
        return remote_tech_advise;
    }

    public void setRemote_tech_advise(String remote_tech_advise) {
        this.remote_tech_advise = remote_tech_advise;
    }

    public String getRemote_tech_id() {
        return remote_tech_id;
    }

    public void setRemote_tech_id(String remote_tech_id) {
        this.remote_tech_id = remote_tech_id;
    }

    public String getRemote_type() {
        return remote_type;
    }

    public void setRemote_type(String remote_type) {
        this.remote_type = remote_type;
    }

    public String getReport_type() {
        return report_type;
    }

    public void setReport_type(String report_type) {
        this.report_type = report_type;
    }

    public String getReport_url() {
        return report_url;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getSoftVersion() {
        return softVersion;
    }

    public void setSoftVersion(String softVersion) {
        this.softVersion = softVersion;
    }

    public String getSystem_time() {
        return system_time;
    }

    public String getTransmission() {
        return transmission;
    }

    public void setTransmission(String transmission) {
        this.transmission = transmission;
    }

    public String getVehicle_series() {
        return vehicle_series;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDiagnosis_path(String diagnosis_path) {
        this.diagnosis_path = diagnosis_path;
    }

    public void setIm_data(String im_data) {
        this.im_data = im_data;
    }

    public void setNetInfo_type(String netInfo_type) {
        this.netInfo_type = netInfo_type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPlate_url(String plate_url) {
        this.plate_url = plate_url;
    }

    public void setRemote_tech_name(String remote_tech_name) {
        this.remote_tech_name = remote_tech_name;
    }

    public void setReport_customer(String report_customer) {
        this.report_customer = report_customer;
    }

    public void setReport_remark(String report_remark) {
        this.report_remark = report_remark;
    }

    public void setReport_repair_type(String report_repair_type) {
        this.report_repair_type = report_repair_type;
    }

    public void setReport_tester(String report_tester) {
        this.report_tester = report_tester;
    }

    public void setService_fee(String service_fee) {
        this.service_fee = service_fee;
    }

    public void setSystem_ver(String system_ver) {
        this.system_ver = system_ver;
    }

    public long getDiag_start_time() {
        return diag_start_time;
    }

    public void setDiag_start_time(long diag_start_time) {
        this.diag_start_time = diag_start_time;
    }

    public long getDiag_end_time() {
        return diag_end_time;
    }

    public void setDiag_end_time(long diag_end_time) {
        this.diag_end_time = diag_end_time;
    }

    public int getFull_scan() {
        return full_scan;
    }

    public void setFull_scan(int full_scan) {
        this.full_scan = full_scan;
    }

    public int getEndFlag() {
        return endFlag;
    }

    public int getSysNum() {
        return sysNum;
    }

    public boolean isUpdata() {
        return updata;
    }

    public void setUpdata(boolean updata) {
        this.updata = updata;
    }

    /** The given info's data (normally this session's) as a JSON object. */
    public JSONObject getJSONObject(DiagCarInfo info) {
        try {
            return new JSONObject(new Gson().toJson(info));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** A DiagCarInfo read back from the JSON text of getJSONObject. */
    public DiagCarInfo getDiagCarInfoFromJSon(String json) {
        return new Gson().fromJson(json, DiagCarInfo.class);
    }

    /** Forgets the session: every field back to its empty value. */
    public void clean() {
        apkVersion = null;
        bin_ver = null;
        camshaft = null;
        carVender = null;
        car_series = null;
        cvn = null;
        cylinders = null;
        diag_car_mode = null;
        displacement = null;
        email = null;
        engine = null;
        engineNum = null;
        flag_customized = null;
        gpsType = null;
        language = null;
        lat = null;
        libPath = null;
        lon = null;
        metric = null;
        mileage = null;
        model = null;
        model_years = null;
        packageId = null;
        plate = null;
        plate_number = null;
        remote_tech_advise = null;
        remote_tech_id = null;
        remote_type = null;
        report_type = null;
        report_url = null;
        serialNo = null;
        softVersion = null;
        system_time = null;
        transmission = null;
        vehicle_series = null;
        vin = null;
        year = null;
        carName = null;
        country = null;
        diagnosis_path = null;
        im_data = null;
        netInfo_type = null;
        path = null;
        plate_url = null;
        remote_tech_name = null;
        report_customer = null;
        report_remark = null;
        report_repair_type = null;
        report_tester = null;
        service_fee = null;
        system_ver = null;
        diag_start_time = 0;
        diag_end_time = 0;
        full_scan = 0;
        endFlag = 0;
        sysNum = 0;
        updata = false;
    }

    @Override
    public String toString() {
        return getJSONObject(this).toString();
    }
}
