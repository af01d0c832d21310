package com.renvenix.diagnose.module.FCAModel.wrapper;

public class LocaleInfo {
	public static String defaultLocale = "en-US";
	private String languageTag;

	public LocaleInfo(final String sLocale) {
		this.languageTag = sLocale;
	}

	public String getLanguageTag() {
		return this.languageTag;
	}

	public void setLanguageTag(final String cultureInfo) {
		this.languageTag = cultureInfo;
	}
}
