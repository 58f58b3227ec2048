// Stand-in for the Tencent location SDK's TencentLocationManager (the real SDK needs native code that the JVM can't
// load): reports, on the main thread at the request's interval, the location the system properties give:
// stub.location.lat / stub.location.lng (default: Tiananmen, Beijing), stub.location.city, .name and .address;
// without the location permission it reports an error instead, as a device would.
package com.tencent.map.geolocation;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {

    private static TencentLocationManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Runnable> updates = new HashMap<>();
    private int coordinateType;
    private Context context;

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void setCoordinateType(int coordinateType) {
        // The value is stored only and the reported coordinates are never converted, unlike the
        // Tencent SDK, which gives fixes in the chosen coordinate system.
        this.coordinateType = coordinateType;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    /** Returns 0: the request is accepted. The first fix comes at once, then one every interval. */
    public int requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener) {
        removeUpdates(listener);
        Runnable report = new Runnable() {
            @Override
            public void run() {
                if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    listener.onLocationChanged(null, 2, "no location permission");
                } else {
                    listener.onLocationChanged(currentLocation(), TencentLocation.ERROR_OK, "OK");
                }
                if (updates.get(listener) == this) {
                    handler.postDelayed(this, request.getInterval());
                }
            }
        };
        updates.put(listener, report);
        handler.post(report);
        // This is always 0, whereas the Tencent SDK returns a nonzero code when a request cannot
        // start.
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Runnable report = updates.remove(listener);
        if (report != null) {
            handler.removeCallbacks(report);
        }
    }

    private static TencentLocation currentLocation() {
        return new TencentLocation(
                Double.parseDouble(System.getProperty("stub.location.lat", "39.908823")),
                Double.parseDouble(System.getProperty("stub.location.lng", "116.397470")),
                System.getProperty("stub.location.city", "北京市"),
                System.getProperty("stub.location.name", ""),
                System.getProperty("stub.location.address", "北京市东城区东长安街"));
    }
}
