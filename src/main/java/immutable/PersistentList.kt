/*
 * Read-only list whose edits are declared to return a PersistentList as their result. builder()
 * gives a MutableList for batching changes, and build() turns it back into a PersistentList.
 * @UnsafeVariance lets the covariant E appear as a parameter type.
 */
package immutable

public interface PersistentList<out E> : ImmutableList<E>, ImmutableCollection<E> {
    public fun builder(): Builder<@UnsafeVariance E>

    public fun add(element: @UnsafeVariance E): PersistentList<E>

    public fun add(index: Int, element: @UnsafeVariance E): PersistentList<E>

    public fun addAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>

    public fun remove(element: @UnsafeVariance E): PersistentList<E>

    public fun removeAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>

    public fun removeAt(index: Int): PersistentList<E>

    public fun set(index: Int, element: @UnsafeVariance E): PersistentList<E>

    public fun filter(predicate: (E) -> Boolean): PersistentList<E>

    public interface Builder<E> : MutableList<E> {
        public fun build(): PersistentList<E>
    }
}
