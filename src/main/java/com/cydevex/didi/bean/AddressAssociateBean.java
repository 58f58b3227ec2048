/*
 * Plain holder of one address suggestion: its area, address text, coordinates, city and display
 * name. Every field has a getter and a setter, and until they are set the fields hold 0, 0.0 or
 * null.
 */
package com.cydevex.didi.bean;

/**
 * One address suggestion of the car start/end place search (results.place_data[]).
 */
public class AddressAssociateBean {

    private int area;
    private String address;
    /**
     * Coordinates are doubles that default to 0.0, so an unset position reads as 0,0 and not as
     * missing.
     */
    private double lng;
    private double lat;
    private String city;
    /**
     * displayname is kept separately from address; both are stored exactly as given.
     */
    private String displayname;

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }
}
