package com.dornerio.tbapp.models.course.category

/**
 * What a course category page asks for: the category (id and name), which kinds of rows to list
 * and the class type the page keeps ("Both" keeps enrolled and unenrolled classes).
 */
data class CourseCategoryRequest(
    val categoryId: String,
    val categoryName: String,
    val showEnrolled: Boolean,
    val showUnEnrolled: Boolean,
    val showPasses: Boolean,
    val classType: String
)
