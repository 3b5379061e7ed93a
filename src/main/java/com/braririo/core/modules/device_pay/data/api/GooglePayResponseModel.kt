/*
 * Declares an empty class with no fields and no base type.
 */
package com.braririo.core.modules.device_pay.data.api

class GooglePayResponseModel()
