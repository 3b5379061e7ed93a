/*
 * Supplies the two relative path overrides from Android string resources, resolved on each read
 * through the context returned by CoreManager.contextLambda().
 */
package com.braririo.app.commons.string_utils

import com.braririo.R
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.string_utils.CoreStringsTextsUtils

class StringsTextsUtils : CoreStringsTextsUtils() {

    override val activitiesPathRelative: String get() = CoreManager.contextLambda().getString(R.string.url_partial_activities)

    override val transferPathRelative: String get() = CoreManager.contextLambda().getString(R.string.url_partial_transfers_with_start_slash)
}
