/*
 * Base screen for the favourites list, where subclasses supply the views, adapter and toggle view
 * model, and decide how favourites are loaded. setupLayout builds the adapter, wires
 * pull-to-refresh and attaches a vertical list. observeFavourites runs on every resume and on each
 * refresh gesture. Host navigation reaches the screen only through the three callbacks, which do
 * nothing until setCallback sets them. The show methods switch between the list and the empty
 * state and report which one is visible.
 */
package com.braririo.core.modules.favourites.presentation

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.braririo.core.R
import com.braririo.core.app.presentation.BaseFragment
import com.braririo.core.app.presentation.navigator.NavigatorRequestCode
import com.braririo.core.modules.favourites.domain.CoreAbsToggleFavouriteViewModel

abstract class CoreFavouritesFragment : BaseFragment() {

    protected abstract val containerFavourites: CoordinatorLayout
    protected abstract val swipeFavourites: SwipeRefreshLayout
    protected abstract val btnEmpty: Button
    protected abstract val nestedEmptyFavourites: ViewGroup
    protected abstract val recyclerFavourites: RecyclerView
    protected abstract val adapter: CoreAbsFavouritesAdapter<*>
    protected abstract val toggleFavouriteActivityViewModel: CoreAbsToggleFavouriteViewModel<*>
    /**
     * No-op defaults mean an unset callback is simply skipped.
     */
    var navigateToSearch: () -> Unit = {}
    var navigateToReservations: () -> Unit = {}
    var onShowFavourites: (Boolean) -> Unit = {}

    fun setCallback(
        navigateToSearch: () -> Unit,
        navigateToReservations: () -> Unit,
        onShowFavourites: (Boolean) -> Unit
    ) {
        this.navigateToSearch = navigateToSearch
        this.navigateToReservations = navigateToReservations
        this.onShowFavourites = onShowFavourites
    }

    abstract fun initAdapter()
    abstract fun observeFavourites()

    override fun setupLayout(view: View, layoutInflater: LayoutInflater, permissionsReady: Boolean) {
        // Runs before the adapter property is read below, so a subclass can build it here.
        initAdapter()
        initSwipeRefreshLayout()

        recyclerFavourites.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        recyclerFavourites.adapter = adapter
    }

    protected open fun showFavouritesContainer() {
        recyclerFavourites.visibility = View.VISIBLE
        nestedEmptyFavourites.visibility = View.GONE
        // Tells the host that favourites are on screen; showEmptyFavourites reports false.
        onShowFavourites(true)
    }

    protected open fun showEmptyFavourites() {
        recyclerFavourites.visibility = View.GONE
        nestedEmptyFavourites.visibility = View.VISIBLE
        onShowFavourites(false)
    }

    private fun initSwipeRefreshLayout() {
        swipeFavourites.setColorSchemeResources(R.color.colorBraririo)
        swipeFavourites.setOnRefreshListener {
            observeFavourites()
        }
    }


    override fun onResume() {
        super.onResume()
        observeFavourites()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Only a successful return from the web view screen leads on to reservations; other
            // request codes and results are ignored.
            NavigatorRequestCode.WEB_VIEW.value -> if (resultCode == RESULT_OK) navigateToReservations()
        }
    }

}
