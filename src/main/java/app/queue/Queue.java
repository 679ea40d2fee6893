/*
 * Declares offer, poll, clear and isEmpty for a queue; only poll may throw a checked exception.
 */
package app.queue;

public interface Queue<T> {

    boolean offer(T t);

    T poll() throws Exception;

    void clear();

    boolean isEmpty();

}
