package com.dornerio.tbapp.models.tests.zentaNo

/** Whether the like and the dislike of a solution are on (1) or off (0). */
data class SolutionLikeDislikedItem(
    val likeEnabled: Int,
    val dislikeEnabled: Int
)
