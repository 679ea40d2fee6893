package com.dornerio.tbapp.models.livePanel.model

import androidx.annotation.Keep

/** The live panel's two lists: the ongoing live tests and the attempted ones. */
@Keep
data class LivePanelDataHolder(
    val onGoing: List<LivePanelDataWrapper> = emptyList(),
    val attempted: List<LivePanelDataWrapper> = emptyList()
)
