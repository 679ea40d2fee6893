/*
 * Combines IndexedQueue with BufferSink and adds no members of its own.
 */
package app.queue;

import app.buffers.BufferSink;

public interface OrderedQueue<T> extends IndexedQueue<T>, BufferSink {
}
