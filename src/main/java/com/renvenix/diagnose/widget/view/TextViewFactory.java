/*
 * Builds small styled text views and random one-character strings for display. Both view builders
 * take an optional trailing size argument: when present, its first value sets the size and
 * switches to bold, otherwise size 16 and normal weight are used. createTextView shows a single
 * character as a centered marquee TextView. createUpDownTextview hands a string list to an
 * UpDownTextview and starts its scrolling. generateRandomCodes produces count entries, each an
 * uppercase letter or a digit. isSpecialPrefix is a standalone string check.
 */
package com.renvenix.diagnose.widget.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class TextViewFactory {
    /**
     * True when the string starts with any of the three five-character prefixes; a null argument
     * throws NullPointerException.
     */
    public static boolean isSpecialPrefix(String str_data) {
        if (str_data.startsWith("98963") || str_data.startsWith("98962") || str_data.startsWith("98961")) {
            return true;
        }
        return false;
    }

    public UpDownTextview createUpDownTextview(Context mContext, ArrayList<String> list, int id, int... args) {
        UpDownTextview upTextView = new UpDownTextview(mContext, null);
        // Only args[0] is read and any further values are ignored.
        if (args != null && args.length > 0) {
            upTextView.setTextSize(args[0]);
            upTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            upTextView.setTextSize(16);
        }
        upTextView.setTextList(list);
        upTextView.startScroll();
        upTextView.setSelected(true);
        // The id argument is a color resource, resolved against the given context.
        upTextView.setTextColor(androidx.core.content.ContextCompat.getColor(mContext, id));
        upTextView.setGravity(Gravity.CENTER);
        return upTextView;
    }

    public TextView createTextView(Context mContext, char code, int textColrId, int... args) {
        TextView random = new TextView(mContext);
        String strCode = String.valueOf(code);
        if (args != null && args.length > 0) {
            random.setTextSize(TypedValue.COMPLEX_UNIT_SP, args[0]);
            random.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            random.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }

        random.setText(strCode);
        random.setSingleLine(true);
        random.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A TextView marquee only animates while the view is selected or focused, so selection is
        // forced here.
        random.setSelected(true);
        random.setTextColor(androidx.core.content.ContextCompat.getColor(mContext, textColrId));
        random.setGravity(Gravity.CENTER);
        return random;
    }

    public ArrayList<String> generateRandomCodes(int count) {
        ArrayList<String> randomCodes = new ArrayList<String>();
        Random random = new Random();

        for (int i = 0; i < count; i++) {
            // nextInt(2) already yields 0 or 1, so each entry has an even chance of being a letter
            // or a digit.
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            String temp = "";
            if ("char".equalsIgnoreCase(charOrNum)) {
                int choice = 65;
                // Character code 65 is 'A', so adding 0 to 25 yields 'A' through 'Z'. A count of
                // zero or less skips the loop and returns an empty list.
                temp = temp + (char) (choice + random.nextInt(26));
            } else if ("num".equalsIgnoreCase(charOrNum)) {
                temp = temp + String.valueOf(random.nextInt(10));
            }
            randomCodes.add(temp);
        }

        return randomCodes;
    }
}
