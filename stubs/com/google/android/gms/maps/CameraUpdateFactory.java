// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (play-services-maps): the served factory
// needs the Google Play services renderer to be initialised and throws without it. This one builds the
// camera moves the app asks for, using the Web Mercator maths of the stand-in Projection.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        if (latLng == null) throw new NullPointerException("latLng must not be null");
        return new CameraUpdate(map -> {
            CameraPosition now = map.getCameraPosition();
            return new CameraPosition(latLng, zoom, now.tilt, now.bearing);
        });
    }

    /**
     * Centres the bounds in a box of width x height pixels, leaving padding pixels on each side, at the
     * highest zoom that shows all of them.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        if (bounds == null) throw new NullPointerException("bounds must not be null");
        return new CameraUpdate(map -> {
            double west = Projection.x(bounds.southwest.longitude);
            double east = Projection.x(bounds.northeast.longitude);
            if (east < west) east += 1; // crosses the antimeridian
            double north = Projection.y(bounds.northeast.latitude);
            double south = Projection.y(bounds.southwest.latitude);
            double spanX = east - west;
            double spanY = south - north;
            double base = Projection.worldSize(0f, map.density());
            double fitX = spanX > 0 ? (width - 2.0 * padding) / (spanX * base) : Double.MAX_VALUE;
            double fitY = spanY > 0 ? (height - 2.0 * padding) / (spanY * base) : Double.MAX_VALUE;
            double fit = Math.min(fitX, fitY);
            if (fit <= 0) throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int, int, int): View size is too small after padding is applied.");
            float zoom = fit == Double.MAX_VALUE ? Float.MAX_VALUE : (float) (Math.log(fit) / Math.log(2));
            LatLng center = new LatLng(Projection.latitude((north + south) / 2), Projection.longitude((west + east) / 2));
            CameraPosition now = map.getCameraPosition();
            // Keeps the current tilt and bearing, unlike the real factory, whose bounds update
            // sets both to 0.
            return new CameraPosition(center, zoom, now.tilt, now.bearing);
        });
    }
}
