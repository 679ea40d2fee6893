/*
 * Adds a nextIndex call, taking an int delta, to the basic Queue operations.
 */
package app.queue;

public interface IndexedQueue<T> extends Queue<T> {

    int nextIndex(int delta);

}
