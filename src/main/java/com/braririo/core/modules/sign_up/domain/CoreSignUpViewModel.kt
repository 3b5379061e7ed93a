/*
 * Runs the sign-up flow through LiveData. `signUp` packs the form fields into a params object and
 * posts it to `signUpRequest`. The `switchMap` behind `loginResponse` then starts one repository
 * call for each new value, and observers see only the latest call's result. `fillingSignUp` is a
 * separate flag, set through `setFillingSignUp`.
 */
package com.braririo.core.modules.sign_up.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.braririo.core.app.data.api.responses.CoreLoginResponse
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.sign_up.data.CoreSignUpParams
import com.braririo.core.modules.sign_up.data.CoreSignUpRepository

class CoreSignUpViewModel : CoreBaseKtViewModel() {

    private val signUpRequest = MutableLiveData<CoreSignUpParams>()

    /**
     * This runs during construction, so `signUpRequest` must be declared above it, or `switchMap`
     * would receive an uninitialized source.
     */
    val loginResponse: LiveData<CoreResource<CoreLoginResponse>> =
        initSwitchMap(CoreSignUpRepository())

    val fillingSignUp = MutableLiveData<Boolean>()

    // Every new sign-up request triggers a fresh repository call
    private fun initSwitchMap(repository: CoreSignUpRepository): LiveData<CoreResource<CoreLoginResponse>> {
        return Transformations.switchMap(signUpRequest) { repository.signUp(it) }
    }

    fun signUp(
        email: String,
        pass: String,
        name: String,
        surname: String,
        country: String,
        prefix: String,
        phone: String,
        wantNewsletter: Boolean = false
    ) {
        // Assigning `value` has to happen on the main thread, and each assignment triggers a new
        // repository call through the `switchMap`.
        signUpRequest.value =
            CoreSignUpParams(email, pass, name, surname, country, prefix, phone, wantNewsletter)
    }

    fun setFillingSignUp(value: Boolean?) {
        // Passing null throws a NullPointerException here instead of storing null.
        fillingSignUp.value = value!!
    }

}
