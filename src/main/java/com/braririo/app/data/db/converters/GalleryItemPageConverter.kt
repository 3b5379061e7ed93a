/*
 * Reuses ListConverter's JSON mapping for gallery image models; its superclass type argument fixes
 * the element type.
 */
package com.braririo.app.data.db.converters

import com.braririo.core.modules.bookings.bookings_activity_details.presentation.GalleryImageModel

class GalleryItemPageConverter : ListConverter<GalleryImageModel>()
