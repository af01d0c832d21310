package com.mibevik.expedition.cto;

/**
 * Stand-in for the diagnosis engine's native bridge (a JNI library that can't be had here).
 * Only the member the app's logger calls. With no engine there is no diagnosis log file to feed,
 * so the record is taken and dropped.
 */
public class CToJava {

    public static void diagnoseLogRecordForDiagnosticOnline(byte[] buffer, int offset, int length) {
    }
}
