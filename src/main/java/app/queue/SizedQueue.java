/*
 * Combines IndexedQueue with QueueSink and adds no members of its own.
 */
package app.queue;

import app.sinks.QueueSink;

public interface SizedQueue<T> extends IndexedQueue<T>, QueueSink {
}
