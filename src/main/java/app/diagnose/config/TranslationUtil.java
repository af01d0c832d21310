/*
 * Translates one string into the language chosen by LanguageSupport through the shared
 * TranslateManager and passes the first result back through a small callback interface. A single
 * shared instance is exposed through InstanceHolder.
 */
package app.diagnose.config;

import com.renvenix.translate.LanguageSupport;
import com.renvenix.translate.TranslateCallBack;
import com.renvenix.translate.TranslateEntity;
import com.renvenix.translate.TranslateManager;
import com.renvenix.translate.TranslateResult;
import com.evratix.common.utils.MLog;

public class TranslationUtil {

    public interface TranslateCallback {
        void onFail();

        void onSuccess(String toLanguage);

        void onFinish();
    }

    /**
     * The shared instance is created when this holder class is first initialised, which happens on
     * first access rather than when TranslationUtil loads.
     */
    public static class InstanceHolder {
        public static final TranslationUtil instance = new TranslationUtil(null);

        public static TranslationUtil getInstance() {
            return instance;
        }
    }

    public TranslationUtil(TranslateOptions translateOptions) {
        this();
    }

    public TranslationUtil() {
    }

    public static TranslationUtil getInstance() {
        return InstanceHolder.getInstance();
    }


    /**
     * Sends strInfo with the current target language. On success the first translation's text goes
     * to onSuccess; on failure onFail is called. onFinish follows in both cases, so callers can
     * clean up in one place, and a null callback simply drops the outcome.
     */
    public void translate2(String strInfo, TranslateCallback callback) {
        TranslateEntity entity = new TranslateEntity();
        entity.q = strInfo;
        entity.target = LanguageSupport.getTargetLan();
        TranslateManager.getInstance().translate(entity, false, new TranslateCallBack() {
            @Override
            public void success(TranslateResult result) {
                MLog.e("TranslationUtil", "result :  " + result.toString());
                String to = result.data.translations.get(0).translatedText;
                if(callback != null){
                    callback.onSuccess(to);
                    callback.onFinish();
                }
            }

            @Override
            public void fail(int code, String message) {
                if(callback != null){
                    callback.onFail();
                    callback.onFinish();
                }
            }
        });

    }

}
