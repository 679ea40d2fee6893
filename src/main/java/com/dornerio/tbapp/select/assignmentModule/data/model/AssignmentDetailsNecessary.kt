package com.dornerio.tbapp.select.assignmentModule.data.model

/**
 * What the assignment screen shows of the module: its name and course, when it opens, its
 * deadline (with the extra days allowed after it), whether it is a major one and the PDF that
 * states it. Dates are server time text.
 */
data class AssignmentDetailsNecessary(
    val entityName: String? = null,
    val courseName: String? = null,
    val availableFrom: String? = null,
    val deadline: String? = null,
    val extraDays: Int? = null,
    val isMajor: Boolean? = null,
    val pdfUrl: String? = null
)
