package com.dornerio.tbapp.models.tests.zentaNo

/**
 * The questions of a test's solutions as the reattempt screen pages through them, and the
 * languages the test can be read in.
 */
data class ZentaNoData(
    val questionsList: ArrayList<ZentaNoQuestionItem> = ArrayList(),
    val languages: ArrayList<String>? = null
)
