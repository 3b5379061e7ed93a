package com.braririo.core.app.data.bound_resources

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import com.braririo.core.CoreManager
import com.braririo.core.app.data.api.responses.ApiResponse
import com.braririo.core.app.data.bound_resources.abs.AbsBoundResourceRetryCall
import com.braririo.core.app.data.executors.AppExecutors
import com.braririo.core.app.domain.models.CoreResource

/**
 * Shows the database data first and then, if [shouldFetch] says so, calls the API, shows its
 * result and saves it into the database. A call that fails because of the network connection is
 * enqueued to be retried later.
 *
 * @param appExecutors needed to save api response in another thread and to load data from database
 */
abstract class DbApiBoundResource<DbTypeModel, ApiTypeModel, ResultTypeModel> @MainThread constructor(appExecutors: AppExecutors) :
    AbsBoundResourceRetryCall<ApiTypeModel, ResultTypeModel>(appExecutors) {

    override fun executeBoundResource() {
        val dbSource = loadFromDb()
        // The fetch decision is made once, on the first database emission.
        result.addSource(dbSource) {
            // Removed at once, so later database updates, including the save of the API result,
            // trigger no second show or fetch.
            result.removeSource(dbSource)
            showResultFromDb(it)
            if (shouldFetch(it)) fetchFromNetwork()
        }
    }

    private fun showResultFromDb(dbData: DbTypeModel?) {
        val transformedDbData = dbData?.let { transformResultFromDb(it) }
        // A null or untransformable row shows loading, not an error. Both values are posted to the
        // main thread.
        if (transformedDbData != null) appExecutors.mainThread().execute { setValue(CoreResource.success(transformedDbData)) }
        else appExecutors.mainThread().execute { setValue(CoreResource.loading()) }
    }

    @MainThread
    override fun fetchFromNetwork() {
        // When there is no call to make, an unknown error with no message is shown and nothing is
        // fetched.
        val apiCall = createApiCall() ?: return onUnknownError(null)
        result.addSource(apiCall) { response ->
            result.removeSource(apiCall)

            // Only network failures are queued for retry. Any other failure shows an unknown error
            // and is not retried.
            if (response.isSuccessful) onApiSuccessResponse(response)
            else if (response.isErrorFromNetworkConnection) onApiErrorResponse(response)
            else onUnknownError(response.errorMessage)
        }
    }

    private fun onApiSuccessResponse(response: ApiResponse<ApiTypeModel>) {
        // A success with no body sets no value, but it still leaves the retry queue.
        response.body?.let { body ->
            val transformedApiData = transformResultFromApi(body)
            // The API result is shown before it is saved, because the database source is no longer
            // observed.
            appExecutors.mainThread().execute { setValue(CoreResource.success(transformedApiData)) }
            val processedResponse = processResponseForDb(body)
            if (processedResponse != null) {
                // Saved on the disk executor. When processResponseForDb returns null, nothing is
                // saved.
                appExecutors.diskIO().execute { saveCallResponse(processedResponse) }
            }
        }
        // A success takes this resource off the retry queue.
        CoreManager.apiManager.removeEnqueueSource(this)
    }

    private fun onApiErrorResponse(apiResponse: ApiResponse<ApiTypeModel>) {
        // The failed call is kept so the API manager can retry it later.
        apiResponse.call?.let { enqueueCalls.add(it) }
        CoreManager.apiManager.enqueueSource(this)
        onFetchFailed()
        appExecutors.mainThread().execute { setValue(CoreResource.errorNetwork(apiResponse.errorMessage)) }
    }

    private fun onUnknownError(message: String?) {
        appExecutors.mainThread().execute { setValue(CoreResource.errorUnknown(message)) }
    }

    /**
     * Called when the API call fails because of the network connection
     */
    @WorkerThread
    protected open fun onFetchFailed() {}

    /**
     * Loads data that were already saved in database
     */
    @MainThread
    protected abstract fun loadFromDb(): LiveData<out DbTypeModel?>

    /**
     * Controls if an API fetch should be requested, given the database data
     */
    @MainThread
    protected abstract fun shouldFetch(dbTypeModel: DbTypeModel?): Boolean

    @MainThread
    protected abstract fun createApiCall(): LiveData<ApiResponse<ApiTypeModel>>?

    /**
     * Processes the API response into what is saved in database; null saves nothing
     */
    @WorkerThread
    protected abstract fun processResponseForDb(apiTypeModel: ApiTypeModel): DbTypeModel?

    @WorkerThread
    protected abstract fun saveCallResponse(processedApiResponse: DbTypeModel)

    /**
     * Returning null shows loading instead of the database data.
     */
    protected abstract fun transformResultFromDb(dbTypeModel: DbTypeModel): ResultTypeModel?

    protected abstract fun transformResultFromApi(apiTypeModel: ApiTypeModel): ResultTypeModel?
}
