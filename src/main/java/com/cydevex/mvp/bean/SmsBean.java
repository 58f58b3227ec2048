/*
 * success starts false, so a reply that sets nothing reads as a failure.
 */
package com.cydevex.mvp.bean;

/**
 * Reply of the code / password-reset calls: only success and msg are read.
 */
public class SmsBean {

    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
