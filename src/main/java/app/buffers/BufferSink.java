package app.buffers;

/**
 * The sink side an ordered queue also stands for (app.queue.OrderedQueue); callers use no member of it.
 */
public interface BufferSink {
}
