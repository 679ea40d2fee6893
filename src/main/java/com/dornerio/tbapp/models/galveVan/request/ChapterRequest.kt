package com.dornerio.tbapp.models.galveVan.request

/**
 * The subject whose chapters a subject page's tab loads (skip/limit page the chapter list, as the
 * landing page's request does; singleScreen 1 makes every chapter card a practice card).
 */
data class ChapterRequest(
    val subjectId: String,
    val isStudentFilter: Boolean = true,
    val skip: Int = 0,
    val limit: Int = 100,
    val singleScreen: Int? = null
)
