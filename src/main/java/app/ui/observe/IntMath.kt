/*
 * Maps Int.MIN_VALUE to null and negates a value when a flag is set.
 */
package app.ui.observe

fun boxUnlessMinValue(value: Int): Int? =
    if (value == Int.Companion.MIN_VALUE) null else value

fun negateIf(value: Int, shouldNegate: Boolean): Int =
    if (shouldNegate) -value else value
