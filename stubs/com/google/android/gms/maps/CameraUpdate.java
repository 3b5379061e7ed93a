// Stand-in for com.google.android.gms.maps.CameraUpdate (play-services-maps): the served update is an
// opaque handle from the Google Play services renderer. This one holds the camera move itself, worked
// out against the stand-in GoogleMap it is applied to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    /** Works out the camera position a move ends at, for the map it is applied to. */
    interface Move {
        CameraPosition from(GoogleMap map);
    }

    private final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }

    CameraPosition target(GoogleMap map) {
        return move.from(map);
    }
}
