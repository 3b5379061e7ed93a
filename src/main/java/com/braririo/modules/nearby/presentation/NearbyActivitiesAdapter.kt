/*
 * Binds a list of activity records into RecyclerView rows. Each row shows an image, a favourite
 * toggle, promo text, a name, prices in the current currency, language and extra icons, a
 * duration, either a rating or a novelty badge, and an optional distance from the last known
 * location. onBindViewHolder reads the row's model from the inherited activities list and calls a
 * fixed sequence of setters on the inner holder, while private helpers decide price and promo
 * visibility. The holder owns the row's views and forwards taps to the onClick and onFavourite
 * callbacks given to the constructor. Because holders are recycled, every bind must set each view
 * it shows or hides.
 */
package com.braririo.modules.nearby.presentation

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.location.Location
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.braririo.R
import com.braririo.app.commons.currencyUtils
import com.braririo.app.commons.priceUtils
import com.braririo.app.commons.urlUtils
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.extensions.buildImageType
import com.braririo.core.app.commons.extensions.formatDistance
import com.braririo.core.app.commons.extensions.formatRating
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.core.modules.nearby.presentation.AbsNearbyActivitiesAdapter
import com.braririo.kosmo.of

import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.floor

/**
 * The inner holder reaches these callbacks, which is why it is declared inner; each callback
 * receives the LocalActivityModel captured when the row was bound.
 */
class NearbyActivitiesAdapter(
    context: Context,
    private val onClick: (LocalActivityModel) -> Unit,
    private val onFavourite: (LocalActivityModel) -> Unit) : AbsNearbyActivitiesAdapter(context) {

    /**
     * Every row uses the same layout whatever the viewType; attachToRoot is false so the
     * RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NearbyActivitiesHolder {
        return NearbyActivitiesHolder(inflater.inflate(R.layout.item_nearby_braririo_activity, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The superclass bind runs first, so its handling of the holder happens before the
        // row-specific setters below.
        super.onBindViewHolder(holder, position)

        // Both the list and the row's favouriteActivity are force-unwrapped, so binding throws a
        // NullPointerException if either is null; position must lie within the inherited list.
        val activity: LocalActivityModel = activities!![position].favouriteActivity!!

        (holder as NearbyActivitiesHolder).let{

            // Each call below rewrites state the holder may carry from a previous row, so skipping
            // one would let stale content show on a recycled view.
            it.showFavorite(activity.isFavourite)
            it.loadImageBraririoActivity(urlUtils.getUrlImageBraririoActivity(activity.activity))

            showPromoText(it, activity)

            it.setName(activity.name)

            showOldPrice(it, activity)
            // Old price is handled before the new one, and each helper fetches the current
            // currency symbol on its own.
            showNewPrice(it, activity)

            // The same langId feeds both icon views with isLongImage and showFlags in opposite
            // combinations, so each view gets its own rendering from buildImageType.
            it.setLanguageFlag(activity.langId,false, true)
            it.setImageExtras(activity.langId, true, false)

            // duration is converted to Float before setDuration, which reads it as minutes.
            it.setDuration(activity.duration.toFloat())

            it.setOnFavoriteActivityListener(activity)

            // Each branch sets all three of novelty, rating and review count, so the badge and the
            // rating never show together on a reused row.
            if(activity.hasReviews()){
                it.hideNovelty()
                it.showRating(activity.rating)
                it.showNumberComments(activity.numReviews)
            } else {
                it.showNovelty()
                it.hideRating()
                it.hideNumberReviews()
            }

            // The listener is set again on every bind, so a tap reports the model bound last, not
            // one from the row this holder showed before.
            it.setOnClickListener(activity)

            // Distance is set only when a last location exists; otherwise tvDistance is not
            // touched during this bind.
            lastLocation?.run {
                // A temporary Location carries the activity's coordinates so Location.distanceTo
                // can compute metres; latitude and longitude are force-unwrapped and throw if
                // null. toInt truncates the Float result, so 1234.9 m becomes 1234.
                it.setDistance(Location("").apply {
                    latitude = activity.latitude!!
                    longitude = activity.longitude!!
                }.let { otherLocation -> this.distanceTo(otherLocation).toInt() })
            }
        }
    }

    /**
     * Shows the promo label only when hasPromoText() is true; otherwise the label is set GONE so
     * it takes no layout space.
     */
    private fun showPromoText(holder: NearbyActivitiesHolder, braririoActivity: LocalActivityModel){
        if(braririoActivity.hasPromoText())
            holder.showPromoText(braririoActivity.promoText)
        else
            holder.hidePromoText()
    }

    /**
     * An official price of exactly 0.0 in the current currency hides the old price and its
     * currency view; any other value, including a negative one, is formatted with the currency
     * symbol and shown.
     */
    private fun showOldPrice(holder: NearbyActivitiesHolder, braririoActivity: LocalActivityModel){
        braririoActivity.getOfficialPriceByCurrency(currencyUtils.getCurrentCurrencySymbol()).let{
            if(it == 0.0)
                holder.hideOldPrice()
            else
                holder.setOldPrice(priceUtils.formatPriceWithCurrencySymbol(it, currencyUtils.getCurrentCurrencySymbol()))
        }
    }

    /**
     * Prices above zero are formatted with the current currency symbol, while zero or negative
     * yields the gratis string. That string is read through tvNewPrice's resources, which is why
     * that field is internal rather than private.
     */
    private fun showNewPrice(holder: NearbyActivitiesHolder, braririoActivity: LocalActivityModel){
        braririoActivity.getMinPriceByCurrency(currencyUtils.getCurrentCurrencySymbol()).let {
            val text: String = if (it > 0) {
                priceUtils.formatPriceWithCurrencySymbol(it, currencyUtils.getCurrentCurrencySymbol())
            } else {
                holder.tvNewPrice.resources.getString(R.string.gratis)
            }
            holder.setNewPrice(text)
        }
    }

    /**
     * Holds one row's views and exposes the show and hide setters that the adapter calls during
     * binding.
     */
    inner class NearbyActivitiesHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        /**
         * Each view field is a lazy delegate: its initializer runs on first access and the result
         * is cached for the holder's lifetime, so views not used in a bind are never looked up.
         */
        private val imgBraririoActivity: ImageView by lazy { R.id.imgBraririoActivity.of(itemView) }
        private val imgFavoriteBraririoActivity: AppCompatImageView by lazy { R.id.imgFavoriteBraririoActivity.of(itemView) }
        private val tvPromo: TextView by lazy { R.id.tvPromo.of(itemView) }
        private val tvName: TextView by lazy { R.id.tvName.of(itemView) }
        internal val tvNewPrice: TextView by lazy { R.id.tvNewPrice.of(itemView) }
        private val tvNewPriceCurrency: TextView by lazy { R.id.tvNewPriceCurrency.of(itemView) }
        private val tvOldPrice: TextView by lazy { R.id.tvOldPrice.of(itemView) }
        private val tvOldPriceCurrency: TextView by lazy { R.id.tvOldPriceCurrency.of(itemView) }
        private val tvDiscount: TextView by lazy { R.id.tvDiscount.of(itemView) }
        private val tvNovelty: TextView by lazy { R.id.tvNovelty.of(itemView) }
        private val tvRating: TextView by lazy { R.id.tvRating.of(itemView) }
        /**
         * Named for reviews but bound to the tvNumberComments id.
         */
        private val tvNumberReviews: TextView by lazy { R.id.tvNumberComments.of(itemView) }
        private val tvDuration: TextView by lazy { R.id.tvDuration.of(itemView) }
        private val imgLanguageFlag: ImageView by lazy { R.id.imgLanguageFlag.of(itemView) }
        private val imgExtras: ImageView by lazy { R.id.imgExtras.of(itemView) }
        private val tvDistance: TextView by lazy { R.id.tvDistance.of(itemView) }

        internal fun setOnClickListener(activity: LocalActivityModel) {
            itemView.setOnClickListener {onClick(activity)}
        }

        /**
         * The image loads through CoreManager.imageUtils, using the image view's own context.
         */
        internal fun loadImageBraririoActivity(imgUrl: String){
            CoreManager.imageUtils.with(imgBraririoActivity.context)
                .load(imgUrl)
                .into(imgBraririoActivity)
        }

        /**
         * A drawable is set in both states on every bind, so a recycled row never keeps the
         * previous row's favourite icon.
         */
        internal fun showFavorite(isFavorite: Boolean) {
            if (isFavorite) {
                imgFavoriteBraririoActivity.setImageDrawable(
                    ContextCompat.getDrawable(
                        imgBraririoActivity.context,
                        R.drawable.ic_favourite_on
                    )
                )
            } else {
                imgFavoriteBraririoActivity.setImageDrawable(
                    ContextCompat.getDrawable(
                        imgBraririoActivity.context,
                        R.drawable.ic_favourite_off
                    )
                )
            }
        }

        internal fun showPromoText(promoText: String){
            tvPromo.text = promoText
            tvPromo.visibility = View.VISIBLE
        }

        internal fun hidePromoText(){
            tvPromo.visibility = View.GONE
        }

        internal fun setName(name: String){
            tvName.text = name
        }

        internal fun setNewPrice(newPriceText: String){
            tvNewPrice.text = newPriceText
        }

        /**
         * Only the price text is made visible; the currency view keeps whatever visibility it had,
         * which setOldPriceWithCurrency shows and hideOldPrice hides.
         */
        internal fun setOldPrice(oldPriceText: String){
            tvOldPrice.visibility = View.VISIBLE
            tvOldPrice.text = oldPriceText
        }

        /**
         * The currency view is hidden too, so an old price shown earlier with its symbol
         * disappears fully.
         */
        internal fun hideOldPrice(){
            tvOldPrice.visibility = View.GONE
            tvOldPriceCurrency.visibility = View.GONE
        }

        internal fun showNovelty(){
            tvNovelty.visibility = View.VISIBLE
        }

        internal fun hideNovelty(){
            tvNovelty.visibility = View.GONE
        }

        internal fun showRating(rating: Double){
            tvRating.text = rating.formatRating()
            tvRating.visibility = View.VISIBLE
        }

        /**
         * getQuantityString picks the plural form from numberReviews and also passes it as the
         * format argument, so 1 and 12 select different forms of R.plurals.reviews.
         */
        internal fun showNumberComments(numberReviews: Int){
            tvNumberReviews.visibility = View.VISIBLE
            tvNumberReviews.text = tvNumberReviews.resources.getQuantityString(R.plurals.reviews,
                numberReviews, numberReviews)
        }

        internal fun hideRating(){
            tvRating.visibility = View.GONE
        }

        internal fun hideNumberReviews(){
            tvNumberReviews.visibility = View.GONE
        }

        // Duration is given in minutes; shown in days when at least one day, otherwise in hours
        fun setDuration(duration: Float){
            // toLong drops fractional minutes and toDays truncates, so 2000 minutes gives 1 day,
            // not 1.39.
            val durationInDays = TimeUnit.MINUTES.toDays(duration.toLong())
            val value: Float
            val durationText: Int
            // 1500 minutes gives 1 day with the day string without decimals. 120 minutes gives 0
            // days and a value of 2.0 hours, a whole number, so the hour string without decimals
            // is used. 90 minutes gives 1.5 hours, not whole, so the string with decimals is used.
            if (durationInDays > 0) {
                value = durationInDays.toFloat()
                durationText = R.string.time_in_days_without_decimals
            } else {
                // Float division keeps fractions of an hour, unlike the day path.
                value = duration/60
                durationText = if (value.toDouble() == floor(value.toDouble())) {
                    R.string.time_in_hours_without_decimals
                } else {
                    R.string.time_in_hours_with_decimals
                }
            }
            // value is passed as a Float, so the chosen string resource receives a floating-point
            // format argument.
            tvDuration.text = tvDuration.context.getString(durationText, value)
        }

        internal fun setLanguageFlag(langId: Int, isLongImage : Boolean, showFlags : Boolean){
            imgLanguageFlag.buildImageType(langId, isLongImage = isLongImage, showFlags = showFlags)
        }

        internal fun setImageExtras(type: Int, isLongImage : Boolean, showFlags : Boolean){
            imgExtras.buildImageType(type, isLongImage = isLongImage, showFlags = showFlags)
        }

        // Maps an activity type code (language or extra) to its icon
        private fun setImageByActivityType(imageView: ImageView, type: Int, isLongImage : Boolean, showFlags : Boolean) {
            // The grey tint is looked up once per call and applied to bubble and extra icons; flag
            // icons clear the tint with null so their colours show unchanged.
            val colorStateList: ColorStateList? = ContextCompat.getColorStateList(imageView.context, R.color.grey_06)

            when(type) {
                // A branch matches either the exact code or any code in its range, so 1 and 15
                // both select this one. A code that matches no branch leaves the view's image,
                // tint and visibility unchanged.
                1, in 10..19 -> {
                    // Language icons are visible only for the short variant; with showFlags false,
                    // a tinted bubble replaces the flag.
                    imageView.visibility = if (isLongImage) View.GONE else View.VISIBLE
                    if(showFlags) {
                        imageView.setImageResource(R.drawable.ic_es)
                        ImageViewCompat.setImageTintList(imageView, null)
                    }
                    else {
                        imageView.setImageResource(R.drawable.ic_bubble)
                        ImageViewCompat.setImageTintList(imageView, colorStateList)
                    }
                }
                20, in 100..109 ->{
                    imageView.visibility = if (isLongImage) View.GONE else View.VISIBLE
                    if(showFlags) {
                        // The flag depends on the device's default locale country, compared
                        // ignoring case: "US" picks one drawable and any other country picks the
                        // other.
                        imageView.setImageResource(if (Locale.getDefault().country.equals("US", true))
                            R.drawable.ic_us
                        else
                            R.drawable.ic_gb
                        )
                        ImageViewCompat.setImageTintList(imageView, null)
                    }
                    else {
                        imageView.setImageResource(R.drawable.ic_bubble)
                        ImageViewCompat.setImageTintList(imageView, colorStateList)
                    }
                }
                in 200..209 -> {
                    imageView.visibility = if (isLongImage) View.GONE else View.VISIBLE
                    if(showFlags) {
                        // Same rule as the English branch: the flag follows the default locale's
                        // country, with "BR" choosing one drawable and every other country the
                        // other.
                        imageView.setImageResource(if (Locale.getDefault().country.equals("BR", true))
                            R.drawable.ic_br
                        else
                            R.drawable.ic_pt
                        )
                        ImageViewCompat.setImageTintList(imageView, null)
                    }
                    else {
                        imageView.setImageResource(R.drawable.ic_bubble)
                        ImageViewCompat.setImageTintList(imageView, colorStateList)
                    }
                }
                in 300..309 -> {
                    imageView.visibility = if (isLongImage) View.GONE else View.VISIBLE
                    if(showFlags) {
                        imageView.setImageResource(R.drawable.ic_fr)
                        ImageViewCompat.setImageTintList(imageView, null)
                    }
                    else {
                        imageView.setImageResource(R.drawable.ic_bubble)
                        ImageViewCompat.setImageTintList(imageView, colorStateList)
                    }
                }
                in 400..409 -> {
                    imageView.visibility = if (isLongImage) View.GONE else View.VISIBLE
                    if(showFlags) {
                        imageView.setImageResource(R.drawable.ic_it)
                        ImageViewCompat.setImageTintList(imageView, null)
                    }
                    else {
                        imageView.setImageResource(R.drawable.ic_bubble)
                        ImageViewCompat.setImageTintList(imageView, colorStateList)
                    }
                }
                50 -> {
                    imageView.visibility = if (isLongImage) View.GONE else View.VISIBLE
                    imageView.setImageResource(R.drawable.ic_meal)
                    ImageViewCompat.setImageTintList(imageView, colorStateList)
                }
                51 -> {
                    // Codes 51, 61 and 70 are visible only when isLongImage is true, the opposite
                    // of every other branch.
                    imageView.visibility = if (isLongImage) View.VISIBLE else View.GONE
                    imageView.setImageResource(R.drawable.ic_transport_meal)
                    ImageViewCompat.setImageTintList(imageView, colorStateList)
                }
                60 -> {
                    imageView.visibility = if (isLongImage) View.GONE else View.VISIBLE
                    imageView.setImageResource(R.drawable.ic_reservas)
                    ImageViewCompat.setImageTintList(imageView, colorStateList)
                }
                61 -> {
                    imageView.visibility = if (isLongImage) View.VISIBLE else View.GONE
                    imageView.setImageResource(R.drawable.ic_transport_ticket)
                    ImageViewCompat.setImageTintList(imageView, colorStateList)
                }
                70 -> {
                    imageView.visibility = if (isLongImage) View.VISIBLE else View.GONE
                    imageView.setImageResource(R.drawable.ic_transport_accomodation)
                    ImageViewCompat.setImageTintList(imageView, colorStateList)
                }
                80 -> {
                    imageView.visibility = if (isLongImage) View.GONE else View.VISIBLE
                    imageView.setImageResource(R.drawable.ic_bus)
                    ImageViewCompat.setImageTintList(imageView, colorStateList)
                }
                90 -> {
                    imageView.visibility = if (isLongImage) View.GONE else View.VISIBLE
                    imageView.setImageResource(R.drawable.ic_music)
                    ImageViewCompat.setImageTintList(imageView, colorStateList)
                }
            }
        }

        internal fun showContainerDIstance(){
            tvDistance.visibility = View.VISIBLE
        }

        /**
         * The distance view is made visible before the formatted metres are written, so any bind
         * that has a location reveals it.
         */
        fun setDistance(distanceInMeters: Int){
            showContainerDIstance()
            tvDistance.text = distanceInMeters.formatDistance()
        }

        /**
         * The favourite icon captures the bound model in the same way as the row click and passes
         * it to onFavourite on each tap.
         */
        fun setOnFavoriteActivityListener(braririoActivity: LocalActivityModel) {
            imgFavoriteBraririoActivity.setOnClickListener {
                onFavourite(braririoActivity)
            }
        }

        /**
         * The percentage is (official − min) × 100 / official, rounded to the nearest whole
         * number: an official price of 50.0 and a minimum of 40.0 give 20, shown as "(-20%)".
         */
        fun showDiscount(braririoActivity: LocalActivityModel){
            tvDiscount.visibility = View.VISIBLE
            val officialPrice: Double = braririoActivity.getOfficialPriceByCurrency(CoreManager.currencyUtils.getCurrentCurrencySymbol())
            val minPrice: Double = braririoActivity.getMinPriceByCurrency(CoreManager.currencyUtils.getCurrentCurrencySymbol())
            tvDiscount.text = "(-" + Math.round((officialPrice - minPrice) * 100 / officialPrice) + "%)"
        }

        fun hideDiscount(){
            tvDiscount.visibility = View.GONE
        }

        /**
         * Sizes are set in scaled pixels, so they follow the user's font-size setting.
         */
        fun setTextSizeNewPriceCurrency(sp: Int) {
            tvNewPriceCurrency.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp.toFloat())
        }

        fun setTextSizeOldPriceCurrency(sp: Int) {
            tvOldPriceCurrency.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp.toFloat())
        }

        /**
         * Unlike setNewPrice, this also shows the separate currency view holding the symbol.
         */
        internal fun setNewPriceWithCurrency(newPriceText : String, currentCurrencySymbol : String){
            tvNewPrice.text = newPriceText
            tvNewPriceCurrency.visibility = View.VISIBLE
            tvNewPriceCurrency.text = currentCurrencySymbol
        }

        /**
         * The currency view is hidden because a free price carries no symbol.
         */
        internal fun setNewPriceFree(){
            tvNewPrice.setText(R.string.gratis)
            tvNewPriceCurrency.visibility = View.GONE
        }

        internal fun setOldPriceWithCurrency(oldPriceText : String, currentCurrencySymbol : String){
            tvOldPrice.visibility = View.VISIBLE
            tvOldPrice.text = oldPriceText
            // The strike-through flag is OR-ed into the existing paint flags so other flags are
            // kept; nothing in this class clears it.
            tvOldPrice.paintFlags = tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            tvOldPriceCurrency.visibility = View.VISIBLE
            tvOldPriceCurrency.text = currentCurrencySymbol
            tvOldPriceCurrency.paintFlags = tvOldPriceCurrency.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

    }
}
