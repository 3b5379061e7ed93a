/*
 * Shows favourite activities in a RecyclerView: setData stores a list of location-activity models
 * and redraws every row, and each bound row shows the wrapped activity's name, image and favourite
 * icon. Taps are not handled here; rows and icons forward the activity to the Listener set through
 * setListener, which is read at tap time. Images load through CoreManager.imageUtils with one
 * fallback URL rule, and rows that lack an activity get the default placeholder.
 */
package com.braririo.modules.favourites.presentation

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.braririo.R
import com.braririo.app.commons.url_utils.UrlUtilsImpl
import com.braririo.core.CoreManager
import com.braririo.core.app.presentation.image.ImageRequestListener
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.core.modules.favourites.presentation.CoreAbsFavouritesAdapter
import com.braririo.core.modules.location_activity.data.CoreLocationActivityModel
import com.braririo.kosmo.of

class FavouriteActivitiesAdapter(
    context: Context
) : CoreAbsFavouritesAdapter<FavouriteActivitiesAdapter.NearbyPagesHolder>(context) {

    /**
     * onFavourite fires from the heart icon and onClick from the whole row; toggling and
     * navigation are left to the implementer.
     */
    interface Listener {
        fun onFavourite(model: LocalActivityModel)
        fun onClick(model: LocalActivityModel)
    }

    private var listener: Listener? = null
    /**
     * Starts empty and is replaced by reference in setData; getItemCount treats a null list as
     * zero rows.
     */
    private var data: List<CoreLocationActivityModel>? = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NearbyPagesHolder {
        val view = inflater.inflate(R.layout.item_guide_page, parent, false)
        return NearbyPagesHolder(view)
    }

    override fun onBindViewHolder(holder: NearbyPagesHolder, position: Int) {
        // Rows without a favourite activity are reset to an empty row, so a recycled holder does
        // not keep whatever the previous row showed.
        data?.get(position)?.let { locationPage ->
            locationPage.favouriteActivity?.let { activity ->

                holder.showFavorite(activity.isFavourite)
                // Listeners are set on every bind so a recycled holder never reports the previous
                // row's activity.
                holder.setOnFavouriteListener(activity)
                loadImage(holder, activity)
                holder.setName(activity.name)
                holder.setOnClickListener(activity)
            } ?: run {
                holder.showFavorite(false)
                holder.setName("")
                holder.loadDefaultImageGuidePage()
                holder.itemView.setOnClickListener(null)
                // Looks up the same icon view the holder wraps and clears its listener, so taps on
                // an empty row do nothing.
                holder.itemView.findViewById<View>(R.id.imgFavoriteBraririoActivity)
                    .setOnClickListener(null)
            }
        }
    }

    private fun loadImage(holder: NearbyPagesHolder, activity: LocalActivityModel) {
        // Activities without images fall back to the placeholder rather than requesting a URL.
        if (activity.hasImages()) {
            (CoreManager.urlUtils as UrlUtilsImpl).getUrlImageBraririoActivity(activity)
                .let { imgUrl ->
                    holder.loadImageGuidePage(imgUrl)
                }
        } else {
            holder.loadDefaultImageGuidePage()
        }
    }

    fun setData(data: List<CoreLocationActivityModel>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun getItemCount() = data?.size ?: 0

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    inner class NearbyPagesHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each view is looked up on first use through of and then reused for the holder's
         * lifetime.
         */
        private val imgPage: ImageView by lazy {
            of(R.id.imgPage, itemView)
        }

        private val imgFavoriteBraririoActivity: AppCompatImageView by lazy {
            of(R.id.imgFavoriteBraririoActivity, itemView)
        }

        private val tvName: TextView by lazy {
            of(R.id.tvName, itemView)
        }

        private val tvDistance: TextView by lazy {
            of(R.id.tvDistance, itemView)
        }

        fun setOnClickListener(page: LocalActivityModel) {
            // The listener is read when the row is tapped, so one set after binding still receives
            // clicks.
            itemView.setOnClickListener { listener?.onClick(page) }
        }

        fun loadImageGuidePage(imgUrl: String) {
            CoreManager.imageUtils.with(imgPage.context)
                .load(imgUrl)
                .onListener(object : ImageRequestListener {
                    // On failure, a URL containing -m is retried with every -m removed, e.g.
                    // photo-m.jpg becomes photo.jpg; each retry shortens the URL, so retries stop
                    // once no -m remains.
                    override fun onLoadFailed(e: Exception?, url: Any, isFirstResource: Boolean) {
                        if (imgUrl.contains("-m")) {
                            loadImageGuidePage(imgUrl.replace("-m", ""))
                        }
                    }

                    override fun onResourceReady(resource: Drawable, url: Any) {}
                })
                .into(imgPage)
        }

        /**
         * Shows the bundled large icon centred on a white background in place of a photo.
         */
        fun loadDefaultImageGuidePage() {
            imgPage.setBackgroundColor(ContextCompat.getColor(imgPage.context, R.color.white_100))
            imgPage.scaleType = ImageView.ScaleType.CENTER_INSIDE
            imgPage.setImageResource(R.drawable.ic_braririo_large)
        }

        /**
         * Chooses between the on and off favourite drawables, resolved with the image view's
         * context.
         */
        fun showFavorite(isFavorite: Boolean) {
            if (isFavorite) {
                imgFavoriteBraririoActivity.setImageDrawable(
                    ContextCompat.getDrawable(
                        imgPage.context,
                        R.drawable.ic_favourite_on
                    )
                )
            } else {
                imgFavoriteBraririoActivity.setImageDrawable(
                    ContextCompat.getDrawable(
                        imgPage.context,
                        R.drawable.ic_favourite_off
                    )
                )
            }
        }

        fun setName(name: String) {
            tvName.text = name
        }

        fun setOnFavouriteListener(page: LocalActivityModel) {
            imgFavoriteBraririoActivity.setOnClickListener { listener?.onFavourite(page) }
        }
    }
}
