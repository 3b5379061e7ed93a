/*
 * Map lookups that test for an absent key with containsKey instead of relying on a null result.
 */
package com.braririo.core.app.commons.extensions

/**
 * A key that is present but mapped to null also returns null, the same as an absent key.
 */
fun <K, V> Map<K, V>.getOrNull(key: K): V? = if(containsKey(key)) get(key) else null

/**
 * A key that is present but mapped to null returns that null, not defaultValue.
 */
inline fun <K, V> Map<K, V>.getOrDefaultCustom(key: K, defaultValue: V): V =
	if (containsKey(key))
		getValue(key)
	else
		defaultValue
