/*
 * Fixed endpoint strings. systemTime, planeOrders and trainOrders are built by appending a path to
 * URL, so changing URL moves all three.
 */
package com.galnovel.utils;

/** Server addresses of the older screens (loopj calls). */
public class Port {
    public static final String URL = "https://www.app-host.example/api/";
    /** Car-hailing proxy on the same backend; paths are appended with a leading '/'. */
    public static final String CAR_URL = "https://www.app-host.example/api/car";
    public static final String systemTime = URL + "system/sysdate";
    public static final String planeOrders = URL + "planeOrders";
    public static final String trainOrders = URL + "trains";
}
