package com.renvenix.diagnose.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;

import java.util.List;

/**
 * Lets the user pick one of the software ids the diagnosis software offers for the car. The
 * choice (with the suffix the software sent, if any) goes back to the software as command 82;
 * cancelling answers 82 with no data.
 */
public class SoftIdSelectDialog {
    private final Context context;
    private final String softPackageId;
    private final List<String> softIds;
    private String suffix = "";
    private AlertDialog dialog;

    public SoftIdSelectDialog(Context context, String serialNo, String softPackageId, List<String> softIds) {
        this.context = context;
        this.softPackageId = softPackageId;
        this.softIds = softIds;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix == null ? "" : suffix;
    }

    public void show() {
        dialog = new AlertDialog.Builder(context)
                .setTitle(softPackageId)
                .setItems(softIds.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        answer((softIds.get(which) + suffix).getBytes());
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        answer(new byte[]{});
                    }
                })
                .create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void answer(byte[] data) {
        if (context instanceof DiagnoseActivity) {
            ((DiagnoseActivity) context).getDiagnoseSession().sendCommand("82", data);
        }
    }
}
