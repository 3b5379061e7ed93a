/*
 * A mutable property reference that reads and writes braririoActivity on the given details
 * activity. It passes the property name and JVM getter signature to Kotlin's internal reference
 * class and casts the receiver back on each access.
 */
package com.braririo.core.modules.braririo_activity_details.presentation

import com.braririo.core.modules.favourites.data.LocalActivityModel
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class BraririoActivityProperty(activity: CoreAbsBraririoActivityDetailsActivity) :
    MutablePropertyReference0Impl(
        activity,
        CoreAbsBraririoActivityDetailsActivity::class.java,
        "braririoActivity",
        "getBraririoActivity()Lcom/braririo/core/modules/favourites/data/LocalActivityModel;",
        0
    ) {
    override fun get() = (receiver as CoreAbsBraririoActivityDetailsActivity).braririoActivity

    /**
     * An unchecked cast, so null or a wrong type throws instead of being stored.
     */
    override fun set(value: Any?) {
        (receiver as CoreAbsBraririoActivityDetailsActivity).braririoActivity = value as LocalActivityModel
    }
}
