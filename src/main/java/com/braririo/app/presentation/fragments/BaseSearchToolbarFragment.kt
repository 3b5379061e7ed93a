package com.braririo.app.presentation.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.util.Pair
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.braririo.R
import com.braririo.app.commons.navigator
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import com.braririo.modules.guide_pages.domain.models.GroupedSearch
import com.braririo.modules.guide_pages.domain.models.SearchResult
import com.braririo.modules.main.domain.BaseSearchViewModel
import com.braririo.modules.main.domain.SearchResponse
import com.braririo.modules.main.presentation.SearchAdapter

/**
 * Base of the search result screens: it shows the guide pages and activities found for the query
 * of getQuery, first those passed in the arguments, then the whole list from the local search.
 * Tapping a guide page opens it, tapping an activity opens its details.
 */
abstract class BaseSearchToolbarFragment : CoreBaseFragment() {

    /**
     * Built on first use from the main thread only. A tap on a null result is ignored.
     */
    private val searchAdapter: SearchAdapter by lazy(LazyThreadSafetyMode.NONE) {
        SearchAdapter(context, object : SearchAdapter.Listener {
            override fun onClick(position: SearchResult?) {
                position?.let { openSearchResult(it) }
            }
        })
    }

    private val fullSearchViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(FullSearchViewModel::class.java)
    }

    @androidx.annotation.LayoutRes
    abstract fun getContentView(): Int

    /**
     * The query whose results are shown; without one only the results passed in are shown.
     */
    open fun getQuery(): String? = null

    override fun onCreateFragment() {
        withViews(getContentView())
    }

    /**
     * Results from the arguments show at once. The full search result replaces them when it
     * arrives.
     */
    override fun setupLayout(view: View, layoutInflater: LayoutInflater, permissionsReady: Boolean) {
        (arguments?.getSerializable(KEY_SEARCH_RESPONSE) as? SearchResponse)?.let { showSearchResponse(it) }

        // Tied to the view lifecycle, so a recreated view observes again and old views stop
        // receiving results.
        fullSearchViewModel.searchResult.observe(viewLifecycleOwner, Observer { showSearchResponse(it) })
        // A null or blank query starts no search, so only the results from the arguments stay.
        getQuery()?.takeIf { it.isNotBlank() }?.let { fullSearchViewModel.setNewQuery(it) }
    }

    @JvmName("searchAdapter") fun getSearchAdapter(): SearchAdapter = searchAdapter

    /**
     * Hides the keyboard as soon as the result list is touched, so it does not cover the results.
     */
    fun onSearchItemTouchListener(): RecyclerView.OnItemTouchListener =
        object : RecyclerView.SimpleOnItemTouchListener() {
            // Only ACTION_DOWN hides the keyboard, once per gesture rather than on every move.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.action == MotionEvent.ACTION_DOWN) {
                    val inputMethodManager = rv.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(rv.windowToken, 0)
                }
                // Never intercepts, so the list still scrolls and its items still get the tap.
                return false
            }
        }

    /**
     * Fills the arguments of this fragment and returns it, typed as the caller expects.
     */
    @Suppress("UNCHECKED_CAST")
    fun <F : BaseSearchToolbarFragment> setArgs(fill: (Bundle) -> Unit): F {
        // Existing arguments are kept and fill adds to them. Like any setArguments call, this must
        // run before the fragment's state is saved.
        arguments = (arguments ?: Bundle()).also(fill)
        // Unchecked cast: a wrong F fails with ClassCastException where the caller uses the
        // result.
        return this as F
    }

    private fun showSearchResponse(searchResponse: SearchResponse) {
        // There are always two sections, guide before activities; a null group is passed through
        // as null.
        searchAdapter.setData(
            listOf<Pair<String, GroupedSearch?>>(
                Pair(getString(R.string.guide), searchResponse.destinations),
                Pair(getString(R.string.activities), searchResponse.activities)
            )
        )
    }

    private fun openSearchResult(searchResult: SearchResult) {
        // A detached fragment has no context, and then the tap does nothing.
        val context = context ?: return
        if (searchResult.isAcitvityDetails()) {
            navigator.navigateToBraririoActivityDetailsFromSearch(context, searchResult.url)
        } else {
            navigator.navigateToGuidePageFromSearch(context, searchResult.url, false, true)
        }
    }

    /**
     * The local search with no limit on the number of results.
     */
    class FullSearchViewModel : BaseSearchViewModel() {
        override fun getListSize(): Int = SIZE_MAX
    }

    companion object {
        private const val KEY_SEARCH_RESPONSE = "KEY_SEARCH_RESPONSE"
    }
}
