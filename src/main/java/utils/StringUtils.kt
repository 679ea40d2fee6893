package utils

import android.content.Context
import app.ui.ext.addHttpScheme

/** String helpers of the screens and analytics. */
object StringUtils {

    @JvmStatic
    @JvmOverloads
    fun equals(first: String?, second: String?, ignoreCase: Boolean = false): Boolean =
        first.equals(second, ignoreCase)

    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    /** The text with its first letter in upper case, e.g. "product" gives "Product". */
    @JvmStatic
    fun capitalize(text: String): String = text.replaceFirstChar { it.uppercaseChar() }

    @JvmStatic
    fun normalize(text: String): String = capitalize(text)

    /** The text with every [target] replaced by [replacement], e.g. "{testCount}" by "12". */
    @JvmStatic
    fun replace(text: String, target: String, replacement: String): String = text.replace(target, replacement)

    @JvmStatic
    fun resolveImageUrl(url: String): String = url.addHttpScheme()

    @JvmStatic
    fun getString(context: Context, resId: Int): String = context.getString(resId)
}
