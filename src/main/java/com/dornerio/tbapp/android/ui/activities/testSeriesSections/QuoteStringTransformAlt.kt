/*
 * Gives the same result as QuoteStringTransform: the string surrounded by double quotes.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections

object QuoteStringTransformAlt : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence = "\"$it\""
}
