package com.braririo.core.modules.sign_up.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.braririo.core.modules.sign_up.domain.CoreSignUpViewModel

/**
 * Builds the factory of the sign-up view model for the form values; ViewModelProvider only calls
 * it when the activity holds no CoreSignUpViewModel yet, so the form still calls signUp itself.
 */
fun signUpViewModelFactory(
    email: String,
    pass: String,
    name: String,
    surname: String,
    country: String,
    prefix: String,
    phone: String
): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
    // Class.cast throws ClassCastException if a class other than CoreSignUpViewModel, or one of
    // its supertypes, is requested.
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.cast(CoreSignUpViewModel())!!
}
