/*
 * Extends the core date utilities with two formatters. One is an ISO-style timestamp formatter
 * that is built once and pinned to UTC. The other is a full-date formatter that is built on each
 * call and overrides the core method.
 */
package com.braririo.app.commons.date_utils

import com.braririo.core.app.commons.date.CoreDateUtilsImpl
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

class DateUtilsImpl : CoreDateUtilsImpl() {
    private val timestampFormatString = "yyyy-MM-dd'T'HH:mm:ss"
    private var internalIsoDateFormat: DateFormat? = null
    private val dateFormat: String = "dd MMMM yyyy"


    /**
     * Built on first access and then reused. The pattern has no zone suffix, so the UTC setting is
     * the only thing that fixes how instants map to text.
     */
    val isoDateFormat: DateFormat
        get() {
            if (null == internalIsoDateFormat) {
                internalIsoDateFormat = SimpleDateFormat(timestampFormatString)
                internalIsoDateFormat!!.apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
            }
            return internalIsoDateFormat!!
        }

    override fun getFullDateFormat(calendar: Calendar): String {
        // Uses the default locale and time zone, so MMMM prints the month name in that locale.
        val sdf = SimpleDateFormat(dateFormat)
        return sdf.format(calendar.time)
    }
}
