// Stand-in for the Tencent location SDK's TencentLocationRequest: how often to report, and how much detail.
package com.tencent.map.geolocation;

public class TencentLocationRequest {

    private long interval = 10000;
    private int requestLevel;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        // The level is only printed, so every fix carries city, name and address, unlike the lower
        // levels of the Tencent SDK.
        this.requestLevel = requestLevel;
        return this;
    }

    long getInterval() {
        return interval;
    }

    @Override
    public String toString() {
        return "interval=" + interval + "ms, level=" + requestLevel;
    }
}
