/*
 * Shows full search results for a query. getCallingIntent packs the query and a SearchResponse
 * into intent extras. setup reads both back and passes them into a new FullSearchQueryFragment
 * placed in containerFullSearchQuery.
 */
package com.braririo.modules.full_search_query.presentation

import android.content.Context
import android.content.Intent
import com.braririo.R
import com.braririo.core.app.presentation.BaseActivity
import com.braririo.modules.main.domain.SearchResponse

class FullSearchQueryActivity : BaseActivity() {

    companion object {

        /**
         * These keys are used both when writing the extras and when reading them back, so the two
         * must stay identical.
         */
        private const val KEY_QUERY = "KEY_QUERY"
        private const val KEY_SEARCH_RESPONSE = "KEY_SEARCH_RESPONSE"

        fun getCallingIntent(context: Context?, query: String?, searchResponse: SearchResponse?): Intent = Intent(context, FullSearchQueryActivity::class.java).run {
            putExtra(KEY_QUERY, query)
            // SearchResponse is Serializable, since the fragment stores it with putSerializable.
            putExtra(KEY_SEARCH_RESPONSE, searchResponse)
            this
        }
    }

    override fun setup() { initFullSearchQueryFragment() }

    private fun initFullSearchQueryFragment() {
        // Both extras are required: a missing query or search response throws here during setup.
        val query = getExtraString(KEY_QUERY)!!
        val searchResponse = getExtra(KEY_SEARCH_RESPONSE) as SearchResponse
        setFragment(R.id.containerFullSearchQuery, FullSearchQueryFragment.newInstance(query, searchResponse))
    }


    override fun getActivityLayout(): Int = R.layout.activity_full_search_query

}
