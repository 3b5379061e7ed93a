package com.braririo.modules.splash.domain

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * The type List<X> for a class X known only at run time, so Gson can read a JSON array of X.
 */
class ListOfSomething<X>(private val wrapped: Class<X>) : ParameterizedType {

    override fun getActualTypeArguments(): Array<Type> = arrayOf(wrapped)

    override fun getRawType(): Type = List::class.java

    /**
     * Null because List is a top-level type, not nested in another class.
     */
    override fun getOwnerType(): Type? = null
}
