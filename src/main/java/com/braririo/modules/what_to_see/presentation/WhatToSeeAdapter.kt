/*
 * Binds a list of WhatToSeeModel items to rows that show an image, a title, a favourite icon and,
 * when both the item and the device have coordinates, the spherical distance between them. The
 * list and the current location are mutable fields; refreshItems and updateCurrentLocation replace
 * them and rebind every row. Each bind attaches click handlers to the bound model, so a recycled
 * holder reports its current item.
 */
package com.braririo.modules.what_to_see.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braririo.R
import com.braririo.app.presentation.adapters.BaseAdapter
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.extensions.formatDistance
import com.braririo.kosmo.of
import com.braririo.modules.map_activities.data.models.LocationModel
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil

class WhatToSeeAdapter(
    context: Context,
    private var whatToSeeList: List<WhatToSeeModel>?,
    private val country: String,
    private val city: String,
    private var location: LocationModel?,
    private var onClick: (WhatToSeeModel) -> Unit,
    private var onFavourite: (WhatToSeeModel) -> Unit
) : BaseAdapter<WhatToSeeAdapter.ActivitiesNearPageGuideHolder>(context) {

    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivitiesNearPageGuideHolder {
        val view = inflater.inflate(R.layout.item_what_to_see, parent, false)
        return ActivitiesNearPageGuideHolder(view)
    }

    override fun onBindViewHolder(holder: ActivitiesNearPageGuideHolder, position: Int) {

        // The !! relies on getItemCount returning 0 for a null list, so RecyclerView binds no
        // position until a list is set.
        val model = whatToSeeList!![position]
        // The URL combines the translated country and city string resources with the item's image
        // path.
        val imgUrl = CoreManager.urlUtils.getFullUrlGuideImage(
            context.getString(R.string.country_name_translated_image),
            context.getString(R.string.city_name_translated_image),
            model.imageUrl
        )

        with(holder) {
            loadImageBraririoActivity(imgUrl)
            setTitle(model.title)
            setOnItemClickListener(model)
            setFavourite(model)

            // A distance shows only when the item has coordinates and a current location is known;
            // in every other case the container is hidden.
            if (model.hasLocation()) {
                if (location == null) {
                    hideContainerDistance()

                } else {
                    showDistance(this, model.latitude, model.longitude)
                }

            } else {
                hideContainerDistance()
            }
        }
    }

    private fun showDistance(holder: ActivitiesNearPageGuideHolder, latitude: Double, longitude: Double) {
        // Reads location again; if it is null here, the elvis branch hides the container instead.
        location?.let { model ->
            val currentLocation = LatLng(model.latitude, model.longitude)
            val destination = LatLng(latitude, longitude)
            // computeDistanceBetween returns metres along the sphere, e.g. roughly 111 km for one
            // degree of latitude at the same longitude.
            val distanceInMeters = SphericalUtil.computeDistanceBetween(currentLocation, destination)
            holder.showDistance(distanceInMeters)
        }
            ?: holder.hideContainerDistance()
    }

    fun updateCurrentLocation(location: LocationModel?) {

        this.location = location
        // Rebinds all rows so every distance is recomputed; passing null hides the distances on
        // the next bind.
        notifyDataSetChanged()
    }

    fun refreshItems(whatToSeeList: List<WhatToSeeModel>) {
        this.whatToSeeList = whatToSeeList
        notifyDataSetChanged()
    }

    override fun getItemCount() = whatToSeeList?.size ?: 0

    inner class ActivitiesNearPageGuideHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The view lookups are lazy, so each runs once per holder on first use and is reused on
         * later binds.
         */
        private val containerItemWhatToSee: ViewGroup by lazy {
            of(R.id.containerItemWhatToSee, itemView)
        }
        private val imgMainItemWhatToSee: ImageView by lazy {
            of(R.id.imgMainItemWhatToSee, itemView)
        }
        private val tvActivityName: TextView by lazy {
            of(R.id.tvActivityName, itemView)
        }
        private val containerDistance: ViewGroup by lazy {
            of(R.id.containerDistance, itemView)
        }
        private val tvDistance: TextView by lazy {
            of(R.id.tvDistance, itemView)
        }
        private val imgFavouriteWhatToSee: ImageView by lazy {
            of(R.id.imgFavouriteWhatToSee, itemView)
        }
        private var currrentGuidePage: WhatToSeeModel? = null


        fun setOnItemClickListener(guidePage: WhatToSeeModel) {
            // Set on every bind so a recycled holder calls onClick with the model it currently
            // shows.
            itemView.setOnClickListener {
                if (it is View) {
                    onClick(guidePage)
                }
            }
        }

        private fun setOnFavouriteListener(guidePage: WhatToSeeModel) {
            imgFavouriteWhatToSee.setOnClickListener {
                if (it is ImageView) {
                    // The flag is toggled first, so the redrawn icon and onFavourite both see the
                    // new state.
                    guidePage.toggleFavourite()
                    setFavourite(guidePage)
                    onFavourite(guidePage)
                }
            }
        }

        fun loadImageBraririoActivity(imgUrl: String) {
            CoreManager.imageUtils.with(imgMainItemWhatToSee.context).let {
                it.load(imgUrl).into(imgMainItemWhatToSee)
            }
        }

        fun setTitle(activityName: String) {
            tvActivityName.text = activityName
        }

        /**
         * Both views are made visible, because hideTvDistance hides the text separately from its
         * container.
         */
        fun showDistance(distanceInMeters: Double) {
            with(containerDistance) {
                visibility = View.VISIBLE
            }
            tvDistance.visibility = View.VISIBLE
            tvDistance.text = distanceInMeters.formatDistance()
        }

        fun hideContainerDistance() {
            // INVISIBLE keeps the container's space in the row layout, unlike GONE.
            containerDistance.visibility = View.INVISIBLE
        }

        fun setFavourite(guidePage: WhatToSeeModel) {
            // Re-registered on each call so a favourite click acts on this model; the click
            // handler calls setFavourite again, which swaps in a listener for the same model.
            setOnFavouriteListener(guidePage)
            if (guidePage.isFavourite) {
                imgFavouriteWhatToSee.setImageResource(R.drawable.ic_favourite_on)
            } else {
                imgFavouriteWhatToSee.setImageResource(R.drawable.ic_favourite_off)
            }
        }

        fun hideTvDistance() {
            tvDistance.visibility = View.GONE
        }
    }

    interface Listener {

        fun onClick(guidePage: WhatToSeeModel)
        fun requestLocation()
        fun onFavourite(guidePage: WhatToSeeModel)
    }
}
