/*
 * Base for text providers: context is fetched from CoreManager.contextLambda on every read, and
 * subclasses supply two relative paths.
 */
package com.braririo.core.app.commons.text

import android.content.Context
import com.braririo.core.CoreManager

abstract class StringsTexts() {

    val context: Context
        get() {
            return CoreManager.contextLambda.invoke()
        }

    abstract val activitiesPathRelative: String

    abstract val transferPathRelative: String
}
