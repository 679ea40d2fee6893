package com.dornerio.tbapp.models.practice

import androidx.annotation.StringRes

/** The heading row above a practice card: its text (a string resource) and an optional icon. */
data class PracticeTitleDashboard(@StringRes val title: Int, val iconUrl: String = "")
