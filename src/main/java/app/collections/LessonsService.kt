package app.collections

/**
 * A read-only list over size() and get(index); subclasses such as DelegatingList map their index
 * onto the list they wrap through toDelegateIndex.
 */
internal abstract class LessonsService<T> {
    abstract fun size(): Int

    abstract fun get(index: Int): T

    /** The wrapped list's index for [index]; an index outside 0 until size() is refused. */
    protected fun toDelegateIndex(index: Int): Int {
        if (index !in 0 until size()) {
            throw IndexOutOfBoundsException("Index $index out of range 0..${size() - 1}")
        }
        return index
    }
}
