/*
 * Names four zone kinds, each paired with a capitalised string value.
 */
package com.braririo.core.modules.transfers.data.api

enum class CoreTransferZoneType(val value: String) {
    AIRPORT("Airport"),
    ZONE("Zone"),
    PORT("Port"),
    TRAIN("Train");
}
