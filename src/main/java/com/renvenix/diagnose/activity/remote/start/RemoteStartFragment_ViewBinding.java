/*
 * Wires a RemoteStartFragment's views from an inflated layout into its fields, then clears them
 * again. The constructor looks up the start button and six verification-code views by id and
 * throws if any is missing or of the wrong type. It also routes button clicks to the fragment's
 * onClick. unbind is meant to run once afterwards, and a second call throws.
 */
package com.renvenix.diagnose.activity.remote.start;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.evtavo.R;
import com.evratix.thinksnsplus.widget.diagnose.VerifyCodeView;

public class RemoteStartFragment_ViewBinding implements Unbinder {

    /**
     * Held so unbind can clear the fragment's fields; null once unbind has run.
     */
    public RemoteStartFragment target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    public View startButton;

    @UiThread
    public RemoteStartFragment_ViewBinding(final RemoteStartFragment target, View source) {
        this.target = target;

        // The description string only appears in the exception message when the id is not found.
        startButton = Utils.findRequiredView(source, R.id.remote_diagnose_start, "field 'mTvStart' and method 'onClick'");
        target.startButton = Utils.castView(startButton, R.id.remote_diagnose_start, "field 'mTvStart'", TextView.class);
        // The debouncing listener ignores rapid repeat clicks before forwarding to the fragment.
        startButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.codeView1 = Utils.findRequiredViewAsType(source, R.id.remote_start_verify_code_one, "field 'mVerifyCodeView1'", VerifyCodeView.class);
        target.codeView2 = Utils.findRequiredViewAsType(source, R.id.remote_start_verify_code_two, "field 'mVerifyCodeView2'", VerifyCodeView.class);
        target.codeView3 = Utils.findRequiredViewAsType(source, R.id.remote_start_verify_code_three, "field 'mVerifyCodeView3'", VerifyCodeView.class);
        target.codeView4 = Utils.findRequiredViewAsType(source, R.id.remote_start_verify_code_four, "field 'mVerifyCodeView4'", VerifyCodeView.class);
        target.codeView5 = Utils.findRequiredViewAsType(source, R.id.remote_start_verify_code_five, "field 'mVerifyCodeView5'", VerifyCodeView.class);
        target.codeView6 = Utils.findRequiredViewAsType(source, R.id.remote_start_verify_code_six, "field 'mVerifyCodeView6'", VerifyCodeView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RemoteStartFragment target = this.target;
        // A null target means unbind already ran, so a repeated call fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.startButton = null;
        target.codeView1 = null;
        target.codeView2 = null;
        target.codeView3 = null;
        target.codeView4 = null;
        target.codeView5 = null;
        target.codeView6 = null;

        // Dropping the listener releases the anonymous class's reference to the fragment.
        startButton.setOnClickListener(null);
        startButton = null;
    }
}
