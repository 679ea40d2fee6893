package app.ui.html

import android.widget.TextView
import html.HtmlUtils

/** Shows the HTML markup as the view's text. */
fun TextView.setHtml(html: String?) = HtmlUtils.setHtml(this, html)
