/*
 * Calls the inherited refresh() once, as soon as each instance is constructed.
 */
package com.braririo.modules.user.domain

import com.braririo.core.modules.user.domain.CoreAuthViewModel

class AuthViewModel: CoreAuthViewModel() {
  
  init {
    refresh()
  }
}
