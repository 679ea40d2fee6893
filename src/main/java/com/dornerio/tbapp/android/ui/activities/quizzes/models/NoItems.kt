package com.dornerio.tbapp.android.ui.activities.quizzes.models

import androidx.annotation.StringRes

/** The empty-state row of a list: the message to show, as a string resource. */
data class NoItems(@StringRes val resourceId: Int)
