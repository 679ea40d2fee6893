package kotlin.jvm.internal

import java.util.NoSuchElementException
import tn0.a_2

/** An iterator over an array of values of type `T`. */
internal class b_2<T>(private val array: Array<T>) : Iterator<T>, a_2 {
    private var index = 0

    override fun hasNext(): Boolean {
        return index < array.size
    }

    /**
     * Restores the index on overrun, so it stays at array.size and every further call also throws.
     */
    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
