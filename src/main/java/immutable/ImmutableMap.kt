/*
 * Read-only map whose builder() gives a MutableMap, and build() on that returns an ImmutableMap.
 */
package immutable

public interface ImmutableMap<K, out V> : Map<K, V> {

    public fun builder(): Builder<K, @UnsafeVariance V>

    public interface Builder<K, V> : MutableMap<K, V> {
        public fun build(): ImmutableMap<K, V>
    }
}
