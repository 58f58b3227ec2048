/*
 * Carries the verification result as text, plus a position that the class only stores and returns.
 * position stays 0 until setPosition is called.
 */
package com.cydevex.mvp.bean;

/**
 * Reply of node/gov-verify. position is not in the reply: the presenter sets it from the tag.
 */
public class JudgeIsServantBean {

    private String results;
    private int position;

    public String getResults() {
        return results;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
