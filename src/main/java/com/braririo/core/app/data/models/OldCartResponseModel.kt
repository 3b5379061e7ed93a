package com.braririo.core.app.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field starts empty, so a reply with missing keys still yields a usable object.
 */
class OldCartResponseModel: CoreBaseModel(){
    @Expose
    @SerializedName("cart")
    var cart: CoreCartModel? = null

    @Expose
    @SerializedName("action")
    var action: String? = null

    @Expose
    @SerializedName("reqId")
    var reqId: String? = null

    @Expose
    @SerializedName("messageSuccess")
    var messageSuccess: String? = null

    @Expose
    @SerializedName("urlButton")
    var urlButton: String? = null

    @Expose
    @SerializedName("errors")
    var errors: Array<String> = arrayOf()

    /**
     * Define si un carrito está vacío o no tiene numItems o no tiene modelo de cart
     */
    fun isEmpty(): Boolean{
        // Empty when there is no action, no cart, or a count of zero or below. For example, action
        // "/es/carrito" with a null cart is empty.
        if (action.isNullOrEmpty() || cart?.totalItems ?: 0 <= 0){
            return true
        }

        return false
    }

    /**
     * Obtiene el número de items del cart
     */
    fun getNumberOfCartItems(): Int{
        // A missing cart counts as zero items.
        return cart?.totalItems ?: 0
    }

    /**
     * Obtiene la acción necesaria para el carrito y le quita la parte del idioma de la url
     * Ejemplo de entrada: /es/carrito/sesion?p=abc
     * Ejemplo de salida: /carrito/sesion?p=abc
     */
    fun getCartAction(): String{
        // This rewrites action in place. A second call finds no language prefix left and returns
        // it unchanged.
        action?.let {
            if (it.isNotEmpty()){
                action = when {
                    // Only a leading two-letter prefix followed by "/" is removed, and only for
                    // these five languages. "/de/x" is returned as is.
                    it.startsWith("/es/") -> it.replaceFirst("/es".toRegex(), "")
                    it.startsWith("/en/") -> it.replaceFirst("/en".toRegex(), "")
                    it.startsWith("/fr/") -> it.replaceFirst("/fr".toRegex(), "")
                    it.startsWith("/it/") -> it.replaceFirst("/it".toRegex(), "")
                    it.startsWith("/pt/") -> it.replaceFirst("/pt".toRegex(), "")
                    else -> it
                }
            }
        }
        // Null becomes an empty string.
        return action ?: ""
    }

    /**
     * Obtiene el cartPin que se encuentra en la action
     * Ejemplo de entrada: /es/carrito/sesion?p=abc
     * Ejemplo de salida: abc
     */
    fun getCartPin(): String{
        // Everything after the first "p=" is returned, including any later parameters. If "p=" is
        // absent, the whole action is returned.
        return action?.substringAfter("p=") ?: ""
    }
}
