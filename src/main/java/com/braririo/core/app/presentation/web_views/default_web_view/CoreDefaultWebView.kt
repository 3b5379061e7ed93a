package com.braririo.core.app.presentation.web_views.default_web_view

import android.content.Context
import android.util.AttributeSet
import com.braririo.core.app.presentation.web_views.abs.AbsWebView

/**
 * Web view with the default clients: the page events and file choosers are handed to the
 * callbacks that the hosting screen sets on webClient and chromeClient.
 */
open class CoreDefaultWebView : AbsWebView<DefaultWebViewClient, DefaultChromeClient> {

    /**
     * The two-argument constructor is the one used when the view is inflated from XML.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The class is open and these overrides aren't final, so a subclass can return its own clients
     * of these types.
     */
    override fun getWebClientImpl(): DefaultWebViewClient = DefaultWebViewClient()

    override fun getChromeClientImpl(): DefaultChromeClient = DefaultChromeClient()
}
