package com.renvenix.diagnose.utils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import base.BaseFragment2;

import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.Activity.diagnose.fragment.DiagnoseFragment2;
import com.renvenix.diagnose.widget.dialog.LoadingDialog;

/**
 * Hands what the diagnosis session sends on to the page the diagnose screen is showing.
 */
public class DiagnoseFragmentController {
    public final DiagnoseActivity activity;
    public LoadingDialog loadingDialog;

    public DiagnoseFragmentController(DiagnoseActivity activity) {
        this.activity = activity;
    }

    /**
     * The page that runs a diagnosis session.
     */
    public static String getDiagClassName() {
        return DiagnoseFragment2.class.getName();
    }

    public void setLoadingDialog(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    /**
     * Gives the current page the bundle as its arguments.
     */
    public void refresh(Bundle bundle) {
        Fragment page = currentPage();
        if (page instanceof BaseFragment2) {
            ((BaseFragment2) page).setFragmentArgs(bundle);
        }
    }

    /**
     * A bundle refreshes the current page; anything else is a message for the session dialog.
     */
    public void dispatch(Object obj) {
        if (obj instanceof Bundle) {
            refresh((Bundle) obj);
        } else if (obj instanceof String && loadingDialog != null) {
            loadingDialog.setMessage((String) obj);
        }
    }

    public Fragment currentPage() {
        return activity.getSupportFragmentManager()
                .findFragmentById(com.renvenix.x431.diag.R.id.layout_fragment_contanier);
    }
}
