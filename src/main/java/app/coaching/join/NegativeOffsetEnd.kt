/*
 * Offset function that ignores the width and always returns -20.
 */
package app.coaching.join

internal object NegativeOffsetEnd : (Int) -> Int {
    fun offset(width: Int): Int = -20

    override fun invoke(width: Int): Int = offset(width)
}
