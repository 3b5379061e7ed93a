/*
 * Gives the delete call its own response type, adding nothing to CoreDefaultApiResponse.
 */
package com.braririo.core.modules.bookings.bookings_by_city.data.api

import com.braririo.core.app.data.api.CoreDefaultApiResponse

class DeleteBookingResponseModel : CoreDefaultApiResponse() {
}
