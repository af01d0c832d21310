package com.renvenix.diagnose.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.renvenix.x431.diag.R;

/**
 * A BaseDialog with a title and a message from resources that reports its buttons to onResult:
 * which is 1 for the alpha button and 0 for the beta button. Dialog type TYPE_CHECK adds a
 * "do not remind again" check box, whose state comes with the result.
 */
public abstract class BaseDialog2 extends BaseDialog {
    public static final int TYPE_CHECK = 3;

    private int dialogType;
    private CheckBox checkBox;

    public BaseDialog2(Context context, int titleId, int messageId) {
        super(context);
        setTitle(titleId);
        setMessage(messageId);
    }

    public abstract void onResult(int which, boolean ischeck);

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    @Override
    public View createContentView() {
        return null;
    }

    @Override
    public View createCheckView() {
        if (dialogType != TYPE_CHECK) {
            return null;
        }
        checkBox = new CheckBox(getContext());
        checkBox.setText(R.string.dialog_do_not_remind);
        return checkBox;
    }

    private boolean isChecked() {
        return checkBox != null && checkBox.isChecked();
    }

    @Override
    public void doningAlphaClick(View view, int which) {
        onResult(1, isChecked());
        super.doningAlphaClick(view, which);
    }

    @Override
    public void doningBetaClick(View view, int which) {
        onResult(0, isChecked());
        super.doningBetaClick(view, which);
    }
}
