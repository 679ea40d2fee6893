package com.dornerio.tbapp.models.practice.models

/**
 * The score card at the top of the reattempt screen: the label of the student's stage, the
 * practice's accuracy and speed against their targets, and the reattempt button's text.
 */
data class ReattemptScore(val stageLabel: String, val score: Score, val ctaText: String) {

    data class Score(
        val accuracy: Float,
        val speed: Float,
        val accuracyStage: Int,
        val speedStage: Int,
        val targetAccuracy: Float,
        val targetSpeed: Float
    )
}
