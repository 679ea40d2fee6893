package com.dornerio.tbapp.android.courseScreen

/**
 * Surrounds the given Int with double quotes.
 */
object QuotedIntFormatter: (Int) -> CharSequence {
    override fun invoke(num: Int): CharSequence {
        // Uses the decimal form of the Int: -5 gives "-5".
        return "\"$num\""
    }
}
