// Stand-in for the Tencent map SDK's MarkerOptions: what a new marker looks like and where it stands.
package com.tencent.tencentmap.mapsdk.maps.model;

public class MarkerOptions {

    LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }
}
