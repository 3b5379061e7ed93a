/*
 * Shows favourite pages as RecyclerView rows with an image, title, description, route-position
 * number and, once a location is set, the distance from that location. setData stores the location
 * and list, then rebinds all rows. onBindViewHolder fills each holder and records it in holders.
 * onItemView and onItemNotView restyle the holder currently bound to a given position, switching
 * its background and number circle between a viewed look and a not-viewed look. Tapping a row
 * passes its page to onClick.
 */
package com.braririo.modules.map_filter_pages.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.braririo.R
import com.braririo.app.presentation.adapters.BaseAdapter
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.extensions.formatDistance
import com.braririo.kosmo.of
import com.braririo.kosmo.string
import com.braririo.modules.what_to_see.domain.FavouritePageModel
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil

class FilterPagesAdapter(context: Context, private val onClick: (FavouritePageModel) -> Unit) :
    BaseAdapter<FilterPagesAdapter.ActivitiesNearPageGuideHolder>(context) {

    private val inflater = LayoutInflater.from(context)
    private val filterPages = mutableListOf<FavouritePageModel>()
    private val holders = mutableListOf<ActivitiesNearPageGuideHolder>()
    /**
     * Reference point for row distances, replaced on every setData call.
     */
    private var lastLocation: LatLng? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivitiesNearPageGuideHolder {
        return ActivitiesNearPageGuideHolder(inflater.inflate(R.layout.item_filter_activity, parent, false))
    }

    override fun onBindViewHolder(holder: ActivitiesNearPageGuideHolder, position: Int) {
        val filterPage = filterPages[position]

        // The image URL combines two translated resource strings with the page's image path, and a
        // null path is passed as empty.
        val imgUrl = CoreManager.urlUtils.getFullUrlGuideImage(string(R.string.country_name_translated_image),string(R.string.city_name_translated_image), filterPage.imageUrl.orEmpty())
        holder.loadImageBraririoActivity(imgUrl)
        holder.setActivityName(filterPage.title.orEmpty())
        holder.setActivityDescription(filterPage.description.orEmpty())
        holder.setOnClickListener(filterPage)
        // The route number is drawn as text inside the circle that showCircleWhite and
        // showCircleDark restyle.
        holder.setPositionInRoute(filterPage.positionInRoute.toString())
        // A distance is shown only after setData has stored a location.
        lastLocation?.let {
            showDistance(holder, filterPage.latitude, filterPage.longitude)
        }
        // The first row starts without the light background, which is the same look onItemView
        // gives a viewed row.
        if(position == 0)
            holder.hideLightBackground()

        // Records each holder once. onItemView and onItemNotView look holders up in this list
        // by the position they are currently bound to.
        if (!holders.contains(holder))
            holders.add(holder)
    }

    /**
     * Latitude and longitude must be non-null here, because the !! operators throw otherwise.
     */
    private fun showDistance(
        holder: ActivitiesNearPageGuideHolder,
        latitude: Double?,
        longitude: Double?
    ) {
        // SphericalUtil returns the great-circle distance in metres between the stored location
        // and the page.
        holder.showDistance(
            SphericalUtil.computeDistanceBetween(
                lastLocation!!,
                LatLng(latitude!!, longitude!!)
            )
        )
    }

    /**
     * Marks the row at this position as viewed by hiding its light background and turning its
     * number circle white with black text. onItemNotView reverses both changes.
     */
    fun onItemView(position: Int) {
        // Positions with no holder currently bound to them are ignored.
        holders.find { it.adapterPosition == position }?.let {
            it.hideLightBackground()
            it.showCircleWhite()
        }
    }

    fun onItemNotView(position: Int) {
        holders.find { it.adapterPosition == position }?.let {
            it.showLightBackground()
            it.showCircleDark()
        }
    }

    /**
     * Stores the location that later binds measure distances from, then replaces the whole list
     * and rebinds every row.
     */
    fun setData(location: LatLng, data: List<FavouritePageModel>) {
        lastLocation = location
        filterPages.clear()
        filterPages.addAll(data)
        notifyDataSetChanged()
    }

    inner class ActivitiesNearPageGuideHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up on first access and then cached. LazyThreadSafetyMode.NONE does
         * no locking, so these views are only touched from the thread that binds the rows.
         */
        private val imgFilterActivity by lazy(LazyThreadSafetyMode.NONE) { of<ImageView>(R.id.imgFilterActivity, itemView) }
        private val tvActivityName by lazy(LazyThreadSafetyMode.NONE) { of<TextView>(R.id.tvActivityName, itemView) }
        private val tvActivityDescription by lazy(LazyThreadSafetyMode.NONE) { of<TextView>(R.id.tvActivityDescription, itemView) }
        private val viewLightBackground by lazy(LazyThreadSafetyMode.NONE) { of<View>(R.id.viewLightBackground, itemView) }
        private val tvPositionInRoute by lazy(LazyThreadSafetyMode.NONE) { of<TextView>(R.id.tvPositionInRoute, itemView) }
        private val tvDistance by lazy(LazyThreadSafetyMode.NONE) { of<TextView>(R.id.tvDistance, itemView) }

        /**
         * The listener is replaced on every bind, so a recycled holder reports the page it was
         * bound to most recently.
         */
        fun setOnClickListener(favouritePage: FavouritePageModel){
            itemView.setOnClickListener {
                onClick(favouritePage)
            }
        }

        fun loadImageBraririoActivity(imgUrl: String) {
            CoreManager.imageUtils.with(imgFilterActivity.context).load(imgUrl).into(imgFilterActivity)
        }

        /**
         * This is the not-viewed look, with an unselected circle and white text.
         */
        fun showCircleDark() {
            tvPositionInRoute.background = ContextCompat.getDrawable(
                tvPositionInRoute.context,
                R.drawable.circle_activity_filter_unselected
            )
            tvPositionInRoute.setTextColor(
                ContextCompat.getColor(
                    tvPositionInRoute.context,
                    R.color.white_100
                )
            )
        }

        fun showCircleWhite() {
            tvPositionInRoute.background = ContextCompat.getDrawable(
                tvPositionInRoute.context,
                R.drawable.circle_activity_filter_selected
            )
            tvPositionInRoute.setTextColor(
                ContextCompat.getColor(
                    tvPositionInRoute.context,
                    R.color.black_100
                )
            )
        }

        fun setActivityName(activityName: String) {
            tvActivityName.text = activityName
        }

        fun setActivityDescription(activityDescription: String) {
            tvActivityDescription.text = activityDescription
        }

        fun showLightBackground() {
            viewLightBackground.visibility = View.VISIBLE
        }

        fun hideLightBackground() {
            viewLightBackground.visibility = View.GONE
        }

        fun setPositionInRoute(pointInRouteText: String) {
            tvPositionInRoute.text = pointInRouteText
        }

        /**
         * Fractional metres are dropped before formatting, so 1234.9 becomes 1234.
         */
        fun showDistance(distanceInMeters: Double) {
            tvDistance.text = distanceInMeters.toInt().formatDistance()
        }

    }

    /**
     * The row count follows the list replaced by setData.
     */
    override fun getItemCount() = filterPages.size
}
