/*
 * Holds the fields of a Japanese vehicle certificate as strings, each starting empty so both
 * renderers can skip unset fields. fillData splits two groups of slash-separated text lines into
 * these fields, turning the two date fields into era-year text through convertDateToJPDate.
 * toString(Context) and toStringWithoutlicensePlate then read the fields back with localized
 * labels, one as plain text lines and one as a markup fragment. Fields not reached by fillData can
 * only be filled through the setters.
 */
package com.renvenix.diagnose.pdf;

import android.content.Context;
import android.text.TextUtils;

import com.evratix.common.R;
import com.evratix.common.utils.MLog;

import java.io.Serializable;
import java.util.ArrayList;

import app.diagnose.config.DateUtils;

/**
 * 记录了日本车vin码覆盖的相关信息
 */
public class JPCertificateDataCollect implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Also gates toString(Context): when this is empty that method returns an empty string even if
     * other fields are set.
     */
    private String produceDate = "";//更新时间
    private String make = "";//制造
    private String module = "";//型式
    private String originalID = "";//初始型式认定
    private String engineID = "";//原动车型式。
    private String moduleID = "";//类别型式指定番号
    private String functionID = "";//型式指定型式认定区分记号
    private String expireDate = "";//最初的验车日期
    private String vin = "";
    private String licensePlate = "";//21车台号码 车牌号
    /**
     * odo, color, state and fuel, like make and module, are never written by fillData, so they
     * stay empty unless a caller uses their setters.
     */
    private String odo = "";
    private String color = "";
    private String state = "";
    private String epipodiumWeight = "";//上部架设荷重
    private String rearAxleWeight = "";//联结之者的后轴重
    private String fuel = "";

    /**
     * Builds one "label：value" line per non-empty field, each ending in a newline, using a
     * full-width colon. The output follows field declaration order with make and module near the
     * top. TextUtils.isEmpty treats null like empty, so a field set to null is skipped rather than
     * printed.
     */
    public String toString(Context context) {
        if (TextUtils.isEmpty(produceDate)) {
            return "";
        }
        return
                context.getResources().getString(R.string.key_produce_date) + "：" + produceDate + "\n"
                        + (TextUtils.isEmpty(make) ? "" : context.getResources().getString(R.string.key_make) + "：" + make + "\n")
                        + (TextUtils.isEmpty(module) ? "" : context.getResources().getString(R.string.key_module) + "：" + module + "\n")
                        + (TextUtils.isEmpty(originalID) ? "" : context.getResources().getString(R.string.key_original_id) + "：" + originalID + "\n")
                        + (TextUtils.isEmpty(engineID) ? "" : context.getResources().getString(R.string.key_engine_id) + "：" + engineID + "\n")
                        + (TextUtils.isEmpty(moduleID) ? "" : context.getResources().getString(R.string.key_module_id) + "：" + moduleID + "\n")
                        + (TextUtils.isEmpty(functionID) ? "" : context.getResources().getString(R.string.key_function_id) + "：" + functionID + "\n")
                        + (TextUtils.isEmpty(expireDate) ? "" : context.getResources().getString(R.string.key_expire_date) + "：" + expireDate + "\n")
                        + (TextUtils.isEmpty(vin) ? "" : context.getResources().getString(R.string.key_vin) + "：" + vin + "\n")
                        + (TextUtils.isEmpty(licensePlate) ? "" : context.getResources().getString(R.string.key_license_plate) + "：" + licensePlate + "\n")
                        + (TextUtils.isEmpty(odo) ? "" : context.getResources().getString(R.string.key_odo) + "：" + odo + "\n")
                        + (TextUtils.isEmpty(color) ? "" : context.getResources().getString(R.string.key_color) + "：" + color + "\n")
                        + (TextUtils.isEmpty(state) ? "" : context.getResources().getString(R.string.key_state) + "：" + state + "\n")
                        + (TextUtils.isEmpty(epipodiumWeight) ? "" : context.getResources().getString(R.string.key_epipodium_weight) + "：" + epipodiumWeight + "\n")
                        + (TextUtils.isEmpty(rearAxleWeight) ? "" : context.getResources().getString(R.string.key_rearAxle_weight) + "：" + rearAxleWeight + "\n")
                        + (TextUtils.isEmpty(fuel) ? "" : context.getResources().getString(R.string.key_fuel) + "：" + fuel + "\n");
    }
    /**
     * Builds a markup fragment with each non-empty field's label in bold, leaving licensePlate out
     * entirely. All fields empty yields an empty string.
     */
    public String toStringWithoutlicensePlate(Context context) {
        StringBuilder builder = new StringBuilder();
        if(!TextUtils.isEmpty(produceDate)){
            // The two breaks go before every entry, including the first, so the fragment opens
            // with a blank gap and has no trailing break.
            builder.append("<br>").append("<br>");
            builder.append("<b>").append(context.getResources().getString(R.string.key_produce_date) + "：").append("</b>");
            builder.append(produceDate);
        }
        // expireDate comes right after produceDate here, unlike the plain text order where it
        // follows functionID.
        if(!TextUtils.isEmpty(expireDate)){
            builder.append("<br>").append("<br>");
            builder.append("<b>").append(context.getResources().getString(R.string.key_expire_date) + "：").append("</b>");
            builder.append(expireDate);
        }
        if(!TextUtils.isEmpty(make)){
            builder.append("<br>").append("<br>");
            builder.append("<b>").append(context.getResources().getString(R.string.key_make) + "：").append("</b>");
            builder.append(make);
        }
        if(!TextUtils.isEmpty(module)){
            builder.append("<br>").append("<br>");
            builder.append("<b>").append(context.getResources().getString(R.string.key_module) + "：").append("</b>");
            builder.append(module);
        }
        if(!TextUtils.isEmpty(originalID)){
            builder.append("<br>").append("<br>");
            builder.append("<b>").append(context.getResources().getString(R.string.key_original_id) + "：").append("</b>");
            builder.append(originalID);
        }
        if(!TextUtils.isEmpty(engineID)){
            builder.append("<br>").append("<br>");
            builder.append("<b>").append(context.getResources().getString(R.string.key_engine_id) + "：").append("</b>");
            builder.append(engineID);
        }
        if(!TextUtils.isEmpty(moduleID)){
            builder.append("<br>").append("<br>");
            builder.append("<b>").append(context.getResources().getString(R.string.key_module_id) + "：").append("</b>");
            builder.append(moduleID);
        }
        if(!TextUtils.isEmpty(functionID)){
            builder.append("<br>").append("<br>");
            builder.append("<b>").append(context.getResources().getString(R.string.key_function_id) + "：").append("</b>");
            builder.append(functionID);
        }
        if(!TextUtils.isEmpty(vin)){
            builder.append("<br>").append("<br>");
            builder.append("<b>").append(context.getResources().getString(R.string.key_vin) + "：").append("</b>");
            builder.append(vin);
        }
        if(!TextUtils.isEmpty(odo)){
            builder.append("<br>").append("<br>");
            builder.append("<b>").append(context.getResources().getString(R.string.key_odo) + "：").append("</b>");
            builder.append(odo);
        }
        if(!TextUtils.isEmpty(color)){
            builder.append("<br>").append("<br>");
            builder.append("<b>").append(context.getResources().getString(R.string.key_color) + "：").append("</b>");
            builder.append(color);
        }
        if(!TextUtils.isEmpty(state)){
            builder.append("<br>").append("<br>");
            builder.append("<b>").append(context.getResources().getString(R.string.key_state) + "：").append("</b>");
            builder.append(state);
        }
        if(!TextUtils.isEmpty(epipodiumWeight)){
            builder.append("<br>").append("<br>");
            builder.append("<b>").append(context.getResources().getString(R.string.key_epipodium_weight) + "：").append("</b>");
            builder.append(epipodiumWeight);
        }
        if(!TextUtils.isEmpty(rearAxleWeight)){
            builder.append("<br>").append("<br>");
            builder.append("<b>").append(context.getResources().getString(R.string.key_rearAxle_weight) + "：").append("</b>");
            builder.append(rearAxleWeight);
        }
        if(!TextUtils.isEmpty(fuel)){
            builder.append("<br>").append("<br>");
            builder.append("<b>").append(context.getResources().getString(R.string.key_fuel) + "：").append("</b>");
            builder.append(fuel);
        }
        return builder.toString();
    }
    // 将 yyMM 或 yyMMdd 格式的日期转换为日本年号日期，世纪取离当前年份较近者
    public String convertDateToJPDate(String sourceDate) {
        String result = "";
        // Only the first two characters are read as the year; input shorter than two characters
        // throws StringIndexOutOfBoundsException, and non-digits make Integer.valueOf throw
        // NumberFormatException.
        String year = sourceDate.substring(0, 2);
        String suffix = "";
        // "2105" gives suffix "05月" and "210512" gives "05月12日"; any length other than 4 or 6
        // leaves the suffix empty, so only the era year is returned.
        if (sourceDate.length() == 6) {
            suffix = sourceDate.substring(2, 4) + "月" + sourceDate.substring(4, 6) + "日";
        } else if (sourceDate.length() == 4) {
            suffix = (sourceDate.substring(2, 4)) + "月";
        }
        String currentYear =  DateUtils.formatCurrentDate("yyyy");
        // The century is whichever puts the year closer to the current year: with current year
        // 2024 and year "21", 1921 is 103 away and 2021 is 3 away, so 2021 is chosen.
        int distance19 = Math.abs(Integer.valueOf("19" + year) - Integer.valueOf(currentYear));
        int distance20 = Math.abs(Integer.valueOf("20" + year) - Integer.valueOf(currentYear));
        // Strictly greater, so a tie picks the 1900s.
        if (distance19 > distance20) {
            result = "20" + year;
            int targetYear = Integer.valueOf(result) - 2018;
            // targetYear-1 >= 0 means targetYear is at least 1, i.e. 2019 onward: "21" gives 2021
            // - 2018 = 3, so 令和3年, while "18" gives 0 and falls to 平成 with 2018 - 1988 = 30.
            if(targetYear-1 >=0){
                result = "令和" + targetYear + "年";
            }else{
                result = "平成" + (Integer.valueOf(result) - 1988) + "年";
            }

        } else {
            result = "19" + year;
            int targetYear = Integer.valueOf(result) - 1988;
            // "89" gives 1989 - 1988 = 1, so 平成1年; "88" gives 0 and falls to 昭和 with 1988 - 1925 =
            // 63.
            if(targetYear-1 >=0){
                result = "平成" + targetYear + "年";
            }else{
                result = "昭和" + (Integer.valueOf(result) - 1925) + "年";
            }
        }
        MLog.i("anqi", "sourceDate="+sourceDate+", result="+result+suffix);
        return result + suffix;
    }
    public boolean fillData(ArrayList<String> contents) {
        // Null or empty input returns false and leaves every field unchanged.
        if (contents == null || contents.size() == 0) {
            return false;
        }
        String contentVal = "";
        String[] data;
        // Three-line layout: the first line carries the type, date and weight fields, the second
        // the plate, VIN and engine fields; the third line is not read.
        if (contents.size() == 3) {
            contentVal = contents.get(0);
            data = contentVal.split("/");

            String contentVal2 = contents.get(1);
            String[] data2 = contentVal2.split("/");

            // split only returns an empty array when a line is made up solely of slashes; a line
            // with fewer fields than the indices used below throws ArrayIndexOutOfBoundsException
            // instead of returning false.
            if(data.length==0 || data2.length ==0){
                return false;
            }
            // The fourth field is sliced as a fixed-width code: characters 0–4 become moduleID and
            // 5–8 become functionID, so it needs at least nine characters.
            setModuleID(data[3].substring(0, 5));
            setFunctionID(data[3].substring(5, 9));
            setExpireDate(convertDateToJPDate(data[4]));
            setProduceDate(convertDateToJPDate(data[5]));
            setOriginalID(data[6]);
            // Appending a "0" digit multiplies the value by ten, and Integer.valueOf drops leading
            // zeros: "010" becomes "0100" and then 100, stored as "100kg".
            setEpipodiumWeight(Integer.valueOf(data[7]+"0") + "kg");//eg:100kg
            setRearAxleWeight(Integer.valueOf(data[10]+"0") + "kg");

            setLicensePlate(data2[2]);
            setVin(data2[4]);
            setEngineID(data2[5]);
        } else if (contents.size() == 5) {
            contentVal = contents.get(0)+contents.get(1)+contents.get(2);
            data = contentVal.split("/");

            String contentVal2 = contents.get(3)+contents.get(4);
            String[] data2 = contentVal2.split("/");
            if(data.length==0 || data2.length ==0){
                return false;
            }
            setModuleID(data[2].substring(0, 5));
            setFunctionID(data[2].substring(5, 9));
            setExpireDate(convertDateToJPDate(data[3]));
            setProduceDate(convertDateToJPDate(data[4]));
            setOriginalID(data[5]);
            setEpipodiumWeight(Integer.valueOf(data[6]+"0") + "kg");//eg:100kg
            setRearAxleWeight(Integer.valueOf(data[9]+"0") + "kg");//eg:100kg

            setLicensePlate(data2[1]);
            setVin(data2[3]);
            setEngineID(data2[4]);
        }

        // Any size other than 3 or 5 also reaches here and returns true without setting a field.
        return true;
    }

    /**
     * Getters return the stored string as is, which is "" until a setter or fillData writes it.
     */
    public String getColor() {
        return color;
    }

    public String getEngineID() {
        return engineID;
    }

    public String getEpipodiumWeight() {
        return epipodiumWeight;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getFuel() {
        return fuel;
    }

    public String getFunctionID() {
        return functionID;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public String getMake() {
        return make;
    }

    public String getModule() {
        return module;
    }

    public String getModuleID() {
        return moduleID;
    }

    public String getOdo() {
        return odo;
    }

    public String getOriginalID() {
        return originalID;
    }

    public String getProduceDate() {
        return produceDate;
    }

    public String getRearAxleWeight() {
        return rearAxleWeight;
    }

    public String getState() {
        return state;
    }

    public String getVin() {
        return vin;
    }


    /**
     * Setters store the value without checks; null is accepted and both renderers then skip that
     * field, since TextUtils.isEmpty treats null as empty.
     */
    public void setColor(String color) {
        this.color = color;
    }

    public void setEngineID(String engineID) {
        this.engineID = engineID;
    }

    public void setEpipodiumWeight(String epipodiumWeight) {
        this.epipodiumWeight = epipodiumWeight;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setFuel(String fuel) {
        this.fuel = fuel;
    }

    public void setFunctionID(String functionID) {
        this.functionID = functionID;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setModuleID(String moduleID) {
        this.moduleID = moduleID;
    }

    public void setOdo(String odo) {
        this.odo = odo;
    }

    public void setOriginalID(String originalID) {
        this.originalID = originalID;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public void setRearAxleWeight(String rearAxleWeight) {
        this.rearAxleWeight = rearAxleWeight;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
