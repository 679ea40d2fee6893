/*
 * Redeclares poll without a checked exception, so callers need no try block.
 */
package app.queue;

public interface PollableQueue<T> extends Queue<T> {

    @Override
    T poll();

}
