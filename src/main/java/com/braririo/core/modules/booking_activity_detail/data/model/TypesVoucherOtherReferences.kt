/*
 * Voucher reference kinds, each with an Int code of 0 or 1.
 */
package com.braririo.core.modules.booking_activity_detail.data.model

enum class TypesVoucherOtherReferences(val value: Int) {
    BARCODE(0),
    TEXT(1)
}
