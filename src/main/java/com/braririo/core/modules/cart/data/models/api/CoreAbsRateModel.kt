/*
 * Shared base for rate models: an id plus per-category quantities, which subclasses override with
 * their Gson-mapped properties.
 */
package com.braririo.core.modules.cart.data.models.api

import com.braririo.core.app.data.models.CoreBaseModel

abstract class CoreAbsRateModel(
    open val id: Int,
    open val categories: List<CoreBookingScheduleCategoryModel>
) : CoreBaseModel()
