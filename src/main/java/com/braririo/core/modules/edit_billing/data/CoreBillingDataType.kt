/*
 * Billing holder kinds with their JSON codes; NOT_SELECTED, code "-1", means none chosen.
 */
package com.braririo.core.modules.edit_billing.data

enum class CoreBillingDataType(val value: String) {
    PARTICULAR("1"),BUSINESS("2"),NOT_SELECTED("-1")
}
