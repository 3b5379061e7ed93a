/*
 * Tags a booking as an activity or a transfer, and value holds its integer code.
 */
package com.braririo.core.modules.bookings.provider_messages.data.models

enum class CoreBookingType(val value: Int) {
	ACTIVITY(1),
	TRANSFER(2)
}
