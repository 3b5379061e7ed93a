/*
 * Shows grouped search results as one flat list where a header row comes before each group's
 * results. setData flattens the category pairs into one list that mixes String headers and
 * SearchResult rows. getItemViewType picks a view type from each element's runtime class,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the element back to
 * that class. Tapping a result row passes its SearchResult to the Listener given at construction.
 */
package com.braririo.modules.main.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import com.braririo.R
import com.braririo.core.app.presentation.adapters.CoreBaseAdapter
import com.braririo.kosmo.of
import com.braririo.modules.guide_pages.domain.models.GroupedSearch
import com.braririo.modules.guide_pages.domain.models.SearchResult
import kotlin.LazyThreadSafetyMode

/**
 * The context is forced non-null with !!, so passing null throws at construction.
 */
class SearchAdapter(context: Context?, private val listener: Listener) :
    CoreBaseAdapter<RecyclerView.ViewHolder>(context!!) {
    interface Listener {
        fun onClick(position: SearchResult?)
    }

    /**
     * Starts empty, so getItemCount is 0 until setData runs.
     */
    private var items: List<*>? = ArrayList<Any>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        // Any viewType other than the two constants throws a RuntimeException.
        return when (viewType) {
            TYPE_HEADER -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.search_header, parent, false)
                SearchHeaderViewHolder(view)
            }

            TYPE_ITEM -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.search_item, parent, false)
                SearchItemViewHolder(view)
            }

            else -> throw RuntimeException(
                "there is no type that matches the type " +
                        viewType + " + make sure your using types correctly"
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isPositionHeader(position)) TYPE_HEADER else TYPE_ITEM
    }

    /**
     * A position is a header exactly when its element is a String; every other element is treated
     * as a result row.
     */
    private fun isPositionHeader(position: Int): Boolean {
        return getItem(position) is String
    }


    /**
     * The casts below hold because getItemViewType chose the holder from the class of this same
     * element.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SearchHeaderViewHolder) {
            val title = getItem(position) as String
            holder.setHeaderTitle(title)
        } else if (holder is SearchItemViewHolder) {
            val searchResult = getItem(position) as SearchResult
            holder.setItemName(searchResult.getName())
            holder.setOnClickListener(searchResult)
        }
    }


    /**
     * Throws if the position is out of range or the element is null.
     */
    private fun getItem(position: Int): Any {
        return items!![position]!!
    }

    /**
     * Example: the pair ("Guides", a group with total 3 and two results) adds "Guides (3)" and
     * then those two results, so the header count comes from total, not from the rows added. A
     * null GroupedSearch throws.
     */
    fun setData(data: List<Pair<String, GroupedSearch?>>) {
        var itemsSearch: MutableList<Any?> = ArrayList()

        // Iterar sobre cada categoría
        for (pair in data) {
            // Agregar el nombre de la categoría y su contador al comienzo de cada sección
            itemsSearch.add("${pair.first} (${pair.second!!.total})")
            // Agregar los datos de esta categoría
            itemsSearch.addAll(pair.second!!.getData())
        }
        // Replaces the whole list, and notifyDataSetChanged redraws every row.
        items = itemsSearch
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return if (items != null) items!!.size else 0
    }

    inner class SearchHeaderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val tvTitle: TextView by lazy(LazyThreadSafetyMode.NONE) {
            R.id.tvTitle.of<TextView>(itemView)
        }

        fun setHeaderTitle(title: String?) {
            tvTitle.text = title
        }
    }

    /**
     * Inner so the click handler can reach the adapter's listener; views are looked up lazily on
     * first use.
     */
    inner class SearchItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val containerItemGuide: ViewGroup by lazy(LazyThreadSafetyMode.NONE) {
            R.id.containerItemGuide.of<ViewGroup>(itemView)
        }
        private val tvTitle: TextView by lazy(LazyThreadSafetyMode.NONE) {
            R.id.tvTitle.of<TextView>(itemView)
        }


        fun setItemName(title: String?) {
            tvTitle.text = title
        }

        /**
         * The handler captures the bound SearchResult, and rebinding a recycled holder replaces it
         * with the new row's result.
         */
        fun setOnClickListener(pos: SearchResult?) {
            containerItemGuide.setOnClickListener {
                listener.onClick(pos)
            }
        }
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
    }

}
