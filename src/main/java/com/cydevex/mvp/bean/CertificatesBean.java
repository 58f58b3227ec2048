/*
 * A plain mutable pair of display name and code built through setters; both stay null until set,
 * so each entry must be filled before display.
 */
package com.cydevex.mvp.bean;

/**
 * One ID document type of the hotel guarantee screen: shown name and the code sent as idType.
 */
public class CertificatesBean {

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
