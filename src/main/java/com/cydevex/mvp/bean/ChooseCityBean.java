/*
 * Mutable holder whose setters let a list toggle the chosen city. isChoose is a String, so checks
 * must compare it with equals against "1", not with ==.
 */
package com.cydevex.mvp.bean;

/**
 * One city of the train change dialog; isChoose is "1" for the chosen city, else "0".
 */
public class ChooseCityBean {

    private String name;
    private String isChoose;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsChoose() {
        return isChoose;
    }

    public void setIsChoose(String isChoose) {
        this.isChoose = isChoose;
    }
}
