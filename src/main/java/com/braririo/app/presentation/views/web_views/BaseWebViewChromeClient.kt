package com.braririo.app.presentation.views.web_views

import com.braririo.core.app.presentation.web_views.abs.AbsWebChromeClient

/**
 * The app's web views share the core chrome client base.
 */
typealias BaseWebViewChromeClient = AbsWebChromeClient
