/*
 * Returns a ValueBox that holds values of type T.
 */
package app.queue;

import app.reactive.ValueBox;

public interface ValueSupplier<T> {

    ValueBox<T> getSupplier();

}
