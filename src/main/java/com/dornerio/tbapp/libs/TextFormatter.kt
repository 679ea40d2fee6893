package com.dornerio.tbapp.libs

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Server text with HTML marks (bold, line breaks) as styled text. */
object TextFormatter {

    fun defaultFormat(): Int = HtmlCompat.FROM_HTML_MODE_LEGACY

    fun format(text: String, flags: Int): Spanned = HtmlCompat.fromHtml(text, flags)
}
