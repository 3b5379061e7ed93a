package com.braririo.core.modules.bookings.booking_process_passenger_type.presentation

/**
 * JvmName keeps the two overloads from clashing, since both erase to the same JVM signature for
 * List.
 */
@JvmName("total")
fun List<Int>.total() = sum()

@JvmName("total2")
fun List<Double>.total() = sum()
