/*
 * Formats a date with a colon in the zone offset: pattern Z yields "+0530", and the regex rewrites
 * the final four digits as "+05:30".
 */
package app.util2

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateFormatter {

    companion object {

        fun formatWithColonOffset(date: Date): String {
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
            val dateString = format.format(date)
            return dateString.replace(
                "(\\d\\d)(\\d\\d)$".toRegex(),
                "$1:$2"
            )
        }
    }
}
