/*
 * Binds one completed-booking activity row in a RecyclerView. Callers push the name, people count,
 * image URL, time, date and activity type into the row's views through separate setters, and
 * register a click callback that receives the booking model. Each child view is looked up from
 * itemView on first access and cached for the holder's lifetime. setTime and hideTime both set the
 * time row's visibility, so a recycled holder shows whichever state the last call chose.
 */
package com.braririo.core.modules.bookings.booking_completed.presentation

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.extensions.buildImageType
import com.braririo.core.app.commons.extensions.getTextActivityType
import com.braririo.core.modules.bookings.booking_completed.data.CoreBookingCompletedActivityModel
import com.braririo.kosmo.of

open class CoreDetailBookingActivityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so these properties must only be read from a single
     * thread, as view code on the main thread is.
     */
    private val tvBookingActivityName: TextView by lazy(LazyThreadSafetyMode.NONE) { R.id.tvBookingActivityName.of(itemView) }
    private val tvTotalPeople: TextView by lazy(LazyThreadSafetyMode.NONE) { R.id.tvTotalPeople.of(itemView) }
    private val tvPeopleLabel: TextView by lazy(LazyThreadSafetyMode.NONE) { R.id.tvPeopleLabel.of(itemView) }
    private val tvBookingTime: TextView by lazy(LazyThreadSafetyMode.NONE) { R.id.tvBookingTime.of(itemView) }
    private val tvBookingDate: TextView by lazy(LazyThreadSafetyMode.NONE) { R.id.tvBookingDate.of(itemView) }
    private val tvBookingActivityType: TextView by lazy(LazyThreadSafetyMode.NONE) { R.id.tvBookingActivityType.of(itemView) }
    private val imgBookingActivity: ImageView by lazy(LazyThreadSafetyMode.NONE) { R.id.imgBookingActivity.of(itemView) }
    private val imgBookingActivityType: ImageView by lazy(LazyThreadSafetyMode.NONE) { R.id.imgBookingActivityType.of(itemView) }
    private val imgLongBookingActivityType: ImageView by lazy(LazyThreadSafetyMode.NONE) { R.id.imgLongBookingActivityType.of(itemView) }
    private val containerBookingTime: LinearLayout by lazy(LazyThreadSafetyMode.NONE) { R.id.containerBookingTime.of(itemView) }

    fun setActivityName(name:String){
        itemView.apply {
            tvBookingActivityName.text = name
        }
    }

    fun setPeople(people:Int){
        itemView.apply {
            tvTotalPeople.text = people.toString()
            // The plural form follows the count under the device locale's rules, for example 1
            // picks the singular and 3 the plural in English, while tvTotalPeople shows the
            // digits.
            tvPeopleLabel.text = resources.getQuantityString(
                R.plurals.people_lower,
                people
            )
        }
    }

    fun loadImage(url:String){
        CoreManager.imageUtils.with(imgBookingActivity.context)
            .load(url)
            .into(imgBookingActivity)
    }

    fun setTime(time:String){
        // Visibility is set here as well as in hideTime, so a recycled holder that hid the row for
        // an earlier item shows it again.
        containerBookingTime.visibility = View.VISIBLE
        tvBookingTime.text = time
    }

    fun hideTime(){
        containerBookingTime.visibility = View.GONE
    }

    /**
     * Takes no date and only hides the time row, like hideTime, leaving tvBookingDate as it was.
     */
    fun setDate(){
        containerBookingTime.visibility = View.GONE
    }

    fun setDate(date:String){
        tvBookingDate.text = date
    }

    fun setActivityType(activityType:Int){
        itemView.apply {
            // Both type images get the same activity code and differ only in isLongImage.
            imgBookingActivityType.buildImageType(activityType, isLongImage = false)
            imgLongBookingActivityType.buildImageType(activityType, isLongImage = true)
            tvBookingActivityType.text = activityType.getTextActivityType()
        }
    }

    fun setOnClick(booking: CoreBookingCompletedActivityModel, callback:(booking:CoreBookingCompletedActivityModel)->Unit){
        // setOnClickListener replaces any earlier listener, so rebinding a recycled holder makes
        // clicks report the newly passed booking.
        itemView.setOnClickListener {
            if (it is View) {
                callback(booking)
            }
        }
    }
}
