package app.diagnose.ui;

import java.util.Map;

/**
 * Result of a TranslateTask: the translation of each text, or a failure.
 */
public interface TranslateCallback {
    void onSuccess(Map<String, String> translations);

    void onFailure();
}
