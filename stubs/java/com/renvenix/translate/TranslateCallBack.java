package com.renvenix.translate;

/**
 * Stand-in for the translation SDK's callback.
 */
public interface TranslateCallBack {
    void success(TranslateResult result);

    void fail(int code, String message);
}
