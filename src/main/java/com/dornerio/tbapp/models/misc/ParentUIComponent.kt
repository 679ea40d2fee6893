package com.dornerio.tbapp.models.misc

import com.google.gson.annotations.SerializedName

/** One page of the component sequence ("goalLandingPage", ...), with its three sequence versions. */
data class ParentUIComponent(
    @SerializedName("type") val type: String? = null,
    @SerializedName("goalId") val goalId: String? = null,
    @SerializedName("componentSequences") val componentSequences: List<UIComponent> = emptyList(),
    @SerializedName("sequencesV2") val sequencesV2: List<UIComponent>? = null,
    @SerializedName("sequencesV3") val sequencesV3: List<UIComponent>? = null
)
