/*
 * Read-only holder for the revoke reply; with no setters, any field the reply omits stays null.
 */
package com.cydevex.mvp.bean;

/**
 * Reply of revoking a trip order; code "200" means revoked.
 */
public class TravelOrderRevokeBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
