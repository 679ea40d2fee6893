package com.dornerio.tbapp.models.exam.examScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The learn tab's section order (api/v1/target/{examId}/learn-order): groups of section keys, each
 * with its index inside the group.
 */
@Keep
data class LearnTabOrder(
    @SerializedName("learnTabsOrder")
    val learnTabsOrder: Map<String, List<Section>?>? = null
) {
    @Keep
    data class Section(
        @SerializedName("key")
        val key: String = "",
        @SerializedName("index")
        val index: Int = 0
    )
}
