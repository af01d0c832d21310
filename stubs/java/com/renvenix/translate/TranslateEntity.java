package com.renvenix.translate;

/**
 * Stand-in for the translation SDK's request: the text (q) and the target language.
 */
public class TranslateEntity {
    public String q;
    public String target;
}
