/*
 * Holds one car-service city: its id, name and two spellings.
 */
package com.cydevex.didi.bean;

/**
 * One city of the car service city list (results[].cities[]).
 */
public class CarCityNameBean {

    /**
     * Only name has a getter; cityid and the two spellings can be set but not read back through
     * this class.
     */
    private String cityid;
    private String name;
    private String nameFullSpell;
    private String nameFirstSpell;

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameFullSpell(String nameFullSpell) {
        this.nameFullSpell = nameFullSpell;
    }

    public void setNameFirstSpell(String nameFirstSpell) {
        this.nameFirstSpell = nameFirstSpell;
    }
}
