// Stand-in for com.google.android.gms.maps.model.Polyline (play-services-maps): the served polyline is a
// handle on the Google Play services renderer. This one keeps the line the stand-in GoogleMap draws.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    /**
     * There are no setters here, unlike the real Polyline.
     */
    private final List<LatLng> points;
    private final int color;
    private final float width;

    public Polyline(PolylineOptions options) {
        this.points = new ArrayList<>(options.getPoints());
        this.color = options.getColor();
        this.width = options.getWidth();
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
