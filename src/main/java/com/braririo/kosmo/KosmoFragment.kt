/*
 * Provides a base fragment that keeps the view from onViewCreated and declares visibility
 * callbacks for subclasses.
 */
package com.braririo.kosmo

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

abstract class KosmoFragment : Fragment() {

    internal lateinit var inflatedView: View
    var visible: Boolean = false

    /**
     * Check this before reading inflatedView, which throws until onViewCreated has run.
     */
    internal fun viewInitialized() = ::inflatedView.isInitialized

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflatedView = view
    }

    abstract fun onBecomesVisible()

    abstract fun onBecomesHidden()
}
