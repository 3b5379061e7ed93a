/*
 * Shows location pages as a RecyclerView list of guide-page rows. Each row has an image, a title,
 * a favourite icon and, once a reference location is known, a distance. setData replaces the page
 * list and the reference location together and rebinds every row. onBindViewHolder reads each
 * page's favouritePage and pushes its fields into the holder. The holder's click listeners hand
 * that same model back through the onClick and onFavourite callbacks given to the constructor.
 */
package com.braririo.modules.nearby.presentation

import android.content.Context
import android.graphics.drawable.Drawable
import android.location.Location
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.braririo.R
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.extensions.gone
import com.braririo.core.app.commons.extensions.show
import com.braririo.core.app.commons.extensions.visible
import com.braririo.core.app.commons.extensions.formatDistance
import com.braririo.core.app.presentation.adapters.CoreAbsAnimatedAdapter
import com.braririo.core.app.presentation.image.ImageRequestListener
import com.braririo.kosmo.of
import com.braririo.modules.nearby.domain.LocationPageModel
import com.braririo.modules.what_to_see.domain.FavouritePageModel

class NearbyPagesAdapter(
    context: Context,
    private val onClick: (FavouritePageModel) -> Unit,
    private val onFavourite: (FavouritePageModel) -> Unit
) : CoreAbsAnimatedAdapter<NearbyPagesAdapter.NearbyPagesHolder>(context) {

    /**
     * Only setData assigns this, and it takes a non-null Location, so the value is null only until
     * the first setData call. While it is null, onBindViewHolder skips the distance step.
     */
    private var lastLocation: Location? = null
    private var guidePages: List<LocationPageModel> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NearbyPagesHolder =
        NearbyPagesHolder(inflater.inflate(R.layout.item_guide_page, parent, false))

    override fun onBindViewHolder(holder: NearbyPagesHolder, position: Int) {
        // favouritePage, imageUrl and title are force-unwrapped, so a page missing any of them
        // throws a NullPointerException when its row is bound.
        guidePages[position].favouritePage!!.let {
            holder.showFavorite(it.isFavourite)
            // The full image URL is built from two translated string resources plus the page's own
            // imageUrl.
            holder.loadImageGuidePage(
                CoreManager
                    .urlUtils
                    .getFullUrlGuideImage(
                        context.getString(R.string.country_name_translated_image),
                        context.getString(R.string.city_name_translated_image), it.imageUrl!!
                    )
            )
            holder.setName(it.title!!)
            holder.setOnFavouriteListener(it)
            holder.setOnClickListener(it)
            lastLocation?.let { lastLocation ->
                val location = Location("")
                location.latitude = it.latitude
                location.longitude = it.longitude
                // distanceTo returns metres as a Float. toInt truncates it, so 1234.9 m is shown
                // as 1234.
                holder.setDistance(lastLocation.distanceTo(location).toInt())
            }
        }
    }

    fun setData(location: Location, data: List<LocationPageModel>) {
        this.lastLocation = location
        this.guidePages = data
        // Every row is rebound, so all distances are recomputed against the new location and not
        // just the changed rows.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return guidePages.size
    }

    /**
     * The holder is an inner class so its listeners can reach the adapter's onClick and
     * onFavourite callbacks.
     */
    inner class NearbyPagesHolder(view: View) : RecyclerView.ViewHolder(view) {

        val imgPage: ImageView = of(R.id.imgPage, view)
        val imgFavoriteBraririoActivity: ImageView = of(R.id.imgFavoriteBraririoActivity, view)
        val tvName: TextView = of(R.id.tvName, view)
        val containerDistance: ViewGroup = of(R.id.containerDistance, view)
        val tvDistance: TextView = of(R.id.tvDistance, view)

        fun setOnClickListener(activity: FavouritePageModel) {
            itemView.setOnClickListener { onClick.invoke(activity) }
        }

        fun loadImageGuidePage(imgUrl: String) {

            CoreManager.imageUtils.with(
                imgPage.getContext()
            )
                .load(imgUrl)
                .onListener(object : ImageRequestListener {
                    // The image view is hidden when loading fails. onResourceReady shows it again,
                    // so a reused row whose earlier image failed becomes visible when a later load
                    // succeeds.
                    override fun onLoadFailed(e: Exception?, url: Any, isFirstResource: Boolean) {
                        imgPage.gone()
                    }

                    override fun onResourceReady(resource: Drawable, url: Any) {
                        imgPage.show()
                    }
                })
                .into(imgPage)
        }

        /**
         * Both branches set the icon explicitly, so a reused row never keeps the previous page's
         * favourite state.
         */
        fun showFavorite(isFavorite: Boolean) {
            if (isFavorite) {
                val drawableDisabled: Drawable? = ContextCompat.getDrawable(
                    imgFavoriteBraririoActivity.getContext(),
                    R.drawable.ic_favourite_on
                )
                imgFavoriteBraririoActivity.setImageDrawable(drawableDisabled)
            } else {
                val drawableDisabled: Drawable? = ContextCompat.getDrawable(
                    imgFavoriteBraririoActivity.getContext(),
                    R.drawable.ic_favourite_off
                )
                imgFavoriteBraririoActivity.setImageDrawable(drawableDisabled)
            }

        }

        fun setName(name: String) {
            tvName.text = name
        }

        fun showContainerDistance() {
            containerDistance.visible()
        }

        /**
         * The distance container is made visible before the formatted text is set, so any bound
         * distance is always shown.
         */
        fun setDistance(distanceInMeters: Int) {
            showContainerDistance()
            tvDistance.text = distanceInMeters.formatDistance()
        }

        fun setOnFavouriteListener(model: FavouritePageModel) {
            imgFavoriteBraririoActivity.setOnClickListener {
                onFavourite.invoke(model)
            }
        }

    }
}
