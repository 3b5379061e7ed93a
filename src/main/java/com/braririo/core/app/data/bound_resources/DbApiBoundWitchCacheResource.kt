package com.braririo.core.app.data.bound_resources

import androidx.lifecycle.LiveData

import com.braririo.core.CoreManager
import com.braririo.core.app.data.api.responses.ApiResponse
import com.braririo.core.app.data.bound_resources.abs.AbsBoundResourceRetryCall
import com.braririo.core.app.data.executors.AppExecutors
import com.braririo.core.app.domain.models.CoreResource

/**
 * This class is an abstraction of [AbsBoundResourceRetryCall]. It is used when, besides doing a
 * call to API and saving it into Db, a cache should be consulted.
 * If the call fails because of the network connection, it is enqueued to be retried later.
 *
 * @param appExecutors needed to save api response in another thread, to load data from database and
 *                     to transform data into a view model.
 */
abstract class DbApiBoundWitchCacheResource<DbTypeModel, CacheTypeModel, ApiTypeModel, ResultTypeModel>
    (appExecutors: AppExecutors) : AbsBoundResourceRetryCall<ApiTypeModel, ResultTypeModel>(appExecutors) {


    /**
     * Starts the bound resource by loading the database data
     */
    override fun executeBoundResource() {
        initDbSource()
    }

    /**
     * Fetches previous information before calling API method.
     */
    private fun initDbSource() {
        val dbSource = loadFromDb()
        // The source is removed on its first emission, so later database changes never reach the
        // result and the fetch decision is made once per execution.
        result.addSource(dbSource) {
            result.removeSource(dbSource)
            showResultFromDb(it)
            // The db value is shown before any fetch starts, so stale data appears first and the
            // API result replaces it when it arrives.
            fetchIfNecessary(it)
        }
    }

    /**
     * Transforms the db object result into view model and, if it is not null, set it as result.
     * Otherwise, sets a loading state
     * @param it represents db future data
     */
    private fun showResultFromDb(it: DbTypeModel) {
        val transformedDbData = transformResultFromDb(it)
        // A null transformation means nothing cached to show, so a loading state is published
        // instead of an empty success.
        if(transformedDbData != null) appExecutors.mainThread().execute { setValue(CoreResource.success(transformedDbData)) }
        else appExecutors.mainThread().execute { setValue(CoreResource.loading())  }
    }

    /**
     * Fetches data if it is necessary to refresh it
     * @param it on database information
     */
    private fun fetchIfNecessary(it: DbTypeModel?) {
        if (shouldFetch(it)) fetchFromNetwork()
    }

    /**
     * Loads the cache data and uses it to create and observe the API call.
     * Without cache data an unknown error is set.
     */
    override fun fetchFromNetwork() {
        val cacheDataFuture = getCacheData()
        // The cache source is removed on its first emission, so each fetch creates and observes
        // one API call.
        result.addSource(cacheDataFuture) {
            result.removeSource(cacheDataFuture)
            if(it != null) {
                val apiCall = createApiCall(it)
                // Each API call source removes itself after its first response, so one call yields
                // at most one result update.
                result.addSource(apiCall) { response ->
                    result.removeSource(apiCall)

                    // Only connection failures go to the retry path; any other failed response
                    // becomes an unknown error and is not enqueued.
                    if (response.isSuccessful) onApiSuccessResponse(response)
                    else if (response.isErrorFromNetworkConnection) onApiErrorResponse(response)
                    else onUnknownError(response)
                }
            }else this.onUnknownError()
        }
    }


    /*################################################################
     * 					CALLBACKS FROM FETCH FROM NETWORK
     ################################################################*/

    /**
     * Saves into database and shows result from response into view.
     * @param response is not null and it represent the saved data on database
     */
    internal fun onApiSuccessResponse(response: ApiResponse<ApiTypeModel>) {
        // The result is shown before the save is scheduled, so the view does not wait on the disk
        // thread.
        showResultFromApi(response)
        saveIntoDb(response)
        // A success clears this resource from the retry queue, so an earlier network failure is
        // not retried again.
        CoreManager.apiManager.removeEnqueueSource(this)
    }

    /**
     * Saves response into database (passing var as an AppExecutor job). If response has not a body,
     * no operation will be performed.
     * @param response is not null and it represent the saved data on database
     */
    private fun saveIntoDb(response: ApiResponse<ApiTypeModel>) {
        if (response.body != null) {
            // The body is processed on the calling thread; only the save itself runs on the disk
            // executor.
            val processedResponse = processResponseForDb(response.body)
            appExecutors.diskIO().execute {
                saveCallResponse(processedResponse)
            }
        }
    }

    /**
     * If response body is valid, transforms it into view model and set as result
     * @param response is not null and it represent the saved data on database
     */
    private fun showResultFromApi(response: ApiResponse<ApiTypeModel>) {
        if (response.body != null) {
            val transformedApiData = transformResultFromApi(response.body)
            appExecutors.mainThread().execute { setValue(CoreResource.success(transformedApiData)) }
        }
    }

    /**
     * Set call response into the ones to retry for executing it later and sets a network error
     * as result
     * @param apiResponse represents full data response from api, because it uses only the error message
     * and the reference it is really important
     */
    internal fun onApiErrorResponse(apiResponse: ApiResponse<ApiTypeModel>){
        // A response without a call still registers the resource for retry, but no call is added
        // to retry.
        if(apiResponse.call != null) enqueueCalls.add(apiResponse.call!!)
        CoreManager.apiManager.enqueueSource(this)
        onFetchFailed()
        // The error is posted after onFetchFailed, so subclass cleanup runs before observers see
        // the network error.
        appExecutors.mainThread().execute { setValue(CoreResource.errorNetwork(apiResponse.errorMessage)) }
    }


    /**
     * Sets an unknown error as result
     */
    internal fun onUnknownError(){
        appExecutors.mainThread().execute { setValue(CoreResource.errorUnknown()) }
    }

    /**
     * Sets an unknown error with the response error message as result
     * @param it represents full data response from api, because it uses only the error message
     */
    internal fun onUnknownError(it: ApiResponse<ApiTypeModel>) {
        appExecutors.mainThread().execute { setValue(CoreResource.errorUnknown(it.errorMessage)) }
    }






    //<-- ABS METHODS -->
    /**
     * Throwed in case a network connection failed
     */
    protected open fun onFetchFailed() {}

    /**
     * Loads data that were already saved in database
     */
    protected abstract fun loadFromDb(): LiveData<DbTypeModel>

    /**
     * Controls if an API fetch should be requested. Database info will be passed so it can be
     * used to decide.
     */
    protected abstract fun shouldFetch(dbTypeModel: DbTypeModel?) : Boolean

    /**
     * Creates an API call.
     * @param cacheData is the information saved into cache to access it in an async way
     */
    protected abstract fun createApiCall(cacheData: CacheTypeModel) : LiveData<ApiResponse<ApiTypeModel>>

    /**
     * Processes the object that will be saved into db by param returning it
     * @param apiTypeModel represents the object coming from API to save
     */
    protected abstract fun processResponseForDb(apiTypeModel: ApiTypeModel): DbTypeModel

    /**
     * Saves in data base the info
     * @param processedApiResponse from proccessResponseForDb is param
     */
    protected abstract fun saveCallResponse(processedApiResponse: DbTypeModel)

    /**
     * Transforms the response from db obtains from [loadFromDb] into a view model
     */
    protected abstract fun transformResultFromDb(dbTypeModel: DbTypeModel) : ResultTypeModel?

    /**
     * Transforms the response body from api into a view model
     */
    protected abstract fun transformResultFromApi(apiResponse: ApiTypeModel) : ResultTypeModel?

    /**
     * Loads data from data base cache that will be used into create api call
     */
    protected abstract fun getCacheData(): LiveData<CacheTypeModel>

}
