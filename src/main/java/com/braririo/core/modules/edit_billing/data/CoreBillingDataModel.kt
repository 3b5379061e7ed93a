/*
 * Holds one set of billing details, read from and written to JSON under the server's field names.
 * Both type fields start as NOT_SELECTED and every text field starts as null. Because this is not
 * a data class, plain == compares references, so isEquals is what compares the contents.
 */
package com.braririo.core.modules.edit_billing.data

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CoreBillingDataModel(
    @Expose
    @SerializedName("dataType")
    var billingDataType : CoreBillingDataType = CoreBillingDataType.NOT_SELECTED,

    @Expose
    @SerializedName("fiscalName")
    var billingName: String? = null,

    @Expose
    @SerializedName("identification")
    var identification: String? = null,

    @Expose
    @SerializedName("type")
    var documentType : CoreDocumentType = CoreDocumentType.NOT_SELECTED,

    @Expose
    @SerializedName("address")
    var address : String? = null,

    @Expose
    @SerializedName("postalcode")
    var postalCode : String? = null,

    @Expose
    @SerializedName("fiscalCity")
    var billingCity : String? = null,

    @Expose
    @SerializedName("fiscalCountry")
    var billingCountry : String? = null

) : CoreBaseModel(){

    /**
     * Returns false for a null argument. Otherwise it returns true only when all eight fields
     * match, with strings compared by value and null equal to null, so two freshly built models
     * compare equal.
     */
    fun isEquals(billing: CoreBillingDataModel?): Boolean {
        return billing?.let {
            billingDataType == billing.billingDataType &&
                    billingName == billing.billingName &&
                    identification == billing.identification &&
                    documentType == billing.documentType &&
                    address == billing.address &&
                    postalCode == billing.postalCode &&
                    billingCity == billing.billingCity &&
                    billingCountry == billing.billingCountry
        } ?: false
    }
}
