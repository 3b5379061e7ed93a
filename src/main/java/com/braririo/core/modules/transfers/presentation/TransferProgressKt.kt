package com.braririo.core.modules.transfers.presentation

/**
 * Unknown or unmatched keys fall back to ZONE.
 */
internal fun String.getTransferIconStyle(): TransferIconStyle {
    TransferIconStyle.values().forEach {
        if (it.key == this) {
            return it
        }
    }
    return TransferIconStyle.ZONE
}
