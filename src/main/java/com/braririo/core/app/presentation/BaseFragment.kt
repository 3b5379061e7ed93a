/*
 * Empty deprecated subclass of CoreBaseFragment that adds no behaviour of its own.
 */
package com.braririo.core.app.presentation

import com.braririo.core.app.presentation.fragments.CoreBaseFragment

@Deprecated("")
abstract class BaseFragment : CoreBaseFragment() {

}
