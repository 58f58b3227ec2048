// Stand-in for the Tencent map SDK's UiSettings: the plain map view draws no controls, so these change nothing.
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setCompassExtraPadding(int left, int top) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setScaleViewEnabled(boolean enabled) {
    }

    public void setLogoSize(int size) {
    }

    public void setLogoPosition(int position) {
    }
}
