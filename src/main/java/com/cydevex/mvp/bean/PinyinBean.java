/*
 * Only the nested list is mapped; there is no success flag or message to check first.
 */
package com.cydevex.mvp.bean;

import java.util.List;

/**
 * Reply of toolbox/pinyin: one list of syllables per name sent.
 */
public class PinyinBean {

    private List<List<String>> results;

    public List<List<String>> getResults() {
        return results;
    }
}
