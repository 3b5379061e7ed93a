/*
 * Warning kinds, each carrying an integer code; only one is defined.
 */
package com.braririo.core.modules.booking_activity_detail.data.model

enum class WarningsTypes(val value: Int) {
    PENDING_RESERVATION_CHANGE(1)
}
