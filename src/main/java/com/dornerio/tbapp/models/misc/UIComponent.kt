package com.dornerio.tbapp.models.misc

import com.google.gson.annotations.SerializedName

/**
 * One component of a goal landing page as the server sequences it: its id ("live_series",
 * "study_notes", "test_series", ...), its weight in each sequence version, and whether it is hidden.
 */
open class UIComponent(
    @SerializedName("id") val id: String = "",
    @SerializedName("weight") val weight: Int = 0,
    @SerializedName("weightInSequenceV2") val weightInSequenceV2: Int = 0,
    @SerializedName("weightInSequenceV3") val weightInSequenceV3: Int = 0,
    @SerializedName("isHidden") val isHidden: Boolean = false
)
