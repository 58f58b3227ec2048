/*
 * Carries a success flag plus two message fields; toString prints all three and shows nulls as
 * 'null'.
 */
package com.cydevex.mvp.bean;

/**
 * Reply of my/rPwd (change login password).
 */
public class ChangeLoginPasswordBean {

    private boolean success;
    private String msg;
    private String customMsg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getCustomMsg() {
        return customMsg;
    }

    @Override
    public String toString() {
        // For example, success false with no messages gives ChangeLoginPasswordBean{success=false,
        // msg='null', customMsg='null'}.
        return "ChangeLoginPasswordBean{success=" + success + ", msg='" + msg + "', customMsg='" + customMsg + "'}";
    }
}
