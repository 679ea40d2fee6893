package com.dornerio.tbapp.models.misc

import com.google.gson.annotations.SerializedName

/**
 * The dashboard-info answer: the parent components of a page, each with its sequences of
 * components, and the v2 menu.
 */
data class ComponentSequenceResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("data") val data: Data = Data()
) {
    data class Data(
        @SerializedName("parentComponents") val parentComponents: List<ParentUIComponent>? = null,
        @SerializedName("v2Menu") val v2Menu: List<UIComponent>? = null
    )
}
