/*
 * Fills a RecyclerView with LocalActivityModel rows, and each subclass supplies the row layout
 * through getLayoutId. setData replaces the whole backing list and rebinds everything.
 * onBindViewHolder then gives each holder a circle-cropped image, the name, a price or the free
 * label, and either a rating with its review count or a novelty badge. Tapping a row passes its
 * activity to the constructor's listener.
 */
package com.braririo.modules.map_activities.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.braririo.R
import com.braririo.app.commons.url_utils.UrlUtilsImpl
import com.braririo.app.presentation.adapters.BaseAdapter
import com.braririo.core.CoreManager
import com.braririo.core.app.presentation.image.CustomRequestOptions
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.kosmo.on
import com.braririo.kosmo.string

abstract class ActivitiesScrollHorizontalAdapter(context: Context,
                                                 private val listener: (activity: LocalActivityModel) -> Unit) :
    BaseAdapter<ActivitiesScrollHorizontalAdapter.ActivitiesNearPageGuideHolder>(context) {

    private val inflater: LayoutInflater
    /**
     * Owned by the adapter: setData copies the caller's items in, so later edits to the caller's
     * list show only after another setData call.
     */
    private val favouriteActivityModelList: MutableList<LocalActivityModel> = mutableListOf()

    init {
        inflater = LayoutInflater.from(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivitiesNearPageGuideHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still lets the layout params resolve against it.
        val view = inflater.inflate(getLayoutId(), parent, false)
        return ActivitiesNearPageGuideHolder(view)
    }

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    override fun onBindViewHolder(holder: ActivitiesNearPageGuideHolder, position: Int) {
        val favouriteActivityModel = favouriteActivityModelList[position]
        // The cast is needed to reach getUrlImageBraririoActivity, so CoreManager.urlUtils must
        // hold a UrlUtilsImpl or a ClassCastException is thrown.
        val imgUrl = (CoreManager.urlUtils as UrlUtilsImpl)
                .getUrlImageBraririoActivity(favouriteActivityModel)

        holder.loadImageBraririoActivity(imgUrl)

        holder.setActivityName(favouriteActivityModel.name)
        showPrice(holder, favouriteActivityModel)

        // Rows are recycled, so each branch resets the views the other changes; a row first bound
        // with reviews and then rebound without must hide its rating and show novelty again.
        if (favouriteActivityModel.hasReviews()) {
            holder.hideNovelty()
            holder.showRating(favouriteActivityModel.rating.toFloat())
            holder.showNumberReviews(favouriteActivityModel.numReviews)
        } else {
            holder.showNovelty()
            holder.hideRating()
        }

        // Set again on every bind so that a recycled row reports the activity it now shows.
        holder.setOnClickListener(favouriteActivityModel)
    }

    fun setData(data: List<LocalActivityModel>) {
        favouriteActivityModelList.clear()
        favouriteActivityModelList.addAll(data)
        // Rebinds every visible row, with no per-item animations.
        notifyDataSetChanged()
    }


    inner class ActivitiesNearPageGuideHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var imgCircleActivity: ImageView = on(R.id.imgCircleActivity, itemView)

        var tvActivityName: TextView = on(R.id.tvActivityName, itemView)

        var ratingBarActivity: RatingBar = on(R.id.ratingBarActivity, itemView)

        var tvNumberReviews: TextView = on(R.id.tvNumberComments, itemView)

        var tvPrice: TextView = on(R.id.tvPrice, itemView)

        var tvNovelty: TextView = on(R.id.tvNovelty, itemView)

        var containerRating: ViewGroup = on(R.id.containerRating, itemView)

        fun setOnClickListener(braririoActivity: LocalActivityModel) {
            itemView.setOnClickListener { listener.invoke(braririoActivity) }
        }

        fun loadImageBraririoActivity(imgUrl: String) {
            CoreManager.imageUtils
                    .with(imgCircleActivity.context)
                    .load(imgUrl)
                    .apply(CustomRequestOptions().circleCrop())
                    .into(imgCircleActivity)
        }

        fun showNovelty() {
            tvNovelty.visibility = View.VISIBLE
        }

        fun hideNovelty() {
            tvNovelty.visibility = View.GONE
        }

        fun hideRating() {
            // INVISIBLE rather than GONE keeps the rating's space, so the row layout doesn't shift
            // between reviewed and new activities.
            containerRating.visibility = View.INVISIBLE
        }

        fun setActivityName(activityName: String) {
            tvActivityName.text = activityName
        }

        fun setPrice(priceText: String) {
            tvPrice.text = priceText
        }

        fun showRating(rating: Float) {
            containerRating.visibility = View.VISIBLE
            // The model rating is halved for the bar; for example, 8 becomes 4.0.
            ratingBarActivity.rating = rating / 2
        }

        fun showNumberReviews(numberReviews: Int) {
            tvNumberReviews.text = String.format("%s %s", numberReviews.toString(), string(R.string.reviews))
        }

    }

    private fun showPrice(holder: ActivitiesNearPageGuideHolder, braririoActivity: LocalActivityModel) {
        // A minimum price of zero or less shows the gratis string; any positive price is formatted
        // with the current currency symbol.
        holder.setPrice(braririoActivity.getMinPriceByCurrency(
                CoreManager.currencyUtils.getCurrentCurrencySymbol()).takeIf { it > 0 }
                ?.let {
                    CoreManager.priceUtils
                            .formatPriceWithCurrencySymbol(it, CoreManager.currencyUtils.getCurrentCurrencySymbol())
                } ?: string(R.string.gratis))
    }


    override fun getItemCount(): Int {
        return favouriteActivityModelList.size
    }

}
