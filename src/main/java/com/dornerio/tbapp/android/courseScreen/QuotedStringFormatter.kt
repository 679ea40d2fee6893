package com.dornerio.tbapp.android.courseScreen

/**
 * Surrounds the given String with double quotes.
 */
object QuotedStringFormatter: (String) -> CharSequence {
    override fun invoke(text: String): CharSequence {
        // Inner quotes are kept as they are: a"b gives "a"b".
        return "\"$text\""
    }
}
