/*
 * Concrete WebChromeClient that adds nothing to its abstract base.
 */
package com.braririo.core.app.presentation.web_views.default_web_view

import com.braririo.core.app.presentation.web_views.abs.AbsWebChromeClient

open class DefaultChromeClient: AbsWebChromeClient()
