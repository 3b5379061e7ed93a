/*
 * Steps of the transfer flow that progress can be moved to, plus UNDEFINED.
 */
package com.braririo.core.modules.transfers.presentation

enum class TransferState {
    FROM,
    TO,
    NUM_PERSONS,
    REACH_TIME,
    PICKUP_TIME,
    SAME_TRANSFER,
    SAME_CONFIRM,
    VEHICLES,
    UNDEFINED
}
