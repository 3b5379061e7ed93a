/*
 * Gives a plain list of error strings its own named type.
 */
package com.braririo.core.modules.booking_activity_detail.data.model

class CoreBookingErrorsModel : ArrayList<String>()
