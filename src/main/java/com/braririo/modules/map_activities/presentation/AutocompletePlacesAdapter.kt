/*
 * An autocomplete dropdown adapter whose rows come from its own list, which setAutocompletePlaces
 * replaces wholesale, rather than from the ArrayAdapter's storage. getCount and getItem read that
 * list, and getView renders each name as HTML. The filter hands the current list back, so the
 * dropdown shows whatever was last set.
 */
package com.braririo.modules.map_activities.presentation

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.braririo.R
import com.braririo.kosmo.on
import com.braririo.modules.map_activities.domain.AutocompletePlaceModel

class AutocompletePlacesAdapter(context: Context, textViewResourceId: Int) :
    ArrayAdapter<AutocompletePlaceModel>(context, textViewResourceId), Filterable {

    /**
     * Backing list for getCount and getItem. It is cleared and refilled in place, so the filter
     * result refers to this same list.
     */
    private var placesName = mutableListOf<AutocompletePlaceModel>()

    override fun getCount(): Int {
        return placesName.size
    }

    override fun getItem(position: Int): AutocompletePlaceModel {
        return placesName[position]
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                // A null constraint leaves the count at zero, which makes publishResults
                // invalidate the data set. Any other text, even empty, returns the whole current
                // list.
                if (constraint != null) {
                    filterResults.values = placesName
                    filterResults.count = placesName.size
                }
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // A count of zero, for example after setAutocompletePlaces(emptyList()),
                // invalidates the data set instead of refreshing it.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged()
                } else {
                    notifyDataSetInvalidated()
                }
            }
        }
    }

    override fun getView(position: Int, view: View?, viewGroup: ViewGroup): View {
        // Reuses the recycled row when one is given; otherwise it inflates a row without attaching
        // it to the parent.
        val returnedView = view ?: LayoutInflater.from(context)
            .inflate(R.layout.kk_list_item_search, viewGroup, false)
        val textView = R.id.textViewSearch.on(returnedView) as TextView
        val placeItem = getItem(position)

        // The flags overload of Html.fromHtml exists only from API 24, so older devices use the
        // deprecated single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.text = Html.fromHtml(placeItem.name, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            textView.text = Html.fromHtml(placeItem.name)
        }

        return returnedView
    }

    fun setAutocompletePlaces(placesName: List<AutocompletePlaceModel>) {
        // Copies the caller's items, so later changes to the passed list do not reach the adapter.
        this.placesName.clear()
        this.placesName.addAll(placesName)
        notifyDataSetChanged()
    }

}
