/*
 * results is text, so using it as a time means Long.parseLong(results), which throws on null or
 * non-digit text. Check success first.
 */
package com.cydevex.mvp.bean;

/**
 * Server time (system/sysdate); results is epoch milliseconds, read as text.
 */
public class SystemDateBean {

    private boolean success;
    private String results;

    public boolean isSuccess() {
        return success;
    }

    public String getResults() {
        return results;
    }
}
