package com.dornerio.tbapp.models.mockTest

/**
 * The notice above the passes that the student's pass ends soon: the days left and the text of
 * its button (add more days, renew).
 */
data class TestPassNoticeItem(
    val daysLeftToExpire: Int = 0,
    val cta: String = ""
)
