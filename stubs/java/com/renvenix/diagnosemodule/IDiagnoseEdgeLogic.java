package com.renvenix.diagnosemodule;

import android.content.Context;

/**
 * Stand-in for the diagnosis engine's edge-logic step: a check the engine runs before a diagnosis
 * starts (the app's steps implement it); steps form a chain through next/setNext, in sort order.
 */
public interface IDiagnoseEdgeLogic {
    void diagnoseInit(Context context, DiagnoseEdgeParameters parameters, IDiagnoseEdgeLogicCallback callback);

    void diagnoseStart();

    boolean isForbidden();

    boolean isNeedBreak();

    int getSortNo();

    IDiagnoseEdgeLogic next();

    void setNext(IDiagnoseEdgeLogic nextLogic);

    void startFailedAction();
}
