package com.dornerio.tbapp.ca_module.model

/**
 * The day's quiz card among the news cards: the day it belongs to.
 */
data class QuestionCard(val date: String) {
    /** The day as the quiz card shows it. */
    val readableDate: String
        get() = MyDateUtils.getCardDisplayDate(date)
}
