// Stand-in for the Tencent map SDK's BitmapDescriptor: a marker icon, here the drawable resource it comes from.
package com.tencent.tencentmap.mapsdk.maps.model;

public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
