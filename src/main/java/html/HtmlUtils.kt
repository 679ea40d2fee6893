package html

import android.content.Context
import android.text.Html
import android.widget.TextView
import app.ui.util.DimensionUtils
import app.ui.util.ThemeUtils
import com.dornerio.tbapp.libs.DateUtils3

/**
 * Shows HTML markup in text views and web views, and reads its plain text.
 */
object HtmlUtils {

    /** The plain text of an HTML string, trimmed. */
    @JvmStatic
    fun strip(html: String?): String = DateUtils3.strip(html)

    @JvmStatic
    fun setHtml(textView: TextView, html: String?) {
        textView.text = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)
    }

    @JvmStatic
    fun setHtmlText(textView: TextView, html: String?) = setHtml(textView, html)

    @JvmStatic
    fun setHtmlText(textView: TextView, context: Context, html: String?) = setHtml(textView, html)

    @JvmStatic
    fun dpToPx(dp: Int): Int = DimensionUtils.dpToPx(dp)

    /**
     * A whole page for a web view: the markup after [bodyTag] (an opening body tag with its
     * style), in white text on the dark theme and black on the light one.
     */
    @JvmStatic
    fun getStyledHtml(context: Context, html: String?, bodyTag: String): String {
        val css = if (ThemeUtils.isDarkTheme()) "#FFFFFF" else "#000000"
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
            "<style>body { color: $css; }</style></head>" + bodyTag + (html ?: "") + "</body></html>"
    }
}
