/*
 * Holds the city and origin zone ids for one zones-from-another-zone lookup.
 */
package com.braririo.core.modules.transfers.domain.models

import com.braririo.core.app.data.models.CoreBaseModel

class CoreGetTransferZonesFromAnotherZoneRequestModel(val cityId: Int, val zoneFromId: Int): CoreBaseModel()
