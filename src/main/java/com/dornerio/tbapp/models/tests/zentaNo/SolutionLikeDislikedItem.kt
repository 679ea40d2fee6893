package com.dornerio.tbapp.models.tests.zentaNo

/** A vote on a solution (1 like, -1 dislike, null none) and the index of the question it is on. */
data class SolutionLikeDislikedItem(
    val isLiked: Int?,
    val currentItem: Int
)
