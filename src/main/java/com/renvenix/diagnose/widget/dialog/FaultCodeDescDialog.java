/*
 * Shows a centered full-screen panel with a description field and a live character counter.
 * initView inflates the layout, hooks the counter to text changes, sizes the window to the display
 * and clears the decor background. On API levels above UPSIDE_DOWN_CAKE it also hands the decor
 * view to NavigationUtils to apply navigation-bar insets. onCreate runs when the dialog is first
 * created, after the constructor, and sets the layout to match the parent in both directions.
 */
package com.renvenix.diagnose.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.renvenix.x431.diag.R;
import com.bigkoo.pickerview.utils.NavigationUtils;

public class FaultCodeDescDialog extends Dialog {
    public Callback2 callback;
    public FaultCodeDescDialog(Context context, final FaultCodeDescDialog.Callback2 callback) {
        super(context, com.evratix.baseproject.R.style.daig);
        this.callback = callback;

        initView(context);
    }

    public final void initView(Context context) {
        setContentView(R.layout.fault_code_diag_layout);
        EditText et_description = findViewById(R.id.et_description);
        TextView tv_num = findViewById(R.id.tv_num);

        Window window = getWindow();

        et_description.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit with the new total length, so 37 characters show "37/500";
                // the counter only reports the length and does not limit input here.
                tv_num.setText(s.length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (window != null) {
            DisplayMetrics metric = new DisplayMetrics();
            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metric);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = metric.widthPixels;
            layoutParams.height = metric.heightPixels;
            // The window is given the full display size in pixels with centered gravity; onCreate
            // later replaces these sizes.
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
            window.getDecorView().getBackground().setAlpha(0);
            // Applies only when the runtime API level is strictly greater than UPSIDE_DOWN_CAKE,
            // so devices on that level itself skip this step.
            if (getWindow() != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                NavigationUtils navigationUtils = new NavigationUtils();
                navigationUtils.applyNavigationBarInsets(getWindow().getDecorView());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after the constructor, so both dimensions become MATCH_PARENT in place of
        // the display-pixel values set in initView.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void show() {
        super.show();
    }

    public interface Callback2 {
        void callback();
    }
}
