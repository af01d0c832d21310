package com.evratix.common.utils.multilanguage

import android.content.Context
import android.content.res.Configuration
import com.evratix.common.base.BaseApplication
import locale.LocaleUtils
import java.util.Locale

/**
 * The language the user picked in the app (ChangLanguageAdapter keeps it in the "CurrentLanguage"
 * preferences under "language"), applied to each screen's context. Without a pick the system
 * language stands.
 */
class MultiLanguageService private constructor() {

    /** The picked language code, or the current system one. */
    fun getCurrentLanguage(): String = savedLanguage(BaseApplication.getContext()) ?: LocaleUtils.getCurrentLanguage()

    /** A context whose resources use the picked language; the same context when none is picked. */
    fun changeContextLocale(context: Context): Context {
        val language = savedLanguage(context) ?: return context
        val locale = toLocale(language)
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    /** Keeps the language and applies it to the running resources. */
    fun changeLanguage(context: Context, language: String) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(LANGUAGE_KEY, language).commit()
        val locale = toLocale(language)
        Locale.setDefault(locale)
        val resources = context.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    private fun savedLanguage(context: Context?): String? {
        if (context == null) return null
        val language = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(LANGUAGE_KEY, null)
        return if (language.isNullOrEmpty()) null else language
    }

    /** "en", "zh_CN" or "zh-TW" to a Locale. */
    private fun toLocale(language: String): Locale {
        val parts = language.split('_', '-')
        return if (parts.size > 1) Locale(parts[0], parts[1]) else Locale(parts[0])
    }

    companion object {
        private const val PREFS_NAME = "CurrentLanguage"
        private const val LANGUAGE_KEY = "language"

        @JvmField
        val INSTANCE = MultiLanguageService()

        fun getCurrentLanguage(): String = INSTANCE.getCurrentLanguage()

        fun changeContextLocale(context: Context): Context = INSTANCE.changeContextLocale(context)

        fun changeLanguage(context: Context, language: String) = INSTANCE.changeLanguage(context, language)
    }
}
