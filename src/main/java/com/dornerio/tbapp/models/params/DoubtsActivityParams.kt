package com.dornerio.tbapp.models.params

import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtsBundle
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation

/**
 * Opens the doubts screen: which doubts (doubtBundle), the analysis subject to start on, and for a
 * goal's doubts the goal (isGoal).
 */
class DoubtsActivityParams(
    val doubtBundle: DoubtsBundle,
    val doubtAnalysisInformation: DoubtsOnAnalysisResultInformation?,
    val doubtGoalBundle: DoubtGoalBundle? = null,
    val isGoal: Boolean = false
)
