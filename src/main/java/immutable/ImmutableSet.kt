/*
 * Marker interface for a Set that adds no members of its own.
 */
package immutable

public interface ImmutableSet<out E> : Set<E>, ImmutableCollection<E> {
}
