package com.dornerio.tbapp.models.tests.leaderboard

import com.dornerio.tbapp.models.tests.solutions.questionsResponse.model.SectionData

/**
 * The section picker above a section's leaderboard: the sections and the chosen one's position.
 */
data class SectionListData(
    val sectionListData: List<SectionData>,
    val position: Int
)
