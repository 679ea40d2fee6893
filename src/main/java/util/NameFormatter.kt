package util

/** Formats people's names for display: each word capitalised ("ravi KUMAR" gives "Ravi Kumar"). */
object NameFormatter {

    @JvmField
    val formatter = this

    @JvmStatic
    fun formatName(name: String?): String =
        name?.trim()?.split(Regex("\\s+"))?.filter { it.isNotEmpty() }
            ?.joinToString(" ") { word -> word.lowercase().replaceFirstChar { it.uppercaseChar() } }
            ?: ""

    /** The first word of the name. */
    @JvmStatic
    fun getFirstName(name: String?): String = name?.trim()?.substringBefore(" ") ?: ""

    // The screens call the same formatting under these names.
    @JvmStatic fun formatUserName(name: String?): String = formatName(name)
    @JvmStatic fun formatDisplayName(name: String?): String = formatName(name)
    @JvmStatic fun format(name: String?): String = formatName(name)
    @JvmStatic fun normalize(name: String?): String = formatName(name)
    @JvmStatic fun capitalize(name: String?): String = formatName(name)
    @JvmStatic fun capitalizeName(name: String?): String = formatName(name)
}
