/*
 * Shows favourite guide pages as RecyclerView rows with a title, an image and a favourite icon,
 * and passes row taps and icon taps to a Listener. setData replaces the whole list and redraws it.
 * onBindViewHolder then takes the model at each position and hands it to the inner holder's
 * setters. The holder is an inner class, so its click lambdas read the adapter's listener when the
 * tap happens, and setListener can come after binding. A row's image is loaded from a URL built
 * through CoreManager.urlUtils, or a bundled drawable is shown instead.
 */
package com.braririo.modules.favourites.presentation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.braririo.R
import com.braririo.core.CoreManager
import com.braririo.core.modules.favourites.presentation.CoreAbsFavouritesAdapter
import com.braririo.kosmo.of
import com.braririo.modules.what_to_see.domain.FavouritePageModel

class FavouritePagesAdapter(context: Context) :
        CoreAbsFavouritesAdapter<FavouritePagesAdapter.FavouritePagesHolder>(context) {

    // region Members
    private var guidePages: List<FavouritePageModel>? = null
    private var listener: Listener? = null
    // endregion

    // region Interface
    interface Listener {
        fun onClick(model: FavouritePageModel)
        fun onFavourite(page: FavouritePageModel)
    }
    // endregion

    // region Lifecycle
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavouritePagesHolder {
        val view = inflater.inflate(R.layout.item_guide_page, parent, false)
        return FavouritePagesHolder(view)
    }

    override fun onBindViewHolder(holder: FavouritePagesHolder, position: Int) {
        // The position is always below getItemCount, so get only runs on a list that exists and
        // holds that index.
        val model = guidePages?.get(position)
        model?.let {
            holder.showFavorite(it.isFavourite)
            holder.setOnFavouriteListener(it)
            loadImage(holder, it)
            // A null title skips setName, leaving the row's name text as it was.
            it.title?.let { title -> holder.setName(title) }
            holder.setOnClickListener(it)
        }
    }
    // endregion

    // region Bind
    private fun loadImage(holder: FavouritePagesHolder, guidePage: FavouritePageModel) {
        // hasPicture picks the branch. If it passes but imageUrl or the built URL is null, neither
        // loader runs and the image view is left untouched.
        if (guidePage.hasPicture()) {
            guidePage.imageUrl?.let { portraitUrl ->
                val fullUrl = CoreManager.urlUtils.getFullUrlGuideImage(
                        context.getString(R.string.country_name_translated_image),
                        context.getString(R.string.city_name_translated_image), portraitUrl)
                fullUrl?.let { holder.loadImageGuidePage(it) }
            }
        } else holder.loadDefaultImageGuidePage()
    }
    // endregion

    // region Public methods
    fun setData(data: List<FavouritePageModel>) {
        guidePages = data
        // With no diff, every visible row is rebound, even if only one favourite flag changed.
        notifyDataSetChanged()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }
    // endregion

    // region Javaisms
    override fun getItemCount(): Int = guidePages?.size ?: 0
    // endregion

    // region Holder
    inner class FavouritePagesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up on first access and then cached for this holder's lifetime.
         */
        private val imgPage: ImageView by lazy { of<ImageView>(R.id.imgPage, itemView) }
        private val imgFavoriteBraririoActivity: AppCompatImageView by lazy {
            of<AppCompatImageView>(R.id.imgFavoriteBraririoActivity, itemView)
        }
        private val tvName: TextView by lazy { of<TextView>(R.id.tvName, itemView) }
        private val tvDistance: TextView by lazy { of<TextView>(R.id.tvDistance, itemView) }

        fun setOnClickListener(page: FavouritePageModel) {
            // The page is captured at bind time, while the listener is read at tap time, so a
            // later setListener still takes effect.
            itemView.setOnClickListener { listener?.onClick(page) }
        }

        fun loadImageGuidePage(imgUrl: String) {
            CoreManager.imageUtils.with(imgPage.context).load(imgUrl).into(imgPage)
        }

        fun loadDefaultImageGuidePage() {
            // Besides the drawable, this sets a white background and CENTER_INSIDE scaling, so the
            // placeholder sits centred instead of filling the view.
            imgPage.setBackgroundColor(ContextCompat.getColor(imgPage.context, R.color.white_100))
            imgPage.scaleType = ImageView.ScaleType.CENTER_INSIDE
            imgPage.setImageResource(R.drawable.ic_braririo_large)
        }

        /**
         * The icon reflects the model flag at bind time only; tapping just reports onFavourite,
         * and the icon changes once new data is bound.
         */
        fun showFavorite(isFavorite: Boolean) {
            if (isFavorite) {
                val favoriteIcon = ContextCompat.getDrawable(imgPage.context,
                        R.drawable.ic_favourite_on)
                imgFavoriteBraririoActivity.setImageDrawable(favoriteIcon)
            }
            else {
                val favoriteIcon = ContextCompat.getDrawable(imgPage.context,
                        R.drawable.ic_favourite_off)
                imgFavoriteBraririoActivity.setImageDrawable(favoriteIcon)
            }
        }

        fun setOnFavouriteListener(page: FavouritePageModel) {
            imgFavoriteBraririoActivity.setOnClickListener { listener?.onFavourite(page) }
        }

        fun setName(name: String) {
            tvName.text = name
        }
    }
    // endregion
}
