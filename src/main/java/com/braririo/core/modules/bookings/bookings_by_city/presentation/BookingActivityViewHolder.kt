/*
 * Binds one booking row of a list: inflate looks up the row's views once, and bind then maps each
 * CoreBookingModel onto them, switching text, icons and visibility on the numeric status, the
 * rating and the review flags. A tap on the row goes to the listener passed to bind, while pay,
 * review and delete taps go to the BookingActions stored by setBookingActions. Rows are recycled,
 * so each branch in bind both shows and hides its views, and every bind must reset whatever the
 * previous booking left on screen.
 */
package com.braririo.core.modules.bookings.bookings_by_city.presentation

import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView

import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.currency.CoreCurrenciesSymbols
import com.braririo.core.app.commons.date.CoreDateUtils
import com.braririo.core.app.commons.extensions.buildImageType
import com.braririo.core.app.commons.extensions.getTextActivityType
import com.braririo.core.app.presentation.adapters.CViewHolder
import com.braririo.core.modules.bookings.old_data.models.CoreBookingModel
import com.braririo.core.modules.bookings_by_city.presentation.BookingActions
import com.braririo.kosmo.of
import com.braririo.kosmo.optional
import com.braririo.kosmo.string

/**
 * inflate must run before bind, because the lateinit view fields are only assigned there.
 */
class BookingActivityViewHolder(itemView: View) : CViewHolder<CoreBookingModel>(itemView) {

    private lateinit var container: ViewGroup
    private lateinit var imgBookingActivity: ImageView
    /**
     * Nullable, so the info icon helpers use safe calls and do nothing when this is null.
     */
    private var imgInfo: AppCompatImageView? = null
    private lateinit var tvBookingActivityName: AppCompatTextView
    private lateinit var tvBookingActivityType: AppCompatTextView
    private lateinit var imgBookingActivityType: ImageView
    private lateinit var imgLongBookingActivityType: ImageView
    private lateinit var tvBookingDate: TextView
    private lateinit var containerBookingCancelled: ViewGroup
    private lateinit var containerBookingTime: ViewGroup
    private lateinit var tvBookingTime: TextView
    private lateinit var containerKK: ViewGroup
    private lateinit var tvTotalPeople: TextView
    private lateinit var tvPeopleLabel: TextView
    private lateinit var ratingActivity: AppCompatRatingBar
    private lateinit var btnReview: Button
    private lateinit var btnPay: Button
    /**
     * Looked up with optional, so a layout without this view leaves it null and showDelete and
     * hideDelete then do nothing.
     */
    private var imgDelete: ImageView? = null

    /**
     * Starts as the default actions, so a tap before setBookingActions is called still reaches a
     * handler.
     */
    private var bookingActions: BookingActions = BookingActions.default()

    override fun inflate(itemView: View) {
        container = of(R.id.container, itemView)
        imgBookingActivity = of(R.id.imgBookingActivity, itemView)
        imgInfo = of(R.id.imgInfo, itemView)
        tvBookingActivityName = of(R.id.tvBookingActivityName, itemView)
        tvBookingActivityType = of(R.id.tvBookingActivityType, itemView)
        imgBookingActivityType = of(R.id.imgBookingActivityType, itemView)
        imgLongBookingActivityType = of(R.id.imgLongBookingActivityType, itemView)
        tvBookingDate = of(R.id.tvBookingDate, itemView)
        containerBookingTime = of(R.id.containerBookingTime, itemView)
        tvBookingTime = of(R.id.tvBookingTime, itemView)
        containerBookingCancelled = of(R.id.containerBookingCancelled, itemView)
        containerKK = of(R.id.containerKK, itemView)
        tvTotalPeople = of(R.id.tvTotalPeople, itemView)
        tvPeopleLabel = of(R.id.tvPeopleLabel, itemView)
        ratingActivity = of(R.id.ratingActivity, itemView)
        btnReview = of(R.id.btnReview, itemView)
        btnPay = of(R.id.btnPay, itemView)
        imgDelete = R.id.imgDelete.optional(itemView)
    }

    override fun bind(element: CoreBookingModel, listener: (CoreBookingModel) -> Unit) {

        // A missing URL is loaded as an empty string, so the image loader still runs.
        loadImageBookingActivity(element.activityImageUrl ?: "")

        // For status 3, a rating statusInt of 1 hides the icon, 0 shows the info icon, and any
        // other value or a null rating shows the rejected icon. For example, a null rating makes
        // both conditions false and ends in the rejected branch.
        if (element.status == 3) {
            if (element.rating != null && element.rating!!.statusInt == 1) {
                hideImgInfo()
            } else if (element.status == 3 && element.rating?.statusInt == 0) {
                showInfoIcon()
            } else {
                showRejectedIcon()
            }
        } else hideImgInfo()

        // setTime shows the time container again, which a recycled row may have hidden.
        if (element.hasTime()) {
            setTime(element.time ?: "")
        } else hideContainerTime()

        setActivityName(element.activityName ?: "")

        if (element.isCancelled) {
            showViewCancelled()
        } else hideViewCancelled()

        element.date?.let { date ->
            setDate(CoreManager.dateUtils.transform(date, CoreDateUtils.DD_MMMM_YYYY_FORMAT))
        }

        // Only statuses 1 and 2 show the people count.
        if (element.status == 1 || element.status == 2) {
            showContainerKk()
            val totalPeople = element.totalPaxes.toString()
            // getQuantityString picks the plural form from totalPaxes, so 1 and 3 can get
            // different words.
            val peopleText = CoreManager.contextLambda.invoke().resources.getQuantityString(R.plurals.people_lower, element.totalPaxes)
            showTotalPeople(totalPeople, peopleText)
        } else hideContainerKk()

        // A missing rating is shown as 0 stars rather than hiding the bar.
        if ((element.isReviewRequested && element.hasReview()) || element.isStatusReviewApproved) {
            // si hay puntuación se muestra
            setRating(element.rating?.activityRatingInt ?: 0)
        } else {
            hideRating()
        }

        // The review button appears only for status 3 with no rating object at all, so a pending
        // or rejected rating hides it.
        if (element.rating == null && element.status == 3) showBtnReview(element)
        else hideBtnReview()

        // Status 0 gets the pay and delete controls, and every other status hides them so a
        // recycled row does not keep them.
        if (element.status == 0) {
            showBtnPay(element)
            showDelete(element)
        } else {
            hideBtnPay()
            hideDelete()
        }

        setActivityType(element)
        setActivityName(element.activityName ?: "")

        // The click listener is attached for non-zero status and cleared for status 0, so a
        // recycled row never keeps the listener of an earlier booking.
        if (element.status != 0) setOnClickListener(element, listener)
        else container.setOnClickListener(null)
    }

    /**
     * The button listeners read this field when clicked, not when bound, so replacing it also
     * affects rows that are already bound.
     */
    fun setBookingActions(actions: BookingActions) {
        bookingActions = actions
    }

    private fun loadImageBookingActivity(imgUrl: String) {
        CoreManager.imageUtils.with(imgBookingActivity.context)
            .load(imgUrl)
            .into(imgBookingActivity)
    }

    private fun setActivityName(activityName: String) {
        tvBookingActivityName.text = activityName
    }

    private fun showViewCancelled() {
        containerBookingCancelled.visibility = View.VISIBLE
    }

    private fun hideViewCancelled() {
        containerBookingCancelled.visibility = View.GONE
    }

    private fun setDate(dateText: String) {
        tvBookingDate.text = dateText
    }

    private fun showContainerTime() {
        containerBookingTime.visibility = View.VISIBLE
    }

    private fun hideContainerTime() {
        containerBookingTime.visibility = View.GONE
    }

    private fun setTime(time: String) {
        showContainerTime()
        tvBookingTime.text = time
    }

    private fun showImgInfo() {
        imgInfo?.visibility = View.VISIBLE
    }

    private fun hideImgInfo() {
        // INVISIBLE keeps the icon's space in the layout, so the row does not shift when the icon
        // comes and goes.
        imgInfo?.visibility = View.INVISIBLE
    }

    private fun showInfoIcon() {
        showImgInfo()
        imgInfo?.setBackgroundResource(R.drawable.ic_info)
    }

    private fun showRejectedIcon() {
        showImgInfo()
        imgInfo?.setBackgroundResource(R.drawable.ic_rejected)
    }

    private fun showContainerKk() {
        containerKK.visibility = View.VISIBLE
    }

    private fun hideContainerKk() {
        containerKK.visibility = View.GONE
    }

    private fun showTotalPeople(totalPeople: String, peopleLabel: String) {
        tvTotalPeople.visibility = View.VISIBLE
        tvTotalPeople.text = totalPeople

        tvPeopleLabel.visibility = View.VISIBLE
        tvPeopleLabel.text = peopleLabel
    }

    private fun setRating(rating: Int) {
        ratingActivity.visibility = View.VISIBLE
        ratingActivity.rating = rating.toFloat()
    }

    private fun hideRating() {
        ratingActivity.visibility = View.GONE
    }

    /**
     * The lambda captures the model at bind time, and it is replaced on each bind, so a tap
     * reports the booking currently shown.
     */
    private fun setOnClickListener(model: CoreBookingModel, listener: (CoreBookingModel) -> Unit) {
        container.setOnClickListener { element ->
            if (element is ViewGroup) listener(model)
        }
    }


    /**
     * One activityTypeInt drives both the short image, the long image and the type label.
     */
    private fun setActivityType(model: CoreBookingModel) {
        imgBookingActivityType.buildImageType(model.activityTypeInt, isLongImage = false)
        imgLongBookingActivityType.buildImageType(model.activityTypeInt, isLongImage = true)
        tvBookingActivityType.text = model.activityTypeInt.getTextActivityType()
    }

    private fun showBtnReview(model: CoreBookingModel) {
        btnReview.visibility = View.VISIBLE
        // The listener is set again on each show so that it captures the current model.
        btnReview.setOnClickListener { element ->
            if (element is Button) bookingActions.onClickReview(model)
        }
    }

    private fun hideBtnReview() {
        btnReview.visibility = View.GONE
    }

    private fun showBtnPay(model: CoreBookingModel) {

        // A positive totalPrice shows the formatted price with its symbol. A zero or negative
        // price shows the confirm text instead.
        if (model.totalPrice > 0) {

            val currencySymbol = model.currencySymbol

            val allPrice = R.string.bookings_pay_now.string(
                CoreManager.priceUtils.formatPrice(model.totalPrice),
                currencySymbol.orEmpty()
            )

            val stringSpan = SpannableString(allPrice)

            // start and end mark the first place the symbol occurs in the formatted text. For
            // example, a one-character symbol at index 7 gives start 7 and end 8.
            val start: Int = allPrice.indexOf(currencySymbol ?: "")
            val end: Int = allPrice.indexOf(currencySymbol ?: "") + (currencySymbol?.length ?: 0)

            // The comparison ignores case, and it leaves the euro and pound symbols at full size.
            if (!currencySymbol.equals(CoreCurrenciesSymbols.EUR_SYMBOL.value, ignoreCase = true) &&
                !currencySymbol.equals(CoreCurrenciesSymbols.GBP_SYMBOL.value, ignoreCase = true)
            ) {
                // Any other symbol is drawn at three quarters of the text size, so a 16sp label
                // shows it at 12sp.
                stringSpan.setSpan(RelativeSizeSpan(0.75f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            btnPay.text = stringSpan
        } else {
            // The price branch sets a span on btnPay.text, so this branch must also set the text,
            // or a recycled row would keep the old price.
            btnPay.text = btnPay.resources.getString(R.string.confirm)
        }

        btnPay.visibility = View.VISIBLE
        // The tap goes to bookingActions and not to the row listener. bind clears the row listener
        // for status 0.
        btnPay.setOnClickListener { element ->
            if (element is Button) bookingActions.onClickPay(model)
        }
    }

    private fun hideBtnPay() {
        btnPay.visibility = View.GONE
    }

    private fun showDelete(model: CoreBookingModel) {

        // The shadowing name refers to the non-null view inside the let, so the click setup runs
        // only when the layout has the delete icon.
        imgDelete?.let { imgDelete ->
            imgDelete.visibility = View.VISIBLE
            imgDelete.setOnClickListener { element ->
                if (element is ImageView) bookingActions.onClickDelete(model)
            }
        }
    }

    private fun hideDelete() {
        imgDelete?.visibility = View.GONE
    }
}
