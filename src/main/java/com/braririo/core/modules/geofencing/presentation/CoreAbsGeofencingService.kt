package com.braririo.core.modules.geofencing.presentation

import android.app.IntentService

/**
 * Listener for geofence transition changes.
 *
 * Receives geofence transition events from Location Services in the form of an Intent containing
 * the transition type and geofence id(s) that triggered the transition.
 */
abstract class CoreAbsGeofencingService: IntentService {

    /**
     * The name is passed on to IntentService, which uses it for its worker thread.
     */
    constructor(name: String) : super(name)

}
