/*
 * Adapts an Iterable<Int> to Kotlin's Grouping, keying each element by its own value.
 */
package com.dornerio.tbapp.repo.repositories

class IntIterableAdapter(private val iterable: Iterable<Int>) : Grouping<Int, Int> {
    override fun keyOf(element: Int): Int {
        return element
    }

    override fun sourceIterator(): Iterator<Int> {
        return iterable.iterator()
    }
}
