/*
 * Declares a view holder for transfer booking details that adds nothing to what it inherits from
 * its parent holder.
 */
package com.braririo.core.modules.bookings.booking_details_completed.presnetation

import android.view.View
import com.braririo.core.modules.bookings.booking_completed.presentation.CoreDetailBookingActivityViewHolder

class DetailBookingTransferViewHolder(itemView: View): CoreDetailBookingActivityViewHolder(itemView) {

}
