/*
 * Registers fragments against their activity and installs at most one draw listener per activity,
 * marked by its treeObserverMap entry, which pushes visibility changes to every fragment in that
 * activity's list. Both functions do nothing while the fragment has no activity. The listener
 * reads fragmentMap on each draw, so fragments added later are covered without a new listener.
 * Once the list is empty it finds no entry and does nothing.
 */
package com.braririo.kosmo

import android.view.ViewTreeObserver
import androidx.appcompat.widget.ContentFrameLayout

fun <T: KosmoFragment>T.prepare() {
    this.activity?.let { activity ->
        if (!KosmoFragmentManager.fragmentMap.containsKey(activity.uniqueName())) {
            KosmoFragmentManager.fragmentMap[activity.uniqueName()] = mutableListOf()
        }
        // The same fragment added twice stays in the list twice, so it is checked twice per draw.
        KosmoFragmentManager.fragmentMap[activity.uniqueName()]!!.add(this)
        // The presence of a treeObserverMap entry is the marker that a listener is already
        // installed for this activity.
        if (!KosmoFragmentManager.treeObserverMap.containsKey(activity.uniqueName())) {
            val contentFrameLayout = activity.findViewById<ContentFrameLayout>(android.R.id.content)
            // On every draw, notify the activity's fragments whose on-screen visibility changed
            contentFrameLayout.viewTreeObserver.addOnDrawListener(object : ViewTreeObserver.OnDrawListener {
                override fun onDraw() {
                    val fragments: List<KosmoFragment>? = KosmoFragmentManager.fragmentMap[activity.uniqueName()]
                    fragments?.forEach { fragment ->
                        val visible = with(KosmoFragmentManager) { fragment.visibleIn(activity) }

                        // Callbacks fire only on a change, because fragment.visible remembers the
                        // last reported state; a fragment that stays on-screen over many draws
                        // gets onBecomesVisible once.
                        if (visible && !fragment.visible) {
                            fragment.visible = visible
                            fragment.onBecomesVisible()
                        }

                        if (!visible && fragment.visible) {
                            fragment.visible = visible
                            fragment.onBecomesHidden()
                        }
                    }
                }
            })
            KosmoFragmentManager.treeObserverMap[activity.uniqueName()] = contentFrameLayout.viewTreeObserver
        }
    }
}

fun <T: KosmoFragment>T.remove() {
    this.activity?.let { activity ->
        if (KosmoFragmentManager.fragmentMap.containsKey(activity.uniqueName())) {
            val fragments = KosmoFragmentManager.fragmentMap[activity.uniqueName()]!!

            // When this is the last fragment, onBecomesHidden runs before removal regardless of
            // its visible flag; removing one of several fragments gives no callback.
            if (fragments.size == 1) {
                onBecomesHidden()
            }
            fragments.remove(this)

            // Dropping both entries means the next prepare for this activity starts a fresh list
            // and registers a listener again.
            if (fragments.isEmpty()) {
                if (KosmoFragmentManager.treeObserverMap.containsKey(activity.uniqueName())) {
                    KosmoFragmentManager.treeObserverMap.remove(activity.uniqueName())
                }
                if(KosmoFragmentManager.fragmentMap.containsKey(activity.uniqueName())) {
                    KosmoFragmentManager.fragmentMap.remove(activity.uniqueName())
                }
            }
        }
    }
}
