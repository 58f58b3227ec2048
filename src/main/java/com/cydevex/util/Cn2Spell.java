package com.cydevex.util;

import com.galnovel.utils.PinyinUtils;

/** Spells Chinese names in pinyin, so that names that sound the same compare equal. */
public class Cn2Spell {

    private static final Cn2Spell INSTANCE = new Cn2Spell();

    public static Cn2Spell getInstance() {
        return INSTANCE;
    }

    public String getSelling(String chs) {
        return PinyinUtils.getPingYin(chs);
    }
}
