package com.renvenix.diagnosemodule;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the diagnosis engine's business bridge (the engine and its native library can't be
 * had here). Only the members the app calls. With no engine, the frames and data handed to it are
 * kept in order, so a caller can see what was sent; nothing answers them.
 */
public class DiagnoseBusiness {
    private static DiagnoseBusiness instance;

    public final Context context;
    /** Frames sent for the UI, local and remote, in the order they came. */
    public final List<String> uiFrames = new ArrayList<>();
    /** Data the UI handed to the engine, as "cmd:data". */
    public final List<String> soData = new ArrayList<>();
    public int remoteDiagStatus;

    private DiagnoseBusiness(Context context) {
        this.context = context;
        DiagnoseModuleBusinessCommonContext.mContext = context;
    }

    public static synchronized DiagnoseBusiness getInstance(Context context) {
        if (instance == null) {
            instance = new DiagnoseBusiness(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    /** The engine matches the system language; here the system language itself. */
    public static String getMatchedLanguage() {
        return Locale.getDefault().getLanguage().toUpperCase(Locale.US);
    }

    public synchronized void sendUIData(String data) {
        uiFrames.add(data);
    }

    public synchronized void sendUIDataRemote(String data) {
        uiFrames.add(data);
    }

    public synchronized void feekbackDataRemote(String data) {
        uiFrames.add(data);
    }

    public synchronized void sendRemoteDiagStatus(int status) {
        remoteDiagStatus = status;
    }

    public synchronized void setDataFromUI2So(int cmd, String data) {
        soData.add(cmd + ":" + data);
    }
}
