/*
 * Keeps one shared converter whose pinyin4j output format is fixed once, in the private
 * constructor. toPinyin walks the text one char at a time. For a Han character it appends the
 * first reading; for any other character it appends the character itself.
 */
package cn.alvarel.alvarel2b.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Turns Chinese names into lower-case toneless pinyin (pinyin4j), e.g. "张伟" -> "zhangwei";
 * other characters are kept as they are.
 */
public class CharacterParser {

    private static final CharacterParser instance = new CharacterParser();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so 绿 comes out as lv.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static CharacterParser getInstance() {
        return instance;
    }

    /**
     * A null text throws NullPointerException; an empty text gives an empty string.
     */
    public String toPinyin(String text) {
        StringBuilder pinyin = new StringBuilder();
        // Works per UTF-16 char, so a character outside the basic plane is split into two
        // surrogates, and each is copied through unchanged.
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // A bad format combination only prints a trace; readings stays null and the
                // character is kept as is.
                e.printStackTrace();
            }
            // The first reading is used for characters with several (多音字).
            pinyin.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c));
        }
        return pinyin.toString();
    }
}
