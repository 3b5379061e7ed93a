/*
 * Links one comfort parent id to one comfort item id.
 */
package com.braririo.modules.guide_pages.domain.models

class ComfortParentItemJoin constructor(
        val joinComfortParentId: String,
        val joinComfortItemId: String
)
