/*
 * Resolves a link to a menu page and then opens it in the app, or hands it to external handling
 * when no page comes back. `prepareUrl` completes the url and observes the repository result until
 * it stops loading. A found page is cached in `menuMap` under the completed url, and then
 * `internalLink` runs, which reads and removes that cache entry. `fromWhatToSee` applies to one
 * resolution only, since it is cleared after each result.
 */
package com.braririo.modules.guide_pages.domain.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.braririo.app.commons.GuidesFragmentManager
import com.braririo.app.commons.navigator
import com.braririo.app.commons.urlUtils
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.models.Status
import com.braririo.core.modules.urls.domain.CoreUrlsViewModel
import com.braririo.modules.main.data.MenuPageRepository

class UrlsViewModel : CoreUrlsViewModel() {

    private val repository = MenuPageRepository()

    var fromWhatToSee = false

    private val menuMap: MutableMap<String, MenuGuidePageModel> = mutableMapOf()

    // Urls that resolve to a menu page open internally; any other url is handed to the external link handler
    override fun prepareUrl(url: String) {
        // The completed url is both the `menuMap` key and the value passed on, so the cache write
        // and the lookup in `internalLink` always match.
        val completeUrl = urlUtils.getCompletedUrlFromRelative(url)

        val menuLiveData: LiveData<CoreResource<MenuGuidePageModel>> =
            repository.getMenuPageBySlug(completeUrl)
        // There is no lifecycle owner, so the observer stays registered until it removes itself
        // after the first result that is not loading.
        menuLiveData.observeForever(object : Observer<CoreResource<MenuGuidePageModel>> {
            override fun onChanged(resource: CoreResource<MenuGuidePageModel>) {
                // While loading, the method returns without removing the observer, so it waits for
                // the final emission.
                if (resource?.status == Status.LOADING) {
                    return
                }
                if (resource?.data != null) {
                    // The page is cached before `internalLink` runs, because `internalLink` picks
                    // it up through `menuMap.containsKey`.
                    menuMap[completeUrl] = resource.data!!
                    internalLink(completeUrl)
                } else {
                    externalLink(completeUrl)
                }
                menuLiveData.removeObserver(this)
                // The flag is cleared only after navigation has read it.
                fromWhatToSee = false
            }
        })
    }

    /**
     * Navigation happens only when an activity or an attached fragment is present, and otherwise
     * the url is ignored. When both are present, the fragment's context wins.
     */
    override var internalLink: (String) -> Unit = { url ->
        if (hasActivityAttached() || (hasFragmentAttached() && !fragmentGetter.invoke().isDetached)) {
            val context = if (hasFragmentAttached()) {
                fragmentGetter.invoke().requireContext()
            } else {
                activityGetter.invoke()
            }

            if (fromWhatToSee) {
                navigator.navigateToGuidePageFromSearch(context, url, fromWhatToSee, true)
            } else {
                if (menuMap.containsKey(url)) {
                    if (GuidesFragmentManager.isWhatToSee(url)) {
                        navigator.navigateToWhatToSee(context, menuMap[url]!!)
                    } else {
                        navigator.navigateToGuidePage(context, menuMap[url]!!)
                    }
                    // Removing the entry means each cached page opens only once.
                    menuMap.remove(url)
                } else {
                    // A url with no cached page opens through search navigation with the flag
                    // forced to false.
                    navigator.navigateToGuidePageFromSearch(context, url, false, true)
                }
            }
        }
    }

}
