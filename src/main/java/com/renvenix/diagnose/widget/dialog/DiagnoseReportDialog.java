/*
 * Collects VIN, make, model and year for a diagnostic report in a dialog whose views are inflated
 * and wired up in the constructor. Each value passed in empty is taken from the DiagnoseInfo
 * singleton, and any value that is still non-empty is shown read-only. Pressing save writes the
 * four fields back to DiagnoseInfo, and the VIN also to preferences, then notifies the
 * ImReadinessFragment2 set through setCallback and closes. Skip just closes. setCallback has to be
 * called before save for the dialog to notify anyone and dismiss itself.
 */
package com.renvenix.diagnose.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.renvenix.diagnose.Activity.diagnose.fragment.ImReadinessFragment2;
import com.renvenix.diagnose.widget.view.ClearEditText;
import com.renvenix.diagnosemodule.utils.DiagnoseInfo;
import com.evratix.common.R;
import app.diagnose.config.NetworkUtils3;
import app.diagnose.config.StringUtils2;
import prefs.PreferenceHelper;

/**
 * Description:创建报告对话框
 */
public class DiagnoseReportDialog extends BaseDialog {
    public Context context;
    public String vin;
    public String make;
    public String model;
    public String year;
    /**
     * Receives updateVehicleInfo(true) after a save; while it is null, save still stores the input
     * but leaves the dialog open.
     */
    public ImReadinessFragment2 callback = null;
    public View contentView = null;
    public ClearEditText vinEdit;
    public ClearEditText makeEdit;
    public ClearEditText modelEdit;
    public ClearEditText yearEdit;
    public Button btn_save_info;
    public Button btn_skip_info;
    public LinearLayout layout_space;
    public PreferenceHelper preferences;
    /**
     * Set only in landscape by the constructor; in portrait it stays 0.
     */
    public int screenHeight;

    public DiagnoseReportDialog(Context context, String vin, String make, String model, String year) {
        super(context);
        this.context = context;
        this.vin = vin;
        this.make = make;
        this.model = model;
        this.year = year;
        setTitle(R.string.diagnose_report_add_information);

        preferences = PreferenceHelper.getInstance(context);
        contentView = LayoutInflater.from(context).inflate(com.renvenix.x431.diag.R.layout.layout_im_report_info, null);
        btn_save_info = (Button)contentView.findViewById(com.renvenix.x431.diag.R.id.btn_info_save);
        btn_save_info.setOnClickListener(this);
        btn_skip_info = (Button)contentView.findViewById(com.renvenix.x431.diag.R.id.btn_info_skip);
        btn_skip_info.setOnClickListener(this);
        layout_space = (LinearLayout)contentView.findViewById(com.renvenix.x431.diag.R.id.linespace);

        // The spacer row is shown only on landscape screens shorter than 650 as reported by
        // NetworkUtils3.getScreenHeight. Taller landscape screens keep the layout's own
        // visibility, and portrait always hides it.
        int rotation = this.context.getResources().getConfiguration().orientation;
        if(rotation == Configuration.ORIENTATION_LANDSCAPE) {
            screenHeight = NetworkUtils3.getScreenHeight(this.context);
            if (screenHeight < 650) {
                layout_space.setVisibility(View.VISIBLE);
            }
        } else {
            layout_space.setVisibility(View.GONE);
        }

        vinEdit = (ClearEditText) contentView.findViewById(com.renvenix.x431.diag.R.id.edit_car_vin_name);
        makeEdit = (ClearEditText) contentView.findViewById(com.renvenix.x431.diag.R.id.edit_car_make);
        modelEdit = (ClearEditText) contentView.findViewById(com.renvenix.x431.diag.R.id.edit_car_model);
        yearEdit = (ClearEditText) contentView.findViewById(com.renvenix.x431.diag.R.id.edit_car_year);

        // Empty arguments fall back to the values DiagnoseInfo already holds, so a caller can pass
        // empty strings and still get the last known vehicle.
        if(StringUtils2.isEmpty(this.vin)) {
            this.vin = DiagnoseInfo.getInstance().getVin();
        }
        if(StringUtils2.isEmpty(this.make)) {
            this.make = DiagnoseInfo.getInstance().getMake();
        }
        if(StringUtils2.isEmpty(this.model)) {
            this.model = DiagnoseInfo.getInstance().getModel();
        }
        if(StringUtils2.isEmpty(this.year)) {
            this.year = DiagnoseInfo.getInstance().getYear();
        }

        if (!TextUtils.isEmpty(this.vin)) {
            // 无需手动输入车架号信息,直接读取车辆VIN信息填入
            vinEdit.setText(this.vin);
            // The VIN field stays selectable so it can be copied, but with no key listener and no
            // clear icon its text can't be edited. The other fields are disabled outright instead.
            vinEdit.setKeyListener(null);
            vinEdit.setTextIsSelectable(true);
            vinEdit.setOnFocusChangeListener(null);
            vinEdit.setClearIconVisible(false);
        }
        if(!TextUtils.isEmpty(this.make)) {
            // 无需手动输入车辆品牌信息,直接读取车辆MAKE信息填入
            makeEdit.setText(this.make);
            makeEdit.setEnabled(false);
            makeEdit.setClearIconVisible(false);
        }
        if(!TextUtils.isEmpty(this.model)) {
            // 无需手动输入车型信息,直接读取车辆MODEL信息填入
            modelEdit.setText(this.model);
            modelEdit.setEnabled(false);
            modelEdit.setClearIconVisible(false);
        }
        if(!TextUtils.isEmpty(this.year)) {
            // 无需手动输入车辆年代信息,直接读取车辆时间信息填入
            yearEdit.setText(this.year);
            yearEdit.setEnabled(false);
            yearEdit.setClearIconVisible(false);
        }
    }

    @Override
    public View createContentView() {
        return contentView;
    }

    public ImReadinessFragment2 getCallback() {
        return callback;
    }

    /**
     * Writes every field back into DiagnoseInfo and stores "" for an empty field, so an earlier
     * value is not kept. The VIN is stored as typed, with no emptiness check, and also under the
     * "car_vin" preference. It always returns true, so onClick always continues past its check.
     */
    public final boolean saveInput() {
        if(!TextUtils.isEmpty(makeEdit.getText())) {
            DiagnoseInfo.getInstance().setMake(makeEdit.getText().toString());
        } else {
            DiagnoseInfo.getInstance().setMake("");
        }
        if(!TextUtils.isEmpty(modelEdit.getText())) {
            DiagnoseInfo.getInstance().setModel(modelEdit.getText().toString());
        } else {
            DiagnoseInfo.getInstance().setModel("");
        }
        if(!TextUtils.isEmpty(yearEdit.getText())) {
            DiagnoseInfo.getInstance().setYear(yearEdit.getText().toString());
        } else {
            DiagnoseInfo.getInstance().setYear("");
        }

        String vin = vinEdit.getText().toString();
        preferences.put("car_vin", vin);
        DiagnoseInfo.getInstance().setVin(vin);

        return true;
    }

    public void setCallback(ImReadinessFragment2 callback) {
        this.callback = callback;
    }

    /**
     * Sizes the given dialog's window to a fraction of the display, centred and with no dim behind
     * it. Landscape (wider than tall) uses 2/3 width by 5/6 height, e.g. 1920x1080 gives 1280x900.
     * Otherwise it uses 9/10 by 1/2, e.g. 1080x1920 gives 972x960. The int cast truncates each
     * result.
     */
    public final void adjustDialogSize(Dialog dialog) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogWindow.setGravity(Gravity.CENTER);

        if(screenWidth > screenHeight) {
            lp.width = (int) (screenWidth * 0.6666666666666666);
            lp.height = (int) (screenHeight * 0.8333333333333334);
        } else {
            lp.width = (int) (screenWidth * 0.9);
            lp.height = (int) (screenHeight * 0.5);
        }

        dialogWindow.setAttributes(lp);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Save goes on only if saveInput succeeds and a callback exists. The callback is told
        // before dismiss so it can refresh from the DiagnoseInfo values just written.
        if(v.getId() == com.renvenix.x431.diag.R.id.btn_info_save) {
            if(!saveInput()) {
                return;
            }

            if(callback == null) {
                return;
            }
            callback.updateVehicleInfo(true);
            dismiss();
        }
        if(v.getId() == com.renvenix.x431.diag.R.id.btn_info_skip) {
            dismiss();
        }

        // Both buttons still pass through to BaseDialog's click handling after their own work.
        super.onClick(v);
    }
}
