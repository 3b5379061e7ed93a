/*
 * Binds one LocalActivityModel item to the views of a RecyclerView row: main image, favourite
 * icon, promo text, name, old and new prices, duration, language and extras icons, novelty or
 * rating, and distance. The open holder looks up its child views once at construction and keeps
 * them in private fields. bind is the entry point and drives the private show, hide and set
 * helpers. Because a recycled holder still shows the previous item, most views are explicitly
 * shown or hidden on each bind. Listeners are also reinstalled on each bind and pass the bound
 * item to the lambdas given to the constructor.
 */
package com.braririo.core.modules.braririo_activities.presentation

import android.graphics.Paint
import android.graphics.drawable.Drawable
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

import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.currency.CoreCurrenciesSymbols
import com.braririo.core.app.commons.extensions.formatDistance
import com.braririo.core.app.commons.extensions.formatDistanceInKm
import com.braririo.core.app.commons.extensions.formatRating
import com.braririo.core.app.commons.extensions.gone
import com.braririo.core.app.commons.extensions.invisible
import com.braririo.core.app.commons.extensions.visible
import com.braririo.core.app.presentation.image.ImageRequestListener
import com.braririo.core.modules.close_activities.data.models.CoreCloseLocalActivityModel
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.kosmo.isNull
import com.braririo.kosmo.of
import com.braririo.kosmo.then

import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.floor

/**
 * Callback type used for both the row click and the favourite click; it receives the item bound at
 * the time the listener was installed.
 */
typealias CoreOnBraririoActivityClickListener<T> = (braririoActivity: T) -> Unit

/**
 * Holder base para las actividades de Braririo.
 *
 * Contiene todos los componentes UI de cualquier ViewHolder de una actividad
 * para reutilizarlos en otro Holders que lo hereden sin tener que duplicar
 */
open class CoreAbsBraririoActivitiesHolder<T: LocalActivityModel>(
    itemView: View,
    open val onClickLambda: CoreOnBraririoActivityClickListener<T>,
    open val onFavouriteClickLambda: CoreOnBraririoActivityClickListener<T>
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Views are resolved once per holder through of and cast; the cast throws at construction if
     * what of returns is not of the expected type, so the layout must contain every id used here.
     */
    private val imgBraririoActivity: ImageView = of(R.id.imgBraririoActivity, itemView) as ImageView
    private val imgFavoriteBraririoActivity: ImageView = of(R.id.imgFavoriteBraririoActivity, itemView) as ImageView
    private val tvPromo: TextView = of(R.id.tvPromo, itemView) as TextView
    private val tvName: TextView = of(R.id.tvName, itemView) as TextView
    private val tvNewPrice: TextView = of(R.id.tvNewPrice, itemView) as TextView
    private val tvNewPriceCurrency: TextView = of(R.id.tvNewPriceCurrency, itemView) as TextView

    private val tvOldPrice: TextView = of(R.id.tvOldPrice, itemView) as TextView
    private val tvOldPriceCurrency: TextView = of(R.id.tvOldPriceCurrency, itemView) as TextView

    private val tvNovelty: TextView = of(R.id.tvNovelty, itemView) as TextView

    private val containerRating: ViewGroup = of(R.id.containerRating, itemView) as ViewGroup
    private val tvRating: TextView = of(R.id.tvRating, itemView) as TextView

    /**
     * The review count is backed by the containerNumberComments and tvNumberComments ids.
     */
    private val containerNumberReviews: ViewGroup = of(R.id.containerNumberComments, itemView) as ViewGroup
    private val tvNumberReviews: TextView = of(R.id.tvNumberComments, itemView) as TextView

    private val containerDuration: ViewGroup = of(R.id.containerDuration, itemView) as ViewGroup
    private val tvDuration: TextView = of(R.id.tvDuration, itemView) as TextView

    private val imgLanguageFlag: AppCompatImageView = of(R.id.imgLanguageFlag, itemView) as AppCompatImageView
    private val imgExtras: AppCompatImageView = of(R.id.imgExtras, itemView) as AppCompatImageView

    //Contenedor de distancia
    private val containerDistance: ViewGroup = of(R.id.containerDistance, itemView) as ViewGroup
    private val tvDistance: TextView = of(R.id.tvDistance, itemView) as TextView

    private val containerCityAndDistance: ViewGroup = of(R.id.containerCityAndDistance, itemView) as ViewGroup
    private val tvCloseCityAndDistance: TextView = of(R.id.tvCloseCityAndDistance, itemView) as TextView


    /** Metodo que establece el listener para el click de item */
    fun setOnClickListener(braririoActivity: T) {
        // Replaces any earlier listener, so after a recycled holder is rebound the click reports
        // the new item rather than the old one.
        itemView.setOnClickListener { view ->
            if (view is View) {
                onClickLambda(braririoActivity)
            }
        }
    }

    /** Metodo para cargar las imagenes de actividades */
    fun loadImageActivity(imgUrl: String) {
        // Failures thrown while building or starting the request are caught and reported to
        // crashlytics instead of reaching the adapter.
        try {
            CoreManager
                .imageUtils
                .with(imgBraririoActivity.context)
                .load(imgUrl)
                .onListener(object : ImageRequestListener {
                    // On a failed load whose URL contains "-m", this retries with every "-m"
                    // removed from the requested URL. The retry passes a string at least two
                    // characters shorter, so the chain of retries is finite.
                    override fun onLoadFailed(e: Exception?, url: Any, isFirstResource: Boolean) {
                        if (url is String && url.contains("-m")) {
                            loadImageActivity(imgUrl.replace("-m", ""))
                        }
                    }

                    override fun onResourceReady(resource: Drawable, url: Any) {}
                })
                .into(imgBraririoActivity)

        } catch (e: Exception) {
            // Logs the result of isNull on the view's context before recording the exception, to
            // help tell a detached view apart from other failures.
            CoreManager.crashlytics.log("imgBraririoActivity.context is null? ${imgBraririoActivity.context.isNull()}")
            CoreManager.crashlytics.recordException(e)
        }
    }

    /**
     * The icon is chosen from the item's favourite flag on every bind; the context of the main
     * image view is used to load the drawable.
     */
    private fun showFavourite(isFavorite: Boolean) {
        if (isFavorite) {
            imgFavoriteBraririoActivity.setImageDrawable(
                ContextCompat.getDrawable(imgBraririoActivity.context, R.drawable.ic_favourite_on))
        } else {
            imgFavoriteBraririoActivity.setImageDrawable(
                ContextCompat.getDrawable(imgBraririoActivity.context, R.drawable.ic_favourite_off))
        }
    }

    private fun showPromoText(promoText: String?) {
        // The view is made visible again here because hidePromoText may have set it to GONE for an
        // earlier item.
        tvPromo.text = promoText
        tvPromo.visibility = View.VISIBLE
    }

    private fun hidePromoText() {
        tvPromo.visibility = View.GONE
    }

    fun setName(name: String) {
        tvName.text = name
    }

    private fun setNewPriceFree() {
        // The currency symbol is hidden for free items; setNewPriceWithCurrency shows it again
        // when a later item has a price.
        tvNewPrice.setText(R.string.gratis)
        tvNewPriceCurrency.visibility = View.GONE
    }

    private fun setNewPriceWithCurrency(newPriceText: String, currentCurrencySymbol: String) {
        with(tvNewPrice) {
            this.text = newPriceText
        }

        tvNewPriceCurrency.visibility = View.VISIBLE
        tvNewPriceCurrency.text = currentCurrencySymbol
    }

    private fun setOldPriceWithCurrency(oldPriceText: String, currentCurrencySymbol: String) {
        tvOldPrice.visibility = View.VISIBLE
        tvOldPrice.text = oldPriceText
        // Strike-through is added with a bitwise OR, keeping the other paint flags. It is never
        // cleared in this class, so the old-price views stay struck through across rebinds.
        tvOldPrice.paintFlags = tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        tvOldPriceCurrency.visibility = View.VISIBLE
        tvOldPriceCurrency.text = currentCurrencySymbol
        tvOldPriceCurrency.paintFlags = tvOldPriceCurrency.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    private fun hideOldPrice() {
        tvOldPrice.visibility = View.GONE
        tvOldPriceCurrency.visibility = View.GONE
    }

    private fun showNovelty() {
        tvNovelty.visibility = View.VISIBLE
    }

    private fun hideNovelty() {
        tvNovelty.visibility = View.GONE
    }

    private fun showRating(rating: Double) {
        containerRating.visibility = View.VISIBLE
        // The rating text is formatRating's result with " / 10" appended.
        tvRating.text = rating
            .formatRating()
            .plus(" / 10")
    }

    private fun showNumberComments(numberReviews: Int) {
        containerNumberReviews.visibility = View.VISIBLE
        // Shown as the plain integer, with no grouping or pluralisation.
        tvNumberReviews.text = numberReviews.toString()
    }

    private fun hideRating() {
        containerRating.visibility = View.GONE
    }

    private fun hideNumberReviews() {
        containerNumberReviews.visibility = View.GONE
    }

    private fun setDuration(duration: Float) {
        // A duration of zero or less hides the whole duration container.
        if (duration > 0) {
            containerDuration.visible()

            val durationInMinutes = duration
            // The value is read as minutes. toLong drops the fraction and toDays truncates, so
            // 1500 minutes gives 1 day while 1439 minutes gives 0 days.
            val durationInDays = TimeUnit.MINUTES.toDays(durationInMinutes.toLong())
            val durationInHours = durationInMinutes / 60
            // Resource choice: 1500 min gives the days string; 120 min gives 2.0 hours, equal to
            // its floor, so the hours-without-decimals string; 90 min gives 1.5 hours, so the
            // hours-with-decimals string.
            val durationInt: Int =
                if (durationInDays > 0) R.string.time_in_days_without_decimals
                else if (durationInHours == floor(durationInHours)) R.string.time_in_hours_without_decimals
                else R.string.time_in_hours_with_decimals
            // Paired with the resource above: the whole day count when there is at least one day,
            // otherwise the hour value, which may be fractional.
            val durationFloat: Float =
                if (durationInDays > 0) durationInDays.toFloat()
                else durationInHours

            tvDuration.text = tvDuration.context.getString(durationInt, durationFloat)
        } else {
            containerDuration.gone()
        }
    }

    private fun setLanguageFlag(langId: Int, isLongImage: Boolean, showFlags: Boolean) {
        // Hidden first; setImageByActivityType then shows it when the type has an image.
        imgLanguageFlag.gone()
        // Callers hide the view first because setImageByActivityType does not change visibility
        // for unmatched types, so an unmatched type leaves the view hidden.
        imgLanguageFlag.setImageByActivityType(langId, isLongImage, showFlags)
    }

    private fun setImageExtras(type: Int, isLongImage: Boolean, showFlags: Boolean) {
        imgExtras.gone()
        imgExtras.setImageByActivityType(type, isLongImage, showFlags)
    }

    /** Metodo para modificar la imagen de un ImageView teniendo en cuenta un tipo de actividad*/
    private fun ImageView.setImageByActivityType(type: Int, isLongImage: Boolean, showFlags: Boolean) {
        // Grey tint applied to the bubble and service icons; flag icons clear the tint to null so
        // their own colours show.
        val grey06 = ContextCompat.getColorStateList(this.context, R.color.grey_06)

        when {
            // Language groups are 1 or 10–19, 20 or 100–109, 200–209, 300–309 and 400–409. Each
            // shows only when isLongImage is false. With showFlags it draws an untinted flag,
            // otherwise the grey bubble.
            type == 1 || 10 <= type && 19 >= type -> {
                visibility = if (!isLongImage) View.VISIBLE else View.GONE

                if (showFlags) {
                    setImageResource(R.drawable.ic_es)
                    ImageViewCompat.setImageTintList(this, null)
                } else {
                    setImageResource(R.drawable.ic_bubble)
                    ImageViewCompat.setImageTintList(this, grey06)
                }
            }
            type == 20 || 100 <= type && 109 >= type -> {
                visibility = if (!isLongImage) View.VISIBLE else View.GONE
                if (showFlags) {
                    val code = Locale.getDefault().country
                    // The group 20 or 100–109 picks between two flags using the device's default
                    // locale country, compared case-insensitively: "US" gives ic_us and any other
                    // country gives ic_gb.
                    setImageResource(if (code.equals("US", true)) R.drawable.ic_us else R.drawable.ic_gb)
                    ImageViewCompat.setImageTintList(this, null)
                } else {
                    setImageResource(R.drawable.ic_bubble)
                    ImageViewCompat.setImageTintList(this, grey06)
                }
            }
            200 <= type && 209 >= type -> {
                visibility = if (!isLongImage) View.VISIBLE else View.GONE

                if (showFlags) {
                    val code = Locale.getDefault().country
                    // Same rule for 200–209: a "BR" locale country gives ic_br, and any other
                    // gives ic_pt.
                    setImageResource(if (code.equals("BR", true)) R.drawable.ic_br else R.drawable.ic_pt)
                    ImageViewCompat.setImageTintList(this, null)
                } else {
                    setImageResource(R.drawable.ic_bubble)
                    ImageViewCompat.setImageTintList(this, grey06)
                }
            }
            300 <= type && 309 >= type -> {
                visibility = if (!isLongImage) View.VISIBLE else View.GONE

                if (showFlags) {
                    setImageResource(R.drawable.ic_fr)
                    ImageViewCompat.setImageTintList(this, null)
                } else {
                    setImageResource(R.drawable.ic_bubble)
                    ImageViewCompat.setImageTintList(this, grey06)
                }
            }
            400 <= type && 409 >= type -> {
                visibility = if (!isLongImage) View.VISIBLE else View.GONE

                if (showFlags) {
                    setImageResource(R.drawable.ic_it)
                    ImageViewCompat.setImageTintList(this, null)
                } else {
                    setImageResource(R.drawable.ic_bubble)
                    ImageViewCompat.setImageTintList(this, grey06)
                }
            }
            // Service types: 50, 60, 80 and 90 show only when isLongImage is false. Types 51, 61
            // and 70 show only when it is true. All of these are tinted grey whatever showFlags
            // is.
            type == 50 -> {
                visibility = if (!isLongImage) View.VISIBLE else View.GONE
                setImageResource(R.drawable.ic_meal)
                ImageViewCompat.setImageTintList(this, grey06)
            }
            type == 51 -> {
                // The condition is inverted compared with the other branches, so bind's extras
                // call with isLongImage true shows this icon and hides the language icons. For
                // example, langId 51 shows ic_transport_meal in imgExtras, while langId 12 leaves
                // imgExtras gone.
                visibility = if (isLongImage) View.VISIBLE else View.GONE
                setImageResource(R.drawable.ic_transport_meal)
                ImageViewCompat.setImageTintList(this, grey06)
            }
            type == 60 -> {
                visibility = if (!isLongImage) View.VISIBLE else View.GONE
                setImageResource(R.drawable.ic_reservas)
                ImageViewCompat.setImageTintList(this, grey06)
            }
            type == 61 -> {
                visibility = if (isLongImage) View.VISIBLE else View.GONE
                setImageResource(R.drawable.ic_transport_ticket)
                ImageViewCompat.setImageTintList(this, grey06)
            }
            type == 70 -> {
                visibility = if (isLongImage) View.VISIBLE else View.GONE
                setImageResource(R.drawable.ic_transport_accomodation)
                ImageViewCompat.setImageTintList(this, grey06)
            }
            type == 80 -> {
                visibility = if (!isLongImage) View.VISIBLE else View.GONE
                setImageResource(R.drawable.ic_bus)
                ImageViewCompat.setImageTintList(this, grey06)
            }
            type == 90 -> {
                visibility = if (!isLongImage) View.VISIBLE else View.GONE
                setImageResource(R.drawable.ic_music)
                ImageViewCompat.setImageTintList(this, grey06)
            }
        }
    }

    private fun showContainerDistance() {
        containerDistance.visible()
    }


    //Contenedor de actividades cerca
    private fun setCloseCityAndDistance(cityName: String, nearDistance: Double) {
        containerCityAndDistance.visible()

        // An empty city name shows only the formatted kilometre distance; otherwise the result is
        // "city (distance)". bind turns a null city into "" before calling this.
        tvCloseCityAndDistance.text =
            if (cityName.isEmpty()) nearDistance.formatDistanceInKm().toString()
            else "$cityName (${nearDistance.formatDistanceInKm()})"
    }

    private fun setDistance(distance: Int) {
        showContainerDistance()
        // Makes the container visible on each call, because hideDistance may have made it
        // invisible for an earlier item.
        tvDistance.text = distance.formatDistance()
    }

    private fun hideDistance() {
        // Uses invisible rather than gone, so the container keeps its space in the row layout.
        containerDistance.invisible()
    }

    /** Metodo para establecer la accion al hacer click en el icono de favoritos */
    private fun onClickFavourite(position: Int, braririoActivity: T) {
        // The tap always switches the icon to the "on" drawable before calling the lambda,
        // whatever the item's current favourite state. The listener is reinstalled on each bind.
        this.imgFavoriteBraririoActivity.setOnClickListener { view ->

            if (view is ImageView) {
                showFavourite(true)
                onFavouriteClickLambda(braririoActivity)
            }
        }
    }

    private fun setTextSizeNewPriceCurrency(sp: Int) {
        // Sizes are in scaled pixels, so they follow the user's font scale.
        tvNewPriceCurrency.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp.toFloat())
    }

    private fun setTextSizeOldPriceCurrency(sp: Int) {
        tvOldPriceCurrency.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp.toFloat())
    }

    /** Metodo para realizar el bind de un item a partir de la posicion del mismo */
    fun bind(
        position: Int,
        holder: CoreAbsBraririoActivitiesHolder<T>,
        activity: T,
        lastLocation: Location?,
        currentCurrencySymbol: String
    ) {
        //Condición para ver si está cerca o no
        if (activity is CoreCloseLocalActivityModel) {
            activity.cityName.let {
                // Only CoreCloseLocalActivityModel items carry a city and near distance; for other
                // items the row's city-and-distance container is hidden.
                holder.setCloseCityAndDistance(it ?: "", activity.nearDistance)
            }
        } else {
            containerCityAndDistance.gone()
        }

        //Imagen de favoritos
        holder.showFavourite(activity.isFavourite)
        // The favourite listener captures this bind's item, so it has to be reinstalled each time
        // the holder is reused.
        holder.onClickFavourite(position, activity)

        (activity.isTransfer.then { activity.transferImg } ?: CoreManager
            .urlUtils
            .getUrlImageBraririoActivity(activity))
            .let {
                //Imagen de la actividad
                holder.loadImageActivity(it)
            }

        //Texto promocional
        showPromoText(holder, activity)

        //Nombre de la actividad
        holder.setName(activity.name)

        //Precio Anterior
        showOldPrice(holder, activity, currentCurrencySymbol)
        //Precio Actual
        showNewPrice(holder, activity, currentCurrencySymbol)
        //Imagen Extra Parte Izquierda (Idioma, translado, comida)
        holder.setImageExtras(activity.langId, true, false)
        //Si no es translado de aeropuerto
        if (!activity.isTransfer) {
            //Duracion de la actividad
            holder.setDuration(activity.duration.toFloat())
            //Bandera dependiendo del idioma
            holder.setLanguageFlag(activity.langId, false, true)
        } else {
            // Transfers show neither duration nor language flag. The extras icon above is still
            // set from langId for every item.
            holder.hideDuration()
            holder.hideLanguageFlag()
        }

        // Novelty is shown when there are fewer than 4 reviews and the rating is not at least 8.
        // For example, 3 reviews rated 7.5 show novelty; 3 reviews rated 8.2, or 10 reviews rated
        // 5, show the rating and count instead.
        if (activity.numReviews < 4 && !(activity.rating >= 8)) {
            holder.showNovelty()
            holder.hideRating()
            holder.hideNumberReviews()

        } else {
            //Novedad del producto
            holder.hideNovelty()
            holder.showRating(activity.rating)

            //Numero de reviews de la actividad
            holder.showNumberComments(activity.numReviews)
        }

        holder.setOnClickListener(activity)

        // Writes the item's toString through the app logger on each bind.
        CoreManager.logger.d(activity.toString())

        // Items without a location hide the distance. With a location and a known lastLocation, a
        // missing latitude or longitude falls back to 0.0 and the distance is measured from the
        // user's position.
        if (activity.hasLocation()) {
            if (lastLocation != null) {
                val activityLocation = Location("")
                activityLocation.latitude = activity.latitude ?: 0.0
                activityLocation.longitude = activity.longitude ?: 0.0

                // Location.distanceTo returns metres as a Float; toInt drops the fractional metre
                // before formatDistance builds the text.
                holder.setDistance(lastLocation.distanceTo(activityLocation).toInt())
            }
        } else {
            holder.hideDistance()
        }
    }

    private fun hideLanguageFlag() {
        imgLanguageFlag.gone()
    }

    private fun hideDuration() {
        containerDuration.gone()
    }

    /** Metodo para mostrar u ocultar el mensaje promocional en el item */
    private fun showPromoText(holder: CoreAbsBraririoActivitiesHolder<T>, braririoActivity: T) {
        // Visibility follows hasPromoText, and the text itself is read from promoText.
        if (braririoActivity.hasPromoText()) {
            holder.showPromoText(braririoActivity.promoText)
        } else {
            holder.hidePromoText()
        }
    }

    /** Metodo para mostrar el precio original del item */
    private fun showOldPrice(
        holder: CoreAbsBraririoActivitiesHolder<T>,
        braririoActivity: T,
        currentCurrencySymbol: String
    ) {
        // The official price is read in the currency passed to bind; exactly 0.0 means there is no
        // old price, and both old-price views are hidden.
        val officialPrice = braririoActivity.getOfficialPriceByCurrency(currentCurrencySymbol)

        if (officialPrice == 0.0) {
            holder.hideOldPrice()
        } else {

            // The symbol comparisons ignore case. A EUR or GBP symbol gets a 12sp currency label,
            // and any other symbol gets 10sp.
            if (!currentCurrencySymbol.equals(CoreCurrenciesSymbols.EUR_SYMBOL.value, true) &&
                !currentCurrencySymbol.equals(CoreCurrenciesSymbols.GBP_SYMBOL.value, true)
            ) {
                holder.setTextSizeOldPriceCurrency(10)
            } else {
                holder.setTextSizeOldPriceCurrency(12)
            }

            holder.setOldPriceWithCurrency(
                CoreManager.priceUtils.formatPrice(officialPrice),
                currentCurrencySymbol
            )
        }
    }

    /**
     * Metodo para mostrar el precio actual del item
     * @param [holder] el item
     * @param [braririoActivity] de la actividad
     */
    private fun showNewPrice(
        holder: CoreAbsBraririoActivitiesHolder<T>,
        braririoActivity: T,
        currentCurrencySymbol: String
    ) {
        // A minimum price of zero or less shows the free text. A positive price is formatted by
        // priceUtils and shown with its symbol.
        val minPrice = braririoActivity.getMinPriceByCurrency(currentCurrencySymbol)

        if (minPrice > 0) {

            // Same case-insensitive currency test as for the old price, with larger sizes: 18sp
            // for EUR or GBP and 11sp for other symbols.
            if (!currentCurrencySymbol.equals(
                    CoreCurrenciesSymbols.EUR_SYMBOL.value,
                    true
                ) &&
                !currentCurrencySymbol.equals(
                    CoreCurrenciesSymbols.GBP_SYMBOL.value,
                    true
                )
            ) {
                holder.setTextSizeNewPriceCurrency(11)
            } else {
                holder.setTextSizeNewPriceCurrency(18)
            }

            holder.setNewPriceWithCurrency(
                CoreManager.priceUtils.formatPrice(minPrice),
                currentCurrencySymbol
            )

        } else {
            holder.setNewPriceFree()
        }
    }
}
