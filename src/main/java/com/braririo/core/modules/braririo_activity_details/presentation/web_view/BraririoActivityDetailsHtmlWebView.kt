/*
 * A web view for activity detail HTML that passes link navigation to a callback set by the caller.
 * It plugs a LinkWebViewClient and a DefaultChromeClient into AbsWebView. The client's lambda
 * forwards each URL to the callback installed through setLinkWebViewCallback.
 */
package com.braririo.core.modules.braririo_activity_details.presentation.web_view

import android.content.Context
import android.util.AttributeSet
import com.braririo.core.app.presentation.web_views.abs.AbsWebView
import com.braririo.core.app.presentation.web_views.default_web_view.DefaultChromeClient
import com.braririo.core.app.presentation.web_views.link_web_view.LinkWebViewClient

/**
 * Web view para mostrar el contenido HTML de los detalles de la actividad.
 */

class BraririoActivityDetailsHtmlWebView : AbsWebView<LinkWebViewClient, DefaultChromeClient> {

    /* -->>>---------------------------------------------
    constructors
    --------------------------------------------->>> */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /* -->>>---------------------------------------------
    attributes
    --------------------------------------------->>> */
    private var navigateToUrlRelativeCallback: (String) -> Unit = {}

    /* -->>>---------------------------------------------
    private methods
    --------------------------------------------->>> */
    private fun navigateToUrl(url: String) {
        // Reads the field at call time, so a callback set after the client is created still gets
        // later links; until one is set, the default lambda does nothing.
        navigateToUrlRelativeCallback.invoke(url)
    }

    /* -->>>---------------------------------------------
    override methods
    --------------------------------------------->>> */
    override fun getWebClientImpl() = LinkWebViewClient {
        navigateToUrl(it)
        // The URL goes back to the client unchanged after the callback runs.
        it
    }

    override fun getChromeClientImpl() = DefaultChromeClient()

    /* -->>>---------------------------------------------
    callbacks
    --------------------------------------------->>> */
    fun setLinkWebViewCallback(navigateToUrlRelative: (url: String) -> Unit) {
        // Replaces any earlier callback, since only one listener is held.
        this.navigateToUrlRelativeCallback = navigateToUrlRelative
    }

}
