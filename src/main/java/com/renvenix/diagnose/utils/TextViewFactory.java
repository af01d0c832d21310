/*
 * Builds centered text views and random codes. Both view builders use only the first optional size
 * argument and make the text bold when it is given; otherwise they use size 16. The textColor
 * argument is a color resource id resolved through ContextCompat.
 */
package com.renvenix.diagnose.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.renvenix.diagnose.widget.view.UpDownTextview;

import java.util.ArrayList;
import java.util.Random;

import androidx.core.content.ContextCompat;

public class TextViewFactory {
    public UpDownTextview createUpDownTextView(Context context, ArrayList<String> textList, int textColor, int... textSize) {
        UpDownTextview upDownTextview = new UpDownTextview(context, null);
        if (textSize != null && textSize.length > 0) {
            upDownTextview.setTextSize(textSize[0]);
            //加粗
            upDownTextview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            upDownTextview.setTextSize(16);
        }
        upDownTextview.setTextList(textList);
        upDownTextview.start();
        upDownTextview.setSelected(true);
        upDownTextview.setTextColor(ContextCompat.getColor(context, textColor));
        upDownTextview.setGravity(Gravity.CENTER);
        return upDownTextview;

    }

    public TextView createCharTextView(Context context, char text, int textColor, int... textSize) {

        TextView textView = new TextView(context);
        String charText = String.valueOf(text);
        if (textSize != null && textSize.length > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize[0]);
            //加粗
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        textView.setText(charText);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // Marquee scrolling in a single-line TextView runs only while the view is selected, so
        // selection is set after MARQUEE.
        textView.setSelected(true);
        textView.setTextColor(ContextCompat.getColor(context, textColor));
        textView.setGravity(Gravity.CENTER);
        return textView;

    }


    /**
     * 生成随机字符串集合
     *
     * @param ruleCharCount 字符串位数
     * @return 返回字符串集合
     */
    public ArrayList<String> generateRandomCodes(int ruleCharCount) {
        ArrayList<String> resultList = new ArrayList<>();
        Random random = new Random();
        String type;
        for (int i = 0; i < ruleCharCount; i++) {
            // nextInt(2) yields 0 or 1, so each position is a letter or a digit with equal chance.
            // The list holds one single-character string per position, and a count of zero or less
            // gives an empty list.
            type = random.nextInt(2) % 2 == 0 ? "char" : "num";
            String code = "";
            if ("char".equalsIgnoreCase(type)) {   // 产生随机大写字母
                // Adding 0 to 25 to this char code gives the letters 'A' to 'Z'.
                int choice = 65;
                code += (char) (choice + random.nextInt(26));
            } else if ("num".equalsIgnoreCase(type)) {      //产生随机数字

                code += String.valueOf(random.nextInt(10));
            }
            resultList.add(code);
        }

        return resultList;

    }

    public static boolean isSpecialSerial(String serialnum) {
        // Matches serials that start with any of three fixed prefixes; a null serial throws
        // NullPointerException.
        return (serialnum.startsWith("98963") || serialnum.startsWith("98962") || serialnum.startsWith("98961"));
    }

}
