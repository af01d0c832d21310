// Stand-in for the diagnosis engine's alert dialog (the engine module is not available here):
// the builder and callback members the app calls.
package com.renvenix.diagnosemodule.wiget;

import android.app.AlertDialog;
import android.content.Context;

import java.util.List;
import java.util.Map;

public class DiagnoseAlertDialog {

    public interface DiagnoseAlertDialogCallback {
        void dealWithDialogShowing(Object object);

        void dealWithDialogDismiss(Object object);

        boolean showTranslateBtn();

        void dealWithTranslate(Builder builder, List<String> content);
    }

    /** Builds and shows an engine message; the translation replaces its text when it arrives. */
    public static class Builder {
        private final AlertDialog dialog;
        private final String text;

        public Builder(Context context, String title, String text) {
            this.text = text;
            dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(text).create();
        }

        public void show() {
            dialog.show();
        }

        public void hide() {
            dialog.dismiss();
        }

        /** Shows the translation of the text, when the translator returned one. */
        public void setTranslateText(Map<String, String> translations) {
            String translated = translations.get(text);
            if (translated != null) {
                dialog.setMessage(translated);
            }
        }

        /** Back to the engine's own text. */
        public void resertText() {
            dialog.setMessage(text);
        }
    }
}
