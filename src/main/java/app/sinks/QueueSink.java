package app.sinks;

/**
 * The sink side a sized queue also stands for (app.queue.SizedQueue); callers use no member of it.
 */
public interface QueueSink {
}
