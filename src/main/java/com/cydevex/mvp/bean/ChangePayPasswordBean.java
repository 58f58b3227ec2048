/*
 * Carries a success flag plus two message fields; toString prints all three and shows nulls as
 * 'null'.
 */
package com.cydevex.mvp.bean;

/**
 * Reply of my/rPayPwd (change pay password).
 */
public class ChangePayPasswordBean {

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
        // For example, success true and msg "ok" give ChangePayPasswordBean{success=true,
        // msg='ok', customMsg='null'}.
        return "ChangePayPasswordBean{success=" + success + ", msg='" + msg + "', customMsg='" + customMsg + "'}";
    }
}
