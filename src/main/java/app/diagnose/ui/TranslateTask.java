/*
 * Translates a batch of strings and keeps the results in a map that lives across calls as a cache.
 * translate stores the texts and callback, resets finished and starts load(TRANSLATE_REQUEST);
 * doInBackground asks TranslationUtil for each text that is non-empty and not yet in the map. A
 * translation failure sets finished, which stops the loop and makes onSuccess report failure.
 */
package app.diagnose.ui;

import android.content.Context;
import android.text.TextUtils;

import com.renvenix.diagnose.module.base.DataLoadTask;
import com.renvenix.diagnose.widget.dialog.LoadingDialog3;
import com.renvenix.diagnosemodule.wiget.NToast;
import com.renvenix.framework.network.http.HttpException;
import com.evratix.common.R;
import com.evratix.common.utils.MLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.diagnose.config.NetworkUtils3;
import app.diagnose.config.TranslationUtil;

public class TranslateTask extends DataLoadTask {
    public static final int TRANSLATE_REQUEST = 100120;
    public TranslateCallback translateCallback;
    public Map<String, String> translations = new HashMap<>();
    public List<String> pendingTexts = new ArrayList<>();
    /**
     * Set by a failed translation and read by both doInBackground and onSuccess; translate resets
     * it before each load.
     */
    public boolean finished;

    public TranslateTask(Context context) {
        super(context);
    }

    @Override
    public Object doInBackground(int id) throws HttpException {
        for (int i = 0; i < pendingTexts.size(); i++) {
            if (finished) {
                break;
            }
            final String pendingText = pendingTexts.get(i);
            // Cached and empty texts are skipped, so a repeated string is requested only once
            // while the cache still holds it.
            if (!translations.containsKey(pendingText) && !TextUtils.isEmpty(pendingText)) {
                TranslationUtil.getInstance().translate2(pendingText, new TranslationUtil.TranslateCallback() {
                    @Override
                    public void onFail() {
                        finished = true;
                    }

                    @Override
                    public void onFinish() {
                        MLog.e("Translate","onTranslateComplete");
                    }

                    @Override
                    public void onSuccess(String sentence) {
                        translations.put(pendingText, sentence);
                    }
                });
            }
        }
        return super.doInBackground(id);
    }

    public void translate(List<String> texts, TranslateCallback callback) {
        // A null or empty list needs no request: the callback gets the current cache at once and
        // no loading dialog is shown.
        if (texts == null || texts.isEmpty()) {
            if (callback != null) {
                callback.onSuccess(translations);
            }
            return;
        }

        if (!NetworkUtils3.isConnected(context)) {
            callback.onFailure();
            return;
        }

        this.translateCallback = callback;
        this.pendingTexts = texts;
        LoadingDialog3.showLoading(context);
        // The cache is emptied only once it holds more than 100 entries: 101 entries are cleared
        // before this load, exactly 100 are kept.
        if(translations.size()>100){
            translations.clear();
        }
        MLog.e("msp", "size: "+translations.size());
        finished = false;
        load(TRANSLATE_REQUEST, true);
    }

    @Override
    public void onFailure(int id, int state, Object result) {
        super.onFailure(id, state, result);
        Context ctx = context;
        if (ctx == null) {
            return;
        }

        LoadingDialog3.dismissLoading(ctx);
        translateCallback.onFailure();
        // State 1 shows the network message; any other failure state shows the translation failure
        // message.
        if (state != 1) {
            NToast.shortToast(context, R.string.translation_failure);
        } else {
            NToast.shortToast(context, R.string.network);
        }
    }

    @Override
    public void onSuccess(int id, Object result) {
        super.onSuccess(id, result);
        Context ctx = context;
        if (ctx == null) {
            return;
        }

        LoadingDialog3.dismissLoading(ctx);
        // On success the callback receives the whole cache map, which may include translations
        // from earlier calls, not only this batch.
        if (finished) {
            translateCallback.onFailure();
            NToast.shortToast(context, R.string.translation_failure);
        } else {
            translateCallback.onSuccess(translations);
        }
    }
}
