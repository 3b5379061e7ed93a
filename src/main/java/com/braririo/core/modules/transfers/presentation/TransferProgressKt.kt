/*
 * Finds the TransferIconStyle whose key equals the given one, falling back to ZONE otherwise.
 */
package com.braririo.core.modules.transfers.presentation

internal fun getTransferIconStyle(key: String): TransferIconStyle {
    TransferIconStyle.values().forEach {
        if (it.key == key) {
            return it
        }
    }
    return TransferIconStyle.ZONE
}
