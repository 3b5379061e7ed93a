/*
 * Abstract base for types that carry a fixed integer, exposed as value.
 */
package com.braririo.core.app.commons.enums

abstract class CoreAbsIntEnum(val value: Int)
