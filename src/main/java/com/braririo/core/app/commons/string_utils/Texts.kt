/*
 * Groups per-language URL words as compile-time constants in the companion objects of nested
 * interfaces, read as Texts.ES.CHECKOUT and so on. CHECKOUT_CONFIRMATION is built from each
 * language's own words.
 */
package com.braririo.core.app.commons.string_utils

interface Texts {

    interface EN {
        companion object {
            const val CHECKOUT = "checkout"
            const val PAYMENT = "payment"
            const val CONFIRMATION = "confirmation"
            /**
             * A template of two consts stays a const: it is "/checkout/confirmation" here and
             * "/acquisto/conferma" for IT.
             */
            const val CHECKOUT_CONFIRMATION = "/$CHECKOUT/$CONFIRMATION"
            /**
             * CART is "cart" in every language.
             */
            const val CART = "cart"
        }
    }

    interface ES {
        companion object {
            /**
             * Same word as PT.CHECKOUT, so checks built only on CHECKOUT cannot tell Spanish from
             * Portuguese.
             */
            const val CHECKOUT = "compra"
            const val PAYMENT = "pago"
            const val CONFIRMATION = "confirmacion"
            const val CHECKOUT_CONFIRMATION = "/$CHECKOUT/$CONFIRMATION"
            const val CART = "cart"
        }
    }


    interface FR {
        companion object {
            const val CHECKOUT = "achat"
            const val PAYMENT = "paiement"
            const val CONFIRMATION = "confirmation"
            const val CHECKOUT_CONFIRMATION = "/$CHECKOUT/$CONFIRMATION"
            const val CART = "cart"
        }
    }

    interface IT {
        companion object {
            const val CHECKOUT = "acquisto"
            const val PAYMENT = "pagamento"
            const val CONFIRMATION = "conferma"
            const val CHECKOUT_CONFIRMATION = "/$CHECKOUT/$CONFIRMATION"
            const val CART = "cart"
        }
    }

    interface PT {
        companion object {
            const val CHECKOUT = "compra"
            const val PAYMENT = "pagamento"
            const val CONFIRMATION = "confirmacao"
            const val CHECKOUT_CONFIRMATION = "/$CHECKOUT/$CONFIRMATION"
            const val CART = "cart"
        }
    }
}
