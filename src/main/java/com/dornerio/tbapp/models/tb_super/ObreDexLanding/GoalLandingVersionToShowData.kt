package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Which landing page version a goal shows: "v1", "v2", "v3", or the name of a remote config key
 * (containing "goal") that holds the version.
 */
@Keep
data class GoalLandingVersionToShowData(
    @SerializedName("goalId") val goalId: String,
    @SerializedName("version") val version: String
)
