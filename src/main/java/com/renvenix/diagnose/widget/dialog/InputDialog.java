/*
 * Collects typed input in a non-cancelable dialog. A text watcher forces the case according to
 * caseMode and enables confirm only at the exact inputLength, when one is set. It also mirrors the
 * text into a read-only view that places the separator after every groupSize characters. An
 * on-screen EditKeyboard is attached only when the VIN or HEX input flag is set. showDialog
 * connects the buttons so that yesOnClick and noOnClick receive the raw input without separators.
 */
package com.renvenix.diagnose.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renvenix.diagnosemodule.utils.DiagnoseConstants;

import app.diagnose.config.EditKeyboard;

public abstract class InputDialog extends BaseDialog {
    /**
     * 1 forces upper case, 2 forces lower case, and any other value leaves the text as typed.
     */
    public int caseMode = -1;
    public Button confirmButton;
    public View contentView = null;
    /**
     * Zero or less turns off grouping in the mirrored view.
     */
    public int groupSize = -1;
    /**
     * Zero accepts any length and keeps confirm enabled. A positive value caps the input at that
     * many characters and requires exactly that many.
     */
    public int inputLength = -1;
    public EditText inputEdit;
    public TextView messageText;
    public EditKeyboard keyboard;
    /**
     * Inserted between groups in the mirrored view only, never into the value passed to the
     * callbacks.
     */
    public String separator = "";
    public EditText showEdit;

    public InputDialog(Context context, String title, String message, int inputLength, int caseMode, int groupSize, String separator) {
        super(context);
        setTitle(title);
        setMessage(message);
        setCancelable(false);
        this.inputLength = inputLength;
        this.caseMode = caseMode;
        this.groupSize = groupSize;
        this.separator = separator;
        // Found in the dialog's own layout, not in contentView.
        this.confirmButton = (Button) findViewById(com.renvenix.x431.diag.R.id.button1);
        LayoutInflater inflater = LayoutInflater.from(context);
        this.contentView = inflater.inflate(com.renvenix.x431.diag.R.layout.layout_dialog_custom_input, null);
        this.inputEdit = (EditText) this.contentView.findViewById(com.renvenix.x431.diag.R.id.et_input);
        this.showEdit = (EditText) this.contentView.findViewById(com.renvenix.x431.diag.R.id.et_input_show);
        this.messageText = (TextView) this.contentView.findViewById(com.renvenix.x431.diag.R.id.tv_message);
        // The mirror is display only: it has no key listener and is disabled, so only the watcher
        // writes to it.
        this.showEdit.setKeyListener(null);
        this.showEdit.setEnabled(false);
        // The HEX flag is passed on to EditKeyboard; when neither flag is set the keyboard area is
        // hidden.
        if (DiagnoseConstants.isDiagInputVIN || DiagnoseConstants.isDiagInputHEX) {
            this.keyboard = new EditKeyboard(this.inputEdit, this.contentView, DiagnoseConstants.isDiagInputHEX);
        } else {
            this.contentView.findViewById(com.renvenix.x431.diag.R.id.sv_keyboard).setVisibility(View.GONE);
        }
        if (inputLength == 0) {
            this.confirmButton.setEnabled(true);
        } else {
            this.inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputLength)});
            this.confirmButton.setEnabled(false);
        }
        // With a null or empty message the message view keeps the visibility it has in the layout.
        if (message != null && !message.isEmpty()) {
            this.messageText.setVisibility(View.VISIBLE);
            this.messageText.setText(message);
        }
        this.inputEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                CharSequence charseq;
                int index = InputDialog.this.groupSize;
                String str = InputDialog.this.inputEdit.getText().toString();
                // For example, with inputLength 17, confirm stays disabled at 16 characters and
                // turns on at 17.
                if (InputDialog.this.inputLength != 0) {
                    if (InputDialog.this.inputLength == str.length()) {
                        InputDialog.this.confirmButton.setEnabled(true);
                    } else {
                        InputDialog.this.confirmButton.setEnabled(false);
                    }
                }
                // Groups text only when it is longer than one group. With groupSize 4, separator
                // "-" and "ABCDEFGHIJ", the first group gives ABCD. Index 4 adds -EFGH, since 8 <
                // 11. Index 8 adds -IJ through the tail branch. The result is ABCD-EFGH-IJ. Text
                // of exactly 8 characters gives ABCD-EFGH with no trailing separator.
                if (InputDialog.this.groupSize > 0 && str.length() > InputDialog.this.groupSize) {
                    StringBuilder sb = new StringBuilder();
                    int nLength = str.length();
                    sb.append(str.substring(0, InputDialog.this.groupSize));
                    while (index < nLength) {
                        sb.append(InputDialog.this.separator);
                        if (InputDialog.this.groupSize + index < nLength + 1) {
                            charseq = str.substring(index, InputDialog.this.groupSize + index);
                        } else {
                            charseq = str.substring(index, nLength);
                        }
                        sb.append(charseq);
                        index += InputDialog.this.groupSize;
                    }
                    str = sb.toString();
                }
                InputDialog.this.showEdit.setText(str);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Calling setText here fires the watcher again, and the equality check ends that loop
            // because the second pass already has the right case. setSelection keeps the cursor at
            // the end after the rewrite.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = InputDialog.this.inputEdit.getText().toString();
                if (InputDialog.this.caseMode == 1) {
                    text = text.toUpperCase();
                } else if (InputDialog.this.caseMode == 2) {
                    text = text.toLowerCase();
                }
                if (!text.equals(InputDialog.this.inputEdit.getText().toString())) {
                    InputDialog.this.inputEdit.setText(text);
                    InputDialog.this.inputEdit.setSelection(text.length());
                }
            }
        });
    }

    public View createContentView() {
        return this.contentView;
    }

    /**
     * Shows the title and message given to the constructor; only the button wiring is done here.
     */
    public void showDialog(Context context, String titleId, String messageId, boolean cancelable) {
        setAlphaOnClickListener(com.evratix.common.R.string.btn_confirm, true, new View.OnClickListener() {
            public void onClick(View v) {
                // Passes the raw input, not the grouped text in the mirror view.
                InputDialog.this.yesOnClick(InputDialog.this.inputEdit.getText().toString());
            }
        });
        setBetaOnClickListener(com.evratix.common.R.string.btn_canlce, true, new View.OnClickListener() {
            public void onClick(View v) {
                InputDialog.this.noOnClick(InputDialog.this.inputEdit.getText().toString());
            }
        });
        show();
    }

    /**
     * Turns the resource ids into strings and delegates to the String overload.
     */
    public void showDialog(Context context, int titleId, int messageId, boolean cancelable) {
        showDialog(context, context.getString(titleId), context.getString(messageId), cancelable);
    }

    public abstract void noOnClick(String str);

    public abstract void yesOnClick(String str);
}
