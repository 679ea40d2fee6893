/*
 * Wraps a string in double quotes, leaving any embedded quotes as they are.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections

object QuoteStringTransform : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence = "\"$it\""
}
