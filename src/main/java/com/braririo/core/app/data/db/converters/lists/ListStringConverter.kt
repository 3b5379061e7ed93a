/*
 * Fixes T as String so that ListConverter finds the element type through reflection.
 */
package com.braririo.core.app.data.db.converters.lists

class ListStringConverter: ListConverter<String>()
