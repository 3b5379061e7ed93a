/*
 * Loads and saves the stored user's billing data through the API and writes the result to the
 * local user table. Each method builds an anonymous ApiDbBoundResourceBackground on
 * CoreManager.executors with the caller's callback. That object supplies the API call, the value
 * handed to saveCallResponse for the database, and the value returned to the callback. The created
 * objects are not kept by this class.
 */
package com.braririo.core.modules.profile.data

import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreApiApp
import com.braririo.core.app.commons.coreDatabase
import com.braririo.core.app.data.api.CoreApiApp
import com.braririo.core.app.data.bound_resources.ApiDbBoundResourceBackground
import com.braririo.core.app.data.bound_resources.CallbackBackground
import com.braririo.core.app.data.repositories.CoreBaseRepository
import com.braririo.core.modules.edit_billing.data.CoreBillingDataModel
import com.braririo.core.modules.edit_billing.data.api.CoreBillingDataResponse
import com.braririo.core.modules.edit_billing.data.api.CoreSaveBillingDataRequest
import com.braririo.core.modules.profile.data.api.models.CoreProfileRequest
import com.braririo.core.modules.user.data.db.CoreUserDao
import com.braririo.core.modules.user.data.models.CoreUserModel

import retrofit2.Call

class CoreBillingDataRepository : CoreBaseRepository() {

    private val api: CoreApiApp = coreApiApp
    private val userDao: CoreUserDao = coreDatabase.userDao


    fun getBillingData(callback: CallbackBackground<CoreUserModel>) {

        object : ApiDbBoundResourceBackground<CoreBillingDataResponse, CoreUserModel, CoreUserModel>
            (CoreManager.executors, callback) {

            /**
             * Set in getApiCall and reused by the other overrides, so getApiCall has to run before
             * them.
             */
            private lateinit var user: CoreUserModel

            override fun getApiCall(): Call<CoreBillingDataResponse> {
                // Reads the user on the background path. The !! throws if no user is stored,
                // before any request is made.
                user = userDao.getUserBackground()!!

                return api.getBillingData(
                    CoreProfileRequest(
                        user.email,
                        user.token
                    )
                )
            }

            /**
             * Writes the cached user, whose billingData was already replaced in
             * processResponseForDb, rather than the argument itself.
             */
            override fun saveCallResponse(response: CoreUserModel) {
                userDao.update(user)
            }

            /**
             * Sets the same field as processResponseForDb, so the callback and the database both
             * see the user carrying the response's billing data.
             */
            override fun transformResultFromApi(response: CoreBillingDataResponse): CoreUserModel {
                user.billingData = response.billingData

                return user
            }

            override fun processResponseForDb(response: CoreBillingDataResponse): CoreUserModel {
                user.billingData = response.billingData

                return user
            }

        }

    }

    /**
     * The user must carry non-null billingData or the request throws. Nullable text fields are
     * sent as empty strings; for example, a null billingName goes out as "".
     */
    fun saveBillingData(user: CoreUserModel, callback: CallbackBackground<CoreBillingDataResponse>) {
        object :
            ApiDbBoundResourceBackground<CoreBillingDataResponse, CoreBillingDataModel, CoreBillingDataResponse>
            (CoreManager.executors, callback) {

            override fun getApiCall(): Call<CoreBillingDataResponse> {
                return api.saveFiscalData(
                    CoreSaveBillingDataRequest(
                        user.email,
                        user.token,
                        user.billingData!!.billingDataType,
                        user.billingData!!.billingName ?: "",
                        user.billingData!!.identification ?: "",
                        user.billingData!!.documentType,
                        user.billingData!!.address ?: "",
                        user.billingData!!.postalCode ?: "",
                        user.billingData!!.billingCity ?: "",
                        user.billingData!!.billingCountry ?: ""
                    )
                )
            }

            /**
             * Stores the user as the caller passed it, not the billing data the server returned.
             */
            override fun saveCallResponse(response: CoreBillingDataModel) {
                userDao.update(user)
            }

            /**
             * This value only reaches saveCallResponse, which does not use it.
             */
            override fun processResponseForDb(response: CoreBillingDataResponse): CoreBillingDataModel {
                return response.billingData
            }

            /**
             * The callback receives the raw server response unchanged.
             */
            override fun transformResultFromApi(response: CoreBillingDataResponse): CoreBillingDataResponse {
                return response
            }
        }

    }

}
