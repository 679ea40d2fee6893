package com.dornerio.tbapp.android.ui.activities.stateHandling.response.quiz

import androidx.annotation.Keep
import unnamed.SerializedName

/**
 * Kept so code shrinking leaves this JSON-mapped class and fields intact.
 */
@Keep
data class Target(
        @SerializedName("_id")
        val id: String,

        @SerializedName("isPrimary")
        val isPrimary: Boolean,

        @SerializedName("title")
        val title: String
) {
}
