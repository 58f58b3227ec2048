// Stand-in for the Tencent map SDK's CameraUpdate: a camera move, applied by TencentMap.moveCamera.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class CameraUpdate {

    private final CameraPosition position;
    private final LatLng center;

    CameraUpdate(CameraPosition position, LatLng center) {
        this.position = position;
        this.center = center;
    }

    /** The camera after this move; a position without a target keeps the current centre. */
    CameraPosition apply(CameraPosition current) {
        if (center != null) {
            // Zoom and tilt are kept, whereas the Tencent SDK's bounds move also zooms to fit the
            // bounds.
            return new CameraPosition(center, current.zoom, current.tilt);
        }
        return new CameraPosition(position.target != null ? position.target : current.target, position.zoom, position.tilt);
    }
}
