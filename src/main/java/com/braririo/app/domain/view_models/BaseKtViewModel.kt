/*
 * Gives app view models an empty abstract base over CoreBaseKtViewModel.
 */
package com.braririo.app.domain.view_models

import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel

abstract class BaseKtViewModel : CoreBaseKtViewModel()
