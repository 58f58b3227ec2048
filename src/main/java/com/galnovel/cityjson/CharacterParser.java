/*
 * Lazily created singleton that wraps an ICU transliterator and flattens Chinese text into
 * lowercase pinyin with no spaces; null input gives "".
 */
package com.galnovel.cityjson;

import android.icu.text.Transliterator;

/**
 * Turns Chinese text into pinyin without tones or spaces ("北京" gives "beijing"); other
 * characters are kept.
 */
public class CharacterParser {

    private static CharacterParser characterParser;
    /**
     * Han-Latin/Names uses the readings for names, then Latin-ASCII strips the tone marks.
     */
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin/Names; Latin-ASCII");

    public static synchronized CharacterParser getInstance() {
        if (characterParser == null) {
            characterParser = new CharacterParser();
        }
        return characterParser;
    }

    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        // Lowercasing also changes any Latin letters already in the input.
        return transliterator.transliterate(chs).replace(" ", "").toLowerCase();
    }
}
