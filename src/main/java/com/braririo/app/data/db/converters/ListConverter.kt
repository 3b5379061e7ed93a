/*
 * Generic base for Room list converters that parse with CoreManager's gson. A subclass such as
 * GalleryItemPageConverter fixes the element type, and toList asks listType for the full List type
 * before parsing.
 */
package com.braririo.app.data.db.converters

import androidx.room.TypeConverter
import com.braririo.core.CoreManager
import com.google.gson.reflect.TypeToken
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

open class ListConverter<T>: BaseConverter()  {

    @TypeConverter
    fun toString(list: List<T>?): String? {
        return if(list != null) {
            CoreManager.gson.toJson(list)
        } else {
            null
        }
    }

    @TypeConverter
    fun toList(string: String?): List<T> {
        return if(!string.isNullOrEmpty()) {
            CoreManager.gson.fromJson(string, listType())
        } else {
            mutableListOf()
        }
    }

    private fun listType(): Type {
        // The runtime class's generic superclass carries the element type; for
        // GalleryItemPageConverter it is ListConverter<GalleryImageModel>, which gives
        // List<GalleryImageModel>.
        val superType = javaClass.genericSuperclass
        return if (superType is ParameterizedType && superType.rawType == ListConverter::class.java) {
            TypeToken.getParameterized(List::class.java, superType.actualTypeArguments[0]).type
        } else {
            // This branch is taken when the runtime class does not directly extend a parameterized
            // ListConverter.
            object : TypeToken<List<T>>(){}.type
        }
    }
}
