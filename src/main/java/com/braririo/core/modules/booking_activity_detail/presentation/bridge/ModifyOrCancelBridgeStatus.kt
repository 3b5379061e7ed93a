/*
 * Names the integer status codes, with each constant carrying its number in value.
 */
package com.braririo.core.modules.booking_activity_detail.presentation.bridge

enum class ModifyOrCancelBridgeStatus(val value: Int) {
    NONE(0),
    MODIFY(1),
    CANCEL(2)
}
