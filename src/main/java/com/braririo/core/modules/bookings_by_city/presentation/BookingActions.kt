/*
 * Declares three callbacks for review, delete and pay actions, each receiving the booking model
 * they act on.
 */
package com.braririo.core.modules.bookings_by_city.presentation

import com.braririo.core.modules.bookings.old_data.models.CoreBookingModel

interface BookingActions {

    fun onClickReview(element: CoreBookingModel)
    fun onClickDelete(element: CoreBookingModel)
    fun onClickPay(element: CoreBookingModel)

    companion object {

        // Returns an anonymous implementation whose three callbacks do nothing, usable wherever a
        // BookingActions instance is required but no reaction is needed.
        fun default(): BookingActions {
            return object : BookingActions {
                override fun onClickReview(element: CoreBookingModel) {
                }

                override fun onClickDelete(element: CoreBookingModel) {
                }

                override fun onClickPay(element: CoreBookingModel) {
                }
            }
        }
    }
}
