package app.cache

import java.io.EOFException
import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

/**
 * A sink that does not throw [IOException] from [close], [flush] or [write].
 *
 * Failures are passed to [onError]. After a failure, further writes are skipped.
 */
internal class FaultTolerantSink(
    delegate: Sink,
    private val onError: (IOException) -> Unit
) : ForwardingSink(delegate) {
    private var failed = false

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            // A failed close also marks the sink failed, so any later write is dropped.
            failed = true
            onError(e)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }

    /**
     * @throws EOFException
     */
    override fun write(source: Buffer, byteCount: Long) {
        if (failed) {
            // Consume the bytes anyway, so the caller's buffer drains as if they had been written.
            source.skip(byteCount)
            return // Previous write failed.
        }

        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            // Later writes are skipped rather than retried.
            failed = true
            onError(e)
        }
    }
}
