/*
 * Fills the fragment's content text field from an inflated view and empties it again on unbind, so
 * the fragment holds that view only while bound; unbind may run only once.
 */
package com.evratix.thinksnsplus.modules.wallet.rule;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.core.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

/**
 * <pre>
 *     desc  : 钱包规则
 * </pre>
 */

public class WalletRuleFragment_ViewBinding implements Unbinder{
    public WalletRuleFragment target;

    @UiThread
    public WalletRuleFragment_ViewBinding(WalletRuleFragment target, View source){
        this.target = target;

        target.mTvContent = Utils.findRequiredViewAsType(source, R.viewIds.tv_content, "field \'mTvContent\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind(){
        WalletRuleFragment target = this.target;
        // A second unbind finds target already null and throws rather than quietly succeeding.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvContent = null;
    }
}
