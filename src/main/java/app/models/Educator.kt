package app.models

import com.dornerio.tbapp.models.common.Faculty

/**
 * An educator as the goal pages' cards show one: id, name, photo, designation and a one-line
 * pitch (the first of the educator's marketing pitches, "count heading").
 */
data class Educator(
    val id: String,
    val name: String,
    val image: String?,
    val subheader: String?,
    val bio: String?
) {
    companion object {
        fun from(faculty: Faculty): Educator = Educator(
            id = faculty.id ?: "",
            name = faculty.properties?.name ?: "",
            image = faculty.properties?.photo,
            subheader = faculty.properties?.designation,
            bio = faculty.marketingProperties?.pitch?.firstOrNull()
                ?.let { listOfNotNull(it.count, it.heading).joinToString(" ") }
        )
    }
}
