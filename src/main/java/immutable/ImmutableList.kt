/*
 * Read-only list type whose nested SubList reads a window of another ImmutableList through an
 * offset, without copying elements.
 */
package immutable

import checks.RangeChecks

public interface ImmutableList<out E> : List<E>, ImmutableCollection<E> {

    // Read-only view of the elements of [source] from [offset] up to, not including, [end].
    class SubList<E>(private val source: ImmutableList<E>, private val offset: Int, private val end: Int) : AbstractList<E>(), ImmutableList<E> {

        override val size: Int

        init {
            // The bounds are checked against source.size before size is set.
            RangeChecks.checkRange(offset, end, source.size)
            size = end - offset
        }

        override fun get(index: Int): E {
            RangeChecks.checkElementIndex(index, size)
            return source[offset + index]
        }

        /**
         * Nested windows point straight at the first source: a window at offset 2 with subList(1,
         * 3) gives SubList(source, 3, 5).
         */
        override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> {
            RangeChecks.checkRange(fromIndex, toIndex, size)
            return SubList(source, offset + fromIndex, offset + toIndex)
        }
    }
}
