package com.dornerio.tbapp.models.testSeries.explore

import androidx.annotation.Keep
import androidx.annotation.StringRes

/** The card that leads to all attempted tests or quizzes; title is its text. */
@Keep
data class ViewAttemptedTestCard(@StringRes val title: Int)
