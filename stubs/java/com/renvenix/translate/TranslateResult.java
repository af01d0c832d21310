package com.renvenix.translate;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the translation SDK's answer: data.translations, each with its translated text.
 */
public class TranslateResult {
    public Data data = new Data();

    public static class Data {
        public List<Translation> translations = new ArrayList<>();
    }

    public static class Translation {
        public String translatedText;
    }

    @Override
    public String toString() {
        return data.translations.isEmpty() ? "[]" : "[" + data.translations.get(0).translatedText + ", ...]";
    }
}
