/*
 * A base sign-in activity that lets subclasses tell whether a request code belongs to a social
 * sign-in flow.
 */
package com.braririo.core.modules.log_in.presentation

import com.braririo.core.app.presentation.activities.DefaultActivity
import com.facebook.FacebookSdk

abstract class CoreAbsLogInActivity:DefaultActivity() {
    /**
     * Returns true for six fixed request codes, or for any code that
     * FacebookSdk.isFacebookRequestCode accepts; every other code returns false.
     */
    fun isFromSocialAuth(requestCode:Int):Boolean{
        return requestCode == 1859 ||
                requestCode == 21859 ||
                requestCode == 1861 ||
                requestCode == 21861 ||
                requestCode == 1860 ||
                requestCode == 21860 ||
                FacebookSdk.isFacebookRequestCode(requestCode)
    }
}
