package com.dornerio.tbapp.models.exam.examScreen

/**
 * The "view all" row under a section of the exam screen: which section (type) and how many items
 * it opens.
 */
data class ViewAllModel(
    var type: Int = 0,
    var count: Int = 0
)
