/*
 * Repository for the gift web view, extending the shared orchestral base and holding its own
 * Adjust-backed track-event manager.
 */
package com.braririo.core.modules.gift_webview.data

import com.braririo.core.app.data.repositories.CoreBaseOrchestralRepository
import com.braririo.core.app.data.track_events.AdjustTrackEventManagerImpl
import com.braririo.core.app.data.track_events.TrackEventManager

open class CoreGiftWebViewRepository: CoreBaseOrchestralRepository() {

    private val trackerEvent: TrackEventManager = AdjustTrackEventManagerImpl()

}
