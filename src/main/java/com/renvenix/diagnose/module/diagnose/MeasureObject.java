/*
 * Turns a numeric reading held as text into a number for a unit: a plain scale by ratio for type
 * "0", Fahrenheit to Celsius for type "2", and Celsius to Fahrenheit for any other type.
 */
package com.renvenix.diagnose.module.diagnose;

import com.renvenix.diagnose.module.base.BaseModel;

import app.diagnose.config.StringUtils2;

public class MeasureObject extends BaseModel {
    private static final long serialVersionUID = -3133106973062599745L;
    private String unit;
    private String type = "0";
    private double ratio = 1;

    public MeasureObject(String unit, double ratio) {
        super();
        this.unit = unit;
        this.ratio = ratio;
    }

    public MeasureObject(String unit, String type) {
        super();
        this.unit = unit;
        this.type = type;
    }

    /**
     * Null, empty or text that StringUtils2.isNumber rejects all give 0.
     */
    public static double ParseDoubleValue(String strData) {
        double ret = 0;

        if (strData == null) {
            return ret;
        }

        if (strData.equals("")) {
            return ret;
        }

        if (!StringUtils2.isNumber(strData)) {
            return ret;
        }

        ret = Double.parseDouble(strData);
        return ret;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Examples: type "0", ratio 1, "12.6" gives 13.0; type "2", "100" gives round(3777.78)/100 =
     * 37.78; other types, "20" gives 68.0. Unparsable input becomes 0, so type "2" yields -17.78
     * and other types 32.0.
     */
    public double toValue(String strData) {
        long rounded;

        if (type.equals("0"))
        {
            rounded = Math.round(ParseDoubleValue(strData) * ratio);
        } else if (type.equals("2")) // 特殊温度单位转换
        {
            return Math.round((ParseDoubleValue(strData) - 32) * 5 / 9 * 100) / 100.0;
        } else {
            rounded = Math.round(ParseDoubleValue(strData) * 1.8 + 32);
        }

        return rounded;
    }
}
