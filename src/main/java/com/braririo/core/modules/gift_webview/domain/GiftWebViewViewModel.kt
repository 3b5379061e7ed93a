/*
 * View model for the gift web view, creating its own repository instance when constructed.
 */
package com.braririo.core.modules.gift_webview.domain

import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.gift_webview.data.CoreGiftWebViewRepository

class GiftWebViewViewModel: CoreBaseKtViewModel() {

    private val repository = CoreGiftWebViewRepository()

}
