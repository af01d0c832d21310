package com.renvenix.diagnosemodule.listener;

/**
 * Stand-in for the diagnosis engine's callback: the engine hands each UI page it produces (its
 * UI type and its JSON data) to the listener the screen set.
 */
public interface OnDiagnoseDataListener {
    void onDiagnoseData(String uiType, String jsonData);
}
