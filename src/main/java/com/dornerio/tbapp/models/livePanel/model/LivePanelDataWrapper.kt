package com.dornerio.tbapp.models.livePanel.model

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

/**
 * One live test or quiz of the live panel: its timing against the server's current time, the
 * test it opens, and its status (the cta string it shows, e.g. LiveStatusConstants.REGISTERED).
 */
@Keep
data class LivePanelDataWrapper(
    val id: String,
    val title: String?,
    val startTime: String?,
    val endTime: String?,
    val currentTIme: String?,
    val availableTill: String?,
    val courseID: String?,
    val liveTest: TestSeriesSectionTest,
    val type: String,
    val status: Int?,
    val isAnalysisGenerated: Boolean,
    val analysisAfter: Int?,
    val examName: String? = null,
    val from: String? = null
)
