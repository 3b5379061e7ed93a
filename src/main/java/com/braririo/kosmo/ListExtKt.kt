/*
 * Returns a new list in which every element equal to old is swapped for new, leaving the receiver
 * unchanged.
 */
package com.braririo.kosmo

fun <E> Iterable<E>.replace(old: E, new: E): List<E> {
    return this.map{value ->
        if (value == old)
            new
        else
            value
    }
}
