package com.renvenix.diagnose.widget.dialog;

/**
 * Receives the result of a speech (voice command) request. Returns true when the result was
 * handled.
 */
public interface SpeechDataListener {
    boolean onSpeechDataSuccess(int apiIndex, Object obj);
}
