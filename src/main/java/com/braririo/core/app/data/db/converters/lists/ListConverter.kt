/*
 * Generic Room converter that turns a list into a Gson JSON string and back. An empty list and
 * null are both stored as an empty string, which reads back as an empty list. Subclasses fix T so
 * that the element type can be found at runtime.
 */
package com.braririo.core.app.data.db.converters.lists

import androidx.room.TypeConverter

import com.braririo.core.app.data.db.converters.CoreBaseConverter
import com.google.gson.reflect.TypeToken
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

open class ListConverter<T> : CoreBaseConverter<T>() {

    private val listType: Type by lazy {
        // Reads T from the subclass's declared superclass, e.g. ListIntConverter yields
        // List<Integer>. The TypeToken fallback runs only when no parameterized superclass exists.
        val arg = (javaClass.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.firstOrNull()
        if(arg != null) TypeToken.getParameterized(List::class.java, arg).type
        else object : TypeToken<List<T>>() {}.type
    }

    @TypeConverter
    fun toString(list: List<T>?): String =
        if(list.isNullOrEmpty()) ""
        else gson.toJson(list)

    @TypeConverter
    fun toList(text: String?): List<T> =
        if(text.isNullOrEmpty()) emptyList()
        else gson.fromJson(text, listType)
}
