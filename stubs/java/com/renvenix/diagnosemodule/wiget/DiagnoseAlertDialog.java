package com.renvenix.diagnosemodule.wiget;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the diagnosis engine's alert dialog (the engine's message boxes). The callback lets
 * the screen react to a box being shown or closed and translate its text; the builder takes the
 * translation, or goes back to the original text.
 */
public class DiagnoseAlertDialog {

    public interface DiagnoseAlertDialogCallback {
        void dealWithDialogShowing(Object object);

        void dealWithDialogDismiss(Object object);

        boolean showTranslateBtn();

        void dealWithTranslate(Builder builder, List<String> content);
    }

    public static class Builder {
        public List<String> content;
        public Map<String, String> translation;

        public Builder(List<String> content) {
            this.content = content;
        }

        public void setTranslateText(Map<String, String> map) {
            translation = map;
        }

        public void resertText() {
            translation = null;
        }
    }
}
