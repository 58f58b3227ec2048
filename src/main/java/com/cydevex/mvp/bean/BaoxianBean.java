/*
 * A mutable holder filled through setters, one per insurance line; count stores the finished
 * display text rather than a number, so it cannot be summed.
 */
package com.cydevex.mvp.bean;

/**
 * One insurance line of a passenger, as shown by TrainBaoxianAdapter: name and "¥price/份 xcount" text.
 */
public class BaoxianBean {

    private String name;
    private String count;
    private boolean separate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setSeparate(boolean separate) {
        this.separate = separate;
    }
}
