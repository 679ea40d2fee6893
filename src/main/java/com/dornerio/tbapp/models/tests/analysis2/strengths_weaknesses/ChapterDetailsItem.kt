package com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses

/**
 * A chapter's row in the strengths and weaknesses of a test's analysis: its name, the share of its
 * questions answered correctly (in percent) and whether its questions are shown.
 */
data class ChapterDetailsItem(
    val chapterName: String,
    val correctPercentage: Int,
    var isOpened: Boolean = false
)
