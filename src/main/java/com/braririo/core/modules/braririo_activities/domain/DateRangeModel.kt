/*
 * Holds a date range whose start and end dates may each be null.
 */
package com.braririo.core.modules.braririo_activities.domain

import com.braririo.core.app.data.models.CoreBaseModel
import org.joda.time.LocalDate

data class DateRangeModel(

    var fromDate: LocalDate?,
    var toDate: LocalDate?

) : CoreBaseModel()
