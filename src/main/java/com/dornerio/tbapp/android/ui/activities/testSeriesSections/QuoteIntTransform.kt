/*
 * Wraps an integer's decimal text in double quotes, so 42 becomes "42".
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections

object QuoteIntTransform : (Int) -> CharSequence {
    override fun invoke(i: Int): CharSequence = "\"$i\""
}
