package textutils

/** The text cut to [maxLength] characters, ending in an ellipsis where it was longer. */
fun String.toEllipsis(maxLength: Int = 40): String =
    if (length <= maxLength) this else take(maxLength - 1).trimEnd() + "…"
