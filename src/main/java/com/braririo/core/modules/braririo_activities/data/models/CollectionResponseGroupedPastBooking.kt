/*
 * Declares a subtype here that adds nothing to CoreCollectionResponseGroupedPastBooking.
 */
package com.braririo.core.modules.braririo_activities.data.models

import com.braririo.core.modules.bookings.old_data.models.CoreCollectionResponseGroupedPastBooking

class CollectionResponseGroupedPastBooking : CoreCollectionResponseGroupedPastBooking()
