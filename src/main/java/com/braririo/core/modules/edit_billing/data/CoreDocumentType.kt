/*
 * Identity document kinds with their JSON string codes; NOT_SELECTED, code "-1", marks that no
 * document kind was chosen.
 */
package com.braririo.core.modules.edit_billing.data

enum class CoreDocumentType(val value : String) {
    SPANISH_NIF("1"),
    INTRA_COMMUNITY_VAT_NUMBER("2"),
    PASSPORT("3"),
    OFFICIAL_COUNTRY_OF_RESIDENCE_DOCUMENT("4"),
    CERTIFICATE_OF_RESIDENCE("5"),
    OTHER_CERTIFYING_DOCUMENT("6"),
    NOT_SELECTED("-1")
}
