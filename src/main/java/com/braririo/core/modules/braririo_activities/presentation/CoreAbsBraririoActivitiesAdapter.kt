/*
 * Feeds a RecyclerView a mixed list of separators, activity models, a loading row and an inflated
 * end view, and picks a view type for each item from its runtime class. setData rebuilds that
 * list. When distance limits are given, it sorts close activities into distance ranges and hides
 * the ones outside the ranges switched on through enableRange. getItemViewType and
 * onBindViewHolder must agree on the type tags, because binding casts each item to the class its
 * tag implies.
 */
package com.braririo.core.modules.braririo_activities.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braririo.core.app.presentation.adapters.CViewHolder
import com.braririo.core.app.presentation.adapters.CoreAbsAnimatedAdapter
import com.braririo.core.modules.close_activities.data.models.CoreCloseLocalActivityModel
import com.braririo.core.modules.favourites.data.LocalActivityModel

/**
 * contextLambda is called once here to build the superclass. minSizeToShowRange is both the count
 * of close activities that must be exceeded before ranges apply and the number shown while no
 * range is enabled.
 */
abstract class CoreAbsBraririoActivitiesAdapter<T : LocalActivityModel>(
    val contextLambda: () -> Context,
    val onClickLambda: (T) -> Unit,
    val onFavouriteClickLambda: (T) -> Unit,
    val minSizeToShowRange: Int = 0,
    val rangeDistanceLimits: List<Int> = listOf(),
    private val endView: Int = 0,
    val endSetup: (view: ViewGroup, closeActivities: List<Any>, disabledRanges: List<Int>) -> Unit = { _, _, _ -> }
) : CoreAbsAnimatedAdapter<RecyclerView.ViewHolder>(contextLambda()) {

    // View-type tags. getItemViewType returns them and onBindViewHolder switches on them.
    companion object {
        const val TOTAL_CLOSE_ACTIVITIES_VIEW = 0
        const val ACTIVITY_DESTINATION_VIEW = 1
        const val CLOSE_ACTIVITY_VIEW = 2
        const val CUSTOM_VIEW = 3
        const val LOADING_MORE_VIEW = 4
    }

    // Holds items of any type; getItemViewType decides how each one is drawn.
    private val data = mutableListOf<Any?>()
    // Upper distance limits the user has switched on. setData keeps a close activity if its
    // nearDistance is below any of them.
    private val enabledRanges = mutableListOf<Int>()

    private var lastLocation: Location? = null

    private val loadingMoreModel = CoreLoadMoreModel()

    abstract fun layout(): Int

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (getItemViewType(position)) {
            TOTAL_CLOSE_ACTIVITIES_VIEW ->
                (holder as TvSeparatorShowCloseActivitiesViewHolder).bind(
                    data[position].toString()
                )

            // Binds the same way as the destination branch below; only the view type that chose
            // the holder differs.
            CLOSE_ACTIVITY_VIEW -> {
                (holder as CoreBraririoActivitiesHolder).bind(
                    position = position,
                    holder = holder as CoreAbsBraririoActivitiesHolder<LocalActivityModel>,
                    activity = data[position] as LocalActivityModel,
                    lastLocation = lastLocation,
                    currentCurrencySymbol = currentCurrencySymbol
                )
            }

            LOADING_MORE_VIEW -> {
                (holder as LoadMoreViewHolder).bind(
                    data[position] as CoreLoadMoreModel
                )
            }

            CUSTOM_VIEW -> {
                (holder as CustomViewActivitiesViewHolder).bind(
                    data[position] as ViewGroup
                )
            }

            else -> {
                (holder as CoreBraririoActivitiesHolder).bind(
                    position = position,
                    holder = holder as CoreAbsBraririoActivitiesHolder<LocalActivityModel>,
                    activity = data[position] as LocalActivityModel,
                    lastLocation = lastLocation,
                    currentCurrencySymbol = currentCurrencySymbol
                )
            }
        }

    }

    // Clears and rebuilds the list, so a loading row added earlier is dropped too. Items that are
    // not close activities are always kept, in their given order.
    fun setData(
        lastLocation: Location?,
        data: List<Any>
    ) {
        this.lastLocation = lastLocation
        this.data.clear()

        val allRanges = mutableListOf<Int>()

        if (rangeDistanceLimits.isEmpty()) {
            this.data.addAll(data)
        } else {

            val totalActivities = data.filterIsInstance<CoreCloseLocalActivityModel>().size

            // Ranges apply only when close activities outnumber minSizeToShowRange. With the
            // default of 0, any single close activity is enough.
            val showRanges = totalActivities > minSizeToShowRange
            var activitiesShowed = 0

            data.forEach { a ->

                when (a) {
                    is CoreCloseLocalActivityModel -> {
                        if (showRanges) {
                            activitiesShowed++

                            var dif = 0

                            // Collect every range whose bounds contain this activity's distance
                            rangeDistanceLimits.sorted().forEach { limit ->

                                if (dif != limit) {

                                    // dif is the previous sorted limit, so each limit covers the
                                    // open interval (previous, limit). For limits [5,10,20] and
                                    // nearDistance 7, the check fails at 5, then adds 10 because 5
                                    // < 7 < 10.
                                    if (a.nearDistance < limit && dif < a.nearDistance && !allRanges.contains(
                                            limit
                                        )
                                    ) {
                                        allRanges.add(limit)
                                    }

                                }

                                dif = limit
                            }

                            // Once a range is enabled, the activity shows if it lies below any
                            // enabled limit, so enabling 20 also shows activities under 5.
                            if (enabledRanges.isNotEmpty()) {
                                val activityEnabled =
                                    enabledRanges.any { a.nearDistance < it }
                                if (activityEnabled) {
                                    this.data.add(a)
                                }
                            } else {
                                // With no range enabled, only the first minSizeToShowRange close
                                // activities are kept.
                                if (activitiesShowed <= minSizeToShowRange) {
                                    this.data.add(a)
                                }
                            }
                        } else {
                            this.data.add(a)
                        }
                    }

                    else -> this.data.add(a)
                }

            }

        }


        if (endView != 0) {
            @SuppressLint("InflateParams")
            val view = inflater.inflate(endView, null)
            // Only ranges some activity fell into and that are not yet enabled are passed on as
            // disabled.
            val disabledRanges = if (allRanges.isEmpty()) mutableListOf() else allRanges.filter {
                !enabledRanges.contains(it)
            }
            // endSetup receives the unfiltered input list, not the filtered one. The inflated view
            // is appended last, where getItemViewType classes it as CUSTOM_VIEW.
            endSetup.invoke(view as ViewGroup, data, disabledRanges)
            this.data.add(view)
        }

        notifyDataSetChanged()
    }

    private fun lowerRange(): Int {

        var min = Int.MAX_VALUE

        rangeDistanceLimits.forEach {
            if (it < min) {
                min = it
            }
        }

        return min
    }

    override fun getItemViewType(position: Int): Int {

        return when {
            // Check order matters: a CoreCloseLocalActivityModel must be caught before the
            // fallback, and any other item drops through to the destination type.
            data[position] is Int || data[position] is String -> TOTAL_CLOSE_ACTIVITIES_VIEW
            data[position] is CoreCloseLocalActivityModel -> CLOSE_ACTIVITY_VIEW
            data[position] is View -> CUSTOM_VIEW
            data[position] is CoreLoadMoreModel -> LOADING_MORE_VIEW
            else -> ACTIVITY_DESTINATION_VIEW
        }

    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun addLoadingView() {
        // loadingMoreModel is one shared instance, so the contains check stops a second loading
        // row from being added.
        if (!data.contains(loadingMoreModel)) {
            data.add(loadingMoreModel)
            notifyItemInserted(data.lastIndex)
        }
    }

    fun removeLoadingView() {
        if (data.contains(loadingMoreModel)) {
            val index = data.indexOf(loadingMoreModel)
            data.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    // Duplicates are ignored. The refresh redraws the current list but does not filter it again;
    // the new range is applied in setData.
    fun enableRange(range: Int) {
        if (!enabledRanges.contains(range)) {
            enabledRanges.add(range)
            notifyDataSetChanged()
        }
    }

    // Every activity bind receives lastLocation, so a full refresh redraws all rows with the new
    // position.
    fun updateLastLocation(lastLocation: Location?) {
        this.lastLocation = lastLocation
        notifyDataSetChanged()
    }

}
