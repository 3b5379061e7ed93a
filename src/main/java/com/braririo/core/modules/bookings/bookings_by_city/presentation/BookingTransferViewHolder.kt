/*
 * Shows one transfer booking as a list row: inflate finds the row's views, and bind then sets each
 * view's text, visibility and click handler from the booking's fields. The booking's numeric
 * status decides the info icon, the review button and the pay button. Later steps in bind can
 * override earlier ones, because the delete step and the icon step both change the same imgInfo
 * view. Button clicks go to the shared bookingActions field, while a tap on the whole row goes to
 * the listener passed to bind.
 */
package com.braririo.core.modules.bookings.bookings_by_city.presentation

import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.currency.CoreCurrenciesSymbols
import com.braririo.core.app.commons.price.CorePriceUtilsImpl
import com.braririo.core.app.presentation.adapters.CViewHolder
import com.braririo.core.modules.bookings.old_data.models.CoreBookingModel
import com.braririo.core.modules.bookings_by_city.presentation.BookingActions
import com.braririo.kosmo.of

/**
 * Every view field is lateinit, so inflate must run before bind or any helper touches them.
 */
class BookingTransferViewHolder(itemView: View):
    CViewHolder<CoreBookingModel>(itemView) {

    private lateinit var container: ViewGroup
    private lateinit var tvBookingDate: TextView
    private lateinit var imgBookingActivity: ImageView
    private lateinit var imgInfo: AppCompatImageView
    private lateinit var tvTransferFrom: AppCompatTextView
    private lateinit var tvTransferTo: AppCompatTextView
    private lateinit var containerBookingCancelled: ViewGroup
    private lateinit var btnReview: Button
    private lateinit var containerBookingTime: ViewGroup
    private lateinit var tvBookingTime: TextView
    private lateinit var ratingTransfer: RatingBar
    private lateinit var btnPay: Button
    /**
     * Starts as the default actions until setBookingActions replaces it. The click lambdas read
     * this field when clicked, not when set, so actions assigned after bind still take effect.
     */
    private var bookingActions: BookingActions = BookingActions.default()

    override fun inflate(itemView: View) {
        container = of(R.id.container, itemView)
        imgBookingActivity = of(R.id.imgBookingActivity, itemView)
        imgInfo = of(R.id.imgInfo, itemView)
        tvTransferFrom = of(R.id.tvTransferFrom, itemView)
        tvTransferTo = of(R.id.tvTransferTo, itemView)
        tvBookingDate = of(R.id.tvBookingDate, itemView)
        containerBookingTime = of(R.id.containerBookingTime, itemView)
        tvBookingTime = of(R.id.tvBookingTime, itemView)
        containerBookingCancelled = of(R.id.containerBookingCancelled, itemView)
        ratingTransfer = of(R.id.ratingTransfer, itemView)
        btnReview = of(R.id.btnReview, itemView)
        btnPay = of(R.id.btnPay, itemView)
    }

    /**
     * Each branch sets both the shown and the hidden state, because a reused row still holds the
     * last booking's visibility. A missing image URL is passed on as an empty string.
     */
    override fun bind(element: CoreBookingModel, listener: ((CoreBookingModel) -> Unit)) {
        loadImageBookingActivity(element.transferVehicle?.imageUrl ?: "")

        // For status 3 the icon depends on the rating: rating statusInt 1 hides it, 0 shows the
        // info icon, and a null rating or any other value shows the rejected icon.
        if (element.status == 3) {
            if (element.rating?.statusInt == 1) {
                hideImgInfo()
            } else if (element.status == 3 && element.rating?.statusInt == 0) {
                showInfoIcon()
            } else  {
                showRejectedIcon()
            }
        } else {
            hideImgInfo()
        }

        if (element.hasTime()) {
            setTime(element.time ?: "")
        } else {
            hideContainerTime()
        }

        setTransferFrom(element.transferFrom ?: "")

        setTransferTo(element.transferTo ?: "")

        if (element.isCancelled) {
            showViewCancelled()
        } else {
            hideViewCancelled()
        }

        // A null date skips setDate, so the date view keeps the text it last held.
        element.date?.let {
            setDate(CoreManager.dateUtils.getFullDateFormat(it))
        }

        // The rating bar appears for a requested review that has a review, or for an approved one.
        // A null rating shows 0 stars.
        if ((element.isReviewRequested && element.hasReview()) || element.isStatusReviewApproved) {
            showContainerTransferReview()
            setRatingTransfer(element.rating?.activityRatingInt ?: 0)
        } else {
            hideContainerTransferReview()
        }

        // The review button needs both status 3 and no rating at all. A rating with any statusInt
        // hides the button.
        if (element.rating == null && element.status == 3) {
            showBtnReview(element)
        } else {
            hideBtnReview()
        }

        // This runs after the icon block so that, for status 0, the delete icon replaces the
        // hidden icon. For status 3, imgInfo is left as the icon block set it.
        if (element.status == 0) {
            showBtnPay(element)
            showDelete(element)
        } else {
            if (element.status != 3) {
                hideDelete()
            }
            hideBtnPay()
        }

        setOnClickListener(element, listener)
    }

    private fun loadImageBookingActivity(imgUrl: String) {
        CoreManager.imageUtils.with(imgBookingActivity.context).load(imgUrl).into(imgBookingActivity)
    }

    private fun setTransferFrom(transferFrom: String) {
        tvTransferFrom.text = transferFrom
    }

    private fun setTransferTo(transferTo: String) {
        tvTransferTo.text = transferTo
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
        imgInfo.visibility = View.VISIBLE
    }


    /**
     * INVISIBLE keeps the icon's layout space, unlike hideDelete, which ends at GONE.
     */
    private fun hideImgInfo() {
        imgInfo.visibility = View.INVISIBLE
    }

    private fun showInfoIcon() {
        showImgInfo()
        imgInfo.setBackgroundResource(R.drawable.ic_info)
    }

    private fun showRejectedIcon() {
        showImgInfo()
        imgInfo.setBackgroundResource(R.drawable.ic_rejected)
    }
    private fun showContainerTransferReview() {
        ratingTransfer.visibility = View.VISIBLE
    }

    private fun hideContainerTransferReview() {
        ratingTransfer.visibility = View.GONE
    }

    private fun setRatingTransfer(rating: Int) {
        ratingTransfer.rating = rating.toFloat()
    }


    fun setBookingActions(actions: BookingActions) {
        bookingActions = actions
    }

    private fun setOnClickListener(model: CoreBookingModel, listener: (CoreBookingModel) -> Unit) {
        container.setOnClickListener {
            listener(model)
        }
    }

    private fun showBtnReview(model: CoreBookingModel) {
        btnReview.visibility = View.VISIBLE
        btnReview.setOnClickListener { bookingActions.onClickReview(model) }
    }

    private fun hideBtnReview() {
        btnReview.visibility = View.GONE
    }

    private fun showBtnPay(model: CoreBookingModel) {
        // Formats the price text from a string resource, the formatted total and the currency
        // symbol.
        val strPrice = String.format(
            btnPay.resources.getString(R.string.bookings_pay_now),
            CorePriceUtilsImpl().formatPrice(model.totalPrice),
            model.currencySymbol
        )

        val spannable = SpannableString(strPrice)

        // Shrink the currency symbol, except for euro and pound
        if (!model.currencySymbol.equals(CoreCurrenciesSymbols.EUR_SYMBOL.value, true)
            && !model.currencySymbol.equals(CoreCurrenciesSymbols.GBP_SYMBOL.value, true)) {
            // Sizes the first match of the symbol in the formatted text at 75%. For example, if
            // the text were "Pay 12.00 $", the span would cover index 10 to 11. A null symbol
            // gives an empty span at index 0.
            spannable.setSpan(RelativeSizeSpan(0.75f), strPrice.indexOf(model.currencySymbol ?: ""),
                strPrice.indexOf(model.currencySymbol ?: "") + (model.currencySymbol?.length ?: 0),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        btnPay.text = spannable
        btnPay.visibility = View.VISIBLE
        btnPay.setOnClickListener { bookingActions.onClickPay(model) }
    }

    private fun hideBtnPay() {
        btnPay.visibility = View.GONE
    }
    private fun showDelete(model: CoreBookingModel) {
        showImgInfo()
        imgInfo.setImageResource(R.drawable.ic_rounded_close)
        imgInfo.setOnClickListener { bookingActions.onClickDelete(model) }
    }

    /**
     * Ends at GONE, so the icon frees its layout space. This differs from hideImgInfo, which only
     * makes it INVISIBLE.
     */
    private fun hideDelete() {
        hideImgInfo()
        imgInfo.visibility = View.GONE
    }
}
