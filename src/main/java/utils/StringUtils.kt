package utils

import android.content.Context
import androidx.annotation.StringRes

/** Null-safe string checks and small text helpers the screens share. */
object StringUtils {

    @JvmStatic
    @JvmOverloads
    fun equals(first: String?, second: String?, ignoreCase: Boolean = false): Boolean =
        first.equals(second, ignoreCase)

    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    @JvmStatic
    @JvmOverloads
    fun contains(text: String?, part: String, ignoreCase: Boolean = false): Boolean =
        text?.contains(part, ignoreCase) == true

    /** The text trimmed and in lower case, so kinds such as "Goal " and "goal" compare equal. */
    @JvmStatic
    fun normalize(text: String?): String = text?.trim()?.lowercase() ?: ""

    /** The text with its first letter in upper case. */
    @JvmStatic
    fun capitalize(text: String?): String = text?.replaceFirstChar { it.uppercaseChar() } ?: ""

    @JvmStatic
    fun replace(text: String, placeholder: String, value: Any?): String = text.replace(placeholder, value.toString())

    @JvmStatic
    fun getString(context: Context, @StringRes resId: Int): String = context.getString(resId)

    /** An image address the server gives without a scheme ("//host/path") made loadable. */
    @JvmStatic
    fun resolveImageUrl(url: String): String = if (url.startsWith("//")) "https:$url" else url
}
