/*
 * Adds a boolean test on a value to ValueCallable.
 */
package app.queue;

import app.reactive.ValueCallable;

public interface PredicateQueue<T> extends ValueCallable<T> {

    boolean test(T t);

}
