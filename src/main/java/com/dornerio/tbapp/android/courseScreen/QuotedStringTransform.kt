/*
 * Wraps text in double quotes, so abc becomes "abc".
 */
package com.dornerio.tbapp.android.courseScreen

object QuotedStringTransform: (String) -> CharSequence {

    override fun invoke(text: String): CharSequence {
        return "\"$text\""
    }
}
