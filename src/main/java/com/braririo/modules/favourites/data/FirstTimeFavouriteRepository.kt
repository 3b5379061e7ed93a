/*
 * Reads and writes a shared-preferences flag that marks whether the user is adding a favourite for
 * the first time.
 */
package com.braririo.modules.favourites.data

import androidx.lifecycle.MutableLiveData
import com.braririo.core.app.commons.coreSharedPreferences
import com.braririo.core.app.data.repositories.CoreBaseRepository
import com.braririo.core.app.domain.models.CoreResource

class FirstTimeFavouriteRepository : CoreBaseRepository() {

    fun isFirstFavourite(): MutableLiveData<CoreResource<Boolean>> {

        // Each call builds a new LiveData and fills it right away, so it holds the value read at
        // call time. setValue must run on the main thread.
        val data = MutableLiveData<CoreResource<Boolean>>()

        data.value = CoreResource.success(coreSharedPreferences.isFirstTimeFavourite)

        return data
    }

    /**
     * With no argument it stores false.
     */
    fun setFirstFavourite(isFirstFavourite: Boolean = false) {
        coreSharedPreferences.setFirstFavourite(isFirstFavourite)
    }
}
