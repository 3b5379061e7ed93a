/*
 * Voucher print modes, each with a Long code starting at 1.
 */
package com.braririo.core.modules.booking_activity_detail.data.model

enum class PrintVoucherInfoType(val type: Long) {

    ELECTRONIC_OR_PRINTED(1),
    PRINTED(2),
    PROVIDER(3),
    OWN_PDF(4)
}
