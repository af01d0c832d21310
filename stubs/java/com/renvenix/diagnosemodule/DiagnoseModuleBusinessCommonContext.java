// Stand-in for the diagnosis engine module's shared context holder (the engine module is not
// available here): the application context the module works in, set when its business starts.
package com.renvenix.diagnosemodule;

import android.content.Context;

public class DiagnoseModuleBusinessCommonContext {
    public static Context mContext;
}
