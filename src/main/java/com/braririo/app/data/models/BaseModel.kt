/*
 * Open model class whose empty body adds nothing to CoreBaseModel, so subclasses get only the core
 * behaviour.
 */
package com.braririo.app.data.models

import com.braririo.core.app.data.models.CoreBaseModel

open class BaseModel : CoreBaseModel()
