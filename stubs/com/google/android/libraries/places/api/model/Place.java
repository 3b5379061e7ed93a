// Stand-in for com.google.android.libraries.places.api.model.Place (Places SDK, not served by Maven Central):
// a place and the fields a request can ask for.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public abstract class Place {

    public enum Field {
        ID,
        NAME,
        LAT_LNG
    }

    public abstract String getName();

    public abstract LatLng getLatLng();
}
