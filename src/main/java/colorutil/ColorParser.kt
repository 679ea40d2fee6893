package colorutil

import android.graphics.Color

/** Colours the server sends as text ("#RRGGBB", "#AARRGGBB" or a colour name). */
object ColorParser {
    /** The colour as an ARGB int; null for a missing or unreadable colour. */
    fun parseColor(color: String?): Int? {
        if (color.isNullOrBlank()) return null
        return try {
            Color.parseColor(color.trim())
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
