/*
 * Builds styled text for TextViews. One method spans a gradient colour over a whole string. The
 * money methods write a dollar amount in which the symbol and the fractional digits are drawn
 * smaller than the integer part. setUpMoneyText converts sizes with getSpSize and normalises the
 * amount with keepFourDecimals, then appends the pieces through SpanUtils, and create() applies
 * them to the view.
 */
package com.evratix.baseproject.utils;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.widget.TextView;

import com.evratix.baseproject.widget.textview.LinearGradientFontSpan2;

import com.blankj.utilcode.util.SpanUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class SpannableStringUtil {

    public static SpannableStringBuilder getLinearGradientFontText(String content,int startcolor,int endcolor){
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        // The span covers the whole text, and the exclusive flags keep text inserted later at
        // either edge unstyled.
        ssb.setSpan(new LinearGradientFontSpan2(startcolor, endcolor), 0, ssb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    public static float getSpSize(int sSize) {
        // Scales sSize as dip by the system display density and returns pixels; the user font
        // scale is not applied.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sSize,
                Resources.getSystem().getDisplayMetrics());
    }


    /**
     * 保留两位小数
     */
    public static String keepFourDecimals(String num) {
        if (num != null) {
            // Commas become dots so that "1,5" parses as 1.5.
            num = num.replace(",",".");
        }
        String result;
        DecimalFormat decimalFormat;
        //整数部分为0时保留前导0
        String[] str = num.split("\\.");
        // "0.5" uses "0.00" and gives "0.50"; a non-zero integer part such as "12.3" uses "###.00"
        // and gives "12.30".
        if (str[0].equals("0")) {
            decimalFormat = new DecimalFormat("0.00");//小数不足两位会以0补足
        } else {
            decimalFormat = new DecimalFormat("###.00");
        }

        // DecimalFormat rounds HALF_EVEN by default, so "1.005" formats as "1.00".
        result = decimalFormat.format(new BigDecimal(num));//format 返回的是字符串
        // The format uses the default locale's decimal separator, so a German locale yields
        // "12,30", which is turned back into "12.30".
        result = result.replace(",", ".");
        return result;
    }

    /**
     * $60: $;12;60:16;
     */
    public static void setUpMoneyText(TextView textView, String number) {
        // Uses 12 for the symbol and fractional part and 16 for the integer part.
        setUpMoneyText(textView, number, 12, 16);

    }

    /**
     * $ 与小数部分使用 symbolsize，整数部分使用 numsize
     */
    public static void setUpMoneyText(TextView textView, String number, int symbolsize, int numsize) {
        // Both sizes become pixel values before they reach SpanUtils.setFontSize.
        symbolsize = (int)getSpSize(symbolsize);
        numsize = (int)getSpSize(numsize);
        SpanUtils moduleTextViewHelper = SpanUtils.with(textView);
        moduleTextViewHelper.append("$").setFontSize(symbolsize).setBold();

        if (number != null) {
            number = number.replace(",", ".");

            try {
                // The parse is only a check; text that is not numeric is shown unformatted at the
                // integer size after the "$".
                Double.parseDouble(number);
            } catch (Exception e) {
                moduleTextViewHelper.append(number).setFontSize(numsize).setBold();
                moduleTextViewHelper.create();

                return;
            }

            // For example "60" becomes "60.00".
            number = keepFourDecimals(number);
            if (number.contains(".")) {

                String[] moneyArr = number.split("\\.");
                // decimalPart holds the integer digits plus the dot, for example "60." from
                // "60.00", and is drawn large; the "00" that follows is drawn small.
                String decimalPart = number.substring(0, number.lastIndexOf('.') + 1);

                moduleTextViewHelper.append(decimalPart).setFontSize(numsize).setBold();
                moduleTextViewHelper.append(moneyArr[moneyArr.length - 1]).setFontSize(symbolsize).setBold();

            } else {

                moduleTextViewHelper.append(number).setFontSize(numsize).setBold();


            }

            moduleTextViewHelper.create();

        } else {
            // A null number shows only the "$" symbol.
            moduleTextViewHelper.create();
        }

    }
}
