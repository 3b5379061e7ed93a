/*
 * Holds the city and the origin and destination zone ids for one vehicle lookup.
 */
package com.braririo.core.modules.transfers.domain.models

import com.braririo.core.app.data.models.CoreBaseModel

class CoreGetTransferVehiclesBetweenZonesRequestModel(val cityId: Int, val zoneFromId: Int, val zoneToId: Int): CoreBaseModel()
