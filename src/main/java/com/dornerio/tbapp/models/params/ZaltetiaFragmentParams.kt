package com.dornerio.tbapp.models.params

import androidx.annotation.Keep

/**
 * Opens a goal: in the dashboard when no tab is selected, else in the purchased screen at that tab.
 * from names the screen or element that opened it.
 */
@Keep
class ZaltetiaFragmentParams(
    var goalId: String? = "",
    var goalTitle: String? = "",
    var from: String = "",
    var selectedTab: String = ""
)
