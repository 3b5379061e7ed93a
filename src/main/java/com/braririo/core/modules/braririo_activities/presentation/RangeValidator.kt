/*
 * Limits the days a Material date picker accepts: first from minDate to maxDate, then, after its
 * second check, to a window counted in days from a stored date.
 */
package com.braririo.core.modules.braririo_activities.presentation

import android.os.Parcel
import android.os.Parcelable

import com.google.android.material.datepicker.CalendarConstraints

class RangeValidator(
    private val minDate: Long,
    private val maxDate: Long,
    private val daysBetweenDateRange: Int
) : CalendarConstraints.DateValidator {

    // -1: nothing checked yet, 0: waiting for the first selected date, >0: selected date
    private var selectDate = -1L

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeLong(minDate)
        dest?.writeLong(maxDate)
        dest?.writeInt(daysBetweenDateRange)
    }

    override fun isValid(date: Long): Boolean {

        // The first call only moves the state to 0; the second call stores its own date, and later
        // calls leave it unchanged.
        when(selectDate){
            -1L -> selectDate = 0
            0L -> selectDate = date
        }

        when(selectDate){
            in 1..Long.MAX_VALUE -> {
                // maxDate no longer applies here: with 7 days and a stored 1,000,000,000, dates
                // from minDate up to 1,604,800,000 pass.
                return (minDate <= date) && (selectDate + (daysBetweenDateRange.toLong() * MILLIS_DAY)) >= date
            }
            else -> return date in minDate..maxDate
        }
    }

    companion object CREATOR : Parcelable.Creator<RangeValidator> {

        const val MILLIS_DAY = 86400000

        override fun createFromParcel(parcel: Parcel): RangeValidator {
            return RangeValidator(parcel)
        }

        override fun newArray(size: Int): Array<RangeValidator?> {
            return arrayOfNulls(size)
        }
    }
}
