/*
 * Specializes CoreListStringGsonAdapter for ProviderEmailsModel, giving it a newly constructed
 * model from each initObject call.
 */
package com.braririo.core.app.commons.gson

import com.braririo.core.modules.booking_activity_detail.data.model.ProviderEmailsModel

class ProviderEmailsGsonAdapter : CoreListStringGsonAdapter<ProviderEmailsModel>() {

    override fun initObject(): ProviderEmailsModel {
        return ProviderEmailsModel()
    }
}
