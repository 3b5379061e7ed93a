/*
 * Logs failed Play services tasks as errors and falls back to the exception itself when its
 * message is null.
 */
package com.braririo.modules.map_activities.presentation

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

internal object AutocompletePlacesFailureListener : OnFailureListener {
    override fun onFailure(exception: Exception) {
        Log.e("test", "${exception.message ?: exception}")
    }
}
