/*
 * Deserializes a JSON array of strings into a new CoreBookingErrorsModel through
 * CoreListStringGsonAdapter, and any JSON that is not an array gives an empty model.
 */
package com.braririo.core.app.commons.gson

import com.braririo.core.modules.booking_activity_detail.data.model.CoreBookingErrorsModel

class CoreModifyBookingActivityErrorsGsonAdapter : CoreListStringGsonAdapter<CoreBookingErrorsModel>() {

    override fun initObject(): CoreBookingErrorsModel {
        return CoreBookingErrorsModel()
    }
}
