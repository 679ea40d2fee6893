package app.reactive;

/**
 * Holds values of type T for app.queue.ValueSupplier; callers use no member of it.
 */
public interface ValueBox<T> {
}
