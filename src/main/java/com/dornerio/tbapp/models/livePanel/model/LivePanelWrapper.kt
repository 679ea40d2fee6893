package com.dornerio.tbapp.models.livePanel.model

import androidx.annotation.Keep

/** The live panel row: the live tests or quizzes it scrolls through. */
@Keep
data class LivePanelWrapper(val livePanelList: List<LivePanelDataWrapper>)
