/*
 * Marker interface for a Collection that adds no members of its own.
 */
package immutable

public interface ImmutableCollection<out E> : Collection<E> {
}
