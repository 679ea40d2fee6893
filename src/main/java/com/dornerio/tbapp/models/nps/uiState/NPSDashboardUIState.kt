package com.dornerio.tbapp.models.nps.uiState

import androidx.annotation.StringRes

/** The rating card of a dashboard: the kind of survey (it picks the card's colours) and its question. */
data class NPSDashboardUIState(
    val type: String,
    @StringRes val title: Int
)
