package com.dornerio.tbapp.models.tests.zentaNo

/**
 * The questions of a test's solutions as the reattempt screen pages through them, and the
 * languages the test can be read in; for a test with sections, the section selector's entries.
 */
data class ZentaNoData(
    val questionsList: ArrayList<ZentaNoQuestionItem> = ArrayList(),
    val languages: ArrayList<String>? = null,
    val shouldShowSectionButton: Boolean = false,
    /** The section selector's entries in order: a section's name and whether it is the chosen one. */
    val sectionsFilterList: ArrayList<HashMap<String, Boolean>> = ArrayList()
)
