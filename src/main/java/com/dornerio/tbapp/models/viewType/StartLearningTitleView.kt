package com.dornerio.tbapp.models.viewType

import androidx.annotation.StringRes

/** The "start learning" title row of the select feed (a string resource). */
data class StartLearningTitleView(@StringRes val titleTbSelect: Int)
