package com.evratix.baseproject.widget.verificationcode;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The input of an emailed verification code (six digits). The listener hears each change, a
 * deletion, and the moment all digits are in.
 */
public class VerificationCodeView extends LinearLayout {

    public interface InputCompleteListener {
        void inputComplete();

        default void deleteContent() {
        }

        default void inputContent() {
        }
    }

    private static final int CODE_LENGTH = 6;

    private final EditText mEditText;
    private InputCompleteListener mInputCompleteListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mEditText.setGravity(Gravity.CENTER);
        mEditText.setLetterSpacing(1f);
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mEditText.addTextChangedListener(new TextWatcher() {
            private int mBefore;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mBefore = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mInputCompleteListener == null) {
                    return;
                }
                if (s.length() < mBefore) {
                    mInputCompleteListener.deleteContent();
                } else {
                    mInputCompleteListener.inputContent();
                }
                if (s.length() == CODE_LENGTH) {
                    mInputCompleteListener.inputComplete();
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        mInputCompleteListener = listener;
    }

    /** The digits typed so far. */
    public String getInputContent() {
        return mEditText.getText().toString();
    }
}
