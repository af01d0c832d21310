/*
 * Builds share links: one wraps any URL in the app domain's redirect endpoint with the target
 * URL-encoded, and the other builds a feed link for the current language that ends in an access
 * code derived from the feed id.
 */
package com.evratix.thinksnsplus.utils;

import com.evratix.baseproject.config.ApiConfig;
import com.evratix.baseproject.utils.LanguageUtils;
import com.evratix.common.utils.ConvertUtils;

/**
 * @Describe 本地分享工具类
 */

public class TSShareUtils {

    public static String convert2ShareUrl(String url) {
        return ApiConfig.APP_DOMAIN + "redirect?target=" + ConvertUtils.urlencode(url);
    }


    public static String getShareURL(Long id) {
        try {
            StringBuilder s = new StringBuilder(ApiConfig.H5ApiConfig.APP_PATH_THIRD_SHAREURL + "/lang/" + LanguageUtils.getLanguage() + "/feed/");
            // Characters 8 to 23 of the MD5 of a fixed prefix plus the id give a 16-character
            // code.
            String access = ConvertUtils.getStringMD5("SHARE_KEY_PLACEHOLDER" + id).substring(8, 24);
            // A null id or one outside the int range makes parseInt throw, and the method then
            // returns an empty string.
            String hexString = Integer.toHexString(Integer.parseInt(String.valueOf(id)));
            int length = hexString.length();
            // the hex id is inserted into the hash at the position given by its own length
            StringBuilder stringBuilder = new StringBuilder(access);
            // For example, id 255 gives hex "ff" of length 2, so "ff" goes after the first two
            // code characters, for 18 characters in all.
            stringBuilder.insert(length, hexString);
            access = stringBuilder.toString();
            s.append(access);

            return s.toString();
        } catch (Exception e) {
        }
        return "";
    }
}
