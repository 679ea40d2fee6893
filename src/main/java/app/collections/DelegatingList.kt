/*
 * Exposes a wrapped list as a LessonsService, passing each index through toDelegateIndex before
 * reading the delegate.
 */
package app.collections

internal open class DelegatingList<T>(private val delegate: List<T>) : LessonsService<T>() {
    override fun size(): Int = delegate.size
    override fun get(index: Int): T = delegate[this.toDelegateIndex(index)]
}
