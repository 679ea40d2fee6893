package html

/**
 * Turns HTML character references back into the characters they stand for (&amp;lt; into <,
 * &amp;#233; into é), leaving the markup itself as it is.
 */
object HtmlUnescaper {

    private val NAMED = mapOf(
        "amp" to "&", "lt" to "<", "gt" to ">", "quot" to "\"", "apos" to "'", "nbsp" to "\u00A0"
    )

    private val REFERENCE = Regex("&(#[0-9]+|#[xX][0-9a-fA-F]+|[a-zA-Z]+);")

    @JvmStatic
    fun unescapeHtml(text: String): String = REFERENCE.replace(text) { match ->
        val name = match.groupValues[1]
        when {
            name.startsWith("#x") || name.startsWith("#X") ->
                name.substring(2).toIntOrNull(16)?.takeIf { Character.isValidCodePoint(it) }?.let { String(Character.toChars(it)) }
            name.startsWith("#") -> name.substring(1).toIntOrNull()?.takeIf { Character.isValidCodePoint(it) }?.let { String(Character.toChars(it)) }
            else -> NAMED[name]
        } ?: match.value
    }
}

fun unescapeHtml(text: String): String = HtmlUnescaper.unescapeHtml(text)
