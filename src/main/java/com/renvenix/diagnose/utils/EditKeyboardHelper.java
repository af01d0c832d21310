/*
 * Runs a custom on-screen keyboard for one EditText in place of the system input method. The
 * constructor loads the key layout into the KeyboardView found under the given root view, installs
 * keyListener, and blocks the system soft keyboard for the field. Each key press edits the field's
 * text at the cursor; shift rewrites the shared Keyboard's letter keys in place through
 * toggleCase. Two-byte GB2312 characters come from numeric key codes via decodeGb2312Char.
 * showKeyboard and hideKeyboard only change the view's visibility.
 */
package com.renvenix.diagnose.utils;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.renvenix.x431.diag.R;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class EditKeyboardHelper {
    public Activity activity;
    public KeyboardView keyboardView;
    public Keyboard keyboard;

    public boolean keyboardVisible = false;
    /**
     * True while letter keys show upper case; toggleCase flips it and uses it to pick the
     * direction of the code shift.
     */
    public boolean shiftOn = false;
    public EditText editText;

    /**
     * The field's context is cast to Activity, so the EditText must belong to an Activity, and
     * rootView must contain a view with id keyboard_view.
     */
    public EditKeyboardHelper(EditText etContent, View rootView) {
        this.editText = etContent;
        this.activity = (Activity) etContent.getContext();
        keyboard = new Keyboard(activity,
                R.layout.layout_plate_keyboard_for_diaglog);
        keyboardView = rootView.findViewById(R.id.keyboard_view);

        keyboardView.setKeyboard(keyboard);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        // keyListener is a field initializer, so it is already assigned when the constructor body
        // runs here.
        keyboardView.setOnKeyboardActionListener(keyListener);

        disableSoftInput(activity, etContent);
    }

    public KeyboardView.OnKeyboardActionListener keyListener = new KeyboardView.OnKeyboardActionListener() {

        @Override
        public void swipeUp() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = editText.getText();
            // All edits go through the selection start, so a selected range is treated as a plain
            // cursor at its start.
            int start = editText.getSelectionStart();
            // The negative codes match the Keyboard constants: -3 cancel, -5 delete, -1 shift, -2
            // mode change.
            if (primaryCode == -3) {// 收起键盘
                hideKeyboard();
            } else if (primaryCode == -5) {
                //删除
                if (editable != null && editable.length() > 0) {
                    // Removes only the character before the cursor; at position 0 nothing happens.
                    if (start > 0) {
                        editable.delete(start - 1, start);
                    }
                }
            } else if (primaryCode == -1) {
                // 切换大小写
                toggleCase();
                // Setting the same Keyboard again makes the view redraw the labels toggleCase just
                // changed.
                keyboardView.setKeyboard(keyboard);
            } else if (primaryCode == -2) {
                // 数字键盘输入
            } else if (primaryCode == 57419) { // go left
                if (start > 0) {
                    editText.setSelection(start - 1);
                }
            } else if (primaryCode == 57421) { // go right
                if (start < editText.length()) {
                    editText.setSelection(start + 1);
                }
            }else {
                // Codes from 1602 to 8999 are decoded as GB2312 characters; any other code is
                // inserted as the char with that value.
                if (primaryCode > 1601 && primaryCode < 9000) {
                    editable.insert(start, decodeGb2312Char(primaryCode));
                } else {
                    editable.insert(start, Character.toString((char) primaryCode));
                }
            }
        }
    };

    /**
     * Changes labels and primary codes of the shared Keyboard's keys directly, so the change lasts
     * until the next toggle.
     */
    public final void toggleCase() {
        List<Keyboard.Key> keylist = keyboard.getKeys();

        if (shiftOn) {// 大写切换到小写
            shiftOn = false;
            for (Keyboard.Key key : keylist) {
                if (key.label != null && isLetter(key.label.toString())) {
                    key.label = key.label.toString().toLowerCase();
                    // 32 is the ASCII distance between cases, for example 'A' (65) becomes 'a'
                    // (97).
                    key.codes[0] = key.codes[0] + 32;

                }
            }
        } else {// 小写切换到大写
            shiftOn = true;
            for (Keyboard.Key key : keylist) {
                if (key.label != null && isLetter(key.label.toString())) {
                    key.label = key.label.toString().toUpperCase();
                    key.codes[0] = key.codes[0] - 32;

                }
            }
        }
    }

    /**
     * Returns true when the lower-cased label occurs as a run inside the alphabet string, so "Q"
     * passes as "q" and "1" fails.
     */
    public final boolean isLetter(String str) {
        String wordStr = "abcdefghijklmnopqrstuvwxyz";
        if (wordStr.indexOf(str.toLowerCase()) > -1) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * The window flag stops the soft keyboard from opening on its own, and the reflective call
     * stops focus on the field from opening it. Any reflection failure is printed and the window
     * flag still applies.
     */
    public final void disableSoftInput(Activity activity, EditText editText) {
        // 设置软键盘不弹出
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
        try {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            setShowSoftInputOnFocus = cls.getMethod(
                    "setShowSoftInputOnFocus"
                    , new Class[]{boolean.class});
            setShowSoftInputOnFocus.invoke(editText, false);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }

    public void showKeyboard() {
        int visibility = keyboardView.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }

    }

    public void hideKeyboard() {
        if (keyboardView.getVisibility() == View.VISIBLE) {
            // INVISIBLE keeps the keyboard's space in the layout, and showKeyboard accepts both
            // GONE and INVISIBLE.
            keyboardView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 返回对应特殊字符码gb2312
     */
    public String decodeGb2312Char(int code) {
        // Every code that reaches here has four digits, so the loop runs once: the first two
        // digits are the area and the remaining digits the position.
        String returnStr = "";
        String digits = Integer.toString(code);

        for (int i = 0; i < digits.length(); i += 4) {
            String area = digits.substring(i, i + 2);
            String position = digits.substring(i + 2, digits.length());
            // Adding 0xa0 turns area and position into GB2312 bytes, for example 1602 gives area
            // 16 plus 160 = 176 and position 2 plus 160 = 162.
            int t1 = Integer.parseInt(area) + 0xa0;
            int t2 = Integer.parseInt(position) + 0xa0;
            byte[] s = new byte[2];
            s[0] = (byte) t1;
            s[1] = (byte) t2;
            try {
                returnStr += new String(s, "GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return returnStr;

    }
}
