package com.braririo.core.modules.cart.data

import com.braririo.core.app.commons.cart.CartManager
import com.braririo.core.app.commons.coreApiAuth
import com.braririo.core.app.commons.coreDatabase
import com.braririo.core.app.data.models.CoreCartModel
import com.braririo.core.app.data.repositories.CoreBaseOrchestralRepository
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.cart.data.api.CoreNewCartResponseModel
import com.braririo.core.modules.cart.data.models.api.CoreAddItemCartRequestModel
import com.braririo.core.modules.transfers.data.api.CoreAddTransferCartRequestModel

import retrofit2.Response

/**
 * Adds activities and transfers to the user's cart through the auth api. With no valid cart yet a
 * new one is created (POST); otherwise the item goes into the current cart (PUT). The resulting
 * cart is saved in CartManager before it reaches the callback on the main thread.
 */
class CoreCartRepository : CoreBaseOrchestralRepository() {

    private val api = coreApiAuth
    private val authTokenDao = coreDatabase.authTokenDao

    fun addActivityCart(request: CoreAddItemCartRequestModel, callback: (CoreResource<CoreCartModel?>) -> Unit) {
        orchestrate {
            val authorization = authorization()
            val currentCart = CartManager.cart

            // A valid cart receives the item through its own id. Otherwise the api opens a new
            // cart.
            val response = if (currentCart.isValid()) {
                api.suspendAddActivityCartToExistingCart(authorization, currentCart.cartId, request)
            } else {
                api.suspendAddActivityCart(authorization, request)
            }

            // The saved cart is the block's result, so the callback sees the same cart that
            // CartManager now holds.
            saveCart(response, currentCart)
        }.result(callback)
    }

    /**
     * The first transfer opens the cart when there is none; the rest are added to that same cart.
     */
    fun addTransferCart(requests: List<CoreAddTransferCartRequestModel>, callback: (CoreResource<CoreCartModel>) -> Unit) {
        orchestrate {
            val authorization = authorization()
            var currentCart = CartManager.cart

            // An empty list makes no call and returns the cart already held. Each request sees the
            // cart saved by the request before it.
            requests.forEach { request ->
                val response = if (currentCart.isValid()) {
                    api.addTransferCartToExistingCart(authorization, currentCart.cartId, request)
                } else {
                    api.addTransferCart(authorization, request)
                }

                // Without this reassignment, every request after the first would open a new cart
                // of its own.
                currentCart = saveCart(response, currentCart)
            }

            currentCart
        }.result(callback)
    }

    /**
     * The pin is kept while the cart id stays the same, since the api answers only with the id.
     */
    private fun saveCart(response: Response<CoreNewCartResponseModel>, currentCart: CoreCartModel): CoreCartModel {
        assertResponse(response)

        val body = response.body() ?: throw IllegalStateException("Empty cart response")
        // Example: a current cart "A" with pin "p" and an answer with id "A" keeps "p". An answer
        // with id "B" stores an empty pin.
        val cartPin = if (body.cartId == currentCart.cartId) currentCart.cartPin else ""
        // The item count is taken from the items the answer lists; it is not added to the previous
        // count.
        val cart = CoreCartModel(body.cartId, cartPin, body.items.size)

        CartManager.cart = cart

        return cart
    }

    /**
     * The Authorization header value for the auth api, from the stored token.
     */
    private suspend fun authorization(): String {
        // With no stored token this throws before any api call is made.
        val authToken = authTokenDao.getAuthTokenSuspend()
            ?: throw IllegalStateException("No auth token")
        return "Bearer ${authToken.token}"
    }
}
