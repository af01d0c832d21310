/*
 * Converts Chinese text to pinyin through pinyin4j; characters pinyin4j cannot spell, or outside
 * the basic CJK range where a range check is used, pass through unchanged. Two methods take the
 * first reading of each character: one keeps initials only, one keeps full toneless syllables. The
 * two polyphone methods build, per character index, every combination of readings so far. They
 * then append each final combination followed by "-" after the pass-through characters.
 */
package com.renvenix.diagnose.utils;

import android.text.TextUtils;

import com.evratix.common.utils.MLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

/**
 * Description:汉字转换成拼音
 */
public class PinyinUtils {

    /**
     *功能：获取汉字串拼音首字母，英文字符不变
     * @param chinese 汉字串
     * @return 汉语拼音首字母
     */
    public static String toPinyinInitials(String chinese) {
        String pinyinName = "";
        try {
            if (!TextUtils.isEmpty(chinese)) {
                char[] nameChar = chinese.toCharArray();
                for (int i = 0; i < nameChar.length; i++) {
                    char tempChar = nameChar[i];
                    // The default format returns toned syllables such as "zhong1", but only the
                    // first letter is used, so tone digits never reach the result.
                    String[] spellings = PinyinHelper.toHanyuPinyinStringArray(tempChar);
                    if (spellings != null) {
                        // A character with several readings contributes only the initial of the
                        // first reading pinyin4j lists.
                        pinyinName += spellings[0].charAt(0);
                    } else {
                        pinyinName += tempChar;
                    }
                }
            }
        } catch (Exception e) {
            MLog.e(e.toString());
        }
        return pinyinName;
    }

    /**
     * 功能：获取汉字串拼音缩写（即每个汉字取一个拼音首字母），英文字符不变
     */
    public static String toPinyinAbbreviations(String str) {
        // For each character index, map holds every initials combination up to that character.
        // Each Chinese character extends the list stored for the previous index, so a previous
        // index with no list starts new combinations.
        Map<Integer, List<String>> map = new HashMap<>();
        String abbrStr = "";
        try {
            if (!TextUtils.isEmpty(str)) {
                for (int index = 0; index < str.length(); index++) {
                    char tempChar = str.charAt(index);
                    String[] spellings = PinyinHelper.toHanyuPinyinStringArray(tempChar);
                    if (spellings != null) {//中文
                        List<String> nList = new ArrayList<>();
                        List<String> preList = map.get(index - 1);
                        for (int i = 0; i < spellings.length; i++) {
                            // Only a reading next to one with the same initial is skipped, so
                            // readings with the same initial that are not next to each other each
                            // add a combination.
                            if (i > 0 && String.valueOf(spellings[i].charAt(0)).equals(String.valueOf(spellings[i - 1].charAt(0))))
                                continue;
                            if (preList != null) {
                                for (int j = 0; j < preList.size(); j++) {
                                    nList.add(preList.get(j) + String.valueOf(spellings[i].charAt(0)));
                                }
                            } else
                                nList.add(String.valueOf(spellings[i].charAt(0)));

                        }
                        map.put(index, nList);

                    } else {//英文
                        // Non-Chinese characters are collected at the front whatever their place,
                        // for example "a中b" gives "ab" followed by the combinations for 中.
                        abbrStr += tempChar;
                        map.put(index, map.get(index - 1));
                    }

                }
                // For example "银行", with one reading for the first character and initials y and h
                // for the second's readings, gives "yh-" and one more entry per extra distinct
                // initial. A string with no Chinese characters ends with no combination list and
                // returns only its pass-through characters.
                List<String> preList = map.get(str.length() - 1);
                if(preList!=null){
                    for(int i=0;i<preList.size();i++){
                        abbrStr += (preList.get(i)+"-");
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return abbrStr;
    }


    /**
     *功能：获取汉字串拼音，英文字符不变
     * @param chinese 汉字串
     * @return 汉语拼音
     */
    public static String toPinyin(String chinese) {
        String pinyinName = "";
        if (TextUtils.isEmpty(chinese)) {
            return "";
        }
        char[] nameChar = chinese.toCharArray();
        // Toneless lowercase output with ü written as v, so the result is plain ASCII letters for
        // spelled characters.
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
        try {
            for (char aNameChar : nameChar) {
                // Only U+4E00 to U+9FA5 is spelled; other characters, including CJK outside that
                // range, are copied as they are.
                if (Character.toString(aNameChar).matches("[\\u4E00-\\u9FA5]+")) {//utf-8汉字
                    // Only the first reading of a polyphone is used here; toPinyinWithPolyphones
                    // keeps them all.
                    pinyinName += PinyinHelper.toHanyuPinyinStringArray(aNameChar, defaultFormat)[0];
                } else {
                    pinyinName += Character.toString(aNameChar);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // If a lookup throws partway, the pinyin built up to that character is returned.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pinyinName;
    }

    /**
     *功能：获取汉字串拼音包含多音字，英文字符不变
     * @param chinese 汉字串
     * @return 汉语拼音
     */
    public static String toPinyinWithPolyphones(String chinese) {
        String pinyinName = "";
        if (TextUtils.isEmpty(chinese)) {
            return "";
        }
        Map<Integer, List<String>> map = new HashMap<>();
        char[] nameChar = chinese.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
        try {
            for (int index = 0; index < nameChar.length; index++) {
               char  aNameChar = nameChar[index];
                if (Character.toString(aNameChar).matches("[\\u4E00-\\u9FA5]+")) {//utf-8汉字
                    String spellings[] = PinyinHelper.toHanyuPinyinStringArray(aNameChar, defaultFormat);
                    List<String> nList = new ArrayList<>();
                    List<String> preList = map.get(index - 1);
                    for (int i = 0; i < spellings.length; i++) {
                        // With tones removed, readings that differ only by tone become equal, and
                        // neighbouring duplicates are dropped, for example "zhong1" and "zhong4"
                        // both give "zhong" once.
                        if (i > 0 && spellings[i].equals(spellings[i - 1]))
                            continue;
                        if (preList != null) {
                            for (int j = 0; j < preList.size(); j++) {
                                nList.add(preList.get(j) + spellings[i]);
                            }
                        } else
                            nList.add(spellings[i]);
                    }
                    map.put(index, nList);

                } else {
                    pinyinName += Character.toString(aNameChar);
                    map.put(index, map.get(index - 1));
                }
            }
            // The result is the pass-through characters, then every full-syllable combination each
            // followed by "-", so for a two-reading character the result ends in "A-B-".
            List<String> preList = map.get(nameChar.length-1);
            if(preList!=null){
                for(int i=0;i<preList.size();i++){
                    pinyinName += (preList.get(i)+"-");
                }
            }

        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pinyinName;
    }
}
