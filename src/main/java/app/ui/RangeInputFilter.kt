/*
 * Keeps a text field to numbers between two bounds by checking the text each edit would produce
 * and discarding edits that fail the check.
 */
package app.ui

import android.text.InputFilter
import android.text.Spanned

class RangeInputFilter(private var minValue: Float,
                       private var maxValue: Float) : InputFilter {

    override fun filter(source: CharSequence,
                        sourceStart: Int,
                        sourceEnd: Int,
                        destination: Spanned,
                        destinationStart: Int,
                        destinationEnd: Int): CharSequence? {
        try {
            // The would-be text is the kept text before the edit, then the new input, then the
            // kept text after it.
            val input =
                (destination.subSequence(0, destinationStart).toString() +
                        source +
                        destination.subSequence(destinationEnd, destination.length)).toFloat()

            // A value below a positive lower bound may still be a prefix of a valid one.
            val lower = minOf(minValue, maxValue)
            // With bounds 10 and 50, typing 7 into an empty field passes as a prefix, 50 is in
            // range and 59 is rejected. Returning null keeps the edit; "" or a parse failure
            // discards it.
            if (isInRange(minValue, maxValue, input) || (lower > 0 && input >= 0 && input < lower))
                return null
        } catch (nfe: NumberFormatException) {
        }
        return ""
    }

    private fun isInRange(a: Float, b: Float, c: Float): Boolean {
        // The bounds may come in either order, and both ends are inclusive.
        return if (b > a) c in a..b else c in b..a
    }
}
