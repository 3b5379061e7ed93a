/*
 * Shows a list of nearby activities as rows with image, favourite state, promo text, prices with a
 * discount, rating or a novelty label, duration, language images and distance. setData stores the
 * caller's location and list and rebinds every row. onBindViewHolder reads each item's
 * favouriteActivity and passes its fields to holder setters, directly or through the private price
 * and promo helpers. Holders are inner so their click handlers read the adapter's current listener
 * at click time. The holder also supplies the add and remove animations of the AnimateViewHolder
 * interface.
 */
package com.braririo.core.modules.nearby.presentation

import android.content.Context
import android.graphics.Paint
import android.location.Location
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.recyclerview.widget.RecyclerView

import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.currency.CoreCurrenciesSymbols
import com.braririo.core.app.commons.extensions.buildImageType
import com.braririo.core.app.commons.extensions.formatDistance
import com.braririo.core.app.commons.extensions.formatRating
import com.braririo.core.app.commons.extensions.gone
import com.braririo.core.app.commons.extensions.visible
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.core.modules.favourites.presentation.CoreAbsFavouritesAdapter
import com.braririo.core.modules.location_activity.data.CoreLocationActivityModel
import com.braririo.kosmo.of
import com.braririo.kosmo.then

import java.util.concurrent.TimeUnit

import jp.wasabeef.recyclerview.animators.holder.AnimateViewHolder

import kotlin.math.floor

open class CoreNearbyActivitiesAdapter(context: Context) : CoreAbsFavouritesAdapter<CoreNearbyActivitiesAdapter.CoreNearbyActivitiesHolder>(context) {

    /**
     * Read only when a row is tapped, so taps before setListener do nothing and a later
     * setListener also covers rows already bound.
     */
    private var listener: CoreNearbyActivitiesListener? = null
    /**
     * A null list gives a count of 0; a null entry, or one whose favouriteActivity is null, is
     * counted but skipped in binding.
     */
    private var braririoActivityModelList: List<CoreLocationActivityModel?>? = null
    /**
     * Location of the last setData call; null hides the distance on every row.
     */
    private var lastLocation: Location? = null

    /**
     * Each view field is resolved lazily, on first access only, and then reused each time the
     * holder is recycled.
     */
    inner class CoreNearbyActivitiesHolder(itemView: View) : RecyclerView.ViewHolder(itemView), AnimateViewHolder {
        private val imgBraririoActivity: ImageView by lazy { of(R.id.imgBraririoActivity, itemView) }
        private val imgFavoriteBraririoActivity: AppCompatImageView by lazy { of(R.id.imgFavoriteBraririoActivity, itemView) }
        private val tvPromo: TextView by lazy { of(R.id.tvPromo, itemView) }
        private val tvName: TextView by lazy { of(R.id.tvName, itemView) }
        private val tvNewPrice: TextView by lazy { of(R.id.tvNewPrice, itemView) }
        private val tvNewPriceCurrency: TextView by lazy { of(R.id.tvNewPriceCurrency, itemView) }
        private val tvOldPrice: TextView by lazy { of(R.id.tvOldPrice, itemView) }
        private val tvOldPriceCurrency: TextView by lazy { of(R.id.tvOldPriceCurrency, itemView) }
        private val tvDiscount: TextView by lazy { of(R.id.tvDiscount, itemView) }
        private val tvNovelty: TextView by lazy { of(R.id.tvNovelty, itemView) }
        private val tvRating: TextView by lazy { of(R.id.tvRating, itemView) }
        /**
         * This field is bound to the tvNumberComments view id.
         */
        private val tvNumberReviews: TextView by lazy { of(R.id.tvNumberComments, itemView) }
        private val containerDuration: ViewGroup by lazy { of(R.id.containerDuration, itemView) }
        private val tvDuration: TextView by lazy { of(R.id.tvDuration, itemView) }
        private val imgLanguageFlag: ImageView by lazy { of(R.id.imgLanguageFlag, itemView) }
        private val imgExtras: ImageView by lazy { of(R.id.imgExtras, itemView) }
        private val tvDistance: TextView by lazy { of(R.id.tvDistance, itemView) }

        /**
         * Replaced on every bind, so a recycled row reports the item it shows now.
         */
        internal fun setOnClickListener(activity: LocalActivityModel) {
            itemView.setOnClickListener { listener?.onClick(activity) }
        }

        internal fun loadImageBraririoActivity(imgUrl: String) {
            CoreManager.imageUtils.with(imgBraririoActivity.context)
                .load(imgUrl)
                .into(imgBraririoActivity)
        }

        /**
         * Both branches set a drawable, so a recycled row never keeps the previous item's
         * favourite icon.
         */
        internal fun showFavorite(isFavorite: Boolean) {
            if (isFavorite) {
                val drawable = ContextCompat.getDrawable(imgBraririoActivity.context, R.drawable.ic_favourite_on)
                imgFavoriteBraririoActivity.setImageDrawable(drawable)
            } else {
                val drawable = ContextCompat.getDrawable(imgBraririoActivity.context, R.drawable.ic_favourite_off)
                imgFavoriteBraririoActivity.setImageDrawable(drawable)
            }
        }

        internal fun showPromoText(promoText: String) {
            tvPromo.text = promoText
            tvPromo.visibility = View.VISIBLE
        }

        internal fun hidePromoText() {
            tvPromo.visibility = View.GONE
        }

        internal fun setName(name: String) {
            tvName.text = name
        }

        internal fun setNewPrice(newPriceText: String) {
            tvNewPrice.text = newPriceText
        }

        internal fun setOldPrice(oldPriceText: String) {
            tvOldPrice.visibility = View.VISIBLE
            tvOldPrice.text = oldPriceText
        }

        /**
         * Hides the currency symbol as well, so neither part of an old price stays visible from an
         * earlier bind.
         */
        internal fun hideOldPrice() {
            tvOldPrice.visibility = View.GONE
            tvOldPriceCurrency.visibility = View.GONE
        }

        internal fun showNovelty() {
            tvNovelty.visibility = View.VISIBLE
        }

        internal fun hideNovelty() {
            tvNovelty.visibility = View.GONE
        }

        internal fun showRating(rating: Double) {
            tvRating.text = rating.formatRating()
            tvRating.visibility = View.VISIBLE
        }

        /**
         * The count selects the plural form and also fills the string's format argument, so 1 and
         * 5 reviews can read differently.
         */
        internal fun showNumberComments(numberReviews: Int) {
            tvNumberReviews.visibility = View.VISIBLE
            tvNumberReviews.text =
                tvNumberReviews.resources.getQuantityString(R.plurals.reviews, numberReviews, numberReviews)
        }

        internal fun hideRating() {
            tvRating.visibility = View.GONE
        }

        internal fun hideNumberReviews() {
            tvNumberReviews.visibility = View.GONE
        }

        /**
         * The duration is in minutes and is truncated to whole minutes for the day check. With
         * 2880, days is 2 and the days format gets 2.0. With 90, days is 0 and hours is 1.5, so
         * the decimal format is used. With 120, hours is 2.0, so the whole-hours format is used.
         * With 1500, days truncates to 1. Zero or a negative value hides the whole container.
         */
        fun setDuration(duration: Float) {
            if (duration > 0) {
                containerDuration.visible()
                val days = TimeUnit.MINUTES.toDays(duration.toLong())
                val hours: Float
                val format: Int
                if (days > 0) {
                    format = R.string.time_in_days_without_decimals
                    hours = days.toFloat()
                } else {
                    hours = duration / 60f
                    val hoursDouble = hours.toDouble()
                    format = if (hoursDouble == floor(hoursDouble)) {
                        R.string.time_in_hours_without_decimals
                    } else {
                        R.string.time_in_hours_with_decimals
                    }
                }
                tvDuration.text = tvDuration.context.getString(format, hours)
            } else {
                containerDuration.gone()
            }
        }

        internal fun setLanguageFlag(langId: Int, isLongImage: Boolean, showFlags: Boolean) {
            imgLanguageFlag.buildImageType(langId, isLongImage = isLongImage, showFlags = showFlags)
        }

        internal fun setImageExtras(type: Int, isLongImage: Boolean, showFlags: Boolean) {
            imgExtras.buildImageType(type, isLongImage = isLongImage, showFlags = showFlags)
        }

        internal fun showContainerDIstance() {
            tvDistance.visibility = View.VISIBLE
        }

        /**
         * Makes the view visible again, since onBindViewHolder may have hidden it for this
         * recycled row when no location was set.
         */
        fun setDistanceInMeters(distanceInMeters: Int) {
            showContainerDIstance()
            tvDistance.text = distanceInMeters.formatDistance()
        }

        fun setOnFavoriteActivityListener(braririoActivity: LocalActivityModel) {
            imgFavoriteBraririoActivity.setOnClickListener { listener?.onFavourite(braririoActivity) }
        }

        /**
         * Takes the percentage off the official price in the current currency and rounds it to the
         * nearest whole number. For an official price of 50 and a minimum of 40, (10 × 100 / 50)
         * gives 20, so the label reads "(-20%)". It is only called from showOldPrice, after the
         * official price is checked to be non-zero.
         */
        fun showDiscount(braririoActivity: LocalActivityModel) {
            tvDiscount.visibility = View.VISIBLE
            val officialPrice = braririoActivity.getOfficialPriceByCurrency(CoreManager.currencyUtils.getCurrentCurrencySymbol())
            val minPrice = braririoActivity.getMinPriceByCurrency(CoreManager.currencyUtils.getCurrentCurrencySymbol())
            val discount = Math.round((officialPrice - minPrice) * 100.0 / officialPrice)
            tvDiscount.text = "(-$discount%)"
        }

        fun hideDiscount() {
            tvDiscount.visibility = View.GONE
        }

        /**
         * The size is in scaled pixels, so it follows the user's font scale.
         */
        fun setTextSizeNewPriceCurrency(sp: Int) =
            tvNewPriceCurrency.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp.toFloat())

        fun setTextSizeOldPriceCurrency(sp: Int) =
            tvOldPriceCurrency.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp.toFloat())

        /**
         * Makes the currency visible again, because setNewPriceFree hides it on rows that may be
         * reused.
         */
        internal fun setNewPriceWithCurrency(newPriceText: String, currentCurrencySymbol: String) {
            tvNewPrice.text = newPriceText
            tvNewPriceCurrency.visibility = View.VISIBLE
            tvNewPriceCurrency.text = currentCurrencySymbol
        }

        internal fun setNewPriceFree() {
            tvNewPrice.setText(R.string.gratis)
            tvNewPriceCurrency.visibility = View.GONE
        }

        /**
         * The strike-through flag is ORed into the existing paint flags, so binding the same
         * holder again does not change it. hideOldPrice hides these views and leaves the flag set.
         */
        internal fun setOldPriceWithCurrency(oldPriceText: String, currentCurrencySymbol: String) {
            tvOldPrice.visibility = View.VISIBLE
            tvOldPrice.text = oldPriceText
            tvOldPrice.paintFlags = tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            tvOldPriceCurrency.visibility = View.VISIBLE
            tvOldPriceCurrency.text = currentCurrencySymbol
            tvOldPriceCurrency.paintFlags = tvOldPriceCurrency.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        /**
         * Empty: the add animation starts from whatever translation and alpha the row already has.
         */
        override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {}

        override fun preAnimateRemoveImpl(holder: RecyclerView.ViewHolder) {}

        /**
         * Passing the listener lets the animator library learn when the row's animation ends.
         */
        override fun animateAddImpl(holder: RecyclerView.ViewHolder, listener: ViewPropertyAnimatorListener) {
            // The add animation returns the row to its resting place at full opacity over
            // 2300 ms.
            ViewCompat.animate(itemView)
                .translationY(0f)
                .alpha(1f)
                .setDuration(2300)
                .setListener(listener)
                .start()
        }

        /**
         * The remove animation slides the row up by 30% of its height while fading it out, the
         * reverse of the add animation. For example, a 200 px row ends 60 px higher at alpha 0.
         */
        override fun animateRemoveImpl(holder: RecyclerView.ViewHolder, listener: ViewPropertyAnimatorListener) {
            // A negative Y moves the row upward. The height is read when the animation starts.
            val translationY = -itemView.height * 0.3f
            ViewCompat.animate(itemView)
                .translationY(translationY)
                .alpha(0f)
                .setDuration(2300)
                .setListener(listener)
                .start()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoreNearbyActivitiesHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params resolve against it.
        val view = inflater.inflate(R.layout.item_nearby_braririo_activity, parent, false)
        return CoreNearbyActivitiesHolder(view)
    }

    override fun onBindViewHolder(holder: CoreNearbyActivitiesHolder, position: Int) {
        // Runs the parent adapter's binding before the row-specific fields are set.
        super.onBindViewHolder(holder, position)
        braririoActivityModelList?.let { braririoActivityModelList ->
            braririoActivityModelList[position]?.let { item ->
                item.favouriteActivity?.let { braririoActivity ->
                    holder.showFavorite(braririoActivity.isFavourite)
                    // A transfer row uses its transferImg; when the then expression yields null,
                    // the URL comes from urlUtils.
                    holder.loadImageBraririoActivity(
                        braririoActivity.isTransfer then { braririoActivity.transferImg }
                            ?: CoreManager.urlUtils.getUrlImageBraririoActivity(braririoActivity)
                    )
                    showPromoText(holder, braririoActivity)
                    holder.setName(braririoActivity.name)
                    // The old price and discount are decided apart from the new price, so a row
                    // can show a struck-through price next to a free label.
                    showOldPrice(holder, braririoActivity)
                    showNewPrice(holder, braririoActivity)
                    holder.setLanguageFlag(braririoActivity.langId, isLongImage = false, showFlags = true)
                    // The same langId is passed as for the flag, but with the long-image and
                    // no-flags options.
                    holder.setImageExtras(braririoActivity.langId, isLongImage = true, showFlags = false)
                    // duration is passed as minutes, as setDuration expects.
                    holder.setDuration(braririoActivity.duration.toFloat())
                    holder.setOnFavoriteActivityListener(braririoActivity)
                    // Few reviews and no high rating yet: show the activity as a novelty
                    if (braririoActivity.numReviews < 4 && !(braririoActivity.rating >= 8)) {
                        // Example: 3 reviews with rating 7.5 lands here. 3 reviews with rating 8,
                        // or 10 reviews with any rating, take the else branch and show the rating
                        // and count.
                        holder.showNovelty()
                        holder.hideRating()
                        holder.hideNumberReviews()
                    } else {
                        holder.hideNovelty()
                        holder.showRating(braririoActivity.rating)
                        holder.showNumberComments(braririoActivity.numReviews)
                    }
                    holder.setOnClickListener(braririoActivity)
                    // Distance is only written when a location was passed to setData; with no
                    // location the distance view is hidden.
                    lastLocation?.let { lastLocation ->
                        val towerLocation = Location("")
                        // Missing coordinates fall back to 0.0, so such rows measure distance to
                        // latitude 0, longitude 0.
                        towerLocation.latitude = braririoActivity.latitude ?: 0.0
                        towerLocation.longitude = braririoActivity.longitude ?: 0.0
                        // distanceTo returns meters as a Float; toInt truncates, so 152.9 m
                        // becomes 152.
                        val distanceInMeters = lastLocation.distanceTo(towerLocation).toInt()
                        holder.setDistanceInMeters(distanceInMeters)
                    } ?: run {
                        // tvDistance is private to the holder and the holder has no hide method
                        // for it, so the view is looked up by id here.
                        holder.itemView.findViewById<View>(R.id.tvDistance).visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * The list is stored by reference, not copied, so later changes to it by the caller appear at
     * the next bind. notifyDataSetChanged rebinds all rows so the new location applies to each
     * distance.
     */
    fun setData(location: Location?, data: List<CoreLocationActivityModel?>) {
        lastLocation = location
        braririoActivityModelList = data
        notifyDataSetChanged()
    }

    private fun showPromoText(
        holder: CoreNearbyActivitiesHolder,
        braririoActivity: LocalActivityModel
    ) {
        // Every branch sets visibility, so promo text never carries over between recycled rows.
        if (braririoActivity.hasPromoText()) {
            holder.showPromoText(braririoActivity.promoText)
        } else {
            holder.hidePromoText()
        }
    }

    /**
     * The old price appears only when the official price is non-zero and differs from the minimum
     * price. Official 40 with minimum 30 shows a struck-through 40 and a 25% discount. Official 30
     * with minimum 30, or official 0, hides both the old price and the discount.
     */
    private fun showOldPrice(
        holder: CoreNearbyActivitiesHolder,
        braririoActivity: LocalActivityModel
    ) {
        val oldPrice = braririoActivity.getOfficialPriceByCurrency(CoreManager.currencyUtils.getCurrentCurrencySymbol())
        if (oldPrice != 0.0 && oldPrice != braririoActivity.getMinPriceByCurrency(CoreManager.currencyUtils.getCurrentCurrencySymbol())) {
            // Euro and pound symbols get 11sp; any other symbol gets 9sp.
            if (currentCurrencySymbol.equals(CoreCurrenciesSymbols.EUR_SYMBOL.value, ignoreCase = true)
                || currentCurrencySymbol.equals(CoreCurrenciesSymbols.GBP_SYMBOL.value, ignoreCase = true)
            ) {
                holder.setTextSizeOldPriceCurrency(11)
            } else {
                holder.setTextSizeOldPriceCurrency(9)
            }
            holder.setOldPriceWithCurrency(CoreManager.priceUtils.formatPrice(oldPrice), currentCurrencySymbol)
            holder.showDiscount(braririoActivity)
        } else {
            holder.hideOldPrice()
            holder.hideDiscount()
        }
    }

    private fun showNewPrice(
        holder: CoreNearbyActivitiesHolder,
        braririoActivity: LocalActivityModel
    ) {
        // A minimum price above zero shows the formatted price. Zero or a negative value shows the
        // free label without a currency.
        val newPrice = braririoActivity.getMinPriceByCurrency(CoreManager.currencyUtils.getCurrentCurrencySymbol())
        if (newPrice > 0) {
            // Euro and pound symbols get 18sp; any other symbol gets 11sp.
            if (currentCurrencySymbol.equals(CoreCurrenciesSymbols.EUR_SYMBOL.value, ignoreCase = true)
                || currentCurrencySymbol.equals(CoreCurrenciesSymbols.GBP_SYMBOL.value, ignoreCase = true)
            ) {
                holder.setTextSizeNewPriceCurrency(18)
            } else {
                holder.setTextSizeNewPriceCurrency(11)
            }
            holder.setNewPriceWithCurrency(CoreManager.priceUtils.formatPrice(newPrice), currentCurrencySymbol)
        } else {
            holder.setNewPriceFree()
        }
    }

    override fun getItemCount() = braririoActivityModelList?.size ?: 0

    /**
     * Holders read this listener when clicked, so it may be set before or after setData.
     */
    fun setListener(listener: CoreNearbyActivitiesListener) {
        this.listener = listener
    }
}
