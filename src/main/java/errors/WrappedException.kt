/*
 * Wraps any throwable, or null, as an unchecked RuntimeException's cause.
 */
package errors

class WrappedException(
    cause: Throwable?
) : RuntimeException(cause)
