package com.braririo.app.data.api.models

import java.io.Serializable

/**
 * Base of the app's API response models.
 */
abstract class BaseResponse : Serializable
