/*
 * Keeps the fragments given to the constructor, in argument order, in a list that build() returns
 * to subclasses' callers.
 */
package com.braririo.app.presentation

import com.braririo.core.app.presentation.fragments.CoreBaseFragment

abstract class BasePageFactory<Fragment : CoreBaseFragment>(vararg fragments: Fragment) {
    private val viewPages = mutableListOf<Fragment>()

    init {
        viewPages.addAll(
            listOf(*fragments)
        )
    }

    fun build(): List<Fragment> {
        return viewPages
    }
}
