package com.dornerio.tbapp.android.ui.activities.zalroRio.data.models

/** A title row above a group of the pass's test series. */
data class HeaderTitle(val title: String)
