/*
 * Empty CoreBaseModel subtype that adds no fields or behavior of its own.
 */
package com.braririo.core.modules.braririo_activities.presentation

import com.braririo.core.app.data.models.CoreBaseModel

class CoreLoadMoreModel : CoreBaseModel()
