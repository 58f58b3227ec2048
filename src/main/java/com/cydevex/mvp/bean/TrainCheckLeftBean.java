/*
 * An int field starts at 0, so an unset count reads the same as sold out.
 */
package com.cydevex.mvp.bean;

/**
 * Reply of train/trains-query/auth/check-left: results is the number of tickets left (0 = sold out).
 */
public class TrainCheckLeftBean {

    private int results;

    public int getResults() {
        return results;
    }
}
