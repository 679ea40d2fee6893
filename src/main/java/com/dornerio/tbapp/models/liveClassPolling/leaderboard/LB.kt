package com.dornerio.tbapp.models.liveClassPolling.leaderboard

import androidx.annotation.Keep

/** The class's leaderboard switch in the realtime database: show or hide it after wt seconds. */
@Keep
data class LB(var show: Boolean = false, var wt: Int = 0)
