package com.braririo.core.app.data.bound_resources

import com.braririo.core.app.data.executors.AppExecutors

import retrofit2.Call

/**
 * This class is an abstraction of [DbApiBoundResourceBackground]. It is used when, besides doing a
 * call to API and saving it into Db, a cache should be consulted and some operations must be done
 * in a background thread.
 *
 * @param appExecutors needed to save api response in another thread and to load data from database
 */
abstract class DbApiBoundWitchCacheResourceBackground<DbTypeModel, CacheTypeModel, ApiTypeModel, ResultTypeModel>(appExecutors: AppExecutors, callback: CallbackBackground<ResultTypeModel>)
    : DbApiBoundResourceBackground<DbTypeModel, ApiTypeModel, ResultTypeModel>(appExecutors, callback) {


    //<-- PM METHODS -->

    override fun fetchFromNetwork() {
        // Only forwards to the parent; the cache is read through getApiCall when the call is
        // built.
        super.fetchFromNetwork()
    }

    /**
     * Builds the API call from the cache data
     */
    override fun getApiCall(): Call<ApiTypeModel> {
        // The cache is read synchronously each time the call is requested, so this runs on
        // whatever thread asks for the call.
        return getApiCall(getCacheData())
    }

    //<-- ABS METHODS -->

    /**
     * Loads data from data base cache that will be used into create api call
     */
    protected abstract fun getCacheData(): CacheTypeModel

    /**
     * Obtains [Call] to execute call finally
     * @param cacheData is the info saved from [getCacheData]
     */
    protected abstract fun getApiCall(cacheData: CacheTypeModel): Call<ApiTypeModel>
}
