/*
 * Fragment that lists search results for a fixed query under the base search toolbar fragment.
 * newInstance stores the query and the response in the fragment arguments. getQuery returns the
 * stored query to the base class. setupLayout wires the base class's search adapter and item touch
 * listener into a vertical recycler view.
 */
package com.braririo.modules.full_search_query.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braririo.R
import com.braririo.app.presentation.fragments.BaseSearchToolbarFragment
import com.braririo.kosmo.lazyOn
import com.braririo.modules.main.domain.SearchResponse

class FullSearchQueryFragment : BaseSearchToolbarFragment() {

    companion object {

        private const val KEY_QUERY = "KEY_QUERY"
        private const val KEY_SEARCH_RESPONSE = "KEY_SEARCH_RESPONSE"

        /**
         * Values kept in arguments survive fragment recreation, which is why the query is read
         * from them instead of from a field.
         */
        fun newInstance(query: String, searchResponse: SearchResponse): FullSearchQueryFragment =
                FullSearchQueryFragment().setArgs { args ->
                    args.run {
                        putString(KEY_QUERY, query)
                        putSerializable(KEY_SEARCH_RESPONSE, searchResponse)
                    }
                }

    }

    /**
     * Looked up lazily; its first use is in setupLayout, after the view exists.
     */
    private val recyclerViewFullSearch: RecyclerView by R.id.recyclerViewFullSearch.lazyOn(this)

    /**
     * Overrides the base-class hook, so the base class works with the query passed at creation.
     */
    override fun getQuery(): String? = obtainQueryFromArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, the fragment does not receive options-menu callbacks.
        setHasOptionsMenu(true)
    }

    private fun obtainQueryFromArgs(): String = getArgumentString(KEY_QUERY)

    override fun setupLayout(view: View, layoutInflater: LayoutInflater, permissionsReady: Boolean) {
        // The base setup runs first, before the list is wired.
        super.setupLayout(view, layoutInflater, permissionsReady)
        recyclerViewFullSearch.run {
            // The default orientation of LinearLayoutManager gives a vertical list.
            layoutManager = LinearLayoutManager(this@FullSearchQueryFragment.context)
            // The adapter and the touch listener both come from the base class, so item handling
            // is shared with the other search screens.
            adapter = getSearchAdapter()
            addOnItemTouchListener(onSearchItemTouchListener())
        }
    }

    override fun getContentView(): Int = R.layout.fragment_full_search_query

}
