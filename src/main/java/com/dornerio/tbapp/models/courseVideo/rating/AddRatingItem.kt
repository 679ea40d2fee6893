package com.dornerio.tbapp.models.courseVideo.rating

/**
 * The video overview's rating row: the module and product being rated (a rating needs one of them),
 * the entity's name for the feedback sheet, whether the student already gave feedback, and whether
 * a report can be made.
 */
data class AddRatingItem(
    val moduleId: String = "",
    val productId: String = "",
    val entityName: String = "",
    val hasFeedback: Boolean = false,
    val showReportOption: Boolean = false
)
