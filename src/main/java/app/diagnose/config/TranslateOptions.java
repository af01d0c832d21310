package app.diagnose.config;

/**
 * Options of a TranslationUtil; it takes them but keeps none.
 */
public class TranslateOptions {
}
