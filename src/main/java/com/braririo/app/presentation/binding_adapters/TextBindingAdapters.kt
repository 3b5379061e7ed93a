/*
 * Data-binding adapters that turn numbers into display text. An activity type becomes a label
 * using the same type ranges as the icon adapter, a duration in minutes becomes days or hours, and
 * a price with a currency symbol becomes a price string or the free label.
 */
package com.braririo.app.presentation.binding_adapters

import android.text.TextUtils
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.braririo.R
import com.braririo.app.presentation.utils.CommonUtils

import java.util.concurrent.TimeUnit

import kotlin.math.floor

class TextBindingAdapters {

    companion object {

        @BindingAdapter("activity_type_detail")
        @JvmStatic fun setActivityType(textView: TextView, type: Int) {
            // A type that matches no branch leaves the existing text untouched.
            when {
                type == 1 || type in 10..19 -> textView.text = textView.resources.getString(R.string.spanish)
                type == 20 || type in 100..109 -> textView.text = textView.resources.getString(R.string.english)
                type in 200..209 -> textView.text = textView.resources.getString(R.string.portuguese)
                type in 300..309 -> textView.text = textView.resources.getString(R.string.frances)
                type in 400..409 -> textView.text = textView.resources.getString(R.string.italian)
                type == 50 -> textView.text = textView.resources.getString(R.string.meal)
                type == 51 -> textView.text = textView.resources.getString(R.string.transport_and_meal)
                type == 60 -> textView.text = textView.resources.getString(R.string.ticket)
                type == 61 -> textView.text = textView.resources.getString(R.string.bus_and_ticket)
                type == 70 -> textView.text = textView.resources.getString(R.string.transport_and_accommodation)
                type == 80 -> textView.text = textView.resources.getString(R.string.only_transport)
                type == 90 -> textView.text = textView.resources.getString(R.string.only_music)
            }
        }

        @BindingAdapter("duration")
        @JvmStatic fun setDuration(textView: TextView?, durationInMinutes: Float) {
            if (textView == null) return

            // Minutes are truncated to a Long before conversion, so the day count is whole: 2880
            // gives 2 days, while 1439 gives 0 and falls through to hours.
            val timeInDays = TimeUnit.MINUTES.toDays(durationInMinutes.toLong())
            val (time: Float, durationFormat: Int) = if (timeInDays > 0) {
                timeInDays.toFloat() to R.string.time_in_days_without_decimals
            } else {
                // Hours keep their fraction. For example, 90 minutes gives 1.5 and uses the
                // with-decimals format, while 120 gives 2.0, which equals its floor and uses the
                // no-decimals format.
                durationInMinutes/60 to  if ((durationInMinutes/60).toDouble()
                        == floor((durationInMinutes/60).toDouble()))
                    R.string.time_in_hours_without_decimals else R.string.time_in_hours_with_decimals
            }

            // The time is passed as a Float to the chosen string resource as its only format
            // argument.
            textView.text = textView.context.getString(durationFormat, time)
        }

        @BindingAdapter(value = ["price", "currency"])
        @JvmStatic fun setPrice(textView: TextView, price: Double, currencySymbol: String?) {
            // A null or empty symbol becomes an empty suffix, so the literal text null is never
            // shown.
            val currency = if (TextUtils.isEmpty(currencySymbol)) "" else currencySymbol
            // Zero and negative prices show the free label; otherwise the symbol follows the
            // formatted price directly, with no space.
            val text = if (price > 0) ("${CommonUtils.formatPrice(price)}$currency") else textView.resources.getString(R.string.gratis)
            textView.text = text
        }
    }
}
