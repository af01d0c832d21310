/*
 * Provides an edit field that shows a clear icon in its end drawable slot and empties itself when
 * that icon is tapped. The constructors lead into init, which picks the icon and registers the
 * view as its own focus and text listener, so edits and focus changes toggle the icon through
 * setClearIconVisible. Taps are tested on ACTION_UP against the icon width widened by iconMargin
 * on both sides, at the edge chosen by layout direction.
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

import androidx.appcompat.widget.AppCompatEditText;

import com.renvenix.diagnose.utils.DensityUtils;
import com.renvenix.x431.diag.R;
import androidx.core.content.ContextCompat;

public class ClearEditInputText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    public Drawable clearIcon;
    public int iconMargin;

    public boolean showClearIcon = true;

    public void setShowClearIcon(boolean showClearIcon) {
        this.showClearIcon = showClearIcon;
    }

    public ClearEditInputText(Context context) {
        this(context, null);
    }

    public ClearEditInputText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditInputText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        iconMargin = DensityUtils.dpToPx(this, 21.0F);
        if (clearIcon == null) {
            // Index 2 of the relative drawables is the end slot, so an end drawable set in layout
            // becomes the icon, and the bundled drawable is only a fallback.
            clearIcon = getCompoundDrawablesRelative()[2];
            if (clearIcon == null) {
                clearIcon = ContextCompat.getDrawable(context, R.drawable.fittingsearch_edit_clear);
            }
        }

        // Bounds must be set here because setCompoundDrawablesRelative draws each drawable at the
        // bounds it already has.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        if (showClearIcon) {
            setClearIconVisible(false);
        }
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

    @Override
    public boolean isInEditMode() {
        return super.isInEditMode();
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (showClearIcon) {
            if (hasFocus) {
                setClearIconVisible((getText() != null ? getText().length() : 0) > 0);
            } else {
                setClearIconVisible(false);
            }
        }
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (showClearIcon) {
            // Any edit shows the icon when the new text is non-empty, even if the field lacks
            // focus at that moment.
            setClearIconVisible(s.length() > 0);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The displayed end slot is read instead of the field, so a tap only clears while the icon
        // is actually shown.
        final Drawable clearIcon = getCompoundDrawablesRelative()[2];
        if (clearIcon != null && event.getAction() == MotionEvent.ACTION_UP) {
            if (isClearIconTouched(event)) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    public final boolean isClearIconTouched(MotionEvent event) {
        if (isRightToLeft()) {
            return event.getX() > getPaddingLeft() - iconMargin && event.getX() < getPaddingLeft() + clearIcon.getIntrinsicWidth() + iconMargin;
        } else {
            // Example: width 300, paddingRight 10, icon 24 px and margin 21 px give a hit range of
            // 245 < x < 311, which reaches past the right edge.
            return event.getX() > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth() - iconMargin && event.getX() < getWidth() - getPaddingRight() + iconMargin;
        }
    }

    private boolean isRightToLeft() {
        final int layoutDirection = getLayoutDirection();
        return layoutDirection == View.LAYOUT_DIRECTION_RTL;
    }

    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawablesRelative(
                getCompoundDrawablesRelative()[0],
                getCompoundDrawablesRelative()[1],
                right,
                getCompoundDrawablesRelative()[3]);
    }

    public void setText(CharSequence text, BufferType type) {
        // onTextChanged fires inside super.setText and may show the icon, so hiding it afterwards
        // leaves programmatic text, including the clear tap, without the icon.
        super.setText(text, type);
        if (showClearIcon) {
            setClearIconVisible(false);
        }
    }

    public ClearEditInputText setIconMargin(int iconMargin) {
        this.iconMargin = iconMargin;
        return this;
    }
}
