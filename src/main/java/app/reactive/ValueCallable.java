package app.reactive;

/**
 * A source of values of type T that app.queue.PredicateQueue extends with a test; callers use no
 * member of it.
 */
public interface ValueCallable<T> {
}
