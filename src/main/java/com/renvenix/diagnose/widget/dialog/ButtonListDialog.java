/*
 * Shows a non-cancelable dialog with one single-line text button per BasicButtonBean, stacked in
 * the bottom container. Each button's view id is its index in the list. A click, real or simulated
 * by clickButtonByTitle, sends that index as a decimal string through DiagnoseView.forwardCommand
 * with command "70" and 3, then dismisses the dialog.
 */
package com.renvenix.diagnose.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenix.diagnosemodule.bean.BasicButtonBean;

import app.diag.callback.DiagnoseView;

import java.util.ArrayList;

public class ButtonListDialog extends BaseDialog implements View.OnClickListener {
    public Context context;
    /**
     * When this is null, a click only dismisses the dialog.
     */
    public DiagnoseView listener = null;
    public LinearLayout buttonContainer;
    public ArrayList<BasicButtonBean> buttons;

    /**
     * Leaves buttons and context unset, and clickButtonByTitle needs both, so only the
     * four-argument constructor supports it.
     */
    public ButtonListDialog(Context context) {
        super(context);
    }

    public ButtonListDialog(Context context, String title, String message, ArrayList<BasicButtonBean> buttons) {
        super(context);
        this.context = context;
        setTitle(title);
        setMessage(message);
        setCancelable(false);
        this.buttons = buttons;
        int length = buttons.size();
        this.buttonContainer = (LinearLayout) findViewById(com.renvenix.x431.diag.R.id.linearlayout_bottom_btn_cus);
        // Hides the divider view before the custom buttons are added.
        findViewById(com.renvenix.x431.diag.R.id.line).setVisibility(View.GONE);
        for (int i = 0; i < length; i++) {
            View view = LayoutInflater.from(context).inflate(com.renvenix.x431.diag.R.layout.item_button_dialog_custom_btn, null);
            TextView textView = (TextView) view.findViewById(com.renvenix.x431.diag.R.id.tv_title);
            // The index doubles as the view id, so onClick can recover which bean was pressed (ids
            // 0 to size minus 1).
            textView.setId(i);
            textView.setSingleLine(true);
            // String.valueOf turns a null title into the text "null".
            textView.setText(new StringBuilder(String.valueOf(buttons.get(i).getTitle())).toString());
            textView.setOnClickListener(this);
            this.buttonContainer.addView(view);
        }
    }

    public View createContentView() {
        return null;
    }

    /**
     * Compares titles without regard to case and uses the first match. It fakes a click with a
     * throwaway View whose id is the index, so it takes the same path as a tap. For example,
     * titles OK and Back with "back" send "1". A null or empty title, or no match, returns false
     * and leaves the dialog open.
     */
    public boolean clickButtonByTitle(String strTitle) {
        if (TextUtils.isEmpty(strTitle)) {
            return false;
        }
        int nLength = this.buttons.size();
        for (int i = 0; i < nLength; i++) {
            if (strTitle.equalsIgnoreCase(this.buttons.get(i).getTitle())) {
                View view = new View(this.context);
                view.setId(i);
                onClick(view);
                return true;
            }
        }
        return false;
    }

    public void setListener(DiagnoseView listener) {
        this.listener = listener;
    }

    public void onClick(View v) {
        // The id becomes the payload, for example "2" for the third button.
        String data = "" + v.getId();
        if (this.listener != null) {
            this.listener.forwardCommand("70", data, 3);
        }
        // Dismisses whether or not a listener received the command.
        dismiss();
    }
}
