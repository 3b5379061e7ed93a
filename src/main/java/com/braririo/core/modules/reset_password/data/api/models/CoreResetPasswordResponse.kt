/*
 * Response type for a password reset; it adds no fields to BaseResponse.
 */
package com.braririo.core.modules.reset_password.data.api.models

import com.braririo.core.app.data.api.responses.BaseResponse

class CoreResetPasswordResponse : BaseResponse()
