package com.dornerio.tbapp.models.calveDex

/** One program of the new program cards: its title alias, salary tags, colour and course. */
data class NewProgramCardDataModel(
    val title: String? = null,
    val tags: Any? = null,
    val courseId: String? = null,
    val colorCode: String? = null,
    val titles: String? = null
) {
    /** The names the card reads them under: the course's id, its names and the salary tags. */
    val productId: String? get() = courseId
    val productName: String? get() = titles
    val courseName: String? get() = title
    val salary: Any? get() = tags
}
