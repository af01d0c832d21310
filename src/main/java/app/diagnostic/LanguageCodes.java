/*
 * Reduces a language tag to its lowercased primary part, preferring the given code and else the
 * fallback: "zh-CN" gives "zh", "EN_us" gives "en", and blank input without a fallback gives "".
 */
package app.diagnostic;

import java.util.Locale;

import app.util3.StringUtil;

public class LanguageCodes {

	/**
	 * 获取默认语言代码(未指定语言时为空串)
	 * @return the Default Language Code
	 */
	public static String getDefaultLanguageCode(){
		return parseLanguageCode(null);
	}
	
	public static String parseLanguageCode(String languageCode){
		return parseLanguageCodeWithFallback(languageCode, null);
	}
	
	public static String parseLanguageCodeWithFallback(String languageCode, String fallbackLanguageCode){
		//提取语言代码 zh?
		String languageCodeRes = StringUtil.trimNullToEmpty(languageCode);
		String languageCodeFinal = StringUtil.trimNullToEmpty(fallbackLanguageCode);
		if(StringUtil.isBlank(languageCodeRes) == false){
			languageCodeFinal = languageCodeRes;
		}
		
		//直接横截分割
		if(languageCodeFinal.indexOf("-") >= 0){
			// Hyphen is checked first, so "zh-Hans_CN" gives "zh".
			languageCodeFinal = languageCodeFinal.split("\\-")[0];
		}else if(languageCodeFinal.indexOf("_") >= 0){
			languageCodeFinal = languageCodeFinal.split("\\_")[0];
		}
		
		return languageCodeFinal.toLowerCase(Locale.US);
	}
}
