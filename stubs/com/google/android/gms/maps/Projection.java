// Stand-in for com.google.android.gms.maps.Projection (play-services-maps): the served projection asks the
// Google Play services renderer. This one computes the Web Mercator projection of the stand-in map's
// camera (target, zoom) over the map view's size; tilt and bearing are not modelled.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.graphics.PointF;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    /** Width of the whole world at zoom 0, in dp. */
    static final double TILE_SIZE_DP = 256.0;
    private static final double MAX_LATITUDE = 85.05112878;

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final float density;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.density = density;
    }

    public VisibleRegion getVisibleRegion() {
        LatLng farLeft = fromScreen(0, 0);
        LatLng farRight = fromScreen(width, 0);
        LatLng nearLeft = fromScreen(0, height);
        LatLng nearRight = fromScreen(width, height);
        LatLngBounds bounds = new LatLngBounds(
                new LatLng(nearLeft.latitude, nearLeft.longitude),
                new LatLng(farRight.latitude, farRight.longitude));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }

    /** Screen position (pixels from the view's top left) of a point. */
    PointF toScreen(LatLng latLng) {
        double scale = worldSize(camera.zoom, density);
        double dx = x(latLng.longitude) - x(camera.target.longitude);
        // Take the shorter way round the world.
        if (dx > 0.5) dx -= 1;
        if (dx < -0.5) dx += 1;
        double dy = y(latLng.latitude) - y(camera.target.latitude);
        return new PointF((float) (width / 2.0 + dx * scale), (float) (height / 2.0 + dy * scale));
    }

    public Point toScreenLocation(LatLng latLng) {
        PointF p = toScreen(latLng);
        return new Point(Math.round(p.x), Math.round(p.y));
    }

    /**
     * This is package-private here; the real Projection offers it as the public
     * fromScreenLocation(Point).
     */
    LatLng fromScreen(float px, float py) {
        double scale = worldSize(camera.zoom, density);
        double x = x(camera.target.longitude) + (px - width / 2.0) / scale;
        double y = y(camera.target.latitude) + (py - height / 2.0) / scale;
        return new LatLng(latitude(y), longitude(x));
    }

    // Web Mercator helpers: x and y run from 0 to 1 over the world, y grows southwards.

    static double worldSize(float zoom, float density) {
        return TILE_SIZE_DP * density * Math.pow(2, zoom);
    }

    static double x(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    static double y(double latitude) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double x) {
        double lng = x * 360.0 - 180.0;
        lng = ((lng + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        return lng;
    }

    static double latitude(double y) {
        return Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2);
    }
}
