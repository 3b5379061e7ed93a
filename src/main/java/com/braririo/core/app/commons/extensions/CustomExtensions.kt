/*
 * Decides whether edited profile or card input differs from the user held by CoreAuthViewModel, by
 * comparing toString text with parameters rebuilt from that user.
 */
package com.braririo.core.app.commons.extensions

import com.braririo.core.modules.user.data.models.CoreCardModel
import com.braririo.core.modules.user.data.models.CoreEditUserParams
import com.braririo.core.modules.user.domain.CoreAuthViewModel

/**
 * True when no user or user data is loaded, when both new-password fields are set, or when the
 * text differs; the null checks come first so the later !! cannot fail.
 */
fun CoreAuthViewModel.updatesAnything(editUserParams: CoreEditUserParams): Boolean =
	user.value == null
		||
		user.value!!.data == null
		||
		(editUserParams.hasNewPassword()
			&&
			editUserParams.hasRepeatNewPassword())
		||
		editUserParams.toString()
			.equals(
				CoreEditUserParams()
					.also { it.setUser(user.value!!.data!!) }
					.toString()
			).not()


/**
 * Uses the same short-circuit null checks, then compares the card's text with parameters rebuilt
 * from the user.
 */
fun CoreAuthViewModel.updatesAnyCard(cardParams: CoreCardModel): Boolean =
	user.value == null
		||
		user.value!!.data == null
		||
		cardParams.toString()
			.equals(
				CoreEditUserParams()
					.also { it.setUser(user.value!!.data!!) }
					.toString()
			).not()
