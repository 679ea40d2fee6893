package com.dornerio.tbapp.models.tb_super.norveRa

import com.google.gson.annotations.SerializedName

/** The pitch mapping: for each target id, the goal id it maps to. */
data class NorveRaMapResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("data") val data: Data = Data()
) {
    data class Data(
        @SerializedName("pitchMap") val pitchMap: PitchMap = PitchMap()
    )

    data class PitchMap(
        @SerializedName("targetGoalMap") val targetGoalMap: Map<String, String> = emptyMap()
    )
}
