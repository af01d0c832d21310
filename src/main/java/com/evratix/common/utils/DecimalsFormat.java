/*
 * Formats a number with three decimals and then drops the last character, so the result is cut to
 * two decimals instead of rounded to two. For example, 0.0256842 formats as "0.026" and becomes
 * "0.02".
 */
package com.evratix.common.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * @describe 这个方法给data中的 数字保留两位小数的时候，可以直接转化为保留的格式
 * 先保留三位小数，再去掉最后一位
 * 0.025 --> 0.02
 * 0.0256842 --> 0.02
 */

public class DecimalsFormat {

    public static String twoDecimals(double value) {
        // US symbols keep "." as the decimal separator whatever the device locale is.
        DecimalFormat decimalFormat = new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.US));//构造方法的字符格式这里如果小数不足3位,会以0补足.

        String exchangeRate = decimalFormat.format(value);
        // 去掉最后一位
        return exchangeRate.substring(0, exchangeRate.length() - 1);//format 返回的是字符串
    }

    public static String twoDecimals(String value) {
        // Text that is not a number makes parseDouble throw NumberFormatException.
        double data = Double.parseDouble(value);
        return twoDecimals(data);
    }
}
