package com.braririo.core.modules.cart.data.models.api

import com.braririo.core.app.data.models.CoreBaseModel

/**
 * Shared shape for booked categories; subclasses override id and quantity to attach their JSON
 * mappings.
 */
abstract class CoreAbsBookingScheduleCategoryModel(
    open val id: Int,
    open val quantity: Int
) : CoreBaseModel()
