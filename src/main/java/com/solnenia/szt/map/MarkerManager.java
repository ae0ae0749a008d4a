/*
 * Static list shared by all screens; clearMarkers takes each marker off the map, then empties the
 * list.
 */
package com.solnenia.szt.map;

import com.amap.api.maps2d.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * 共享的地图标记，离开地图界面时清除
 */
public class MarkerManager {
    private static final List<Marker> markers = new ArrayList<>();

    public static void clearMarkers() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }
}
