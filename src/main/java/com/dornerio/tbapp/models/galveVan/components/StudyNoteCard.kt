package com.dornerio.tbapp.models.galveVan.components

/**
 * A study-notes row of the study, search and goal lists: the note (id) and the section it belongs
 * to, its title and subtitle, whether the student has read it (null: unknown) and who else did,
 * whether it is saved, and where it is shown (type, action, screen, the search it came from).
 */
data class StudyNoteCard(
    var id: String = "",
    var title: String = "",
    var subTitle: String? = null,
    var sectionId: String = "",
    var type: String? = null,
    var action: String? = null,
    var isCompleted: Boolean? = null,
    var studentImages: List<String>? = null,
    var savedEntity: Boolean? = null,
    var isSuper: Boolean = false,
    var screen: String = "",
    var searchId: String = "",
    var searchTerm: String? = null,
    var category: String = ""
)
