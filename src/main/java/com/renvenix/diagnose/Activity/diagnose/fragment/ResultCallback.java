/*
 * Reports a boolean outcome together with an accompanying string.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

public interface ResultCallback {
    void onResult(boolean flag, String further);
}
