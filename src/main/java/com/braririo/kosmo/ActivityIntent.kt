/*
 * Data holders that pair an activity class with a map of named parameters, for AppCompat and plain
 * activities, plus a height and width pair.
 */
package com.braririo.kosmo

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import kotlin.reflect.KClass

data class AppCompatIntent<T : AppCompatActivity>(val clazz: KClass<T>, val parameters: Map<String, Any?>)

data class ActivityIntent<T : Activity>(val clazz: KClass<T>, val parameters: Map<String, Any?>)

data class Dimension(val height: Int, val width: Int)
