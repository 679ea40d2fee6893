/*
 * Sets the TextView to styled text parsed from HTML in legacy mode, which separates block elements
 * with blank lines.
 */
package util.extensions

import android.widget.TextView
import androidx.core.text.HtmlCompat

fun TextView.setHtmlText(htmlData: String) {
    text = HtmlCompat.fromHtml(htmlData, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
