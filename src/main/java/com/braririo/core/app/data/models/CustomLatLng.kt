/*
 * Latitude and longitude pair that inherits CoreBaseModel's JSON-based toString and clone.
 */
package com.braririo.core.app.data.models

data class CustomLatLng(
        val latitude: Double,
        val longitude: Double
        ) : CoreBaseModel()
