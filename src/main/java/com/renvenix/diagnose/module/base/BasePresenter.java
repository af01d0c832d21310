package com.renvenix.diagnose.module.base;

import android.content.Context;

/**
 * Base of the diagnosis module's presenters (the FCA secure-gateway one): it keeps the context the
 * presenter was made for.
 */
public class BasePresenter {
    protected final Context mContext;

    public BasePresenter(Context context) {
        this.mContext = context;
    }
}
