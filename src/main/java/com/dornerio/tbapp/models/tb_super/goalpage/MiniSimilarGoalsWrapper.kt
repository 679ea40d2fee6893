package com.dornerio.tbapp.models.tb_super.goalpage

import com.dornerio.tbapp.models.tb_super.goalSelection.GoalCard

/** The similar-goals row of a goal's landing page. */
data class MiniSimilarGoalsWrapper(
    val similarGoalsList: List<GoalCard>
)
