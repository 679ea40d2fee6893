package com.dornerio.tbapp.models.onboarding.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Holds the target group type a target category's discoverable groups list. */
class TargetGroups {
    /** A discoverable target group of a super group: its id and title. */
    @Keep
    data class TargetGroup(
        @SerializedName("_id") val id: String? = null,
        @SerializedName("title") val title: String? = null
    )
}
