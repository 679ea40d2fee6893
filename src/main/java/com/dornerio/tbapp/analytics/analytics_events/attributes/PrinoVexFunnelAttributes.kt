package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/**
 * One step of a live poll as the funnel analytics sees it: the class (cid), question and its type,
 * the stage reached, why a submit failed, and the student's theme, network and polling state.
 */
@Keep
data class PrinoVexFunnelAttributes(
    var cid: String = "",
    var qid: String = "",
    var questionType: String = "",
    var stage: String = "",
    var submitFailed: String = "",
    var theme: String = "",
    var networkType: String = "",
    var network: String = "",
    var isVPN: Boolean = false,
    var userInGoLivePhase: Boolean = false,
    var pollManual: Boolean? = null,
    var pollingMethod: String? = null
)
