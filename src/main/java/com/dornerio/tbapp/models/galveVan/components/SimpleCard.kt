package com.dornerio.tbapp.models.galveVan.components

/**
 * A chapter or lesson row of the study and search lists: what it opens (id, its subject and
 * chapter, or a path), its title and subtitle, what a tap does (type, subType, singleScreen: 1 when
 * the chapter opens straight into its practice), and where it is shown (onScreen, examName).
 */
data class SimpleCard(
    var id: String = "",
    var type: String? = null,
    var subType: String? = null,
    var title: String = "",
    var subtitle: String? = null,
    var subjectId: String? = null,
    var chapterId: String? = null,
    var path: String? = null,
    var singleScreen: Int? = null
) {
    var onScreen: String? = null
    var examName: String? = null
}
