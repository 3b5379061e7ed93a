/*
 * Key and value pair attached to a tracking event as a parameter.
 */
package com.braririo.core.app.data.track_events

import com.braririo.core.app.data.models.CoreBaseModel

class TrackParametersModel(val key: String, val value: String) : CoreBaseModel()
