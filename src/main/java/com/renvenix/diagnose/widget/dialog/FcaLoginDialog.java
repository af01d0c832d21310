/*
 * Collects credentials for a region-specific sign-in and switches the form between three modes:
 * America (saved account and password), Europe (login account and password) and a serial mode that
 * fills the fields itself and hides them. The constructor reads the stored region and an ip_data
 * flag from preferences and wires the buttons. Only when the stored region is 0 does it also build
 * the region drop-down, whose selection calls the matching show method. Callers then pass
 * credentials through setAccountPairs and setLoginInfo, which redraws the form, and read the
 * result through getAccount, getPassword and validateInput. Each show method sets region, the
 * guide PDF name and field visibility together, so the three stay in step.
 */
package com.renvenix.diagnose.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.renvenix.diagnose.utils.SettingsHelper;
import com.renvenix.diagnose.widget.BaseDropDownEditText;
import com.renvenix.diagnose.widget.ListDropDownEditText;
import com.renvenix.diagnose.widget.view.ClearEditText;
import com.renvenix.x431.diag.R;
import com.evratix.common.config.ApplicationConfig;

import prefs.PreferenceHelper;
import app.report2.ToastUtils2;

import java.util.ArrayList;

public class FcaLoginDialog extends Dialog {
    public ClearEditText accountInput;
    public ClearEditText passwordInput;
    public ListDropDownEditText regionSelect;

    /**
     * Mode code shared by the show methods: 0 means no credential fields, 1 America, 2 Europe or
     * serial; validateInput and refreshMode branch on it.
     */
    public int region = 0;
    public Context context;
    public LoginListener listener;

    public String currentAccount;

    public String currentPassword;
    /**
     * Filled only by setAccountPairs; showAmericaAuth copies the first pair into currentAccount
     * and currentPassword, while the Europe and serial modes copy the second.
     */
    public String firstAccount;
    public String firstPassword;
    public String secondAccount;
    public String secondPassword;
    /**
     * Set by setLoginInfo; the saved values become the America field text and the login values the
     * Europe field text.
     */
    public String savedAccount;
    public String savedPassword;
    public String loginAccount;
    public String loginPassword;
    public final String autoAuthGuidePdf = "AutoAuth_Guide_WebPortal.pdf";
    public final String europeGuidePdf = "europe-fca.pdf";


    /**
     * Set by each mode: the AutoAuth guide for America, the Europe guide for Europe and serial
     * mode, and empty when the fields are hidden.
     */
    public String guidePdfName;

    public String serialNumber="";
    public String productCode;

    public ArrayList<String> regionList;


    public interface LoginListener {
        void onConfirm();

        void onBugClick();

        void skip();
    }

    public FcaLoginDialog(Context context, LoginListener listener) {
        super(context, com.evratix.baseproject.R.style.daig);
        this.listener = listener;
        this.context = context;
        // Region stored from an earlier session; only 0 leads to the drop-down being built below.
        region = PreferenceHelper.getInstance(context).getInt("FCA_region", 0);
        setContentView(R.layout.layout_fca_login_dialog);
        accountInput = findViewById(R.id.edit_fca_account);
        passwordInput = findViewById(R.id.edit_fca_password);
        TextView message = findViewById(R.id.tv_message);
        // With both cancel paths turned off, the dialog closes only through the skip button or a
        // caller's dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Defaults to "1" when absent; the value "0" limits the form to the America region and
        // blocks the bug button.
        String ipData = PreferenceHelper.getInstance(context).getString("ip_data", "1");
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does not dismiss, so the listener can run validateInput and keep the dialog open
                // when it fails.
                listener.onConfirm();
            }
        });
        findViewById(R.id.btn_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so skip runs with the dialog already closing.
                dismiss();
                listener.skip();
            }
        });
        TextView btnBug = this.findViewById(R.id.btn_bug);
        if (ApplicationConfig.isDiag()) {
            btnBug.setVisibility(View.VISIBLE);
        } else {
            btnBug.setVisibility(View.GONE);
        }
        btnBug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ip_data is "0", the button only shows a toast anchored at itself and
                // onBugClick is never called.
                if (ipData.equals("0")) {
                    ToastUtils2.showAtView(btnBug, context, com.evratix.common.R.string.region_buy_america);
                } else {
                    listener.onBugClick();
                }
            }
        });

        regionSelect = findViewById(R.id.edit_select_region);
        if (region == 0) {
            regionList = new ArrayList<>();
            // This branch installs no selection callback: the listed entry is shown as text, and
            // the mode comes from setLoginInfo, which forces serial mode under the same flag.
            if (ApplicationConfig.fcaShowEvtaVo) {
                if (ApplicationConfig.isDiag()) {
                    regionList.add(context.getString(com.evratix.common.R.string.evtavo));
                    regionSelect.setText(context.getString(com.evratix.common.R.string.evtavo));
                }
                if (ApplicationConfig.isEdiag()) {
                    regionList.add(context.getString(com.evratix.common.R.string.kingbolen));
                    regionSelect.setText(context.getString(com.evratix.common.R.string.kingbolen));
                }
            } else {
                // Only America is offered and its fields are shown at once, so no selection is
                // needed.
                if (ipData.equals("0")) {
                    regionList.add(context.getString(com.evratix.common.R.string.region_america));
                    regionSelect.setText(context.getString(com.evratix.common.R.string.region_america));
                    showAmericaAuth();
                } else {
                    message.setText(com.evratix.common.R.string.please_sign_in_with_fca_aocdunt_to_unlock_the_sgw_er);
                    // Entries are added in a fixed order that the position checks in the callback
                    // below rely on; adding or reordering entries means changing those checks too.
                    regionList.add(context.getString(com.evratix.common.R.string.region_america));
                    regionList.add(context.getString(com.evratix.common.R.string.diagnose_europe_title));
                    if (ApplicationConfig.isDiag()) {
                        regionList.add(context.getString(com.evratix.common.R.string.evtavo));
                    }
                    if (ApplicationConfig.isEdiag()) {
                        regionList.add(context.getString(com.evratix.common.R.string.kingbolen));
                    }
                }
                regionSelect.setSelectItemCallBack(new BaseDropDownEditText.SelectItemCallBack() {
                    @Override
                    public void onItemSelected(int postion, String name) {
                        // Positions follow the list order: America, Europe, then the evtavo
                        // entry (diag) and the kingbolen entry (ediag). Position 3 exists only
                        // when both flags are set.
                        if (ApplicationConfig.isDiag() || ApplicationConfig.isEdiag()) {
                            if (postion == 0) {
                                showAmericaAuth();
                            } else if (postion == 1) {
                                showEuropeAuth();
                            } else if (postion == 2) {
                                showSerialAuth();
                            } else if (postion == 3) {
                                hideAuthFields();
                            }
                        } else {
                            if (postion == 0) {
                                showAmericaAuth();
                            } else if (postion == 1) {
                                showEuropeAuth();
                            } else if (postion == 2) {
                                hideAuthFields();
                            }
                        }
                    }
                });
            }
            // Attaches the assembled list and shows the drop-down; with a non-zero stored region
            // this block is skipped and the drop-down is left as the layout defines it.
            regionSelect.setView(regionSelect);
            regionSelect.setList(regionList);
            regionSelect.setVisibility(View.VISIBLE);
        }
        View ll_top = findViewById(R.id.ll_top);
        // Left, top and right padding stay at 10 pixels while the bottom tracks the system-bar
        // inset, which keeps the buttons above the navigation bar; returning the insets leaves
        // them for child views.
        ViewCompat.setOnApplyWindowInsetsListener(ll_top, (v, insets) -> {
            ll_top.setPadding(10, 10, 10, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
            return insets;
        });
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics metric = new DisplayMetrics();
            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metric);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = metric.widthPixels;
            layoutParams.height = metric.heightPixels;
            // The window is sized to the full display and anchored to the bottom here; onCreate
            // later changes its height to wrap content.
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
            if (window.getDecorView().getBackground() != null) {
                window.getDecorView().getBackground().setAlpha(0);
            }

        }
    }

    /**
     * Returns the live field text; in serial mode that is the fixed account literal set by
     * showSerialAuth, even though the field is hidden.
     */
    public String getAccount() {
        return accountInput.getText().toString();
    }

    public String getPassword() {
        return passwordInput.getText().toString();
    }

    /**
     * Returns the mode set by the last show method, or the stored preference value if no show
     * method has run yet.
     */
    public int getRegion() {
        return region;
    }

    /**
     * Returns silently when checkNetwork reports no connection; otherwise hands the URL to any
     * activity that handles ACTION_VIEW.
     */
    public final void openUrl(String url) {
        if (!SettingsHelper.checkNetwork(context)) {
            return;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }


    /**
     * Fills the fields from the login pair given to setLoginInfo, which is null until that call,
     * and hides the serial-number row.
     */
    public final void showEuropeAuth() {
        guidePdfName = europeGuidePdf;
        region = 2;
        currentAccount = secondAccount;
        currentPassword = secondPassword;
        accountInput.setText(loginAccount);
        passwordInput.setText(loginPassword);
        accountInput.setVisibility(View.VISIBLE);
        passwordInput.setVisibility(View.VISIBLE);
        findViewById(R.id.tv_show_sn).setVisibility(View.GONE);

    }

    /**
     * Region 0 with hidden fields lets validateInput pass without credentials, provided a
     * drop-down item was picked.
     */
    public final void hideAuthFields() {
        region = 0;
        guidePdfName = "";
        accountInput.setVisibility(View.GONE);
        passwordInput.setVisibility(View.GONE);
        findViewById(R.id.tv_show_sn).setVisibility(View.GONE);
    }

    /**
     * Values other than 0, 1 and 2 match no case and leave the form unchanged; serial mode is
     * never chosen here because it shares region 2 with Europe.
     */
    public final void refreshMode() {
        switch (region) {
            case 2:
                showEuropeAuth();
                break;
            case 1:
                showAmericaAuth();
                break;
            case 0:
                hideAuthFields();
                break;
        }
    }

    /**
     * Uses region 2 like Europe, so a later refreshMode redraws this as the Europe form; the
     * serial number is read from preferences, not from the serialNumber field.
     */
    public void showSerialAuth() {
        guidePdfName = europeGuidePdf;
        region = 2;
        currentAccount = secondAccount;
        currentPassword = secondPassword;
        String serialNo = PreferenceHelper.getInstance(context).getValue("serialNo");
        findViewById(R.id.tv_show_sn).setVisibility(View.VISIBLE);
        TextView tv_sn = findViewById(R.id.tv_sn);
        tv_sn.setText(serialNo);
        accountInput.setText(loginAccount);
        passwordInput.setText(loginPassword);

        if (ApplicationConfig.isEdiag()) {
            // The account becomes one of two fixed literals chosen by isEdiag and the password
            // becomes the serial number, so validateInput's empty checks pass only when a serial
            // number is stored.
            accountInput.setText("NORTHWIND");

        } else {
            accountInput.setText("SOUTHPEAK");
        }
        passwordInput.setText(serialNo);
        // The fields are hidden but keep their text, so getAccount and getPassword still return
        // these values.
        accountInput.setVisibility(View.GONE);
        passwordInput.setVisibility(View.GONE);
    }

    /**
     * Region 1 with the AutoAuth guide; the fields show the saved pair passed to setLoginInfo.
     */
    public final void showAmericaAuth() {
        guidePdfName = autoAuthGuidePdf;
        region = 1;
        currentAccount = firstAccount;
        currentPassword = firstPassword;
        accountInput.setText(savedAccount);
        passwordInput.setText(savedPassword);
        accountInput.setVisibility(View.VISIBLE);
        passwordInput.setVisibility(View.VISIBLE);
        findViewById(R.id.tv_show_sn).setVisibility(View.GONE);

    }

    /**
     * Fails only when no mode with fields is active and nothing was picked. Region 0 with position
     * -1 shows a not-empty toast built from the region label with colons removed, while region 0
     * after picking a hide entry passes.
     */
    public final boolean checkRegionSelected() {
        if (region == 0 && regionSelect.getSelectItemPostion() == -1) {
            ToastUtils2.showText(context, context.getString(com.evratix.common.R.string.not_empty, context.getString(com.evratix.common.R.string.region).replace(":", "")));

            return false;
        }
        return true;
    }


    public boolean validateInput() {
        if (!checkRegionSelected()) {

            return false;
        }
        // Regions 0 and 3 need no account or password, so they return before the emptiness checks.
        if (getRegion() == 0 || getRegion() == 3) {
            return true;
        }
        // The account is checked first, so when both fields are empty only the username toast
        // appears.
        if (TextUtils.isEmpty(accountInput.getText().toString())) {
            ToastUtils2.showRes(context, com.evratix.common.R.string.login_input_username);
            return false;
        }
        if (TextUtils.isEmpty(passwordInput.getText().toString())) {
            ToastUtils2.showRes(context, com.evratix.common.R.string.login_input_password);
            return false;
        }
        return true;
    }

    /**
     * Each array must hold an account at index 0 and a password at index 1; a shorter array throws
     * ArrayIndexOutOfBoundsException. Set the pairs before a show method runs, because the show
     * methods copy them into currentAccount and currentPassword.
     */
    public void setAccountPairs(String[] first, String[] second) {
        firstAccount = first[0];
        firstPassword = first[1];
        secondAccount = second[0];
        secondPassword = second[1];
    }

    /**
     * The saved values fill America, and the login values fill Europe. With fcaShowEvtaVo set,
     * serial mode is forced whatever region was stored.
     */
    public void setLoginInfo(String savedAccount, String savedPassword, String serialNumber, String loginAccount, String loginPassword, String productCode) {
        this.savedAccount = savedAccount;
        this.savedPassword = savedPassword;
        this.loginAccount = loginAccount;
        this.loginPassword = loginPassword;
        this.serialNumber = serialNumber;
        this.productCode = productCode;
        if (ApplicationConfig.fcaShowEvtaVo) {
            showSerialAuth();
            return;
        }

        // Redraws the form now that the values are stored, so the field text matches the current
        // region.
        refreshMode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps full width but lets the height wrap content, replacing the display height set in
        // the constructor.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().getDecorView().getBackground().setAlpha(0);
    }
}
