package com.dornerio.tbapp.models.norraRio

import androidx.annotation.Keep

/**
 * The date heading above saved questions. date is the day's text, or, when it is not a date
 * (dated = false), a string resource id written as text.
 */
@Keep
data class SavedSubjectQuestionDate(val date: String, private val dated: Boolean = true) {
    fun isDate(): Boolean = dated
}
