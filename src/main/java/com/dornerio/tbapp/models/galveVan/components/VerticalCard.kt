package com.dornerio.tbapp.models.galveVan.components

/**
 * A lesson card of the study and search lists: the lesson (id) and its chapter or class
 * (sectionId, className), its title, subtitle, icon and progress, what a tap does (action,
 * category), whether the student saved it, and where it is shown (type, screen, examName,
 * groupTitle, and the search that found it).
 */
data class VerticalCard(
    var id: String = "",
    var sectionId: String = "",
    var title: String = "",
    var subTitle: String? = null,
    var icon: String? = null,
    var progress: Int = 0,
    var type: String? = null,
    var action: String? = null,
    var category: String = "",
    var className: String? = null,
    var examName: String? = null,
    var screen: String? = null,
    var groupTitle: String? = null,
    var searchId: String = "",
    var searchTerm: String = "",
    var savedEntity: Boolean? = null
)
