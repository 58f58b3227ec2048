/*
 * Converts text to lower-case pinyin without tones through pinyin4j, one character at a time, and
 * keeps any character it cannot convert as it is. A null input gives an empty result instead of
 * throwing.
 */
package com.galnovel.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

    /** Chinese characters to lower-case pinyin without tones ("张三" → "zhangsan"); other characters stay. */
    public static String getPingYin(String src) {
        if (src == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes the ü vowel as v.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder sb = new StringBuilder();
        for (char c : src.toCharArray()) {
            String[] py = null;
            // Only the basic CJK range is looked up; letters and digits pass through unchanged, so
            // "张三A" gives "zhangsanA" with the A still upper-case.
            if (Character.toString(c).matches("[\\u4E00-\\u9FA5]")) {
                try {
                    py = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            }
            // A character with several readings takes the first one pinyin4j lists, and a null or
            // empty array keeps the original character.
            sb.append(py != null && py.length > 0 ? py[0] : String.valueOf(c));
        }
        return sb.toString();
    }
}
