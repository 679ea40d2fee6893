package com.dornerio.tbapp.select.assignmentModule.data.model

/**
 * The student's progress on an assignment: "incomplete" until the module is marked complete.
 */
data class AssignmentProgress(
    val status: String? = null
)
