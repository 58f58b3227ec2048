// Stand-in for the Tencent location SDK's TencentLocation (the real SDK needs native code that the JVM can't load):
// one location fix.
package com.tencent.map.geolocation;

public class TencentLocation {

    public static final int ERROR_OK = 0;

    private final double latitude;
    private final double longitude;
    private final String city;
    private final String name;
    private final String address;

    TencentLocation(double latitude, double longitude, String city, String name, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.name = name;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAccuracy() {
        // This is a fixed value, as is the provider below, whereas the Tencent SDK reports each
        // fix's own accuracy and source.
        return 30f;
    }

    public String getProvider() {
        return "network";
    }

    public String getCity() {
        return city;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
