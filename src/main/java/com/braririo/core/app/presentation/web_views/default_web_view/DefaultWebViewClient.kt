/*
 * Concrete WebViewClient that adds nothing to AbsWebViewClient's behaviour.
 */
package com.braririo.core.app.presentation.web_views.default_web_view

import com.braririo.core.app.presentation.web_views.abs.AbsWebViewClient

open class DefaultWebViewClient: AbsWebViewClient()
