package app.util.text

object InitialsUtils {

    /** The first letters of the first and last words, upper-cased: "ravi kumar singh" gives "RS". */
    @JvmStatic
    fun getInitials(name: String?): String {
        val words = name?.trim()?.split(Regex("\\s+"))?.filter { it.isNotEmpty() }.orEmpty()
        if (words.isEmpty()) return ""
        val first = words.first().first().toString()
        val last = if (words.size > 1) words.last().first().toString() else ""
        return (first + last).uppercase()
    }
}
