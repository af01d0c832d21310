/*
 * Extends an edit field with a clear icon in the right drawable slot and two optional rewrites of
 * typed text. onTextChanged first updates the icon, then may retitle the words or apply a North
 * American phone format by calling setText from inside the callback, which re-enters it. A tap
 * near the right edge on ACTION_UP while the icon is shown clears the text and notifies the
 * optional OnClearListener.
 */
package com.renvenix.diagnose.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.renvenix.diagnose.utils.TitleCaseUtils;
import com.renvenix.diagnose.widget.view.lcview.LcEditText;
import com.renvenix.x431.diag.R;

/*
 * 自定义可清除的EditText
 * 可设置昵称首字母大写，可删除等，可设置手机号格式
 */
public class ClearEditText extends LcEditText implements View.OnFocusChangeListener, TextWatcher {

    public Drawable clearIcon;
    public boolean showDel = true;
    public OnClearListener listener;

    public boolean isFirstLetterCaps() {
        return firstLetterCaps;
    }

    public void setFirstLetterCaps(boolean firstLetterCaps) {
        this.firstLetterCaps = firstLetterCaps;
    }

    public boolean firstLetterCaps = false;

    public boolean isNAPhoneFormat() {
        return naPhoneFormat;
    }

    public void setNAPhoneFormat(boolean naPhoneFormat) {
        this.naPhoneFormat = naPhoneFormat;
    }

    public boolean naPhoneFormat = false;

    public boolean isShowDel() {
        return showDel;
    }

    public void setShowDel(boolean showDel) {
        this.showDel = showDel;
    }

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            // Used only when no right drawable came from layout, and its bounds are set next
            // because setCompoundDrawables draws at existing bounds.
            clearIcon = getResources().getDrawable(R.drawable.search_clear);
        }
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    public static Animation createShakeAnimation(int counts) {
        Animation a = new TranslateAnimation(0, 10, 0, 0);
        a.setInterpolator(new CycleInterpolator(counts));
        a.setDuration(1000);
        return a;
    }

    public void shake() {
        setAnimation(createShakeAnimation(5));
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // With showDel on, the icon follows the text alone; with it off, the icon also needs
        // focus, as in onFocusChange.
        if (isShowDel()) {
            setClearIconVisible(getText().length() > 0);
        } else {
            if (hasFocus()) {
                setClearIconVisible(getText().length() > 0);
            } else {
                setClearIconVisible(false);
            }
        }
        // This copy is taken before any rewrite, so the phone branch still works from the text as
        // it was before capitalising.
        String currentStr = "" + getText().toString();
        // 昵称首字母大写
        if (isFirstLetterCaps()) {
            try {
                String newStr = TitleCaseUtils.capitalizeWords(currentStr);
                String oldStr = "" + getText().toString();
                if (!newStr.equals(oldStr)) {
                    // 设置新的字符
                    setText("" + newStr);
                    // The setText above re-enters onTextChanged and resets the cursor, so the
                    // cursor is moved back to the end for further typing.
                    setSelection(getText().length());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 允许输入标准北美电话格式
        if (isNAPhoneFormat()) {
            // 标准的北美格式为 "(xxx) xxx-xxxx"
            if (currentStr.length() == 10) {
                // Ten characters such as 1234567890 become (123) 456-7890, which is 14 long, so
                // the re-entered call matches neither branch. One more character, as in (123)
                // 456-78901, takes the other branch, which cuts at fixed positions to 12345678901.
                setText("(" + currentStr.substring(0, 3) + ") " + currentStr.substring(3, 6) + "-" + currentStr.substring(6, 10));
                setSelection(getText().length());
            } else if (currentStr.contains("-") && currentStr.length() > 14) {
                // 去掉格式符号，只保留数字
                setText(currentStr.substring(1, 4) + currentStr.substring(6, 9) + currentStr.substring(10, 15));
                setSelection(getText().length());
            }
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    public void afterTextChanged(Editable s) {

    }

    public void setClearIconVisible(boolean visible) {
        // The icon is never shown on a disabled field, whatever the caller asks.
        Drawable right = visible && isEnabled() ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (getCompoundDrawables()[2] != null) {

            if (event.getAction() == MotionEvent.ACTION_UP) {

                // The hit zone runs from 20 px left of the icon to the view's right edge: with
                // width 300, paddingRight 10 and icon 24 that is 246 < x < 300.
                boolean isInnerWidth = (event.getX() > (getWidth() - getPaddingRight() - clearIcon
                        .getIntrinsicWidth() - 20))
                        && (event.getX() < getWidth());

                if (isInnerWidth) {
                    // Clearing fires onTextChanged, which hides the icon, before the listener is
                    // told.
                    setText("");

                    if (listener != null) {
                        listener.onClear();
                    }
                }
            }
        }

        return super.onTouchEvent(event);
    }

    public void setOnClearLister(OnClearListener listener) {
        this.listener = listener;
    }

    /**
     * Called after a tap on the icon has emptied the field, and registered through
     * setOnClearLister.
     */
    public interface OnClearListener {

        void onClear();
    }
}
