package com.dornerio.tbapp.models.norraRio

import androidx.annotation.Keep

/**
 * A like or dislike given to a saved question: the state sent with the question's id, and the
 * position of the question in the pager.
 */
@Keep
data class LikeDislikedSavedQuestionItem(
    val state: Pair<Int, String>,
    val bookmarkIndex: Int
)
