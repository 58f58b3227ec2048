/*
 * A plain city record with code, key, spellings and a hotline flag. Its fields have only getters,
 * so instances come from reflective parsing and stay read-only.
 */
package com.cydevex.mvp.bean;

/**
 * One city of the bus city map (letter or "HOTLINE" -> cities).
 */
public class BusCityBean {

    private String cityCode;
    private String cityKey;
    private String departureType;
    private String firstSpell;
    /**
     * A primitive, so a city whose entry lacks the flag reads as false.
     */
    private boolean hotline;
    private String name;
    private String nameEn;
    private String nameShort;

    public String getCityCode() {
        return cityCode;
    }

    public String getCityKey() {
        return cityKey;
    }

    public String getDepartureType() {
        return departureType;
    }

    public String getFirstSpell() {
        return firstSpell;
    }

    public boolean isHotline() {
        return hotline;
    }

    public String getName() {
        return name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNameShort() {
        return nameShort;
    }
}
