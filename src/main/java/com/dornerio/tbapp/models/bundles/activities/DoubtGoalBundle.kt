package com.dornerio.tbapp.models.bundles.activities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The goal whose doubts are shown.
 */
@Parcelize
data class DoubtGoalBundle(
    var entityId: String = "",
    var goalTitle: String = "",
    var entityType: String = "goal",
    var doubtPage: Int = 0
) : Parcelable
