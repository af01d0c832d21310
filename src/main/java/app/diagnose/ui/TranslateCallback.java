package app.diagnose.ui;

import java.util.Map;

/**
 * The result of a TranslateTask: every text with its translation, or failure.
 */
public interface TranslateCallback {
    void onSuccess(Map<String, String> translations);

    void onFailure();
}
