package utils

/**
 * Time conversions for the live class screens.
 */
object TimeUtil {

    /** Milliseconds as whole seconds, rounded down. */
    fun convertToSeconds(millis: Int): Int = millis / 1000
}
